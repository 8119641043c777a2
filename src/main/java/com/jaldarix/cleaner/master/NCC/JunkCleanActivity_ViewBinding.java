/*
 * ButterKnife binder for JunkCleanActivity. The constructor looks up each view by resource id
 * under one root view and stores it in the activity's fields. It gives the five category rows and
 * the clean button click listeners that call the activity's onViewClicked handlers. unbind
 * reverses this: it clears the activity's fields, detaches the listeners and works only once per
 * binder. The binder keeps its own references to the six clickable views so unbind can still reach
 * them after the activity's fields are nulled.
 */
package com.jaldarix.cleaner.master.NCC;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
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

/**
 * Implements ButterKnife's Unbinder so the caller can release these bindings through the interface
 * without knowing this class.
 */
public class JunkCleanActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private JunkCleanActivity target;
    
    /**
     * Kept apart from the activity's rlSystemCache field because unbind nulls that field before it
     * detaches this view's listener; the other row fields below follow the same rule.
     */
    private View rlSystemCacheView;
    
    private View rlCacheJunkView;
    
    private View rlAdJunkView;
    
    private View rlApkView;
    
    private View rlCleanMoreView;
    
    /**
     * The clean button's view, kept for unbind; its listener calls a different handler overload
     * than the rows.
     */
    private View btnCleanView;
    
    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * window; the layout must already be set, or the required lookups fail.
     */
    public JunkCleanActivity_ViewBinding(JunkCleanActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }
    
    /**
     * Each required lookup throws if its id is missing under view or, for typed lookups, if the
     * view is not of the stated class; the quoted text names the field or method in that error. A
     * lookup that throws ends the constructor, so the fields after it stay unset.
     */
    public JunkCleanActivity_ViewBinding(final JunkCleanActivity target, View view) {
        this.target = target;
        
        target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.rvSystemCache = Utils.findRequiredViewAsType(view, R.id.rvSystemCache, "field 'rvSystemCache'", RecyclerView.class);
        target.rvOverLay = Utils.findRequiredViewAsType(view, R.id.rvOverLay, "field 'rvOverLay'", RelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
        target.rvAdJunk = Utils.findRequiredViewAsType(view, R.id.rvAdJunk, "field 'rvAdJunk'", RecyclerView.class);
        target.rvJunkFiles = Utils.findRequiredViewAsType(view, R.id.rvJunkFiles, "field 'rvJunkFiles'", RecyclerView.class);
        target.rvApk = Utils.findRequiredViewAsType(view, R.id.rvApk, "field 'rvApk'", RecyclerView.class);
        target.tvSystemCacheSize = Utils.findRequiredViewAsType(view, R.id.tvSystemCacheSize, "field 'tvSystemCacheSize'", AppCompatTextView.class);
        target.cbSystemCache = Utils.findRequiredViewAsType(view, R.id.cbSystemCache, "field 'cbSystemCache'", CheckBox.class);
        // Views that are both a field and a click source are fetched untyped first and then cast,
        // so the plain View can be stored for unbind and given the listener.
        View view2 = Utils.findRequiredView(view, R.id.rlSystemCache, "field 'rlSystemCache' and method 'onViewClicked'");
        target.rlSystemCache = Utils.castView(view2, R.id.rlSystemCache, "field 'rlSystemCache'", RelativeLayout.class);
        rlSystemCacheView = view2;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled; the row passes itself so onViewClicked(View) can tell the rows
        // apart by id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCacheJunkSize = Utils.findRequiredViewAsType(view, R.id.tvCacheJunkSize, "field 'tvCacheJunkSize'", AppCompatTextView.class);
        target.cbCacheJunk = Utils.findRequiredViewAsType(view, R.id.cbCacheJunk, "field 'cbCacheJunk'", CheckBox.class);
        View view3 = Utils.findRequiredView(view, R.id.rlCacheJunk, "field 'rlCacheJunk' and method 'onViewClicked'");
        target.rlCacheJunk = Utils.castView(view3, R.id.rlCacheJunk, "field 'rlCacheJunk'", RelativeLayout.class);
        rlCacheJunkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAdJunkSize = Utils.findRequiredViewAsType(view, R.id.tvAdJunkSize, "field 'tvAdJunkSize'", AppCompatTextView.class);
        target.cbAdJunk = Utils.findRequiredViewAsType(view, R.id.cbAdJunk, "field 'cbAdJunk'", CheckBox.class);
        View view4 = Utils.findRequiredView(view, R.id.rlAdJunk, "field 'rlAdJunk' and method 'onViewClicked'");
        target.rlAdJunk = Utils.castView(view4, R.id.rlAdJunk, "field 'rlAdJunk'", RelativeLayout.class);
        rlAdJunkView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvApksSize = Utils.findRequiredViewAsType(view, R.id.tvApksSize, "field 'tvApksSize'", AppCompatTextView.class);
        target.cbApk = Utils.findRequiredViewAsType(view, R.id.cbApk, "field 'cbApk'", CheckBox.class);
        View view5 = Utils.findRequiredView(view, R.id.rlApk, "field 'rlApk' and method 'onViewClicked'");
        target.rlApk = Utils.castView(view5, R.id.rlApk, "field 'rlApk'", RelativeLayout.class);
        rlApkView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.rlCleanMore, "field 'rlCleanMore' and method 'onViewClicked'");
        target.rlCleanMore = Utils.castView(view6, R.id.rlCleanMore, "field 'rlCleanMore'", RelativeLayout.class);
        rlCleanMoreView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalSize = Utils.findRequiredViewAsType(view, R.id.tvTotalSize, "field 'tvTotalSize'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvThumSize = Utils.findRequiredViewAsType(view, R.id.tvThumSize, "field 'tvThumSize'", AppCompatTextView.class);
        target.cbThumb = Utils.findRequiredViewAsType(view, R.id.cbThumb, "field 'cbThumb'", AppCompatCheckBox.class);
        View view7 = Utils.findRequiredView(view, R.id.btnClean, "field 'btnClean' and method 'onViewClicked'");
        target.btnClean = Utils.castView(view7, R.id.btnClean, "field 'btnClean'", Button.class);
        btnCleanView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the rows, the clean button calls the activity's no-argument
                // onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.llThumb = Utils.findRequiredViewAsType(view, R.id.llThumb, "field 'llThumb'", LinearLayout.class);
        target.llThumbMain = Utils.findRequiredViewAsType(view, R.id.llThumbMain, "field 'llThumbMain'", LinearLayout.class);
        target.itemMainAppBar = Utils.findRequiredViewAsType(view, R.id.itemMainAppBar, "field 'itemMainAppBar'", AppBarLayout.class);
        target.ivSystemCache = Utils.findRequiredViewAsType(view, R.id.ivSystemCache, "field 'ivSystemCache'", ImageView.class);
        target.ivJunk = Utils.findRequiredViewAsType(view, R.id.ivJunk, "field 'ivJunk'", ImageView.class);
        target.ivAdjunk = Utils.findRequiredViewAsType(view, R.id.ivAdjunk, "field 'ivAdjunk'", ImageView.class);
        target.ivApk = Utils.findRequiredViewAsType(view, R.id.ivApk, "field 'ivApk'", ImageView.class);
        target.ivCleanMore = Utils.findRequiredViewAsType(view, R.id.ivCleanMore, "field 'ivCleanMore'", ImageView.class);
        target.tvSelected = Utils.findRequiredViewAsType(view, R.id.tvSelected, "field 'tvSelected'", AppCompatTextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(view, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        JunkCleanActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder stops pointing at the activity even though the
        // listeners below still capture it until they are removed.
        this.target = null;

        target.nestedScrollView = null;
        target.rvSystemCache = null;
        target.rvOverLay = null;
        target.tvMessage = null;
        target.rvAdJunk = null;
        target.rvJunkFiles = null;
        target.rvApk = null;
        target.tvSystemCacheSize = null;
        target.cbSystemCache = null;
        target.rlSystemCache = null;
        target.tvCacheJunkSize = null;
        target.cbCacheJunk = null;
        target.rlCacheJunk = null;
        target.tvAdJunkSize = null;
        target.cbAdJunk = null;
        target.rlAdJunk = null;
        target.tvApksSize = null;
        target.cbApk = null;
        target.rlApk = null;
        target.rlCleanMore = null;
        target.tvTotalSize = null;
        target.ivIcon = null;
        target.tvThumSize = null;
        target.cbThumb = null;
        target.btnClean = null;
        target.llThumb = null;
        target.llThumbMain = null;
        target.itemMainAppBar = null;
        target.ivSystemCache = null;
        target.ivJunk = null;
        target.ivAdjunk = null;
        target.ivApk = null;
        target.ivCleanMore = null;
        target.tvSelected = null;
        target.lottieLoading = null;

        // Each anonymous listener holds target, so a view that outlived the activity would keep it
        // reachable and could still call its handlers; removing the listeners cuts both links.
        rlSystemCacheView.setOnClickListener(null);
        rlSystemCacheView = null;
        rlCacheJunkView.setOnClickListener(null);
        rlCacheJunkView = null;
        rlAdJunkView.setOnClickListener(null);
        rlAdJunkView = null;
        rlApkView.setOnClickListener(null);
        rlApkView = null;
        rlCleanMoreView.setOnClickListener(null);
        rlCleanMoreView = null;
        btnCleanView.setOnClickListener(null);
        btnCleanView = null;
    }
}
