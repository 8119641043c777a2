/*
 * Connects StatusActivitydic's two view fields to the views with the matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. findRequiredViewAsType fails when the id is absent or has the wrong
 * type, and its description string names the field in that error.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldarix.cleaner.master.R;

public class StatusActivitydic_ViewBinding implements Unbinder {
    private StatusActivitydic target;

    @UiThread
    public StatusActivitydic_ViewBinding(StatusActivitydic target) {
        // The decor view is the root of the whole window, so a search from it finds views added by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatusActivitydic_ViewBinding(StatusActivitydic target, View source) {
        this.target = target;

        target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", ImageView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusActivitydic target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDone = null;
        target.tvCacheSize = null;
    }
}
