/*
 * RecyclerView adapter that shows one row per AppDetails: icon, name and a lock or unlock image
 * chosen by the item's checked flag. A tap on the lock image reports the row position to the
 * Locked callback, and the hosting activity toggles the item, re-sorts and redraws. The adapter
 * holds the caller's list reference, so changes the host makes show up after notifyDataSetChanged.
 */
package com.jaldarix.cleaner.master.apl;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    private ArrayList<AppDetails> lstAppList;
    private Context context;
    /**
     * Receives lock-image taps; in AppLockActivity this is the activity itself.
     */
    Locked locked;

    public interface Locked {
        public void onLockClicked(int position);
    }

    public AppListAdapter(ArrayList<AppDetails> lst, Context context, Locked locked) {
        this.lstAppList = lst;
        this.context = context;
        this.locked = locked;
    }

    @Override
    public AppListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apl_item_applock, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppDetails app = lstAppList.get(position);
        holder.ivAppIcon.setImageDrawable(app.getAppIcon());
        holder.tvAppName.setText(app.getAppName());

        // The lock image reflects isChecked and is reset on every bind, because recycled rows may
        // still show the previous item's image.
        if (app.isChecked()) {
            holder.ivLock.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lock));
        } else {
            holder.ivLock.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_unlock));
        }

        // The position is captured at bind time. AppLockActivity calls notifyDataSetChanged after
        // each reorder, so every row is rebound with its new position.
        holder.ivLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locked.onLockClicked(position);
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateList(ArrayList<AppDetails> list) {
        lstAppList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lstAppList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAppIcon)
        ImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        AppCompatTextView tvAppName;
        @BindView(R.id.ivLock)
        ImageView ivLock;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
