/*
 * Connects an AppLockActivity to its layout. The constructor looks up three required views into
 * the activity's fields and hooks two text views to its click methods, keeping those two views so
 * unbind can detach their listeners and clear every reference.
 */
package com.jaldarix.cleaner.master.apl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

/**
 * Binds the app list, the loading overlay and the on/off switch, and routes the intruder and
 * setting texts to their click handlers. unbind reverses both.
 */
public class AppLockActivity_ViewBinding implements Unbinder {
  private AppLockActivity target;

  private View viewIntruder;

  private View viewSetting;

  public AppLockActivity_ViewBinding(AppLockActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AppLockActivity_ViewBinding(final AppLockActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field or method if the id is missing
    // or the view is of another type.
    target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rvAppList, "field 'rvAppList'", RecyclerView.class);
    target.rvOverLay = Utils.findRequiredViewAsType(source, R.id.rvOverLay, "field 'rvOverLay'", RelativeLayout.class);
    target.swOnOf = Utils.findRequiredViewAsType(source, R.id.swOnOf, "field 'swOnOf'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tvIntruderName, "method 'onViewClicked'");
    viewIntruder = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppLockActivity target = this.target;
    // A second unbind throws, since target is cleared first just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAppList = null;
    target.rvOverLay = null;
    target.swOnOf = null;

    viewIntruder.setOnClickListener(null);
    viewIntruder = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
