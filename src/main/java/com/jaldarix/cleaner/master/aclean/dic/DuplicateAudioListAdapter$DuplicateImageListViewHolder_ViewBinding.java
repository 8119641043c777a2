/*
 * Fills a DuplicateAudioListAdapter row holder's checkbox, set-name text and nested
 * CustomRecyclerView from its item view. The binding fails if any of those ids is missing or the
 * view found is of another type. unbind clears those three fields and the target, and a second
 * call throws.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class DuplicateAudioListAdapter$DuplicateImageListViewHolder_ViewBinding implements Unbinder {
  private DuplicateAudioListAdapter.DuplicateImageListViewHolder target;

  @UiThread
  public DuplicateAudioListAdapter$DuplicateImageListViewHolder_ViewBinding(DuplicateAudioListAdapter.DuplicateImageListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds and casts the view, naming the field in the error if either step
    // fails.
    target.cbIndividualSet = Utils.findRequiredViewAsType(source, R.id.cbIndividualSet, "field 'cbIndividualSet'", AppCompatCheckBox.class);
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tvSetName, "field 'tvSetName'", AppCompatTextView.class);
    target.rvDuplicateImageSet = Utils.findRequiredViewAsType(source, R.id.rvDuplicateImageSet, "field 'rvDuplicateImageSet'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuplicateAudioListAdapter.DuplicateImageListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIndividualSet = null;
    target.tvSetName = null;
    target.rvDuplicateImageSet = null;
  }
}
