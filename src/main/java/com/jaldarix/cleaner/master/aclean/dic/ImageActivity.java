/*
 * Shows groups of exact duplicate images and lets the user open, rescan or delete them. onCreate
 * first reads groups saved in TableExactDuplicateImageList; only when that table is empty does it
 * start an AsyncExactDuplicates scan, which reports back through onGoingProgress and then
 * checkScanFinish. checkScanFinish takes the groups from AppManager, saves them to the table and
 * hands them to the adapter. lstExactImageGroup is the one list the display, the save step and the
 * cleaning step all work from. Cleaning runs on a worker thread, then opens StatusActivitydic with
 * the deleted count and finishes this activity.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Intent;
import android.net.Uri;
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

public class ImageActivity extends AppCompatActivity implements ScanningListener {



    @BindView(R.id.rvExactImages)
    CustomRecyclerView rvExactImages;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.tvinfoText)
    AppCompatTextView tvinfoText;
    @BindView(R.id.pbScanning)
    ProgressBar pbScanning;
    @BindView(R.id.tvNoOfImages)
    AppCompatTextView tvNoOfImages;
    @BindView(R.id.llScaning)
    LinearLayout llScaning;
    @BindView(R.id.rlScanningView)
    RelativeLayout rlScanningView;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvClean)
    AppCompatTextView tvClean;
    @BindView(R.id.rlResultScan)
    RelativeLayout rlResultScan;
    private DuplicateImageListAdapter duplicateImageListAdapter;
    /**
     * Replaced in onCreate and again in checkScanFinish; clearSelectedData reads the checkbox
     * states on these same group objects.
     */
    private List<GroupModel> lstExactImageGroup = new ArrayList<GroupModel>();
    private AsyncExactDuplicates searchExactDuplicates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dic_activity_image);
        // Must run before setupAdapter, because the bound fields such as rvExactImages stay null
        // until this call.
        ButterKnife.bind(this);
        lstExactImageGroup = getLstExactImageGroup();
        // The adapter is created before the branch because both branches, and the later
        // checkScanFinish, call updateList on it.
        setupAdapter();
        // An empty table means no earlier results were saved, so a scan starts; otherwise the
        // saved groups are shown and the scanning overlay is hidden.
        if (lstExactImageGroup.size() == 0) {
            scanFiles();
        } else {
            setVisibiLityForScaningProgress(false);
            duplicateImageListAdapter.updateList(lstExactImageGroup);
        }

        // Preloads a video ad and an interstitial ad through Tapdaq under fixed placement tags.
        Tapdaq.getInstance().loadVideo(this, "video_ad_afterdic", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_afterdic", new InterstitialListener());
    }


    private void scanFiles() {
        searchExactDuplicates = new AsyncExactDuplicates(this, this, this);
        // THREAD_POOL_EXECUTOR runs the scan in parallel instead of on AsyncTask's default serial
        // executor, so it is not queued behind other tasks.
        searchExactDuplicates.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void checkScanFinish() {
        // Fetches the groups from AppManager and saves them, so the next onCreate can show them
        // without scanning again.
        lstExactImageGroup = AppManager.getLstGroupOfExactDuplicate();
        storeDataInExactTable();
        duplicateImageListAdapter.updateList(lstExactImageGroup);
        setVisibiLityForScaningProgress(false);
        // With nothing found there is nothing to refresh from or clean, so both actions are
        // hidden.
        if (lstExactImageGroup.isEmpty()) {
            ivRefresh.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or removes the whole scanning overlay; GONE also frees its layout space.
     */
    public void setVisibiLityForScaningProgress(boolean isVisible) {
        if (isVisible) {
            rlScanningView.setVisibility(View.VISIBLE);
        } else {
            rlScanningView.setVisibility(View.GONE);
        }

    }


    private List<GroupModel> getLstExactImageGroup() {
        TableExactDuplicateImageList tableExactDuplicateImageList = new TableExactDuplicateImageList(this);
        return tableExactDuplicateImageList.getGroupListWithImage();
    }


    private void setupAdapter() {
        // The adapter starts empty and is filled later through updateList; the override opens a
        // tapped image in a viewer.
        duplicateImageListAdapter = new DuplicateImageListAdapter(this, new ArrayList<GroupModel>()) {
            @Override
            public void itemClickMain(String file) {
                openJpgFile(file);
            }
        };

        rvExactImages.setAdapter(duplicateImageListAdapter);
        // The empty view carries the "no duplicate image found" text when the list has no groups.
        rvExactImages.setEmptyView(llEmptyViewMain);
        rvExactImages.setEmptyData(getString(R.string.no_duplicate_image_found), false);
    }

    private void openJpgFile(String specficFile) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = StaticData.contentUri(this, new File(specficFile));
        intent.setDataAndType(uri, "image/*");
        StaticData.startViewer(this, intent);
    }


    private void storeDataInExactTable() {
        // The table is not opened when there are no groups; otherwise each group is written with
        // one insertBulkData call.
        if (lstExactImageGroup.size() > 0) {
            TableExactDuplicateImageList tableExactDuplicateImageList = new TableExactDuplicateImageList(this);
            for (GroupModel groupModel : lstExactImageGroup) {
                tableExactDuplicateImageList.insertBulkData(groupModel.getIndividualGrpOfDupes());
            }
        }
    }

    /**
     * A single handler serves both views and tells them apart by id.
     */
    @OnClick({R.id.ivRefresh, R.id.tvClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRefresh:
                refreshData();
                break;
            case R.id.tvClean:
                new CleanPhotos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }

    /**
     * Runs on CleanPhotos' worker thread and returns the number of checked images it deleted.
     * Example: a group of 3 with 2 checked adds 2 to the count; if the group checkbox is set, all
     * 3 rows leave the table, and if not, only the 2 checked rows do.
     */
    private int clearSelectedData() {
        TableExactDuplicateImageList tableExactDuplicateImageList = new TableExactDuplicateImageList(this);
        int count = 0;
        for (GroupModel groupModel : lstExactImageGroup) {
            if (groupModel.isGroupSetCheckBox()) {
                // Whole group is selected: every entry leaves the table, checked files are deleted
                for (ImageDetails imageDetails : groupModel.getIndividualGrpOfDupes()) {
                    if (imageDetails.isImageCheckBox()) {
                        count++;
                        // The count goes up for every checked image, whatever delete() returns.
                        new File(imageDetails.getImage()).delete();
                    }
                    tableExactDuplicateImageList.deleteData(imageDetails);
                }
            } else {
                for (ImageDetails imageDetails : groupModel.getIndividualGrpOfDupes()) {
                    if (imageDetails.isImageCheckBox()) {
                        count++;
                        new File(imageDetails.getImage()).delete();
                        tableExactDuplicateImageList.deleteData(imageDetails);
                    }
                }
            }
        }
        return count;
    }


    /**
     * Shows rlResultScan, deletes the selected images off the main thread, then hands the count to
     * the status screen.
     */
    class CleanPhotos extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rlResultScan.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return clearSelectedData();
        }

        @Override
        protected void onPostExecute(Integer count) {

            sendIntentToStatusActivity(count);
            super.onPostExecute(count);
        }
    }


    /**
     * The table is wiped before scanning so that checkScanFinish writes the fresh results into an
     * empty table instead of adding to the old rows.
     */
    private void refreshData() {
        setVisibiLityForScaningProgress(true);
        deleteAndRecreateTable();
        scanFiles();
    }

    private void sendIntentToStatusActivity(int count) {
        Intent intent = new Intent(this, StatusActivitydic.class);
        // The count is sent as a String extra under the key "count".
        intent.putExtra("count", String.valueOf(count));
        startActivity(intent);
        finish();
    }


    private void deleteAndRecreateTable() {
        TableExactDuplicateImageList tableExactDuplicateImageList = new TableExactDuplicateImageList(this);
        tableExactDuplicateImageList.deleteAndCreateTable();
    }


    @Override
    public void onGoingProgress(String[] groupName, int totalSize, int sizeScaned) {
        if (groupName[0].equalsIgnoreCase("scanning")) {
            updateScaningProgress(groupName[0], totalSize, sizeScaned);
        } else if (groupName[0].equalsIgnoreCase("sorting")) {
            updateScaningProgress(groupName[0], 0, 0);
        }
    }


    /**
     * runOnUiThread lets this be called from the scanning thread, since views may only be changed
     * on the main thread.
     */
    public void updateScaningProgress(final String progressText, final int totalSize, final int sizeScaned) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero scanned count leaves the bar as it was. Example: 40 of 200 sets max 200
                // and progress 40 and shows "40/200".
                if (sizeScaned != 0) {
                    pbScanning.setMax(totalSize);
                    pbScanning.setProgress(sizeScaned);
                }

                tvinfoText.setText(progressText + getString(R.string.waitstring));
                if (sizeScaned != 0)
                    tvNoOfImages.setText(sizeScaned + "" + "/" + totalSize);
                else
                    tvNoOfImages.setText("");
            }
        });


    }


}
