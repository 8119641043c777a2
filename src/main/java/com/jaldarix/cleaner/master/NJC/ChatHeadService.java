/*
 * Shows a floating image over other apps for as long as the service exists. The view is added when
 * the service is created and removed when it is destroyed. onBind returns null, so the service can
 * only be started, not bound.
 */
package com.jaldarix.cleaner.master.NJC;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaldarix.cleaner.master.R;

public class ChatHeadService extends Service {

    private WindowManager windowManager;
    private ImageView chatHead;

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        chatHead = new ImageView(this);
        chatHead.setImageResource(R.drawable.delete);

        // The window wraps the image's size. TYPE_PHONE draws it above other apps, and
        // FLAG_NOT_FOCUSABLE passes key input through to the windows below.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);


        // With top-left gravity, x and y are offsets from the top-left corner, so the image sits
        // at the left edge 100 pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        windowManager.addView(chatHead, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatHead != null) windowManager.removeView(chatHead);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
