/*
 * Robolectric tests of the launch screen SplashActivity. On first run it shows a start button and
 * a privacy link and waits for a tap. Once the FirstTimeRunaa flag in the PREFERENCE preferences
 * is false, it hides the button and forwards to MainActivity by itself after about a second. Every
 * test builds the screen through launch, which first checks that the launcher intent targets
 * SplashActivity and then moves the clocks forward so taps are accepted.
 */
package com.jaldarix.cleaner.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.jaldarix.cleaner.master.consent.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The activity ignores clicks in its first second of uptime.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunShowsStartAndPrivacyLinkAndStartOpensMain() {
        SplashActivity splash = launch();
        View start = splash.findViewById(R.id.btn_start_apoo);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_privacyp).getVisibility());

        start.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Start finishes the splash and clears the first-run flag, so the next launch takes the
        // returning-user path.
        assertTrue(splash.isFinishing());
        assertFalse(splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("FirstTimeRunaa", true));
    }

    @Test
    public void returningUserIsForwardedAfterOneSecond() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("FirstTimeRunaa", false).commit();
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.btn_start_apoo).getVisibility());

        // 900 ms is too early and 900 + 200 = 1100 ms is enough, which brackets the one-second
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensPolicy() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.tv_privacyp).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
