/*
 * Binds ivDone and tvCacheSize of StatusActivitybfc by id from the given root, or from the
 * window's decor view when none is given. unbind nulls both fields and can run only once.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class StatusActivitybfc_ViewBinding implements Unbinder {
  private StatusActivitybfc target;

  public StatusActivitybfc_ViewBinding(StatusActivitybfc target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivitybfc_ViewBinding(StatusActivitybfc target, View source) {
    this.target = target;

    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StatusActivitybfc target = this.target;
    // Target is checked and cleared before the fields, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDone = null;
    target.tvCacheSize = null;
  }
}
