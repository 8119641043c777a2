/*
 * Fills CDProcessManagerActivity's bound fields by looking up each view id under a root view, and
 * wires four of those views to its onViewClicked. ButterKnife.bind(this) in the activity
 * constructs this class, so it must run after setContentView. Each lookup throws if the view is
 * missing or of the wrong type, naming the field in the message. unbind nulls every field and
 * detaches the listeners, and a second call throws.
 */
package com.jaldarix.cleaner.master.CD;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class CDProcessManagerActivity_ViewBinding implements Unbinder {
  private CDProcessManagerActivity target;

  private View viewSelectCheckbox;

  private View viewCleanprocess;

  private View viewSelectall;

  private View viewSelectInverse;

  public CDProcessManagerActivity_ViewBinding(CDProcessManagerActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CDProcessManagerActivity_ViewBinding(final CDProcessManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is absent and a cast error
    // if the type differs, each naming the field given here.
    target.mRunProcessNumTV = Utils.findRequiredViewAsType(source, R.id.cdtv_runningprocess_num, "field 'mRunProcessNumTV'", TextView.class);
    target.CDmainLY = Utils.findRequiredViewAsType(source, R.id.lycd_list_cdproc, "field 'CDmainLY'", LinearLayout.class);
    target.mMemoryTV = Utils.findRequiredViewAsType(source, R.id.cdtv_memory_processmanager, "field 'mMemoryTV'", TextView.class);
    target.mProcessNuminList = Utils.findRequiredViewAsType(source, R.id.cdtv_user_runningprocess, "field 'mProcessNuminList'", TextView.class);
    target.mSysProcessNumTV = Utils.findRequiredViewAsType(source, R.id.cdtv_system_runningprocess, "field 'mSysProcessNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cdselect_checkbox, "field 'selectCheckbox' and method 'onViewClicked'");
    target.selectCheckbox = Utils.castView(view, R.id.cdselect_checkbox, "field 'selectCheckbox'", CheckBox.class);
    // The click views are kept so unbind can detach their listeners later.
    viewSelectCheckbox = view;
    // ButterKnife's debouncing listener blocks further clicks on any such view until the main
    // thread runs its next posted task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvRunningapps = Utils.findRequiredViewAsType(source, R.id.cdapp_size_layout, "field 'lvRunningapps'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cdlv_runningapps, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cdbtn_cleanprocess, "field 'btnCleanprocess' and method 'onViewClicked'");
    target.btnCleanprocess = Utils.castView(view, R.id.cdbtn_cleanprocess, "field 'btnCleanprocess'", Button.class);
    viewCleanprocess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdbtn_selectall, "field 'btnSelectall' and method 'onViewClicked'");
    target.btnSelectall = Utils.castView(view, R.id.cdbtn_selectall, "field 'btnSelectall'", Button.class);
    viewSelectall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdbtn_select_inverse, "field 'btnSelectInverse' and method 'onViewClicked'");
    target.btnSelectInverse = Utils.castView(view, R.id.cdbtn_select_inverse, "field 'btnSelectInverse'", Button.class);
    viewSelectInverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.cdaction_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CDProcessManagerActivity target = this.target;
    // The target is cleared first, so calling unbind a second time throws here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunProcessNumTV = null;
    target.CDmainLY = null;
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

    // Detaching the listeners drops the references they hold to the activity.
    viewSelectCheckbox.setOnClickListener(null);
    viewSelectCheckbox = null;
    viewCleanprocess.setOnClickListener(null);
    viewCleanprocess = null;
    viewSelectall.setOnClickListener(null);
    viewSelectall = null;
    viewSelectInverse.setOnClickListener(null);
    viewSelectInverse = null;
  }
}
