/*
 * ButterKnife binder for JunkDialogActivity. It binds tvTotalSize and gives the cancel and clean
 * buttons listeners that pass the clicked view to onViewClicked, which switches on the view's id.
 * unbind clears the field and detaches both listeners, and it throws if called a second time.
 */
package com.jaldarix.cleaner.master.NCC;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class JunkDialogActivity_ViewBinding implements Unbinder {
    private JunkDialogActivity target;
    
    /**
     * The buttons are not activity fields, so the binder keeps them itself in order to detach
     * their listeners in unbind.
     */
    private View btnCancelView;
    
    private View btnCleanView;
    
    public JunkDialogActivity_ViewBinding(JunkDialogActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }
    
    public JunkDialogActivity_ViewBinding(final JunkDialogActivity target, View view) {
        this.target = target;

        target.tvTotalSize = Utils.findRequiredViewAsType(view, R.id.tvTotalSize, "field 'tvTotalSize'", TextView.class);
        // Required lookup: a layout without btnCancel fails here, before any listener is attached.
        View view1 = Utils.findRequiredView(view, R.id.btnCancel, "method 'onViewClicked'");
        btnCancelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btnClean, "method 'onViewClicked'");
        btnCleanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JunkDialogActivity target = this.target;
        // target is nulled right after this check, so only the first call gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalSize = null;

        // The listeners capture target, so removing them stops the buttons from keeping the
        // activity reachable.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnCleanView.setOnClickListener(null);
        btnCleanView = null;
    }
}
