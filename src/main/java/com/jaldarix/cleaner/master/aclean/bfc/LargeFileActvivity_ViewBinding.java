/*
 * Binds the views of LargeFileActvivity into that activity's fields by resource id, and routes
 * clicks on five of them to the activity. The constructor looks up each required view under the
 * given root and assigns it. It gives rlMore, rlBetween, rlLess, btnClean and ivMenu a debounced
 * listener that passes the clicked view to target.onViewClicked. It keeps those five views in its
 * own fields so unbind can detach their listeners. unbind then nulls every bound field and may run
 * only once per binding.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldarix.cleaner.master.R;

public class LargeFileActvivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * binding as already released.
   */
  private LargeFileActvivity target;

  /**
   * References to the five clickable views, held only so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View rlMoreView;
  private View rlBetweenView;
  private View rlLessView;
  private View btnCleanView;
  private View ivMenuView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups below fail.
   */
  public LargeFileActvivity_ViewBinding(LargeFileActvivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public LargeFileActvivity_ViewBinding(final LargeFileActvivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing under source or the view is not
    // of the given class; the quoted text names the field in that failure message.
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tvTotalSize, "field 'tvTotalSize'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.historyToolbar = Utils.findRequiredViewAsType(source, R.id.historyToolbar, "field 'historyToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.itemMainAppBar = Utils.findRequiredViewAsType(source, R.id.itemMainAppBar, "field 'itemMainAppBar'", AppBarLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tvSelected, "field 'tvSelected'", AppCompatTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.cbMore = Utils.findRequiredViewAsType(source, R.id.cbMore, "field 'cbMore'", CheckBox.class);
    // Found as a plain View first and then cast, because the same object is both stored in the
    // typed field and used as the listener host kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlMore, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    // The debouncing base class swallows a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked receives the clicked view to
        // tell the sources apart.
        target.onViewClicked(v);
      }
    });
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    target.tvBetween = Utils.findRequiredViewAsType(source, R.id.tvBetween, "field 'tvBetween'", AppCompatTextView.class);
    target.ivBetween = Utils.findRequiredViewAsType(source, R.id.ivBetween, "field 'ivBetween'", ImageView.class);
    target.cbBetween = Utils.findRequiredViewAsType(source, R.id.cbBetween, "field 'cbBetween'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rlBetween, "field 'rlBetween' and method 'onViewClicked'");
    target.rlBetween = Utils.castView(view, R.id.rlBetween, "field 'rlBetween'", RelativeLayout.class);
    rlBetweenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBetween = Utils.findRequiredViewAsType(source, R.id.rvBetween, "field 'rvBetween'", RecyclerView.class);
    target.tvLess = Utils.findRequiredViewAsType(source, R.id.tvLess, "field 'tvLess'", AppCompatTextView.class);
    target.ivLess = Utils.findRequiredViewAsType(source, R.id.ivLess, "field 'ivLess'", ImageView.class);
    target.cbLess = Utils.findRequiredViewAsType(source, R.id.cbLess, "field 'cbLess'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rlLess, "field 'rlLess' and method 'onViewClicked'");
    target.rlLess = Utils.castView(view, R.id.rlLess, "field 'rlLess'", RelativeLayout.class);
    rlLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvLess = Utils.findRequiredViewAsType(source, R.id.rvLess, "field 'rvLess'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The clean button is wired the same way as the three section rows, ending in the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnClean, "field 'btnClean' and method 'onViewClicked'");
    target.btnClean = Utils.castView(view, R.id.btnClean, "field 'btnClean'", Button.class);
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.tvScannings = Utils.findRequiredViewAsType(source, R.id.tvScannings, "field 'tvScannings'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    target.rvOverLay = Utils.findRequiredViewAsType(source, R.id.rvOverLay, "field 'rvOverLay'", RelativeLayout.class);
    // The menu icon is the last of the five clickable views and gets the same debounced
    // forwarding.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlResultScanbb = Utils.findRequiredViewAsType(source, R.id.rlResultScanbb, "field 'rlResultScanbb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LargeFileActvivity target = this.target;
    // A second unbind on the same instance throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if the steps
    // below fail.
    this.target = null;

    // Dropping these references lets the view hierarchy be released while the activity object
    // itself may still be alive.
    target.tvTotalSize = null;
    target.main = null;
    target.historyToolbar = null;
    target.collapsingToolbarLayout = null;
    target.itemMainAppBar = null;
    target.tvSelected = null;
    target.tvMore = null;
    target.ivMore = null;
    target.cbMore = null;
    target.rlMore = null;
    target.rvMore = null;
    target.tvBetween = null;
    target.ivBetween = null;
    target.cbBetween = null;
    target.rlBetween = null;
    target.rvBetween = null;
    target.tvLess = null;
    target.ivLess = null;
    target.cbLess = null;
    target.rlLess = null;
    target.rvLess = null;
    target.nestedScrollView = null;
    target.btnClean = null;
    target.lottieLoading = null;
    target.tvScannings = null;
    target.tvMessage = null;
    target.rvOverLay = null;
    target.ivMenu = null;
    target.rlResultScanbb = null;

    // Each listener captures target, so removing it stops a late click on a still-attached view
    // from calling onViewClicked on an unbound activity.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    rlBetweenView.setOnClickListener(null);
    rlBetweenView = null;
    rlLessView.setOnClickListener(null);
    rlLessView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
