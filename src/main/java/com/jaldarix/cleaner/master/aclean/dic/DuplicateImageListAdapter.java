/*
 * Shows each group of duplicate images as a row with a set checkbox, a "Set: n" title and a nested
 * GroupImageAdapter list, and keeps the set checkbox and the per-image checkboxes in step. Groups
 * arrive through updateList, which also sizes the per-row adapter slots. onBindViewHolder wires
 * the set checkbox to select or clear images, and wires the nested adapter's checkChange back to
 * the set checkbox. Subclasses supply itemClickMain, which receives the image path when a
 * thumbnail is tapped.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

public abstract class DuplicateImageListAdapter extends RecyclerView.Adapter<DuplicateImageListAdapter.DuplicateImageListViewHolder> {

    List<GroupModel> groupOfDupes;
    /**
     * Groups actually displayed; empty until updateList replaces it, so getItemCount is 0 before
     * then.
     */
    List<GroupModel> alImage = new ArrayList<>();
    /**
     * One slot per displayed group, indexed by adapter position; a null slot makes
     * onBindViewHolder build a new nested adapter for that row.
     */
    ArrayList<GroupImageAdapter> lstGroupImageAdapter = new ArrayList<>();
    DuplicateImageListViewHolder holder;

    Context context;

    public DuplicateImageListAdapter(Context context, List<GroupModel> groupOfDupes) {
        this.groupOfDupes = groupOfDupes;
        this.context = context;
    }

    @Override
    public DuplicateImageListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dic_item_dup_image, viewGroup, false);
        DuplicateImageListViewHolder duplicateImageListViewHolder = new DuplicateImageListViewHolder(view);
        return duplicateImageListViewHolder;
    }

    @Override
    public void onBindViewHolder(DuplicateImageListViewHolder holder, final int position) {
        this.holder = holder;
        final GroupModel groupModel = alImage.get(position);
        holder.itemView.setTag(holder);
        // The listener is detached before restoring the saved state so that setChecked on a
        // recycled row does not run the previous row's handler and rewrite its images.
        holder.cbIndividualSet.setOnCheckedChangeListener(null);
        holder.cbIndividualSet.setChecked(groupModel.isGroupSetCheckBox());
        holder.tvSetName.setText("Set: " + position);
        final GroupImageAdapter groupImageAdapter;
        if (lstGroupImageAdapter.get(position) == null) {
            groupImageAdapter = new GroupImageAdapter(groupModel, context, groupModel.getIndividualGrpOfDupes()) {
                @Override
                public void itemClick(int position) {

                    String path = groupModel.getIndividualGrpOfDupes().get(position).getImage();
                    itemClickMain(path);
                }

                @Override
                public void checkChange(boolean isChecked, int position) {
                    groupModel.getIndividualGrpOfDupes().get(position).setSelected(isChecked);

                    // The set counts as selected once all but one image are checked
                    int count = 0;
                    for (ImageDetails img : groupModel.getIndividualGrpOfDupes()) {
                        if (img.isImageCheckBox()) {
                            count++;
                        }
                    }
                    // Worked example: with four images and three checked, 3 >= 4 - 1 so the set
                    // box turns on; with two checked it turns off. Rebinding the whole list makes
                    // the set checkbox show the new value.
                    groupModel.setGroupSetCheckBox(count >= groupModel.getIndividualGrpOfDupes().size() - 1);
                    DuplicateImageListAdapter.this.notifyDataSetChanged();
                }
            };
        } else {
            groupImageAdapter = lstGroupImageAdapter.get(position);
            groupImageAdapter.notifyDataSetChanged();
        }
        holder.rvDuplicateImageSet.setAdapter(groupImageAdapter);

        holder.cbIndividualSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the set writes ImageDetails directly and then rebinds the nested list;
                // the nested adapter detaches its own listener while restoring state, so
                // AppManager.selectedCount is not changed by this path.
                groupModel.setGroupSetCheckBox(isChecked);
                if (isChecked) {
                    // Select every duplicate except the first one, which is kept
                    for (ImageDetails img : groupModel.getIndividualGrpOfDupes()) {
                        img.setImageCheckBox(true);
                    }
                    // The group must hold at least one image, since get(0) on an empty list
                    // throws.
                    groupModel.getIndividualGrpOfDupes().get(0).setImageCheckBox(false);
                    groupImageAdapter.notifyDataSetChanged();
                } else {
                    for (ImageDetails img : groupModel.getIndividualGrpOfDupes()) {
                        img.setImageCheckBox(false);
                    }
                    groupImageAdapter.notifyDataSetChanged();
                }
            }
        });

        // On a group's first bind the flag is still false, so it is set and the box is checked
        // through the listener just attached; if the box was unchecked, this selects every image
        // but the first, so a group of three ends with images 1 and 2 checked.
        if (!groupModel.isForFirstTime()) {
            groupModel.setForFirstTime(true);
            holder.cbIndividualSet.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return alImage.size();
    }

    public void updateList(List<GroupModel> alImage) {
        this.alImage = alImage;
        for (int i = 0; i < alImage.size(); i++) {
            // Appends one null slot per group so lstGroupImageAdapter.get(position) stays in range
            // for every displayed row.
            lstGroupImageAdapter.add(null);
        }
        notifyDataSetChanged();
    }

    public List<GroupModel> getData() {
        return alImage;
    }

    public abstract void itemClickMain(String path);

    class DuplicateImageListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbIndividualSet)
        AppCompatCheckBox cbIndividualSet;
        @BindView(R.id.tvSetName)
        AppCompatTextView tvSetName;
        @BindView(R.id.rvDuplicateImageSet)
        CustomRecyclerView rvDuplicateImageSet;

        DuplicateImageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
