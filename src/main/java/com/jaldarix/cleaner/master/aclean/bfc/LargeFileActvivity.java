/*
 * Scans external storage for large files, sorts them into three size groups, lets the user select
 * files one by one or by group, and deletes the selected files. onCreate requests ads from the
 * Tapdaq SDK and, after a 1.5 s delay, starts a background CalculateData task that walks the
 * storage tree into shared lists. When that task finishes, it builds one JunkedAdapter per group.
 * Row clicks, group checkboxes and the sort popup all change the same JunkScannerModel objects and
 * the running byte total totalSelectedJunk. manageSelectedSize turns that total into the label and
 * the Clean button's visibility. Clean runs CleanPhotos, which deletes the selected files off the
 * main thread and then passes the formatted total to StatusActivitybfc.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.tapdaq.sdk.Tapdaq;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class LargeFileActvivity extends AppCompatActivity {
    @BindView(R.id.itemMainAppBar)
    AppBarLayout itemMainAppBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.historyToolbar)
    Toolbar historyToolbar;
    /**
     * One adapter per size group. All three stay null until CalculateData.onPostExecute builds
     * them, so the sort popup and the group checkbox listeners need the scan to have finished.
     */
    JunkedAdapter junkedAdapterForLess;
    JunkedAdapter junkedAdapterForGreater;
    JunkedAdapter junkedAdapterForBetween;
    @BindView(R.id.rlLess)
    RelativeLayout rlLess;
    @BindView(R.id.ivLess)
    ImageView ivLess;
    @BindView(R.id.rvLess)
    RecyclerView rvLess;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rvMore)
    RecyclerView rvMore;
    @BindView(R.id.rvOverLay)
    RelativeLayout rvOverLay;
    @BindView(R.id.tvSelected)
    AppCompatTextView tvSelected;
    @BindView(R.id.tvMessage)
    AppCompatTextView tvMessage;
    @BindView(R.id.rlResultScanbb)
    RelativeLayout rlResultScanbb;
    /**
     * Holds every file found at or above the scan threshold, across all groups. It is used for the
     * empty-result check and the overall sort. Each of these model objects also sits in exactly
     * one of the three group lists below.
     */
    private ArrayList<JunkScannerModel> lstLargeFiles = new ArrayList<>();
    private ArrayList<JunkScannerModel> lstBetween = new ArrayList<>();
    private ArrayList<JunkScannerModel> lstLess = new ArrayList<>();
    private ArrayList<JunkScannerModel> lstGreater = new ArrayList<>();
    @BindView(R.id.btnClean)
    Button btnClean;
    @BindView(R.id.rlBetween)
    RelativeLayout rlBetween;
    @BindView(R.id.ivBetween)
    ImageView ivBetween;
    @BindView(R.id.rvBetween)
    RecyclerView rvBetween;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.cbLess)
    CheckBox cbLess;
    @BindView(R.id.cbMore)
    CheckBox cbMore;
    @BindView(R.id.cbBetween)
    CheckBox cbBetween;
    /**
     * Running sum, in bytes, of the lengths of the files whose model is selected. Row clicks and
     * group checkboxes add or subtract each file's length as its selection flips. The value is
     * shown on screen and passed on after cleaning.
     */
    private long totalSelectedJunk;
    /**
     * Tells whether the smallest group has at least one selected row. Only row clicks update this
     * flag and its two siblings; group checkboxes do not. manageClearView reads all three.
     */
    boolean isLessSelect;
    /**
     * Sum of the lengths of every file the scan recorded, shown in tvTotalSize once the scan ends.
     */
    private long TotalSize;
    @BindView(R.id.tvTotalSize)
    TextView tvTotalSize;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.tvLess)
    AppCompatTextView tvLess;
    @BindView(R.id.tvMore)
    AppCompatTextView tvMore;
    @BindView(R.id.tvBetween)
    AppCompatTextView tvBetween;
    @BindView(R.id.tvScannings)
    AppCompatTextView tvScannings;
    int count;
    boolean isMoreSelect;
    boolean isBetween;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bfc_activity_large_file);
        ButterKnife.bind(this);
        // The animation starts before the delayed scan. onPostExecute hides it only when nothing
        // was found.
        lottieLoading.playAnimation();
        init();
        // Requests a video and an interstitial from the Tapdaq SDK under placement names for this
        // screen; the listeners receive the load callbacks.
        Tapdaq.getInstance()
                .loadVideo(this, "video_ad_afterbfc", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(
                this,
                "interstitial_afterbfc",
                new InterstitialListener());
    }

    private void init() {
        // The Handler is created on the main thread, so the runnable runs there 1500 ms later and
        // only then starts the scan. The scan uses the shared thread pool, not AsyncTask's serial
        // executor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /*Scan external storage for large files*/
                new CalculateData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 1500);

        // The checkbox listeners are attached immediately. The adapters they notify are created
        // later, in CalculateData.onPostExecute.
        setCheckedChangeListener();
    }

    /**
     * Walks dir depth-first and records each regular file of at least 100857600 bytes as a model
     * marked with setChecked(true). It adds the file's length to TotalSize and puts the model into
     * one size group. It runs on the CalculateData worker thread and appends to the activity's
     * shared lists.
     */
    public void getLargeFileFromInternalStorage(File dir) {
        File[] list = dir.listFiles();
        // listFiles returns null when dir cannot be read or is not a directory, and such a
        // directory is skipped.
        if (list != null) {
            for (File f1 : list) {
                if (f1 != null) {
                    if (f1.isDirectory()) {
                        // Hidden directories (names starting with '.') and any directory named
                        // Android, in any letter case, are not entered.
                        if (!f1.getName().startsWith(".") && !f1.getName().equalsIgnoreCase("Android")) {
                            getLargeFileFromInternalStorage(f1);
                        }
                    } else {
                        // Example: a 209715200-byte file passes this test, is not above 524288000
                        // and is at least 104857600, so it goes to lstBetween. A 102000000-byte
                        // file passes here but is below 104857600, so it lands in lstLess.
                        if (f1.length() >= 100857600L) {
                            JunkScannerModel junkScannerModel = new JunkScannerModel();
                            junkScannerModel.setFile(f1);
                            // setChecked is a separate flag from the isSelected one that the
                            // selection code and cleanAllFiles read; this call leaves isSelected
                            // as the model sets it.
                            junkScannerModel.setChecked(true);
                            TotalSize += f1.length();
                            lstLargeFiles.add(junkScannerModel);
                            // Group boundaries: files above 524288000 bytes go to the largest
                            // group. Files from 104857600 up to 524288000 inclusive go to the
                            // middle group. Anything smaller goes to the smallest group.
                            if (f1.length() > 524288000L) {
                                lstGreater.add(junkScannerModel);
                            } else if (f1.length() >= 104857600L) {
                                lstBetween.add(junkScannerModel);
                            } else {
                                lstLess.add(junkScannerModel);
                            }
                        }
                    }
                }
            }
        }

        // These sorts run at the end of every recursive call, so the lists are resorted after each
        // directory. The outermost call's sort runs after the whole tree is walked and sets the
        // order the adapters first show.
        if (lstLargeFiles.size() != 0) {
            /*Sotring by file size*/
            Collections.sort(lstLargeFiles, JunkScannerModel.sortBySize);
        }
        if (lstGreater.size() != 0) {
            /*Sotring by file size*/
            Collections.sort(lstGreater, JunkScannerModel.sortBySize);
        }
        if (lstBetween.size() != 0) {
            /*Sotring by file size*/
            Collections.sort(lstBetween, JunkScannerModel.sortBySize);
        }
        if (lstLess.size() != 0) {
            /*Sotring by file size*/
            Collections.sort(lstLess, JunkScannerModel.sortBySize);
        }
    }

    /**
     * Each group checkbox selects or clears every row of its group through one of the three
     * listener fields below.
     */
    private void setCheckedChangeListener() {
        cbMore.setOnCheckedChangeListener(onCheckedChangeListenerForMore);
        cbLess.setOnCheckedChangeListener(onCheckedChangeListenerForLess);
        cbBetween.setOnCheckedChangeListener(onCheckedChangeListenerForBetween);
    }

    /**
     * Shows a popup on the menu icon that resorts all three group lists in place, then pushes each
     * list back into its adapter.
     */
    public void shortingPopupMenu() {
        PopupMenu popup = new PopupMenu(LargeFileActvivity.this, ivMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_shorting, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The choice compares the item's title with a string resource, not the menu item
                // id. Titles matching short_by_name sort by name; any other title sorts by size.
                if (item.getTitle().equals(getString(R.string.short_by_name))) {
                    Collections.sort(lstBetween, JunkScannerModel.sortByName);
                    Collections.sort(lstLess, JunkScannerModel.sortByName);
                    Collections.sort(lstGreater, JunkScannerModel.sortByName);
                } else {
                    Collections.sort(lstBetween, JunkScannerModel.sortBySize);
                    Collections.sort(lstLess, JunkScannerModel.sortBySize);
                    Collections.sort(lstGreater, JunkScannerModel.sortBySize);
                }
                // The adapters must already exist here; they are built only when the scan
                // finishes.
                junkedAdapterForBetween.updateAdapter(lstBetween);
                junkedAdapterForGreater.updateAdapter(lstGreater);
                junkedAdapterForLess.updateAdapter(lstLess);
                return true;
            }
        });


        popup.show();
    }

    /**
     * Selects or clears every row in the smallest group. Only models whose flag actually changes
     * add or subtract their length, so no file is counted twice. Example: with rows of 101000000
     * and 102000000 bytes where the first is already selected, checking adds only 102000000.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListenerForLess = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (JunkScannerModel model : lstLess) {
                    if (!model.isSelected()) {
                        model.setSelected(true);
                        totalSelectedJunk += model.getFile().length();
                    }
                }
            } else {
                for (JunkScannerModel model : lstLess) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                        totalSelectedJunk -= model.getFile().length();
                    }
                }
            }
            // Rebinds the rows so they show the changed flags, then refreshes the size label and
            // the Clean button.
            junkedAdapterForLess.notifyDataSetChanged();
            manageSelectedSize();
        }
    };

    /**
     * Same select-all and clear-all logic, for the group of files above 524288000 bytes.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListenerForMore = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (JunkScannerModel model : lstGreater) {
                    if (!model.isSelected()) {
                        model.setSelected(true);
                        totalSelectedJunk += model.getFile().length();
                    }
                }
            } else {
                for (JunkScannerModel model : lstGreater) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                        totalSelectedJunk -= model.getFile().length();
                    }
                }
            }

            junkedAdapterForGreater.notifyDataSetChanged();
            manageSelectedSize();
        }
    };
    /**
     * Same logic, for the middle group. Row clicks detach this listener before setting cbBetween
     * so the listener does not fire.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListenerForBetween = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (JunkScannerModel model : lstBetween) {
                    if (!model.isSelected()) {
                        model.setSelected(true);
                        totalSelectedJunk += model.getFile().length();
                    }
                }
            } else {
                for (JunkScannerModel model : lstBetween) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                        totalSelectedJunk -= model.getFile().length();
                    }
                }
            }

            junkedAdapterForBetween.notifyDataSetChanged();
            manageSelectedSize();
        }
    };

    /**
     * ButterKnife sends clicks on the three group headers, the Clean button and the menu icon
     * here. Headers toggle their list, Clean starts deletion and the icon opens the sort popup.
     */
    @OnClick({R.id.rlLess, R.id.rlBetween, R.id.rlMore, R.id.btnClean, R.id.ivMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLess:
                clickOfLess();
                break;
            case R.id.rlBetween:
                clickOfBetween();
                break;
            case R.id.rlMore:
                clickOfMore();
                break;
            // Deletion runs on the thread pool. CleanPhotos shows the result overlay first and
            // closes the screen when it is done.
            case R.id.btnClean:
                /*Remove files from internal storage*/
                new CleanPhotos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.ivMenu:
                shortingPopupMenu();
                break;
        }
    }

    /*Background task to delete the selected files*/
    class CleanPhotos extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before the background work, so the overlay is visible while
         * files are deleted.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rlResultScanbb.setVisibility(View.VISIBLE);
        }

        /**
         * Deletes the selected files off the main thread. It reads the three group lists and their
         * isSelected flags as they stand at that moment.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            cleanAllFiles();
            return null;
        }

        /**
         * Back on the main thread, opens the status screen and closes this one.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            sendIntentToStatusActivity();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * it will remove selected files
     * */
    private void cleanAllFiles() {
        // Each selected file in each group gets one delete() call. Its boolean result is not
        // checked, and the models stay in their lists.
        for (JunkScannerModel model : lstLess) {
            if (model.isSelected()) {
                model.getFile().delete();
            }
        }

        for (JunkScannerModel model : lstBetween) {
            if (model.isSelected()) {
                model.getFile().delete();
            }
        }

        for (JunkScannerModel model : lstGreater) {
            if (model.isSelected()) {
                model.getFile().delete();
            }
        }
    }

    /**
     * Pass selected size to next to activity
     * */
    private void sendIntentToStatusActivity() {
        // The extra carries totalSelectedJunk already formatted by getFileSize, for example 1.5
        // GB, under the key seletedSize spelled as written; the receiving screen must read that
        // exact key. The value is the selected total, whatever each delete() returned.
        Intent statusIntent = new Intent(LargeFileActvivity.this, StatusActivitybfc.class);
        /** Send memory deleted */
        statusIntent.putExtra("seletedSize", getFileSize(totalSelectedJunk));
        startActivity(statusIntent);
        // finish removes this screen from the back stack, so Back from the status screen does not
        // return to this list.
        finish();
    }

    /**
     * it will be toggle when click between storage
     */
    private void clickOfBetween() {
        // The list's current visibility serves as the toggle state, so no separate flag is kept.
        // The header itself stays visible.
        if (rvBetween.getVisibility() == View.VISIBLE) {
            rvBetween.setVisibility(View.GONE);
            /*Change image to make view*/
            ivBetween.setImageDrawable(getResources().getDrawable(R.drawable.ic_down));
        } else {
            rvBetween.setVisibility(View.VISIBLE);
            /*Change image to make view*/
            ivBetween.setImageDrawable(getResources().getDrawable(R.drawable.ic_up));
        }
    }

    /**
     * it will toggle the list of files below 100 mb
     */
    private void clickOfLess() {
        // Same visibility-based toggle, for the smallest group's list and arrow.
        if (rvLess.getVisibility() == View.VISIBLE) {
            rvLess.setVisibility(View.GONE);
            /*Change image to make view*/
            ivLess.setImageDrawable(getResources().getDrawable(R.drawable.ic_down));
        } else {
            rvLess.setVisibility(View.VISIBLE);
            /*Change image to make view*/
            ivLess.setImageDrawable(getResources().getDrawable(R.drawable.ic_up));
        }
    }

    /**
     * it will toggle the list of files greater than 500 mb
     */
    private void clickOfMore() {
        // Same visibility-based toggle, for the largest group's list and arrow.
        if (rvMore.getVisibility() == View.VISIBLE) {
            rvMore.setVisibility(View.GONE);
            /*Change image to make view*/
            ivMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_down));
        } else {
            rvMore.setVisibility(View.VISIBLE);
            /*Change image to make view*/
            ivMore.setImageDrawable(getResources().getDrawable(R.drawable.ic_up));
        }
    }

    /*Method to set data for file 100 to 500 mb*/
    private void setAdapterForBetween() {
        // An empty group hides both its header and its list. The adapter is still created, so
        // updateAdapter and notifyDataSetChanged always have a target.
        if (lstBetween.size() == 0) {
            rlBetween.setVisibility(View.GONE);
            rvBetween.setVisibility(View.GONE);
        }
        // Anonymous JunkedAdapter subclass. The adapter reports row checks and taps back here, and
        // this code keeps the models, the running total and the group checkbox in step.
        junkedAdapterForBetween = new JunkedAdapter(this, lstBetween) {
            @Override
            public void onItemClickListener(int position, boolean isSelected) {
                // position indexes lstBetween directly, so the adapter must show the list in the
                // same order. The sort popup resorts the list and pushes it back through
                // updateAdapter to keep them matched.
                JunkScannerModel model = lstBetween.get(position);
                model.setSelected(isSelected);
                // The group box ends up checked only when this click selected a row and every row
                // in the group is now selected. Any deselect leaves it unchecked.
                boolean isAllSelected = false;
                if (isSelected) {
                    // Selecting adds this file's length. Example: adding 209715200 bytes to a
                    // total of 0 makes the label read 200 MB.
                    totalSelectedJunk += model.getFile().length();
                    boolean temp = true;
                    for (JunkScannerModel model1 : lstBetween) {
                        if (!model1.isSelected()) {
                            temp = false;
                        }
                    }
                    isAllSelected = temp;
                    btnClean.setVisibility(View.VISIBLE);
                    isBetween = true;
                } else {
                    // Deselecting subtracts the length and rechecks whether any row in the group
                    // is still selected. manageClearView combines that flag with the other groups'
                    // flags.
                    totalSelectedJunk -= model.getFile().length();
                    boolean temp = false;
                    for (JunkScannerModel model1 : lstBetween) {
                        if (model1.isSelected()) {
                            temp = true;

                        }
                    }
                    isBetween = temp;
                    manageClearView();
                }
                // The listener is removed around setChecked so setting the box from code does not
                // run the select-all or clear-all loop. With it attached, unchecking would clear
                // every row in the group.
                cbBetween.setOnCheckedChangeListener(null);
                cbBetween.setChecked(isAllSelected);
                cbBetween.setOnCheckedChangeListener(onCheckedChangeListenerForBetween);
                // Called last, so the Clean button's final visibility follows totalSelectedJunk,
                // whatever manageClearView set just before.
                manageSelectedSize();

            }

            @Override
            public void onItemSingleClickListener(int position, String fileExtension) {
                switch (fileExtension) {
                    case ".jpg":
                        openJpgFile(position, lstBetween);
                        break;
                    case ".mp3":
                        openMp3File(position, lstBetween);
                        break;
                    case ".mp4":
                        openMP4File(position, lstBetween);
                        break;
                    case ".gif":
                        openGifFiles(position, lstBetween);
                        break;
                    case ".apk":
                        openApkFile(position, lstBetween);
                        break;
                    default:
                        openOtherDoc(position, lstBetween);
                        break;
                }

            }
        };
        rvBetween.setLayoutManager(new LinearLayoutManager(LargeFileActvivity.this));
        rvBetween.setAdapter(junkedAdapterForBetween);
    }

    /**
     * open the selected doc file
     */
    private void openOtherDoc(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "text/*");
        StaticData.startViewer(this, intent);
    }

    /**
     * open apk
     */
    private void openApkFile(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "application/vnd.android.package-archive");
        // setFlags replaces any flags already on the intent with NEW_TASK alone, so the package
        // installer opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StaticData.startViewer(this, intent);
    }

    /**
     * open gif
     */
    private void openGifFiles(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "image/gif");
        StaticData.startViewer(this, intent);
    }

    /**
     * open mp4 file
     */
    private void openMP4File(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, StaticData.contentUri(this, data.get(position).getFile()));
        // setDataAndType overwrites the URI given to the constructor, setting data and type
        // together; setType alone would clear the data.
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "video/*");
        StaticData.startViewer(this, intent);
    }

    /**
     * open mp3 file
     */
    private void openMp3File(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "audio/*");
        StaticData.startViewer(this, intent);
    }

    /**
     * open jpg file
     */
    private void openJpgFile(int position, ArrayList<JunkScannerModel> data) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(StaticData.contentUri(this, data.get(position).getFile()), "image/*");
        StaticData.startViewer(this, intent);
    }

    private void manageSelectedSize() {
        // Shows the formatted selected total, or an empty label when nothing is selected. Example:
        // 1572864 bytes shows as 1.5 MB.
        if (totalSelectedJunk == 0)
            tvSelected.setText("");
        else
            tvSelected.setText(getFileSize(totalSelectedJunk));
        // Clean shows only with a selection, however it was made (a group's box or its items).
        btnClean.setVisibility(totalSelectedJunk == 0 ? View.GONE : View.VISIBLE);

    }

    /*Method to set data for file greater then 500 MB*/
    private void setAdapterForGreater() {
        // Same setup as the middle group, for files above 524288000 bytes: it hides the header
        // when empty, then wires the row callbacks to lstGreater.
        if (lstGreater.size() == 0) {
            rlMore.setVisibility(View.GONE);
            rvMore.setVisibility(View.GONE);
        }
        junkedAdapterForGreater = new JunkedAdapter(this, lstGreater) {
            @Override
            public void onItemClickListener(int position, boolean isSelected) {
                // Same bookkeeping as the middle group's handler, applied to lstGreater,
                // isMoreSelect and cbMore.
                JunkScannerModel model = lstGreater.get(position);
                model.setSelected(isSelected);
                boolean isAllSelected = false;
                if (isSelected) {
                    totalSelectedJunk += model.getFile().length();
                    boolean temp = true;
                    for (JunkScannerModel model1 : lstGreater) {
                        if (!model1.isSelected()) {
                            temp = false;
                        }
                    }
                    isAllSelected = temp;
                    isMoreSelect = true;
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    totalSelectedJunk -= model.getFile().length();
                    boolean temp = false;
                    for (JunkScannerModel model1 : lstGreater) {
                        if (model1.isSelected()) {
                            temp = true;

                        }
                    }
                    isMoreSelect = temp;
                    manageClearView();
                }

                // Detaches the listener so that setting cbMore from code does not select or clear
                // the whole group.
                cbMore.setOnCheckedChangeListener(null);
                cbMore.setChecked(isAllSelected);
                cbMore.setOnCheckedChangeListener(onCheckedChangeListenerForMore);
                manageSelectedSize();
            }

            @Override
            public void onItemSingleClickListener(int position, String fileExtension) {
                switch (fileExtension) {
                    case ".jpg":
                        openJpgFile(position, lstGreater);
                        break;
                    case ".mp3":
                        openMp3File(position, lstGreater);
                        break;
                    case ".mp4":
                        openMP4File(position, lstGreater);
                        break;
                    case ".gif":
                        openGifFiles(position, lstGreater);
                        break;
                    case ".apk":
                        openApkFile(position, lstGreater);
                        break;
                    default:
                        openOtherDoc(position, lstGreater);
                        break;
                }

            }
        };
        rvMore.setLayoutManager(new LinearLayoutManager(LargeFileActvivity.this));
        rvMore.setAdapter(junkedAdapterForGreater);
    }

    /*Method to set data for file < 100 mb*/
    private void setAdapterForLess() {
        // Same setup, for the smallest group, using lstLess, isLessSelect and cbLess.
        if (lstLess.size() == 0) {
            rlLess.setVisibility(View.GONE);
            rvLess.setVisibility(View.GONE);
        }
        junkedAdapterForLess = new JunkedAdapter(this, lstLess) {
            @Override
            public void onItemClickListener(int position, boolean isSelected) {
                // position indexes lstLess directly; totals, the flag and the group box are
                // updated exactly as in the other two groups.
                JunkScannerModel model = lstLess.get(position);
                model.setSelected(isSelected);
                boolean isAllSelected = false;
                if (isSelected) {
                    totalSelectedJunk += model.getFile().length();
                    boolean temp = true;
                    for (JunkScannerModel model1 : lstLess) {
                        if (!model1.isSelected()) {
                            temp = false;
                        }
                    }
                    isAllSelected = temp;
                    isLessSelect = true;
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    totalSelectedJunk -= model.getFile().length();
                    boolean temp = false;
                    for (JunkScannerModel model1 : lstLess) {
                        if (model1.isSelected()) {
                            temp = true;
                        }
                    }
                    isLessSelect = temp;
                    manageClearView();
                }

                // Same detach, set and reattach order as the other groups, so cbLess only mirrors
                // the rows here.
                cbLess.setOnCheckedChangeListener(null);
                cbLess.setChecked(isAllSelected);
                cbLess.setOnCheckedChangeListener(onCheckedChangeListenerForLess);
                manageSelectedSize();
            }

            @Override
            public void onItemSingleClickListener(int position, String fileExtension) {
                switch (fileExtension) {
                    case ".jpg":
                        openJpgFile(position, lstLess);
                        break;
                    case ".mp3":
                        openMp3File(position, lstLess);
                        break;
                    case ".mp4":
                        openMP4File(position, lstLess);
                        break;
                    case ".gif":
                        openGifFiles(position, lstLess);
                        break;
                    case ".apk":
                        openApkFile(position, lstLess);
                        break;
                    default:
                        openOtherDoc(position, lstLess);
                        break;
                }

            }
        };
        rvLess.setLayoutManager(new LinearLayoutManager(LargeFileActvivity.this));
        rvLess.setAdapter(junkedAdapterForLess);
    }

    /**
     * Shows Clean when any group's row-click flag is set. Only the row-click handlers call this,
     * and each then calls manageSelectedSize, which sets the button again from totalSelectedJunk.
     */
    private void manageClearView() {
        if (isBetween || isMoreSelect || isLessSelect) {
            btnClean.setVisibility(View.VISIBLE);
        } else {
            btnClean.setVisibility(View.GONE);
        }
    }

    /**
     * Background scan of the primary external storage root. doInBackground clears only
     * lstLargeFiles before the walk. onPostExecute runs on the main thread, shows either the empty
     * message or the total, builds all three adapters and removes the overlay.
     */
    public class CalculateData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            lstLargeFiles.clear();
            getLargeFileFromInternalStorage(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // When no files are found, the loading animation and scanning label are hidden and the
            // message is shown. The else covers only the next line, so the total text, adapter
            // setup and overlay removal run in both cases.
            if (lstLargeFiles.size() == 0) {
                tvTotalSize.setVisibility(View.GONE);
                lottieLoading.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                tvScannings.setVisibility(View.GONE);
            } else
                tvTotalSize.setVisibility(View.VISIBLE);
            tvTotalSize.setText(getFileSize(TotalSize));
            // Each setter hides its own group when its list is empty and builds that group's
            // adapter.
            setAdapterForLess();
            setAdapterForGreater();
            setAdapterForBetween();
            rvOverLay.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a byte count with 1024-based units and at most one decimal digit. Zero or a negative
     * size returns "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of log base 1024 of size. For example, 500 gives 0 and prints
        // 500 B. 1572864 gives about 2.06, so 2, and 1572864 / 1048576 = 1.5 prints 1.5 MB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern groups thousands and keeps at most one fraction digit, dropping it when it
        // is zero, so 100.0 prints as 100.
        DecimalFormat format = new DecimalFormat("#,##0.#");
        return format.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Only passes the result on to the superclass; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
