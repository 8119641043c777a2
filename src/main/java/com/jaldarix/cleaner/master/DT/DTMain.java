package com.jaldarix.cleaner.master.DT;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jaldarix.cleaner.master.DT.touch.TouchMainActivity;

/**
 * The display test's start: the touch test over the whole screen, without title or status bar.
 */
public class DTMain extends TouchMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
