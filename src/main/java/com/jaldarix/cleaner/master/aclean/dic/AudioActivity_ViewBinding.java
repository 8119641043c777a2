/*
 * Binds AudioActivity's view fields to the views of a layout by id and wires two of them,
 * ivRefresh and tvClean, to the activity's onViewClicked. The constructor does all lookups and
 * listener setup at once, and unbind undoes both. The pair must be used in that order, and only
 * once each.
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

public class AudioActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private AudioActivity target;

    /**
     * The two views that got click listeners, kept so unbind can detach them without looking them
     * up again.
     */
    private View view7f0801a9;
    private View view7f08033f;

    public AudioActivity_ViewBinding(AudioActivity target) {
        // Binds against the window's decor view, so the activity's layout must be set first; any
        // required view missing from source makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public AudioActivity_ViewBinding(final AudioActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the id in source and casts it to the given class; the quoted text
        // names the field in the error thrown if the view is absent or of the wrong type.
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
        // ivRefresh needs a field and a listener, so it is found once as a plain View, cast for
        // the field and kept for detaching later.
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        view7f0801a9 = view;
        // The debouncing listener drops a click that comes while a previous click is still
        // blocking, across all such listeners. Both views call the same method, which tells them
        // apart by the clicked view p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClean, "field 'tvClean' and method 'onViewClicked'");
        target.tvClean = Utils.castView(view, R.id.tvClean, "field 'tvClean'", AppCompatTextView.class);
        view7f08033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", AppCompatTextView.class);
        target.rlResultScanaa = Utils.findRequiredViewAsType(source, R.id.rlResultScanaa, "field 'rlResultScanaa'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AudioActivity target = this.target;
        // A second unbind fails here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the views of the bound layout.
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
        target.tvItem = null;
        target.rlResultScanaa = null;

        // Removing the listeners breaks the link from each view to its anonymous listener, which
        // holds the activity.
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f08033f.setOnClickListener(null);
        view7f08033f = null;
    }
}
