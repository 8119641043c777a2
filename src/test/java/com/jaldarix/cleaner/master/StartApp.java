/*
 * Builds whichever activity the launcher intent names, not a fixed class, and saves a PNG of it.
 * It taps start and saves each page of the main ViewPager. Then, on each page, it taps every card
 * in turn and saves the screen that card opens under that activity's class name. The counter shot
 * numbers the files in the order they were taken, and save settles, lays out and draws each screen
 * at a fixed size before writing it.
 */
package com.jaldarix.cleaner.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the app from its launcher intent under Robolectric, as a launcher does, on a
 * device with a phone's readings, taps through the screens it reaches and writes a PNG of each to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The screens.dir system property overrides the output folder.
     */
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Incremented before use, so the first file is 01-splash.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        save(splash, "splash");

        splash.findViewById(R.id.btn_start_apoo).performClick();
        Activity main = TestDevice.follow(splash);
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager);
        String[] names = {"main-dashboard", "main-tools", "main-status"};
        for (int page = 0; page < names.length; page++) {
            // Passing false jumps to the page without a scroll animation, so the page is in place
            // when it is drawn.
            pages.setCurrentItem(page, false);
            save(main, names[page]);
        }

        // Each card of the dashboard and the tools page opens its screen, as a tap would.
        int[][] cards = {{R.id.btn_rb_fragone, R.id.btn_cc_fragone, R.id.btn_cd_fragone, R.id.btn_bs_fragone,
                R.id.btn_apm_fragone, R.id.btn_rbp_fragone, R.id.btn_duplicate_fragone, R.id.btn_big_files_fragone},
                {R.id.btn_battery_info, R.id.btn_widgets_acti, R.id.btn_dinfo_fragto, R.id.btn_dt_fragto, R.id.btn_wc_fragto}};
        for (int page = 0; page < cards.length; page++) {
            pages.setCurrentItem(page, false);
            for (int card : cards[page]) {
                // Advances the clock 1100 ms before each tap, a little more than a second.
                TestDevice.pass(1100);
                main.findViewById(card).performClick();
                Activity opened = TestDevice.follow(main);
                save(opened, opened.getClass().getSimpleName());
            }
        }
    }

    private void save(Activity activity, String name) throws Exception {
        // Idles the looper 500 ms so posted work and animations settle before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 1080 × 1920, the same size as the bitmap
        // it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode set on the class, this draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        // Two-digit numbering keeps files in order, such as 02-main-dashboard, 03-main-tools and
        // 04-main-status after 01-splash.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
