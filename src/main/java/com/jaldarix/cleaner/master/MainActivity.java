/*
 * Sets up the home screen: it initialises the ad SDK, fills a ViewPager with three fragments and
 * their tab titles, and links a TabLayout to the pager. The options menu opens four other screens.
 * ViewPagerAdapter keeps fragments and titles in two parallel lists, so page i's title is the i-th
 * title given. All addFragment calls come before setAdapter.
 */
package com.jaldarix.cleaner.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.jaldarix.cleaner.master.BS.BSMain;
import com.jaldarix.cleaner.master.CC.CCjActivity;
import com.jaldarix.cleaner.master.FS.FSActivity;
import com.jaldarix.cleaner.master.fragments.OneFragment;
import com.jaldarix.cleaner.master.fragments.ThreeFragment;
import com.jaldarix.cleaner.master.fragments.TwoFragment;
import com.jaldarix.cleaner.master.smart.BatteryUsageSmartActiviry;

import com.jaldarix.cleaner.master.mediation.TapdaqInitListener;
import com.tapdaq.sdk.Tapdaq;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the dashboard, tools and status pages in a ViewPager under a TabLayout, and a
 * menu to the screens that no page opens (full scan, battery saver, cache cleaner, battery usage).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK is started here; BsOptActi and JunkCleanActivity load their ads through the same
        // instance.
        Tapdaq.getInstance().initialize(this, new TapdaqInitListener());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragment(), getString(R.string.tab_dashboard));
        adapter.addFragment(new TwoFragment(), getString(R.string.tab_tools));
        adapter.addFragment(new ThreeFragment(), getString(R.string.tab_status));
        // The adapter is filled before it is set, so the pager sees all three pages from the
        // start.
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page, taking its text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection; other ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_full_scan:
                startActivity(new Intent(this, FSActivity.class));
                return true;
            case R.id.menu_battery_saver:
                startActivity(new Intent(this, BSMain.class));
                return true;
            case R.id.menu_cache_cleaner:
                startActivity(new Intent(this, CCjActivity.class));
                return true;
            case R.id.menu_battery_usage:
                startActivity(new Intent(this, BatteryUsageSmartActiviry.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, and getItem is
     * asked only for a page that is not already there.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Fragments and titles grow together, so the same index reads both.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The position runs from 0 to getCount() - 1; pages come in the order addFragment was
            // called.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
