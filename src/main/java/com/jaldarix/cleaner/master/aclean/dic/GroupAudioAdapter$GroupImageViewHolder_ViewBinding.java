/*
 * Finds the thumbnail, checkbox, size label and name label of an audio item row by ID, stores them
 * in the GroupAudioAdapter holder, and nulls them again when unbind runs.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class GroupAudioAdapter$GroupImageViewHolder_ViewBinding implements Unbinder {
  private GroupAudioAdapter.GroupImageViewHolder target;

  public GroupAudioAdapter$GroupImageViewHolder_ViewBinding(
      GroupAudioAdapter.GroupImageViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing ID or a view of another class fails when
    // the holder is built.
    target.ivDuplicateImage = Utils.findRequiredViewAsType(source, R.id.ivDuplicateImage, "field 'ivDuplicateImage'", AppCompatImageView.class);
    target.cbIndividualImage = Utils.findRequiredViewAsType(source, R.id.cbIndividualImage, "field 'cbIndividualImage'", AppCompatCheckBox.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GroupAudioAdapter.GroupImageViewHolder target = this.target;
    // Clearing target first makes unbind a one-shot call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDuplicateImage = null;
    target.cbIndividualImage = null;
    target.tvImageSize = null;
    target.tvName = null;
  }
}
