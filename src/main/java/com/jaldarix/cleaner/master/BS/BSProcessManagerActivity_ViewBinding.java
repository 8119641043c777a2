/*
 * Connects BSProcessManagerActivity's annotated fields and its click method to the layout through
 * ButterKnife. The constructor looks up each id in the source view, which is the window's decor
 * view by default, and assigns the result to the matching package-private field. findRequiredView
 * and findRequiredViewAsType throw when an id is missing or the view type does not match, and the
 * message names the field. Four views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and those views are kept so that unbind can detach their listeners. unbind clears
 * every field and listener once and throws if it is called again.
 */
package com.jaldarix.cleaner.master.BS;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class BSProcessManagerActivity_ViewBinding implements Unbinder {
  private BSProcessManagerActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View selectCheckboxView;

  private View cleanProcessView;

  private View selectAllView;

  private View selectInverseView;

  /**
   * Binds against the decor view, so ids anywhere in the activity's window are found.
   */
  public BSProcessManagerActivity_ViewBinding(BSProcessManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BSProcessManagerActivity_ViewBinding(final BSProcessManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRunProcessNumTV = Utils.findRequiredViewAsType(source, R.id.bstv_runningprocess_num, "field 'mRunProcessNumTV'", TextView.class);
    target.BsmainRelativeLY = Utils.findRequiredViewAsType(source, R.id.lybs_list_bsproc, "field 'BsmainRelativeLY'", RelativeLayout.class);
    target.mMemoryTV = Utils.findRequiredViewAsType(source, R.id.bstv_memory_processmanager, "field 'mMemoryTV'", TextView.class);
    target.mProcessNuminList = Utils.findRequiredViewAsType(source, R.id.bstv_user_runningprocess, "field 'mProcessNuminList'", TextView.class);
    target.mSysProcessNumTV = Utils.findRequiredViewAsType(source, R.id.bstv_system_runningprocess, "field 'mSysProcessNumTV'", TextView.class);
    // The check box is both a bound field and a click source, so it is fetched untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.bsselect_checkbox, "field 'selectCheckbox' and method 'onViewClicked'");
    target.selectCheckbox = Utils.castView(view, R.id.bsselect_checkbox, "field 'selectCheckbox'", CheckBox.class);
    selectCheckboxView = view;
    // The debouncing listener filters a quick repeat click, so one tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvRunningapps = Utils.findRequiredViewAsType(source, R.id.bsapp_size_layout, "field 'lvRunningapps'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.bslv_runningapps, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bsbtn_cleanprocess, "field 'btnCleanprocess' and method 'onViewClicked'");
    target.btnCleanprocess = Utils.castView(view, R.id.bsbtn_cleanprocess, "field 'btnCleanprocess'", Button.class);
    cleanProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bsbtn_selectall, "field 'btnSelectall' and method 'onViewClicked'");
    target.btnSelectall = Utils.castView(view, R.id.bsbtn_selectall, "field 'btnSelectall'", Button.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bsbtn_select_inverse, "field 'btnSelectInverse' and method 'onViewClicked'");
    target.btnSelectInverse = Utils.castView(view, R.id.bsbtn_select_inverse, "field 'btnSelectInverse'", Button.class);
    selectInverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.bsaction_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BSProcessManagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunProcessNumTV = null;
    target.BsmainRelativeLY = null;
    target.mMemoryTV = null;
    target.mProcessNuminList = null;
    target.mSysProcessNumTV = null;
    target.selectCheckbox = null;
    target.lvRunningapps = null;
    target.mListView = null;
    target.btnCleanprocess = null;
    target.btnSelectall = null;
    target.btnSelectInverse = null;
    target.actionLayout = null;

    // Clearing the listeners stops these views from calling into the activity after unbind.
    selectCheckboxView.setOnClickListener(null);
    selectCheckboxView = null;
    cleanProcessView.setOnClickListener(null);
    cleanProcessView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectInverseView.setOnClickListener(null);
    selectInverseView = null;
  }
}
