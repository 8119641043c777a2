/*
 * Shows the images of one duplicate group as tiles with a Glide thumbnail, size label and
 * checkbox. Tapping a thumbnail calls the subclass's itemClick with the row position. Toggling a
 * checkbox writes the state into the ImageDetails, moves the shared AppManager.selectedCount by
 * one and then calls checkChange, in that order, so checkChange already sees the new state.
 * DuplicateImageListAdapter builds one of these per set and uses checkChange to update the set
 * checkbox.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupImageAdapter extends RecyclerView.Adapter<GroupImageAdapter.GroupImageViewHolder> {

    GroupModel groupOfDupes;
    /**
     * Held by reference from the constructor, so changes made by the owner, such as the set
     * checkbox marking images, show up on the next notifyDataSetChanged.
     */
    private List<ImageDetails> lstDupImage = new ArrayList<>();
    private Context context;

    public GroupImageAdapter(GroupModel groupOfDupes, Context context, List<ImageDetails> lstDupImage) {
        this.context = context;
        this.groupOfDupes = groupOfDupes;
        this.lstDupImage = lstDupImage;
    }

    @Override
    public GroupImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dic_item_group_dup_images, parent, false);
        GroupImageViewHolder groupImageViewHolder = new GroupImageViewHolder(view);
        return groupImageViewHolder;
    }

    @Override
    public void onBindViewHolder(GroupImageViewHolder holder, final int position) {
        final ImageDetails imageDetails = lstDupImage.get(position);
        // Detaching before setChecked keeps the restored state from firing the previous binding's
        // listener, which would move selectedCount and call checkChange.
        holder.cbIndividualImage.setOnCheckedChangeListener(null);
        holder.cbIndividualImage.setChecked(imageDetails.isImageCheckBox());

        if (AppManager.isNotifyAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item_animation);
            holder.ivDuplicateImage.clearAnimation();
            holder.ivDuplicateImage.startAnimation(animation);
        }

        if (holder.ivDuplicateImage != null) {

            try {
                // centerCrop fills the view and crops the overflow; iv_noimage shows both while
                // loading and when the load fails, and AUTOMATIC lets Glide choose what to cache
                // on disk.
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.iv_noimage).error(R.drawable.iv_noimage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(context).load(imageDetails.getImage()).apply(requestOptions).into(holder.ivDuplicateImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Image rows hide the name label that the audio variant of this layout fills in.
            holder.tvName.setVisibility(View.GONE);
            holder.tvImageSize.setText(AppManager.getSize(imageDetails.getImageSize()));
            holder.cbIndividualImage.setChecked(imageDetails.isImageCheckBox());
            holder.ivDuplicateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(position);
                }
            });

            holder.cbIndividualImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppManager.selectedCount += 1;
                    } else {
                        AppManager.selectedCount -= 1;
                    }
                    // The model is updated before checkChange so that the owner's count of checked
                    // images includes this change.
                    imageDetails.setImageCheckBox(isChecked);
                    checkChange(isChecked, position);
                }
            });
        }
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return lstDupImage.size();
    }

    public abstract void itemClick(int position);

    public abstract void checkChange(boolean isChecked, int position);

    class GroupImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDuplicateImage)
        AppCompatImageView ivDuplicateImage;
        @BindView(R.id.cbIndividualImage)
        AppCompatCheckBox cbIndividualImage;
        @BindView(R.id.tvImageSize)
        AppCompatTextView tvImageSize;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        GroupImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
