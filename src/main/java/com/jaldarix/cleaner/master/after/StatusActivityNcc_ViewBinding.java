/*
 * Connects StatusActivityNcc's two annotated fields to their views and clears them again on
 * unbind. Either constructor looks up both views at once; unbind nulls them and refuses a second
 * call.
 */
package com.jaldarix.cleaner.master.after;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class StatusActivityNcc_ViewBinding implements Unbinder {
  private StatusActivityNcc target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public StatusActivityNcc_ViewBinding(StatusActivityNcc target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivityNcc_ViewBinding(StatusActivityNcc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StatusActivityNcc target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDone = null;
    target.tvCacheSize = null;
  }
}
