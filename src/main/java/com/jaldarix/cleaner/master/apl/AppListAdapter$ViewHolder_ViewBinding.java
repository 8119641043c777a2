/*
 * Butter Knife binding that fills the three view fields of AppListAdapter.ViewHolder from a row
 * view and clears them again in unbind. findRequiredViewAsType looks each field up by id and
 * checks that it has the stated view type.
 */
package com.jaldarix.cleaner.master.apl;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class AppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppListAdapter.ViewHolder target;

  public AppListAdapter$ViewHolder_ViewBinding(AppListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", AppCompatTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppListAdapter.ViewHolder target = this.target;
    // Target is cleared on the first unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.ivLock = null;
  }
}
