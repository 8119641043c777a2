/*
 * Lists the files of one duplicate group as rows with a music icon, size, file name and checkbox,
 * and reports each checkbox change to the subclass's checkChange along with its position. Checking
 * or unchecking also writes the state into the ImageDetails and adjusts the shared
 * AppManager.selectedCount, so that counter rises and falls with every user toggle. The list
 * passed in is kept by reference and read on each bind.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupAudioAdapter extends RecyclerView.Adapter<GroupAudioAdapter.GroupImageViewHolder> {

    GroupModel groupOfDupes;
    private List<ImageDetails> lstDupImage = new ArrayList<>();
    private Context context;

    public GroupAudioAdapter(GroupModel groupOfDupes, Context context, List<ImageDetails> lstDupImage) {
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
        // Detaching first lets setChecked restore the saved state without firing the listener of a
        // previous binding, which would shift selectedCount.
        holder.cbIndividualImage.setOnCheckedChangeListener(null);
        holder.cbIndividualImage.setChecked(imageDetails.isImageCheckBox());

        // The animation runs on every bind while the AppManager.isNotifyAnim flag is on.
        if (AppManager.isNotifyAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item_animation);
            holder.ivDuplicateImage.clearAnimation();
            holder.ivDuplicateImage.startAnimation(animation);
        }

        if (holder.ivDuplicateImage != null) {
            // Every row gets the same music icon rather than a preview of the file.
            holder.ivDuplicateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music_file));
            holder.tvImageSize.setText(AppManager.getSize(imageDetails.getImageSize()));
            holder.cbIndividualImage.setChecked(imageDetails.isImageCheckBox());
            holder.tvName.setText(getNameFromPath(imageDetails.getImage()));

            holder.cbIndividualImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Example: checking two rows and then unchecking one leaves selectedCount
                        // one higher than before.
                        AppManager.selectedCount += 1;
                    } else {
                        AppManager.selectedCount -= 1;
                    }
                    imageDetails.setImageCheckBox(isChecked);
                    checkChange(isChecked, position);
                }
            });
        }
        holder.itemView.setTag(holder);
    }

    /**
     * Returns the text after the last "/", so "/sdcard/Music/a.mp3" gives "a.mp3" and a name
     * without "/" is returned whole; null or empty input gives "".
     */
    private String getNameFromPath(String imageDetails) {
        String nameArray[];
        String name = "";
        if (!TextUtils.isEmpty(imageDetails)) {
            nameArray = imageDetails.split("/");
            // split drops trailing empty strings, so "/" alone yields an empty array and this
            // check keeps the index from going to -1; "a/b/" yields "b".
            if (nameArray.length>0){
                name=nameArray[nameArray.length-1];
            }
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return lstDupImage.size();
    }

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
