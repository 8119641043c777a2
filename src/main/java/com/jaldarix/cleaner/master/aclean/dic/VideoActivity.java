/*
 * Shows groups of identical videos and lets the user delete the checked ones. On start it reads
 * groups saved in TableExactDuplicateVideoList. If there are none, it runs
 * AsyncExactDuplicatesVideo, which reports back through the ScanningListener callbacks
 * onGoingProgress and checkScanFinish, and the finished groups are taken from AppManager, saved to
 * the table and shown. Refresh clears the table before rescanning, and Clean deletes checked files
 * and their rows on a background task, then passes the count to StatusActivitydic and closes.
 * lstExactImageGroup is the list the adapter is given and the list the cleaner walks.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.aclean.bfc.StaticData;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.Tapdaq;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity implements ScanningListener {

    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rvExactImages)
    CustomRecyclerView rvExactImages;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvClean)
    AppCompatTextView tvClean;
    @BindView(R.id.pbScanning)
    ProgressBar pbScanning;
    @BindView(R.id.tvNoOfImages)
    AppCompatTextView tvNoOfImages;
    @BindView(R.id.llScaning)
    LinearLayout llScaning;
    @BindView(R.id.tvinfoText)
    AppCompatTextView tvinfoText;
    @BindView(R.id.tvItem)
    AppCompatTextView tvItem;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlResultScanaa)
    RelativeLayout rlResultScanaa;
    @BindView(R.id.rlScanningView)
    RelativeLayout rlScanningView;
    /**
     * clearSelectedData reads the group and item checkbox flags from these same objects.
     */
    private List<GroupModel> lstExactImageGroup = new ArrayList<>();
    private AsyncExactDuplicatesVideo searchExactDuplicates;
    private DuplicateImageListAdapter duplicateImageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dic_activity_video);
        // Must run before any bound view field is touched below.
        ButterKnife.bind(this);
        tvItem.setText(getString(R.string.txt_video));
        // Loads groups stored by an earlier scan; a new table helper is made so its row counter
        // starts at zero.
        lstExactImageGroup = getLstExactVideoGroup();
        setupAdapter();

        // An empty table triggers a fresh scan; otherwise the scanning panel is hidden and saved
        // results are shown without rescanning.
        if (lstExactImageGroup.size() == 0) {
            scanFiles();

        } else {
            setVisibiLityForScaningProgress(false);
            duplicateImageListAdapter.updateList(lstExactImageGroup);

        }

        // Starts loading a video ad and an interstitial ad for the named placements; the listener
        // objects receive the load results.
        Tapdaq.getInstance().loadVideo(VideoActivity.this,
                "video_ad_afterdic", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(VideoActivity.this,
                "interstitial_afterdic", new InterstitialListener());

    }

    private void scanFiles() {

        searchExactDuplicates = new AsyncExactDuplicatesVideo(this, this, this);
        // Runs on the thread pool instead of AsyncTask's default serial executor; the activity is
        // passed for all three constructor arguments.
        searchExactDuplicates.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void checkScanFinish() {
        // The scan result is read from AppManager rather than passed in.
        lstExactImageGroup = AppManager.getLstGroupOfExactDuplicate();
        // Saved before display so that reopening the screen loads these groups instead of scanning
        // again.
        storeDataInExactTable();
        //show all the duplicated group images to the recyclerview
        duplicateImageListAdapter.updateList(lstExactImageGroup);
        //Set Visibility of the initial loading progress view
        setVisibiLityForScaningProgress(false);
        // With no groups, the empty view set in setupAdapter is what remains, so the actions are
        // hidden.
        if (lstExactImageGroup.isEmpty()) {
            //hide the refresh and clean buttons
            ivRefresh.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
        }
    }

    private List<GroupModel> getLstExactVideoGroup() {
        TableExactDuplicateVideoList tableExactDuplicateVideoList = new TableExactDuplicateVideoList(this);
        return tableExactDuplicateVideoList.getGroupListWithImage();
    }

    public void setVisibiLityForScaningProgress(boolean flgVisible) {
        if (flgVisible) {
            rlScanningView.setVisibility(View.VISIBLE);
        } else {
            rlScanningView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivRefresh, R.id.tvClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRefresh:

                refreshData();
                break;
            case R.id.tvClean:

                CleanPhotos cleanPhotos = new CleanPhotos();
                cleanPhotos.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }

    /**
     * Returns the number of checked items, counted whether or not File.delete succeeded.
     */
    private int clearSelectedData() {
        int selectedData = 0;
        TableExactDuplicateVideoList tableExactDuplicateImageList = new TableExactDuplicateVideoList(this);

        for (GroupModel groupModel : lstExactImageGroup) {
            // With the group box checked, every member's row leaves the table, but only checked
            // members' files are deleted: a group of 3 with 2 checked loses 2 files and 3 rows and
            // adds 2 to the count.
            if (groupModel.isGroupSetCheckBox()) {
                for (ImageDetails item : groupModel.getIndividualGrpOfDupes()) {
                    if (item.isImageCheckBox()) {
                        selectedData++;
                        File file = new File(item.getImage());
                        file.delete();
                    }
                    tableExactDuplicateImageList.deleteData(item);
                }
            } else {
                // Without the group box, only checked members lose both their file and their row.
                for (ImageDetails item : groupModel.getIndividualGrpOfDupes()) {
                    if (item.isImageCheckBox()) {
                        selectedData++;
                        File file = new File(item.getImage());
                        file.delete();
                        tableExactDuplicateImageList.deleteData(item);
                    }
                }
            }
        }
        return selectedData;
    }

    private void sendIntentToStatusActivity(int count) {
        Intent intent = new Intent(this, StatusActivitydic.class);
        // The count travels as a string under the key "count".
        intent.putExtra("count", String.valueOf(count));
        startActivity(intent);
        // Finishing removes this screen from the back stack after the status screen opens.
        finish();
    }

    private void refreshData() {
        //Set Visibility of the initial loading progress view
        setVisibiLityForScaningProgress(true);
        // The table is emptied first so checkScanFinish inserts into a clean table and old groups
        // do not reappear next time.
        deleteAndRecreateTable();
        scanFiles();
    }

    private void deleteAndRecreateTable() {
        TableExactDuplicateVideoList tableExactDuplicateVideoList = new TableExactDuplicateVideoList(this);
        tableExactDuplicateVideoList.deleteAndCreateTable();
    }

    private void setupAdapter() {

        // Starts with an empty list; the anonymous subclass routes item taps to the video player.
        duplicateImageListAdapter = new DuplicateImageListAdapter(this, new ArrayList<>()) {
            @Override
            public void itemClickMain(String path) {
                openMP4File(path);
            }
        };

        rvExactImages.setAdapter(duplicateImageListAdapter);
        // The empty view and the no-duplicate-video message appear when the adapter has no items.
        rvExactImages.setEmptyView(llEmptyViewMain);
        rvExactImages.setEmptyData(getString(R.string.no_duplicate_video_found), false);
    }

    private void storeDataInExactTable() {
        // store the data into database
        if (lstExactImageGroup.size() > 0) {
            TableExactDuplicateVideoList tableExactDuplicateImageList = new TableExactDuplicateVideoList(this);
            for (GroupModel groupModel : lstExactImageGroup) {
                tableExactDuplicateImageList.insertBulkData(groupModel.getIndividualGrpOfDupes());
            }
        }
    }

    @Override
    public void onGoingProgress(final String[] strProgress, int noOfImages, int currImageCount) {
        // The first element picks the mode: "scanning" passes the counts, "sorting" passes zeros
        // so the counter text is cleared, and any other value is ignored.
        if (strProgress[0].equalsIgnoreCase("scanning")) {
            updateScaningProgress(strProgress[0], noOfImages, currImageCount);
        } else if (strProgress[0].equalsIgnoreCase("sorting")) {
            updateScaningProgress(strProgress[0], 0, 0);
        }
    }

    public void updateScaningProgress(final String progressString, final int noOfImages, final int currImageCount) {
        // Posting through runOnUiThread lets the scan call this from its worker thread while the
        // views are still updated on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero count leaves the bar as it was; 12 of 40 sets max 40 and progress 12 and
                // shows "12/40".
                if (currImageCount != 0) {
                    pbScanning.setMax(noOfImages);
                    pbScanning.setProgress(currImageCount);
                }
                tvinfoText.setText(progressString + getString(R.string.waitstring));
                if (currImageCount != 0) {
                    tvNoOfImages.setText(currImageCount + "/" + noOfImages);
                } else {
                    tvNoOfImages.setText("");
                }
            }
        });
    }

    /*This function is to open intent for open file to play*/
    private void openMP4File(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, StaticData.contentUri(this, new File(path)));
        intent.setDataAndType(StaticData.contentUri(this, new File(path)), "video/*");
        StaticData.startViewer(this, intent);
    }

    /**
     * Runs the deletion off the main thread: onPreExecute shows the result panel, and
     * onPostExecute opens the status screen with the count.
     */
    class CleanPhotos extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rlResultScanaa.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs on a background thread, so all file and table deletes happen here.
            return clearSelectedData();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Back on the main thread, this starts the status screen and finishes this activity.
            sendIntentToStatusActivity(integer);
            super.onPostExecute(integer);
        }
    }
}
