/*
 * Checks the main dashboard. Before MainActivity is built, the TestDevice readings and a wifi
 * connection with RSSI -60 are set. Tests then read texts, switch ViewPager pages with
 * page(index), and tap cards with open(id) to learn which screen each card starts. label writes
 * the hour stamps "cfdatelabel", "CDdatelabel" and "BSAlreadEntry", which decide between a tool
 * and its already-done screen. Because open waits 1100 ms of simulated time before every tap, taps
 * in one test are always that far apart.
 */
package com.jaldarix.cleaner.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.BS.BSMain;
import com.jaldarix.cleaner.master.BS.BSUsage;
import com.jaldarix.cleaner.master.Battery.BatteryActivity;
import com.jaldarix.cleaner.master.CC.CCjActivity;
import com.jaldarix.cleaner.master.CD.CDUsage;
import com.jaldarix.cleaner.master.DT.DTMain;
import com.jaldarix.cleaner.master.FS.FSActivity;
import com.jaldarix.cleaner.master.NCC.NCCMainActivity;
import com.jaldarix.cleaner.master.RB.RbUsage;
import com.jaldarix.cleaner.master.aclean.AcleanMain;
import com.jaldarix.cleaner.master.aclean.bfc.BFCMainActivity;
import com.jaldarix.cleaner.master.aclean.dic.DICMainActivity;
import com.jaldarix.cleaner.master.aclean.ra.RAMainActivity;
import com.jaldarix.cleaner.master.after.AlreadyBS;
import com.jaldarix.cleaner.master.after.Already_CC;
import com.jaldarix.cleaner.master.apl.AplMainActivity;
import com.jaldarix.cleaner.master.dinfo.DInfoActivity;
import com.jaldarix.cleaner.master.newapm.NApMMainActivity;
import com.jaldarix.cleaner.master.meminfo.SdcardMemory;
import com.jaldarix.cleaner.master.smart.BatteryUsageSmartActiviry;
import com.jaldarix.cleaner.master.smart.NetworkLimitSmartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWifiInfo;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // This RSSI feeds the status page; the assertion there computes the expected level from
        // the same -60.
        shadowOf(wifi).setRssi(-60);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void page(int index) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        TestDevice.pass(100);
    }

    /** Taps a card and returns the screen it opened. */
    private String open(int id) {
        TestDevice.pass(1100);
        main.findViewById(id).performClick();
        return TestDevice.nextName(main);
    }

    private static void label(String key, String value) {
        // commit stores the stamp at once, so the next tap reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    private static String hour() {
        return TestDevice.hour(0);
    }

    @Test
    public void dashboardShowsRamAndStorageFromTheReadings() {
        // The leading space is part of the text.
        assertEquals(" 4.21 GB", text(R.id.total_ram_text));
        // Free RAM in the total's units: 1,530,000,000 / 1048000 = 1459, / 950 = 1.54.
        assertEquals(" 1.54 GB", text(R.id.free_ram_text));
        // Exactly 43 × 2^30 bytes of used storage are expected, with zero tolerance.
        assertEquals(43f * (1L << 30), SdcardMemory.getSdcardUsedSpace(), 0f);
        assertEquals("63 %", text(R.id.used_ram_percentage));
        assertEquals("67 %", text(R.id.used_memory_percentage));
        assertEquals("Storage: 68.72 GB", text(R.id.total_internal_memory));
        assertEquals("Free: 22.55 GB", text(R.id.free_internal_space));
    }

    @Test
    public void statusPageShowsStorageRamBatteryAndWifi() {
        page(2);
        assertEquals("Total: 68.72 GB", text(R.id.txt_total_interalstorage_stmain));
        assertEquals("Level: 57 %", text(R.id.txt_battery_percent_stmain));
        assertEquals("Temperature: 31 °C", text(R.id.txt_battery_temp_stmain));
        // calculateSignalLevel sorts an RSSI into one of 5 levels, so the expected text follows
        // the platform's own bucketing.
        assertEquals("Receiving signal: " + WifiManager.calculateSignalLevel(-60, 5), text(R.id.txt_receiving_wifisig_status));
    }

    @Test
    public void dashboardCardsOpenTheirScreens() {
        assertEquals(RbUsage.class.getName(), open(R.id.btn_rb_fragone));
        assertEquals(RbUsage.class.getName(), open(R.id.btn_boost_ram_prog));
        assertEquals(NApMMainActivity.class.getName(), open(R.id.btn_apm_fragone));
        assertEquals(AplMainActivity.class.getName(), open(R.id.btn_rbp_fragone));
        assertEquals(DICMainActivity.class.getName(), open(R.id.btn_duplicate_fragone));
        assertEquals(RAMainActivity.class.getName(), open(R.id.btn_reset_app_fragone));
        assertEquals(BFCMainActivity.class.getName(), open(R.id.btn_big_files_fragone));
    }

    @Test
    public void theHourRulesChooseBetweenTheToolAndItsAlreadyDoneScreen() {
        // With no stamps stored, each card opens its tool.
        assertEquals(NCCMainActivity.class.getName(), open(R.id.btn_cc_fragone));
        assertEquals(CDUsage.class.getName(), open(R.id.btn_cd_fragone));
        assertEquals(BSUsage.class.getName(), open(R.id.btn_bs_fragone));

        // Once all three keys hold the current hour, the cache card opens Already_CC, and both the
        // cooler and battery cards open AlreadyBS.
        label("cfdatelabel", hour());
        label("CDdatelabel", hour());
        label("BSAlreadEntry", hour());
        assertEquals(Already_CC.class.getName(), open(R.id.btn_clear_cache_prog));
        assertEquals(AlreadyBS.class.getName(), open(R.id.btn_cd_fragone));
        assertEquals(AlreadyBS.class.getName(), open(R.id.btn_bs_fragone));

        // The same hour a day earlier is another hour.
        String otherHour = TestDevice.hour(1);
        // Only the cache and battery stamps move to the other hour; CDdatelabel keeps the current
        // hour and is not checked again.
        label("cfdatelabel", otherHour);
        label("BSAlreadEntry", otherHour);
        assertEquals(NCCMainActivity.class.getName(), open(R.id.btn_cc_fragone));
        assertEquals(BSUsage.class.getName(), open(R.id.btn_bs_fragone));
    }

    @Test
    public void toolsAndStatusCardsOpenTheirScreens() {
        page(1);
        assertEquals(BatteryActivity.class.getName(), open(R.id.btn_battery_info));
        assertEquals(WidgetsTellActivity.class.getName(), open(R.id.btn_widgets_acti));
        assertEquals(DInfoActivity.class.getName(), open(R.id.btn_dinfo_fragto));
        assertEquals(DTMain.class.getName(), open(R.id.btn_dt_fragto));
        assertEquals(AcleanMain.class.getName(), open(R.id.btn_wc_fragto));
        page(2);
        assertEquals(NCCMainActivity.class.getName(), open(R.id.btn_clean_cc_status));
        assertEquals(RbUsage.class.getName(), open(R.id.btn_clean_rb_status));
        assertEquals(BSUsage.class.getName(), open(R.id.btn_opti_battery_status));
        assertEquals(NetworkLimitSmartActivity.class.getName(), open(R.id.btn_wifi_status));
    }

    @Test
    public void menuEntriesOpenTheScreensNoPageOpens() {
        // items and screens are parallel arrays: menu item i must open screen i.
        int[] items = {R.id.menu_full_scan, R.id.menu_battery_saver, R.id.menu_cache_cleaner, R.id.menu_battery_usage};
        Class<?>[] screens = {FSActivity.class, BSMain.class, CCjActivity.class, BatteryUsageSmartActiviry.class};
        for (int i = 0; i < items.length; i++) {
            // The handler is called directly with a RoboMenuItem that carries only the id, so no
            // menu is inflated.
            main.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), TestDevice.nextName(main));
        }
    }
}
