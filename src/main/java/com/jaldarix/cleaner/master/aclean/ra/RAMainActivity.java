package com.jaldarix.cleaner.master.aclean.ra;

import com.jaldarix.cleaner.master.newapm.NApMMainActivity;

/**
 * Reset apps (Android O and later): the app manager's list, whose tap opens the app's settings
 * page, where its data is cleared.
 */
public class RAMainActivity extends NApMMainActivity {
}
