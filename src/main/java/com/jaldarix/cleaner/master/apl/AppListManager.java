/*
 * Builds the list of launchable apps for the lock screen and looks up app labels by package name.
 * getAllApps asks the package manager for every launcher activity and skips this app and the
 * package of the default home activity. For each remaining entry it makes a new AppDetails holding
 * only package, label and icon; the other fields keep their defaults.
 */
package com.jaldarix.cleaner.master.apl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListManager {
    private PackageManager packageManager;
    private ActivityManager activityManager;
    private Context context;

    public AppListManager(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Returns the app's label, or "???" when no installed package has this name; the lookup
     * exception is printed and not rethrown.
     */
    public String getAppNameFromPackageName(String packageName) {
        ApplicationInfo ai;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ai = null;
        }
        return (String) (ai != null ? packageManager.getApplicationLabel(ai) : "???");
    }

    /**
     * Launcher activities are found with an ACTION_MAIN and CATEGORY_LAUNCHER intent. Each
     * result's package name is compared with this app's package and the home package before the
     * entry is added.
     */
    public ArrayList<AppDetails> getAllApps() {
        AppListManager appManager = new AppListManager(context);
        java.util.ArrayList<AppDetails> allApps;
        List<ResolveInfo> appsList;
        AppDetails application;
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        appsList = pm.queryIntentActivities(intent, 0);
        allApps = new ArrayList<>();
        for (ResolveInfo resolveInfo : appsList) {
            application = new AppDetails();
            final String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (!packageName.equals(context.getPackageName())) {
                if (!packageName.equals(getHomePackage())) {
                    application.setPackageName(packageName);
                    application.setAppName(appManager.getAppNameFromPackageName(packageName));
                    // Loads the icon through the field's package manager while
                    // queryIntentActivities uses pm; both come from the same context.
                    application.setAppIcon(resolveInfo.activityInfo.applicationInfo.loadIcon(packageManager));
                    allApps.add(application);
                }
            }
        }
        return allApps;
    }

    /**
     * Resolves the ACTION_MAIN and CATEGORY_HOME intent with MATCH_DEFAULT_ONLY and returns the
     * package of the matched activity.
     */
    public String getHomePackage() {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo resolveInfo =
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.activityInfo.packageName;
    }
}
