/*
 * Shows a loading screen while running processes are read on a background thread, then splits them
 * into user and system apps, checks them all, and after a timed countdown stops every checked
 * package and opens the AfterCD screen. fillData's UI-thread step sends the first message to
 * handlerbb. The last tick of handlerbb calls cleanProcess and starts handlercc, whose last tick
 * calls startAfter. The task lists and each TaskInfo's isChecked flag are shared by the adapter,
 * the row and button handlers, and cleanProcess. onStart shows memory usage and registers a
 * battery receiver that onStop removes.
 */
package com.jaldarix.cleaner.master.CD;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.NJC.NJCMainActivity;
import com.jaldarix.cleaner.master.NJC.SystemInfoUtils;
import com.jaldarix.cleaner.master.NJC.TaskInfo;
import com.jaldarix.cleaner.master.NJC.TaskInfoParser;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterCD;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.jetradarmobile.snowfall.SnowfallView;
import com.tapdaq.sdk.Tapdaq;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CDProcessManagerActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.cdtv_runningprocess_num)
    TextView mRunProcessNumTV;
    @BindView(R.id.lycd_list_cdproc)
    LinearLayout CDmainLY;
    @BindView(R.id.cdtv_memory_processmanager)
    TextView mMemoryTV;
    @BindView(R.id.cdtv_user_runningprocess)
    TextView mProcessNuminList;
    @BindView(R.id.cdtv_system_runningprocess)
    TextView mSysProcessNumTV;
    @BindView(R.id.cdselect_checkbox)
    CheckBox selectCheckbox;
    @BindView(R.id.cdapp_size_layout)
    LinearLayout lvRunningapps;
    @BindView(R.id.cdlv_runningapps)
    ListView mListView;
    @BindView(R.id.cdbtn_cleanprocess)
    Button btnCleanprocess;
    @BindView(R.id.cdbtn_selectall)
    Button btnSelectall;
    @BindView(R.id.cdbtn_select_inverse)
    Button btnSelectInverse;
    @BindView(R.id.cdaction_layout)
    LinearLayout actionLayout;
    CDProcessManagerAdapter mAdapter;
    private List<TaskInfo> mUserTaskInfos = new ArrayList<>();
    private List<TaskInfo> mSysTaskInfo = new ArrayList<>();
    /**
     * Assigned on the background thread in fillData and read only inside the runnable that thread
     * posts, so the post orders the write before the read.
     */
    private List<TaskInfo> mRunningTaskInfos; // 正在运行的进程的集合

    TextView TvSearch;
    TextView TvLoad;
    TextView TxTempe;
    TextView TxUsage;
    TextView Txpro;

    String noteTS;
    int temperature;
    /**
     * Each counter climbs from 0 to 50, one step per handler message, and is never reset, so each
     * countdown runs at most once per activity instance.
     */
    private int progressStatus = 0;
    private int progressStatusbb = 0;

    private ProgressBar progressBar;
    private ProgressBar probarWavecd;
    private SnowfallView snowfallView;
    private ImageView imgfan;
    private ActivityManager mManager;
    /**
     * Set from the size of the parsed list in fillData and lowered by the number of stopped
     * packages in cleanProcess.
     */
    private int mRunningPocessCount; // 正在运行的总进程数

    /**
     * These are static, so every instance shares them; cleanProcess zeroes both first, so after a
     * run they hold only that run's package count and summed appMemory.
     */
    public static int count; // 已经勾选的总进程数
    public static long saveMemory; // 已经勾选的进程总共占用的内存

    /**
     * ProBarBB and ProBarCC replace both handlers at the end of onCreate, before any message is
     * sent to them.
     */
    private Handler handlerbb = new Handler();
    private Handler handlercc = new Handler();
    Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd_process_menagement);
        ButterKnife.bind(this);
        // Requests a video and an interstitial from Tapdaq under these placement names; the
        // listeners receive the load results.
        Tapdaq.getInstance().loadVideo(this, "video_ad_aftercd", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_aftercd", new InterstitialListener());
        // Only the loading views show until fillData's UI step makes CDmainLY visible;
        // lvRunningapps and actionLayout stay hidden throughout.
        lvRunningapps.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        CDmainLY.setVisibility(View.GONE);
        initView();
        // fillData starts before TvSearch, TvLoad, probarWavecd and the handlers are set below.
        // Its UI step is posted from another thread and runs only after onCreate returns, so by
        // then those fields are set.
        fillData(); // 填充视图上显示的数据
        TvSearch = (TextView)findViewById(R.id.tv_search_cdpro);
        TvLoad = (TextView)findViewById(R.id.tv_load_cdpro);
        probarWavecd = (ProgressBar) findViewById(R.id.cdpro_wave);
        DoubleBounce doubleBounce = new DoubleBounce();
        probarWavecd.setIndeterminateDrawable(doubleBounce);
        probarWavecd.bringToFront();

        TxTempe = (TextView) findViewById(R.id.tx_tempe_cdproc);
        TxUsage = (TextView) findViewById(R.id.tx_usage_cdproc);
        Txpro = (TextView)findViewById(R.id.tv_pro_cdproc);


        ProBarBB();
        ProBarCC();
    }
    private void ProBarBB() {
        handlerbb = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                // The first message arrives with the counter at 0, and each message below 50
                // schedules the next one 80 ms later. The 50th message raises the counter from 49
                // to 50 and falls into the block below in the same call, about 49 × 80 = 3920 ms
                // after the first.
                if (progressStatusbb < 50) {
                    handlerbb.sendEmptyMessageDelayed(0, 80);

                    progressStatusbb++;
                }
                if (progressStatusbb == 50) {
                    // Drops the message scheduled just above, so the clean and the hand-off to
                    // handlercc happen once.
                    handlerbb.removeCallbacksAndMessages(null);
                    Txpro.setText(getString(R.string.successfully_done));
                    cleanProcess();
                    handlercc.sendEmptyMessage(0);
                }
            }
        };

    }
    private void ProBarCC() {
        handlercc = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                // Same pattern as handlerbb with a 20 ms step: 49 × 20 = 980 ms from the first
                // message to startAfter.
                if (progressStatus < 50) {
                    handlercc.sendEmptyMessageDelayed(0, 20);
                    progressStatus++;
                }
                if (progressStatus == 50) {
                    handlercc.removeCallbacksAndMessages(null);
                    startAfter();
                }
            }
        };

    }
    private void startAfter(){
        Intent i = new Intent(this, AfterCD.class);
        // CLEAR_TOP removes any activities above an existing AfterCD in its task. NEW_TASK starts
        // it in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // finishAfterTransition needs API 21, so older devices finish directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else finish();
    }

    private void CCleanedEntry() {
        // Stores the date and hour of the current time, e.g. "2026121714" at 14:37. The minutes
        // are not kept.
        String timec = DateFormat.format("yyyyMMddHH", new Date()).toString();
        SharedPreferences sharedPref = context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("CDdatelabel", timec);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded, unlike apply.
        editor.commit();
    }
    private void Raminfo(){

        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        // noteTS holds the available memory as a readable size, for example "1.00 GB", chosen by
        // the platform formatter.
        noteTS = Formatter.formatFileSize(getBaseContext(), mi.availMem);
        // MemoryInfo.totalMem only exists from API 16, so older devices leave the usage text
        // unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            long Used = (mi.totalMem - mi.availMem);
            // Multiplying before dividing keeps integer division from rounding to 0. For example,
            // total 4,000,000,000 and available 1,000,000,000 gives 100 × 3,000,000,000 /
            // 4,000,000,000 = 75.
            long percentAvail = 100 * Used / mi.totalMem;
            if (TxUsage != null) {
                TxUsage.setText(" " + percentAvail + " %");
            }
        }
    }
    private void Battery() {
        // Register intent receiver
        this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in tenths of a degree. 312 becomes 31, with the fraction dropped, and a
            // missing extra shows 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            TxTempe.setText(" " + temperature + " °C");
        }
    };
    @Override
    protected void onResume() {
        // The adapter exists only after fillData's UI step, so an early resume skips the refresh.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // A gone screen (quit, or recreated on rotation) stops no process and opens no screen.
        handlerbb.removeCallbacksAndMessages(null);
        handlercc.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        // Registering here pairs with the unregister in onStop. Unregistering a receiver that was
        // never registered throws.
        Raminfo();
        Battery();
        super.onStart();
    }
    @Override
    public void onStop() {
        unregisterReceiver(this.mBatInfoReceiver);
        super.onStop();
    }
    private void initView() {
        initListener(); // 绑定监听按钮
    }


    /**
     * 绑定按钮监听事件
     */
    private void initListener() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                // instanceof is false for null, so only TaskInfo rows pass.
                if (obj != null & obj instanceof TaskInfo) {
                    TaskInfo taskInfo = (TaskInfo) obj;
                    // This app's own row can never be toggled by a tap.
                    if (taskInfo.packageName.equals(getPackageName())) { // 如果本应用程序不进行设置
                        return;
                    }

                    // The adapter reads isChecked when redrawing, and cleanProcess stops only rows
                    // with it set.
                    taskInfo.isChecked = !taskInfo.isChecked;
                    mAdapter.notifyDataSetChanged(); // 通知列表更新
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            /**
             * 记录滑动列表状态 OnScrollListener.SCROLL_STATE_IDLE:列表闲置状态
             * OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:触摸后滑动状态
             * OnScrollListener.SCROLL_STATE_FLING:手指抬起后滑动状态
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            /**
             * 滑动过程中一直调用这个方法
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void fillData() {
        // Both lists are emptied before the thread starts. Filling happens later on the UI thread,
        // where the adapter also reads them.
        mUserTaskInfos.clear();
        mSysTaskInfo.clear();
        new Thread() {

            public void run() {

                // 获取的总进程数的集合
                mRunningTaskInfos = TaskInfoParser.getRunningTaskInfos(getApplicationContext());

                // 更新UI
                runOnUiThread(new Runnable() {

                    public void run() {
                        // A screen quit or recreated meanwhile starts no run.
                        if (isFinishing() || isChangingConfigurations()) return;
                        // 设置总进程数
                        mRunningPocessCount = mRunningTaskInfos.size();
                        mRunProcessNumTV.setText(getResources().getString(R.string.running_process) + " " + mRunningPocessCount);

                        // Rows are routed by isUserApp, the same flag cleanProcess uses to remove
                        // them again.
                        for (TaskInfo taskInfo : mRunningTaskInfos) {
                            if (taskInfo.isUserApp) {
                                mUserTaskInfos.add(taskInfo);
                            } else {
                                mSysTaskInfo.add(taskInfo);
                            }
                        }

                        // Only the first fill builds the adapter and checks every row, so all rows
                        // start checked. A later fill just redraws with the user's marks.
                        if (mAdapter == null) {
                            mAdapter = new CDProcessManagerAdapter(getApplicationContext(), mUserTaskInfos, mSysTaskInfo);
                            mListView.setAdapter(mAdapter);
                            selectCheckbox.setChecked(true);
                            selectAll();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // 更新进程数
                        if (mUserTaskInfos.size() > 0) {
                            mProcessNuminList.setText(getResources().getString(R.string.user_process) + " " + mUserTaskInfos.size());
                        } else {
                            mProcessNuminList.setText(getResources().getString(R.string.system_process) + " " + mSysTaskInfo.size());
                        }

                        // If there are no system processes, the label keeps its layout text.
                        if (mSysTaskInfo.size() > 0) {
                            mSysProcessNumTV.setText(getResources().getString(R.string.system_process) + " " + mSysTaskInfo.size());
                        }

                        probarWavecd.setVisibility(View.GONE);
                        TvSearch.setVisibility(View.GONE);
                        TvLoad.setVisibility(View.GONE);
                        CDmainLY.setVisibility(View.VISIBLE);
                        snowfallView = (SnowfallView) findViewById(R.id.snow_cdproc);
                        snowfallView.bringToFront();
                        imgfan = (ImageView) findViewById(R.id.img_fanii_cdproc);
                        Animation rotaion = AnimationUtils.loadAnimation(context, R.anim.rotaion_anim);
                        imgfan.startAnimation(rotaion);
                        progressBar = (ProgressBar) findViewById(R.id.spin_kit_cdproc);

                        MultiplePulse multiplePulse = new MultiplePulse();
                        progressBar.setIndeterminateDrawable(multiplePulse);
                        // Starts the handlerbb countdown, which leads to cleanProcess and then
                        // startAfter. The list itself is hidden below, so rows stay checked as
                        // selectAll set them unless a handler changes them.
                        handlerbb.sendEmptyMessage(0);
                        mListView.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void cleanProcess() {
        mManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Each run recounts from zero.
        count = 0;
        saveMemory = 0L;
        List<TaskInfo> killedTasks = new ArrayList<TaskInfo>(); // 清理进程的集合，避免删除集合同时遍历
         for (TaskInfo taskInfo : mUserTaskInfos) {
            if (taskInfo.isChecked) {
                count++;
                saveMemory += taskInfo.appMemory;
                // Each checked package is passed to both the platform kill call and
                // SystemInfoUtils.stopApp, in that order.
                mManager.killBackgroundProcesses(taskInfo.packageName);
                SystemInfoUtils.stopApp(this, taskInfo.packageName);
                killedTasks.add(taskInfo);
            }
        }

        for (TaskInfo taskInfo : mSysTaskInfo) {
            if (taskInfo.isChecked) {
                count++;
                saveMemory += taskInfo.appMemory;
                mManager.killBackgroundProcesses(taskInfo.packageName);
                SystemInfoUtils.stopApp(this, taskInfo.packageName);
                killedTasks.add(taskInfo);
            }
        }

        // Removal goes by isUserApp, matching the split made in fillData, so each task leaves the
        // list it was put in.
        for (TaskInfo taskInfo : killedTasks) {
            if (taskInfo.isUserApp) {
                mUserTaskInfos.remove(taskInfo);
            } else {
                mSysTaskInfo.remove(taskInfo);
            }
        }

        // 刷新正在运行的进程
        mRunningPocessCount -= count;
        // Redraws without the removed rows and unticks the select-all box, since nothing left is
        // selected by it.
        mAdapter.notifyDataSetChanged();
        selectCheckbox.setChecked(false);
         }

    /**
     * 反选
     */
    private void inverse() {
        // Flips every row except this app's own package, in both lists. With all others checked,
        // this unchecks them all, and a user's mixed marks are each reversed.
        for (TaskInfo taskInfo : mUserTaskInfos) {
            if (taskInfo.packageName.equals(getPackageName())) {
                continue;
            }

            taskInfo.isChecked = !taskInfo.isChecked;
        }

        for (TaskInfo taskInfo : mSysTaskInfo) {
            if (taskInfo.packageName.equals(getPackageName())) {
                continue;
            }

            taskInfo.isChecked = !taskInfo.isChecked;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    private void selectAll() {
        // This app's package is skipped only in the user list. Every system row is set to checked.
        for (TaskInfo taskInfo : mUserTaskInfos) {
            if (taskInfo.packageName.equals(getPackageName())) {
                continue;
            }

            taskInfo.isChecked = true;
        }

        for (TaskInfo taskInfo : mSysTaskInfo) {
            taskInfo.isChecked = true;
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.cdselect_checkbox, R.id.cdbtn_cleanprocess, R.id.cdbtn_selectall, R.id.cdbtn_select_inverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cdselect_checkbox:
                // The state is read after the click has toggled it. Ticking checks every other
                // row, while unticking runs inverse, which clears them only if they were all
                // checked.
                if (selectCheckbox.isChecked()) {
                    // 点击后的状态是选中状态
                    selectAll();
                } else {
                    inverse();
                }
                break;

            case R.id.cdbtn_selectall:
                selectAll();
                break;

            case R.id.cdbtn_select_inverse:
                inverse();
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // The back key only opens the confirm dialog; super is not called, so the screen does not
        // close by itself.
        Goback();
    }
    private void Goback() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the quit button acts: it clears both handlers so no package is stopped and
                // AfterCD is not opened, sets NJCMainActivity.FIRST_RESUME, and finishes. Continue
                // just dismisses the dialog and the countdown keeps running.
                if (which == AlertDialog.BUTTON_NEGATIVE) {

                    handlerbb.removeCallbacksAndMessages(null);
                    handlercc.removeCallbacksAndMessages(null);
                    NJCMainActivity.FIRST_RESUME = true;
                    finish();
                }
            }
        };

        // Alert Dialog for leaving
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.are_you));
        builder.setPositiveButton(getString(R.string.continue_a),
                dialogClickListener);

        builder.setNegativeButton(getString(R.string.quit_a),
                dialogClickListener);

        builder.show();
    }

}
