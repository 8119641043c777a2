/*
 * Binds BFCMainActivity's btnStart field to the view with id btnStart and routes that view's
 * clicks through a debouncing listener to onViewClicked. unbind reverses both steps and drops the
 * activity reference.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class BFCMainActivity_ViewBinding implements Unbinder {
  private BFCMainActivity target;

  private View btnStartView;

  @UiThread
  public BFCMainActivity_ViewBinding(BFCMainActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the
    // button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFCMainActivity_ViewBinding(final BFCMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BFCMainActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
