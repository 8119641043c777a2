/*
 * Fills the four view fields of JunkedAdapter.ViewHolder from one inflated row and clears them
 * again in unbind, which may be called only once.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class JunkedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JunkedAdapter.ViewHolder target;

  @UiThread
  public JunkedAdapter$ViewHolder_ViewBinding(JunkedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view type and fails when either is wrong, so the row
    // layout must contain all four views with these exact types.
    target.ivJunkFile = Utils.findRequiredViewAsType(source, R.id.ivJunkFile, "field 'ivJunkFile'", ImageView.class);
    target.tvJunkFileName = Utils.findRequiredViewAsType(source, R.id.tvJunkFileName, "field 'tvJunkFileName'", TextView.class);
    target.tvJunkFileSize = Utils.findRequiredViewAsType(source, R.id.tvJunkFileSize, "field 'tvJunkFileSize'", TextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a repeated call hits the check above.
    this.target = null;

    target.ivJunkFile = null;
    target.tvJunkFileName = null;
    target.tvJunkFileSize = null;
    target.cbSelected = null;
  }
}
