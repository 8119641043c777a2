/*
 * Shows groups of duplicates as rows, each with a set checkbox, a "Set: n" label and a nested list
 * driven by a GroupAudioAdapter. The rows shown come from updateList, not from the list passed to
 * the constructor. Ticking a set checkbox marks every file in the group except the first, and
 * unticking it clears them all. Changes inside the nested list recompute the set checkbox from how
 * many files are ticked. The first bind of each group ticks its set checkbox automatically.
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

public class DuplicateAudioListAdapter extends RecyclerView.Adapter<DuplicateAudioListAdapter.DuplicateImageListViewHolder> {

    /**
     * This is the list actually displayed; updateList replaces it, and getItemCount and getData
     * read it.
     */
    List<GroupModel> alImage = new ArrayList<>();
    Context context;
    /**
     * Holds the most recently bound row and is overwritten on each bind.
     */
    DuplicateImageListViewHolder holder;
    ArrayList<GroupAudioAdapter> lstGroupImageAdapter = new ArrayList<>();
    List<GroupModel> groupOfDupes;

    public DuplicateAudioListAdapter(Context context, List<GroupModel> groupofDups) {
        this.context = context;
        this.groupOfDupes = groupofDups;
    }

    @Override
    public DuplicateImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ll = LayoutInflater.from(parent.getContext()).inflate(R.layout.dic_item_dup_image, parent, false);
        DuplicateImageListViewHolder viewHolder = new DuplicateImageListViewHolder(ll);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DuplicateImageListViewHolder holder,
                                 int position) {
        this.holder = holder;
        GroupModel group = alImage.get(position);
        holder.itemView.setTag(holder);
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the previous row's listener and rewrite its group.
        holder.cbIndividualSet.setOnCheckedChangeListener(null);
        holder.cbIndividualSet.setChecked(group.isGroupSetCheckBox());
        // The label is zero-based, so the first row reads "Set: 0".
        holder.tvSetName.setText("Set: " + position);
        GroupAudioAdapter groupAudioAdapter;
        // A null slot, as updateList leaves it, builds a new nested adapter whose checkChange
        // override reports each file's change back to this row's group.
        if (lstGroupImageAdapter.get(position) == null) {
            groupAudioAdapter = new GroupAudioAdapter(group, context, group.getIndividualGrpOfDupes()) {
                @Override
                public void checkChange(boolean isSelected, int position) {
                    // Marks the file at the nested position as selected, then counts the files
                    // whose checkbox flag is ticked.
                    ImageDetails ImageDetails = group.getIndividualGrpOfDupes().get(position);
                    ImageDetails.setSelected(isSelected);
                    int i = 0;
                    for (ImageDetails ImageDetails1 : group.getIndividualGrpOfDupes()) {
                        if (ImageDetails1.isImageCheckBox()) {
                            i++;
                        }
                    }
                    // The set box is ticked when all files, or all but one, are ticked. With 4
                    // files, 3 or 4 ticked gives true and 2 gives false.
                    if (i >= group.getIndividualGrpOfDupes().size() - 1) {
                        group.setGroupSetCheckBox(true);
                    } else {
                        group.setGroupSetCheckBox(false);
                    }
                    // Rebinds every row, so each set checkbox is redrawn from its group's flag.
                    DuplicateAudioListAdapter.this.notifyDataSetChanged();
                }
            };
        } else {
            groupAudioAdapter = lstGroupImageAdapter.get(position);
            groupAudioAdapter.notifyDataSetChanged();
        }
        holder.rvDuplicateImageSet.setAdapter(groupAudioAdapter);
        GroupAudioAdapter groupImageAdapter = groupAudioAdapter;
        holder.cbIndividualSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The group flag is stored first so that a later rebind shows the same state.
                group.setGroupSetCheckBox(b);
                if (b) {
                    for (ImageDetails ImageDetails : group.getIndividualGrpOfDupes()) {
                        ImageDetails.setImageCheckBox(true);
                    }
                    // The first file is then unticked so one copy in each set stays unmarked;
                    // get(0) throws if the group is empty.
                    ImageDetails ImageDetails1 = group.getIndividualGrpOfDupes().get(0);
                    ImageDetails1.setImageCheckBox(false);
                    groupImageAdapter.notifyDataSetChanged();
                } else {
                    for (ImageDetails ImageDetails : group.getIndividualGrpOfDupes()) {
                        ImageDetails.setImageCheckBox(false);
                    }
                    groupImageAdapter.notifyDataSetChanged();
                }
            }
        });
        // The first bind of a group sets this flag and ticks the set box. If the box was unticked,
        // this fires the listener above and marks every file but the first. Later binds keep
        // whatever state the user chose.
        if (!group.isForFirstTime()) {
            group.setForFirstTime(true);
            holder.cbIndividualSet.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return alImage.size();
    }

    /**
     * Replaces the displayed list, appends one null adapter slot per group, then redraws all rows.
     */
    public void updateList(List<GroupModel> alImage) {
        this.alImage = alImage;
        for (int i = 0; i < alImage.size(); i++) {
            lstGroupImageAdapter.add(null);
        }
        notifyDataSetChanged();
    }

    public List<GroupModel> getData() {
        return alImage;
    }

    /**
     * The row's views are bound by the generated binding class when the holder is built.
     */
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
