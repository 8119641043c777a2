/*
 * Connects DICMainActivity to its layout by looking up the image, video and audio buttons and
 * storing the first two in the activity's fields. Clicks on all three are routed to onViewClicked
 * through debouncing listeners. The button views are kept here so unbind can detach the listeners
 * and null every reference, after which the binding cannot be used again.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class DICMainActivity_ViewBinding implements Unbinder {
  private DICMainActivity target;

  private View view7f0b0054;

  private View view7f0b005f;

  private View view7f0b0050;

  @UiThread
  public DICMainActivity_ViewBinding(DICMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DICMainActivity_ViewBinding(DICMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnImage, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.btnImage, "field 'btnImage'", AppCompatButton.class);
    view7f0b0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", AppCompatButton.class);
    view7f0b005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnAudio has no field in the activity, so only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.btnAudio, "method 'onViewClicked'");
    view7f0b0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DICMainActivity target = this.target;
    // A second call to unbind fails instead of passing silently, because target was set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnImage = null;
    target.btnVideo = null;

    view7f0b0054.setOnClickListener(null);
    view7f0b0054 = null;
    view7f0b005f.setOnClickListener(null);
    view7f0b005f = null;
    view7f0b0050.setOnClickListener(null);
    view7f0b0050 = null;
  }
}
