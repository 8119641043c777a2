/*
 * Connects ImageActivity's fields to the views in its layout. The constructor finds each view by
 * id under a root view, checks its type and stores it in the matching field of the target; if a
 * view is missing or of the wrong type, the Utils lookup fails at once. ivRefresh and tvClean also
 * get click listeners that call the activity's onViewClicked. unbind reverses all of this once: it
 * clears the fields and listeners so the activity's views are no longer held.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldarix.cleaner.master.R;

public class ImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private ImageActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View ivRefreshView;
  private View tvCleanView;

  /**
   * Searches from the window's decor view, so every view in the activity's layout can be found.
   */
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.rvExactImages = Utils.findRequiredViewAsType(source, R.id.rvExactImages, "field 'rvExactImages'", CustomRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.tvinfoText = Utils.findRequiredViewAsType(source, R.id.tvinfoText, "field 'tvinfoText'", AppCompatTextView.class);
    target.pbScanning = Utils.findRequiredViewAsType(source, R.id.pbScanning, "field 'pbScanning'", ProgressBar.class);
    target.tvNoOfImages = Utils.findRequiredViewAsType(source, R.id.tvNoOfImages, "field 'tvNoOfImages'", AppCompatTextView.class);
    target.llScaning = Utils.findRequiredViewAsType(source, R.id.llScaning, "field 'llScaning'", LinearLayout.class);
    target.rlScanningView = Utils.findRequiredViewAsType(source, R.id.rlScanningView, "field 'rlScanningView'", RelativeLayout.class);
    // The view is first found as a plain View because it is needed both for the typed field and
    // for the click listener; the message names the method as well, for the failure report.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not start two refreshes or two cleanups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tvClean, "field 'tvClean'", AppCompatTextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlResultScan = Utils.findRequiredViewAsType(source, R.id.rlResultScan, "field 'rlResultScan'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExactImages = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.lottieLoading = null;
    target.tvinfoText = null;
    target.pbScanning = null;
    target.tvNoOfImages = null;
    target.llScaning = null;
    target.rlScanningView = null;
    target.ivRefresh = null;
    target.tvClean = null;
    target.rlResultScan = null;

    // The listeners are removed as well, because their anonymous classes hold the activity through
    // the final target.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
