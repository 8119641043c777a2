/*
 * Broadcast receiver that estimates how much junk is on external storage and, if it finds any,
 * opens JunkDialogActivity with the total. onReceive stores the context and starts
 * FetchAppsAsyncTask, whose background pass adds sizes into the shared size field from three
 * sources. These are the direct children of the DCIM thumbnails folder, every file on external
 * storage whose name contains .apk, .tmp, .temp or .log, and each app folder's cache directory
 * under Android/data. onPostExecute reads size on the main thread, launches the dialog when it is
 * above zero and then finishes the pending broadcast. getUniqueNotificationId and
 * createPendingIntent supply an id and an intent for showNotification.
 */
package com.jaldarix.cleaner.master.NCC;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jaldarix.cleaner.master.R;

import java.io.File;
import java.util.Date;
import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Resolved once when the class loads, from the primary external storage root.
     */
    public static String PATH = Environment.getExternalStorageDirectory().toString() + "/Android/data";
    public static String THUMB_PATH = Environment.getExternalStorageDirectory() +
            "/DCIM/.thumbnails";
    /**
     * Root of the whole-storage scan in doInBackground.
     */
    String path = Environment.getExternalStorageDirectory().toString();
    String channelId = null;
    Context context;
    /**
     * Running total shared by every scan helper and only ever added to; AsyncTask makes the
     * background writes visible when onPostExecute reads it on the main thread.
     */
    long size = 0;
    Intent pendingIntent;
    String title;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so onPostExecute can start the dialog after onReceive has returned.
        this.context = context;
        getJunkTotal();
        Log.e("Notification", "Notification");
        // The package name with "ANDROID" appended, e.g. "com.jaldarix.cleaner.masterANDROID".
        channelId = context.getPackageName().concat("ANDROID");
        pendingIntent = createPendingIntent(context);
        title = context.getResources().getString(R.string.app_name);
        // The file walks run on a background thread. onReceive itself only sets fields and starts
        // the task, which keeps the broadcast open until it is done.
        new FetchAppsAsyncTask(goAsync()).execute();
    }

    /**
     * Treats each subfolder of Android/data as one app's folder and adds its cache size; a folder
     * that cannot be listed adds nothing.
     */
    private void getAppName(File file) {
        File[] listFile;
        listFile = file.listFiles();
        if (listFile == null) {
            return;
        }
        for (File mListFile : listFile) {
            if (mListFile.isDirectory()) {
                CalCulateSizeOfCache(mListFile);
            }
        }
    }

    /**
     * Measures only a direct child named cache, in any letter case; if two children match, such as
     * cache and Cache, the later one in the listing replaces the earlier value instead of adding
     * to it.
     */
    private void CalCulateSizeOfCache(File file) {
        long externalCache = 0;
        long internalCache = 0;
        File[] listFile;
        listFile = file.listFiles();
        if (listFile == null) {
            return;
        }
        for (File mListFile : listFile) {
            if (mListFile.getName().equalsIgnoreCase("cache")) {
                externalCache = folderSize(mListFile);
            }

        }
        size = size + externalCache + internalCache;

    }

    /**
     * Recursive sum of file lengths: a folder holding a 100-byte file and a subfolder with a
     * 50-byte file gives 150, and a folder that cannot be listed counts as 0.
     */
    public static long folderSize(File directory) {
        long length = 0;
        File[] files = directory.listFiles();
        if (files == null) {
            return length;
        }
        for (File file : files) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    /**
     * Walks the whole tree depth-first, sending files to operationWithFile and folders back into
     * this method through operationWithFolder.
     */
    public void getFiles(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                operationWithFile(file);
            } else {
                operationWithFolder(file);
            }
        }
    }

    private void operationWithFile(File mFile) {
        // The tests match anywhere in the lower-cased name, not only at the end: APP.APK counts,
        // and so do notes.log.txt and x.apk.bak. The else-if chain counts a file once even if its
        // name matches several tests.
        if (mFile.getName().toLowerCase().contains(".apk")) {
            size = size + mFile.length();
        } else if (mFile.getName().toLowerCase().contains(".tmp") || mFile.getName().toLowerCase().contains(".temp")) {
            size = size + mFile.length();
        } else if (mFile.getName().toLowerCase().contains(".log")) {
            size = size + mFile.length();
        }
    }

    private void operationWithFolder(File directory) {
        if (directory.isDirectory())
            getFiles(directory);
    }

    /**
     * Not recursive: adds the length of each direct child of the thumbnails folder, and an empty
     * or unreadable folder adds nothing.
     */
    private void getThumbFile(File entry) {
        File[] flist = entry.listFiles();
        if (flist != null && flist.length > 0) {
            for (File mListFile : flist) {
                size = size + mListFile.length();
            }
        }
    }

    public int getUniqueNotificationId() {
        int id;
        try {
            // Folds seconds since the epoch into int range: 3,000,000,000,000 ms becomes
            // 3,000,000,000 s, and 3,000,000,000 % 2,147,483,647 = 852,516,353. Two calls within
            // the same second return the same id.
            id = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            // nextInt(8999) gives 0 to 8998, so the fallback id lies between 10 and 9008.
            id = new Random().nextInt(8999) + 10;
        }
        return id;
    }

    /**
     * NEW_TASK is needed to start an activity from a non-activity context such as a receiver, and
     * CLEAR_TASK empties that task first so NCCMainActivity becomes its root.
     */
    public static Intent createPendingIntent(Context context) {
        Intent pendingIntent = new Intent(context, NCCMainActivity.class);
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return pendingIntent;
    }

    /**
     * Builds and posts one notification whose tap opens intent; with request code 0 and
     * FLAG_ONE_SHOT the PendingIntent can be sent only once.
     */
    public static void showNotification(Context context, String channelId, int notificationId, String title, String text, Intent intent) {


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service there is nothing to post to, so it returns without
        // showing anything.
        if (notificationManager == null){
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int color = ContextCompat.getColor(context, R.color.colorPrimary);

        // From Oreo a notification must name an existing channel, so the channel is created first;
        // on those versions the channel's settings take the place of the builder's sound and
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.scheduled_notification), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(context.getString(R.string.scheduled_notification));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,channelId );
        notificationBuilder.setSmallIcon(R.mipmap.ic_icon_cf);
        notificationBuilder.setContentTitle(title).setContentText(text);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setSound(notificationSound);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setColor(color);
        notificationBuilder.setContentIntent(pendingIntent);

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Runs the three storage scans off the main thread and holds the PendingResult from goAsync,
     * so the broadcast stays active until onPostExecute calls finish.
     */
    private class FetchAppsAsyncTask extends AsyncTask<Void, Void, Void> {
        private final PendingResult broadcast;

        FetchAppsAsyncTask(PendingResult broadcast) {
            this.broadcast = broadcast;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Order does not change the total, since each pass only adds to size; the exists checks
         * skip folders that are not there.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            File entry;

            File appFolder = new File(THUMB_PATH);
            if (appFolder.exists()) {
                getThumbFile(appFolder);
            }
            File esternal = new File(path);
            if (esternal.exists()) {
                getFiles(esternal);
            }
            entry = new File(PATH);
            if (entry.exists()) {
                getAppName(entry);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void mEmpty) {
            // Nothing is shown when the scans found no matching bytes.
            if(size>0){
                Intent junkDialog = new Intent(context,JunkDialogActivity.class);
                junkDialog.putExtra("size",size);
                // NEW_TASK is required because the receiver's context is not an activity.
                junkDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(junkDialog);
            }
            // Runs whether or not the dialog was started, so the broadcast is released in both
            // cases.
            broadcast.finish();
        }
    }

    private void getJunkTotal(){
    }
}
