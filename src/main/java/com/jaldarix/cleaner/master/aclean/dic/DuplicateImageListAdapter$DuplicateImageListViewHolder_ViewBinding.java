/*
 * Looks up the checkbox, title and nested list of a duplicate-set row by ID and writes them into
 * the holder's fields, then nulls those fields again on unbind. The constructor must run before
 * unbind, and unbind can run only once.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class DuplicateImageListAdapter$DuplicateImageListViewHolder_ViewBinding implements Unbinder {
  private DuplicateImageListAdapter.DuplicateImageListViewHolder target;

  public DuplicateImageListAdapter$DuplicateImageListViewHolder_ViewBinding(
      DuplicateImageListAdapter.DuplicateImageListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout lacking one of these IDs, or holding a
    // view of another class, fails here rather than at first use.
    target.cbIndividualSet = Utils.findRequiredViewAsType(source, R.id.cbIndividualSet, "field 'cbIndividualSet'", AppCompatCheckBox.class);
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tvSetName, "field 'tvSetName'", AppCompatTextView.class);
    target.rvDuplicateImageSet = Utils.findRequiredViewAsType(source, R.id.rvDuplicateImageSet, "field 'rvDuplicateImageSet'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    DuplicateImageListAdapter.DuplicateImageListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIndividualSet = null;
    target.tvSetName = null;
    target.rvDuplicateImageSet = null;
  }
}
