/*
 * Binds the views of the process manager screen into a ProcessManagerActivity's fields and sends
 * clicks on the select checkbox and on the clean, select-all and select-inverse buttons to the
 * activity's single onViewClicked method. The constructor looks up every view under a root view.
 * unbind later clears those fields and detaches the click listeners. unbind works once per
 * binding, and a second call throws.
 */
package com.jaldarix.cleaner.master.NJC;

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

public class ProcessManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private ProcessManagerActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. The constructor sets each of
   * them once.
   */
  private View view7f08029e;

  private View view7f0800ab;

  private View view7f0800d5;

  private View view7f0800d4;

  public ProcessManagerActivity_ViewBinding(ProcessManagerActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found; the
    // content layout must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProcessManagerActivity_ViewBinding(final ProcessManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not the named type, and
    // the quoted text names the field in that error.
    target.mRunProcessNumTV = Utils.findRequiredViewAsType(source, R.id.tv_runningprocess_num, "field 'mRunProcessNumTV'", TextView.class);
    target.mMemoryTV = Utils.findRequiredViewAsType(source, R.id.tv_memory_processmanager, "field 'mMemoryTV'", TextView.class);
    target.mProcessNumTV = Utils.findRequiredViewAsType(source, R.id.tv_user_runningprocess, "field 'mProcessNumTV'", TextView.class);
    target.mSysProcessNumTV = Utils.findRequiredViewAsType(source, R.id.tv_system_runningprocess, "field 'mSysProcessNumTV'", TextView.class);
    // Clickable views are fetched untyped first so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.select_checkbox, "field 'selectCheckbox' and method 'onViewClicked'");
    target.selectCheckbox = Utils.castView(view, R.id.select_checkbox, "field 'selectCheckbox'", CheckBox.class);
    view7f08029e = view;
    // The debouncing listener drops taps that arrive before the current click has been handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so onViewClicked has to tell the four sources apart
        // by that view.
        target.onViewClicked(clickedView);
      }
    });
    target.lvRunningapps = Utils.findRequiredViewAsType(source, R.id.app_size_layout, "field 'lvRunningapps'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_runningapps, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_cleanprocess, "field 'btnCleanprocess' and method 'onViewClicked'");
    target.btnCleanprocess = Utils.castView(view, R.id.btn_cleanprocess, "field 'btnCleanprocess'", Button.class);
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectall, "field 'btnSelectall' and method 'onViewClicked'");
    target.btnSelectall = Utils.castView(view, R.id.btn_selectall, "field 'btnSelectall'", Button.class);
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_inverse, "field 'btnSelectInverse' and method 'onViewClicked'");
    target.btnSelectInverse = Utils.castView(view, R.id.btn_select_inverse, "field 'btnSelectInverse'", Button.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProcessManagerActivity target = this.target;
    // The first unbind nulled target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunProcessNumTV = null;
    target.mMemoryTV = null;
    target.mProcessNumTV = null;
    target.mSysProcessNumTV = null;
    target.selectCheckbox = null;
    target.lvRunningapps = null;
    target.mListView = null;
    target.btnCleanprocess = null;
    target.btnSelectall = null;
    target.btnSelectInverse = null;
    target.actionLayout = null;

    // Removing the listeners releases the anonymous handlers, which hold a reference to the
    // activity.
    view7f08029e.setOnClickListener(null);
    view7f08029e = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
  }
}
