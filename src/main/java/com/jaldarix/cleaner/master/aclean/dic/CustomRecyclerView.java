/*
 * Keeps an empty view and this list in opposite visibility. A data observer registered on the
 * current adapter re-checks the item count after each change, and setAdapter and setEmptyView
 * re-check too, so those two may be called in either order.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;

/**
 * A vertical list that shows its empty view instead of itself while its adapter has no rows.
 */
public class CustomRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Count changes reach the list through these callbacks, and a notifyDataSetChanged call
     * arrives as onChanged.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set here so the list lays out vertically without a layoutManager attribute in XML.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves with the adapter; detaching it from the old one stops that adapter's
        // later changes from toggling the views.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /** The empty view's title, and whether its button shows. */
    public void setEmptyData(String title, boolean showButton) {
        if (emptyView == null) {
            return;
        }
        ((TextView) emptyView.findViewById(R.id.tvEmptyTitle)).setText(title);
        emptyView.findViewById(R.id.btnEmpty).setVisibility(showButton ? VISIBLE : GONE);
    }

    private void checkIfEmpty() {
        // Nothing happens until both an empty view and an adapter are set. With a zero count the
        // empty view shows and the list is hidden, otherwise the reverse.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
