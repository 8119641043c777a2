/*
 * Shows the running processes, checks them, plays a staged progress animation, then kills the
 * checked processes and opens the result screen. onCreate binds the views, requests two ads,
 * starts fillData on a worker thread and creates four Handlers. fillData's UI-thread callback
 * splits the scan into the user and system lists, builds the adapter, checks entries through
 * selectAll and posts to handlerc. Each handler ticks its counter to 100 and then starts the next
 * one, in the order C, B, A, END. Stage A runs cleanProcess, and END saves the entry time and
 * moves to AfterBS; the pending ticks are cleared on quit from the back dialog and in onDestroy.
 */
package com.jaldarix.cleaner.master.BS;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.NJC.NJCMainActivity;
import com.jaldarix.cleaner.master.NJC.SystemInfoUtils;
import com.jaldarix.cleaner.master.NJC.TaskInfo;
import com.jaldarix.cleaner.master.NJC.TaskInfoParser;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.after.AfterBS;
import com.jaldarix.cleaner.master.mediation.InterstitialListener;
import com.jaldarix.cleaner.master.mediation.VideoListener;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.tapdaq.sdk.Tapdaq;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BSProcessManagerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned on the worker thread in fillData and read only in the UI callback that this same
     * thread posts afterwards.
     */
    private List<TaskInfo> mRunningTaskInfos;
    /**
     * Filled from mRunningTaskInfos by isUserApp and passed to the adapter; cleanProcess removes
     * killed entries from them and then calls notifyDataSetChanged.
     */
    private List<TaskInfo> mUserTaskInfos = new ArrayList<>();
    private List<TaskInfo> mSysTaskInfo = new ArrayList<>();
    private ActivityManager mManager;
    BSProcessManagerAdapter mAdapter;
    /**
     * Total from the last scan, lowered by the kill count in cleanProcess.
     */
    private int mRunningPocessCount;

    /**
     * Bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.bstv_runningprocess_num)
    TextView mRunProcessNumTV;
    @BindView(R.id.lybs_list_bsproc)
    RelativeLayout BsmainRelativeLY;


    @BindView(R.id.bstv_memory_processmanager)
    TextView mMemoryTV;
    @BindView(R.id.bstv_user_runningprocess)
    TextView mProcessNuminList;
    @BindView(R.id.bstv_system_runningprocess)
    TextView mSysProcessNumTV;
    @BindView(R.id.bsselect_checkbox)
    CheckBox selectCheckbox;
    @BindView(R.id.bsapp_size_layout)
    LinearLayout lvRunningapps;
    @BindView(R.id.bslv_runningapps)
    ListView mListView;
    @BindView(R.id.bsbtn_cleanprocess)
    Button btnCleanprocess;
    @BindView(R.id.bsbtn_selectall)
    Button btnSelectall;
    @BindView(R.id.bsbtn_select_inverse)
    Button btnSelectInverse;
    @BindView(R.id.bsaction_layout)
    LinearLayout actionLayout;

    /**
     * Static, so the values stay on the class after this screen finishes; cleanProcess resets both
     * to zero before it counts.
     */
    public static long saveMemory;
    public static int count;

    //loading
    TextView TvLoad, TvSearch;
    private ProgressBar probarA, probarB, probarC, probarWavebig, probarWaveBS;
    private ImageView imgbtryA, imgbtryB, imgbtryC;
    /**
     * Bars A, B and C start at 5 and count to 100, so each runs 95 ticks; the end counter starts
     * at 0 and runs 100 ticks.
     */
    private int probarStatusA = 5, probarStatusB = 5, probarStatusC = 5, probarStatusEND = 0;
    /**
     * Placeholders: probarC, probarB, probarA and probarEnd replace each one with a Handler that
     * carries its stage logic, and onDestroy clears whichever instance is current.
     */
    private Handler handlera = new Handler(), handlerb = new Handler(), handlerc = new Handler(), handlerEND = new Handler();
    TextView txtprocess;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs_process_menagement);
        ButterKnife.bind(this);


        Tapdaq.getInstance().loadVideo(this, "video_ad_afterbs", new VideoListener());
        Tapdaq.getInstance().loadInterstitial(this, "interstitial_afterbs", new InterstitialListener());


        //loading
        lvRunningapps.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        BsmainRelativeLY.setVisibility(View.GONE);

        initView();
        // fillData only starts a thread, and its UI callback is posted to the main queue, so it
        // cannot run until onCreate returns; the handlers created below are in place before it
        // posts to handlerc.
        fillData();


        TvSearch = (TextView) findViewById(R.id.tv_search_bspro);
        TvLoad = (TextView) findViewById(R.id.tv_load_bspro);

        probarWaveBS = (ProgressBar) findViewById(R.id.bspro_wave);
        DoubleBounce doubleBouncea = new DoubleBounce();
        probarWaveBS.setIndeterminateDrawable(doubleBouncea);
        probarWaveBS.bringToFront();

        probarA = (ProgressBar) findViewById(R.id.probar_bsproc_btry_a);
        probarB = (ProgressBar) findViewById(R.id.probar_bsproc_btry_b);
        probarC = (ProgressBar) findViewById(R.id.probar_bsproc_btry_c);

        imgbtryA = (ImageView) findViewById(R.id.img_btry_bsproc_a);
        imgbtryB = (ImageView) findViewById(R.id.img_btry_bsproc_b);
        imgbtryC = (ImageView) findViewById(R.id.img_btry_bsproc_c);

        txtprocess = (TextView) findViewById(R.id.tx_pro_btry_bsproc);

        // Creating the handlers starts nothing; the chain begins only when fillData sends the
        // first message to handlerc.
        probarC();
        probarB();
        probarA();
        probarEnd();
    }

    /**
     * Fast first stage at one tick per 5 ms, about 0.5 s for 95 ticks. Each tick posts the next
     * delayed message before it increments, so at 99 it posts again and reaches 100; the second
     * check then removes that pending message and hands over to handlerb.
     */
    private void probarC() {
        handlerc = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusC < 100) {

                    handlerc.sendEmptyMessageDelayed(0, 5);
                    probarStatusC++;
                    probarC.setProgress(probarStatusC);
                }
                if (probarStatusC == 100) {

                    handlerc.removeCallbacksAndMessages(null);
                    imgbtryC.setImageResource(R.mipmap.ic_circle_battery);
                    txtprocess.setText(getString(R.string.closing_battery_dra));

                    mListView.bringToFront();
                    // Scrolls 50000 pixels over 170000 ms, a slow scroll that lasts longer than
                    // the remaining stages.
                    mListView.smoothScrollBy(50000,170000);
                    probarWavebig = (ProgressBar) findViewById(R.id.probar_wave_bsproc);
                    MultiplePulse multiplePulse = new MultiplePulse();
                    probarWavebig.setIndeterminateDrawable(multiplePulse);
                    // Starts stage B only after the list and the pulse drawable are set up.
                    handlerb.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Slowest stage at 100 ms per tick, about 9.5 s, which then starts stage A.
     */
    private void probarB() {
        handlerb = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusB < 100) {

                    handlerb.sendEmptyMessageDelayed(0, 100);
                    probarStatusB++;
                    probarB.setProgress(probarStatusB);
                }
                if (probarStatusB == 100) {
                    handlerb.removeCallbacksAndMessages(null);
                    imgbtryB.setImageResource(R.mipmap.ic_circle_battery_b);
                    txtprocess.setText(getString(R.string.completing_battery_opt));
                    handlera.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Runs at 50 ms per tick, about 4.75 s. At 100 it hides the list, kills the checked processes
     * through cleanProcess and starts the end counter.
     */
    private void probarA() {
        handlera = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusA < 100) {

                    handlera.sendEmptyMessageDelayed(0, 50);
                    probarStatusA++;
                    probarA.setProgress(probarStatusA);
                }
                if (probarStatusA == 100) {
                    handlera.removeCallbacksAndMessages(null);
                    imgbtryA.setImageResource(R.mipmap.ic__circle_battery_c);
                    mListView.setVisibility(View.INVISIBLE);
                    // cleanProcess calls mAdapter, which fillData sets before it starts the chain.
                    cleanProcess();
                    txtprocess.setText("Finalizing...");

                    handlerEND.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Counts from 0 to 100 at 20 ms per tick, about 2 s with no bar shown, then saves the entry
     * time and leaves for AfterBS.
     */
    private void probarEnd() {
        handlerEND = new Handler() {
            public void handleMessage(Message msg) {
                if (probarStatusEND < 100) {

                    handlerEND.sendEmptyMessageDelayed(0, 20);
                    probarStatusEND++;
                }
                if (probarStatusEND == 100) {
                    handlerEND.removeCallbacksAndMessages(null);
                    // The time is saved with commit before the next screen starts.
                    CcleanedEntry();
                    resultaa();

                }
            }
        };
    }

    private void resultaa() {
        // With CLEAR_TOP, if an AfterBS is already in the task, the screens above it are closed
        // instead of a second copy being stacked.
        Intent Ibooster = new Intent(this, AfterBS.class).addFlags(Intent
                .FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_NEW_TASK);
        startActivity(Ibooster);
        // finishAfterTransition exists from API 21, so older versions call finish directly.
        if (Build.VERSION.SDK_INT >= 21) finishAfterTransition();
        else finish();

    }


    /**
     * Saves the current date and 24-hour hour, such as "2026121709", under
     * BSAlreadEntry. commit() writes synchronously on the main thread.
     */
    private void CcleanedEntry() {
        String date_time = DateFormat.format("yyyyMMddHH", new Date()).toString();
        SharedPreferences preferences = context.getSharedPreferences("com.superpower" +
                ".cleaner.master", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("BSAlreadEntry", date_time);
        editor.commit();
    }

    @Override
    protected void onResume() {
        // Still null when the screen resumes before fillData's callback has built the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A gone screen (quit, or recreated on rotation) stops no process and opens no screen.
        handlerc.removeCallbacksAndMessages(null);
        handlerb.removeCallbacksAndMessages(null);
        handlera.removeCallbacksAndMessages(null);
        handlerEND.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {

        initListener();

    }

    private void initListener() {
        //设置ListView的中条目点击事件：
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //1、获取listview条目上绑定的对象
                Object obj = mListView.getItemAtPosition(position);
                //2、判断obj是否为空，obj是否为应用程序进程的javabean对象
                if (obj != null & obj instanceof TaskInfo) {
                    //3、获取对象，利用obj创建 应用程序进程信息对象 ；取出里面的CheckBox的值，判定原来的值，赋成相反的值；并刷新界面。
                    TaskInfo info = (TaskInfo) obj;

                    //如果条目对应的app是自己就不对其操作
                    if (info.packageName.equals(getPackageName())){
                        return;
                    }

                    info.isChecked = !info.isChecked;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        //设置滚动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Clearing first stops a repeated call from duplicating entries; the lists are refilled
        // only on the UI thread.
        mUserTaskInfos.clear();
        mSysTaskInfo.clear();
        // The process query runs off the main thread; only the posted UI callback touches the
        // views and the lists.
        new Thread() {
            @Override
            public void run() {
                //1.获取所有的正在运行的进程
                mRunningTaskInfos = TaskInfoParser.getRunningTaskInfos(getApplicationContext());

                //子线程执行完毕,通知主程序修改组件
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen quit or recreated meanwhile starts no run.
                        if (isFinishing() || isChangingConfigurations()) return;
                        //首先设置运行进程的总数
                        mRunningPocessCount = mRunningTaskInfos.size();
                        mRunProcessNumTV.setText(getResources().getString(R.string.running_process)
                                + " " + mRunningPocessCount);
                        // Split by isUserApp; cleanProcess later removes killed entries by the
                        // same flag, so each one leaves the list it was added to.
                        for (TaskInfo info : mRunningTaskInfos) {
                            //2.将用户进程和系统进程区分开
                            if (info.isUserApp) {
                                mUserTaskInfos.add(info);
                            } else {
                                mSysTaskInfo.add(info);
                            }
                        }

                        //3. new适配器
                        if (mAdapter == null) {
                            mAdapter = new BSProcessManagerAdapter(getApplicationContext(),
                                    mUserTaskInfos, mSysTaskInfo);
                            mListView.setAdapter(mAdapter);

                            selectCheckbox.setChecked(true);

                            selectAll();

                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        //显示进程的个数
                        if (mUserTaskInfos.size() > 0) {
                            mProcessNuminList.setText(getResources().getString(R.string.user_process)
                                    + " " + mUserTaskInfos.size());

                        } else {
                            mProcessNuminList.setText(getResources().getString(R.string
                                    .system_process)
                                    + " " + mSysTaskInfo.size());
                        }

                        if (mSysTaskInfo.size() > 0) {
                            mSysProcessNumTV.setText(getResources().getString(R.string
                                    .system_process)
                                    + " " + mSysTaskInfo.size());
                        }
                        probarWaveBS.setVisibility(View.GONE);
                        TvSearch.setVisibility(View.GONE);
                        TvLoad.setVisibility(View.GONE);
                        BsmainRelativeLY.setVisibility(View.VISIBLE);
                        // Starts the staged animation only after the lists and the adapter exist,
                        // which cleanProcess depends on.
                        handlerc.sendEmptyMessage(0);
                    }
                });

            }
        }.start();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 清理进程
     */
    private void cleanProcess() {
        mManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //定义一个计数器保存清理进程的个数
        count = 0;
        //定义一个记录清理内存的数量
        saveMemory = 0;
        //要移除对象的集合
        List<TaskInfo> mKilledList = new ArrayList<>();
        //遍列用户进程，判断该进程条目是否被选中，true就杀死进程
        for (TaskInfo info : mUserTaskInfos) {
            if (info.isChecked) {
                //清理进程的个数+1
                count++;
                //累加每次清理内存的个数
                saveMemory += info.appMemory;

                //--真正的杀死后台进程--
                mManager.killBackgroundProcesses(info.packageName);
                SystemInfoUtils.stopApp(this, info.packageName);
                //将当前的info将要移除的集合中

                mKilledList.add(info);
            }
        }

        //遍列系统进程，判断该进程条目是否被选中，true就杀死进程
        for (TaskInfo info : mSysTaskInfo) {
            if (info.isChecked) {
                //清理进程的个数+1
                count++;
                //累加每次清理内存的个数
                saveMemory += info.appMemory;

                //--真正的杀死后台进程--
                mManager.killBackgroundProcesses(info.packageName);
                SystemInfoUtils.stopApp(this, info.packageName);
                //将当前的info将要移除的集合中
                mKilledList.add(info);
            }
        }

        //最后遍列我们之前收集的 要删除info对象，移除掉所有选中的进程
        for (TaskInfo info : mKilledList) {
            // isUserApp picks the list that fillData put the entry in.
            if (info.isUserApp) {
                mUserTaskInfos.remove(info);
            } else {
                mSysTaskInfo.remove(info);
            }

        }

        // For example, 12 running and 5 killed leaves 12 - 5 = 7.
        mRunningPocessCount -= count;
        mAdapter.notifyDataSetChanged();

        //将多选框设置为不选中（CheckBox手动不勾选）
        selectCheckbox.setChecked(false);

    }


    /*
    反选
     */
    private void inverse() {
        // Flips every check except the one for this app's own package, in both lists; A checked
        // and B unchecked become A unchecked and B checked.
        for (TaskInfo info : mUserTaskInfos) {


            if (info.packageName.equals(getPackageName())){
                continue;
            }

            info.isChecked = !info.isChecked;
        }

        for (TaskInfo info : mSysTaskInfo) {


            if (info.packageName.equals(getPackageName())){
                continue;
            }


            info.isChecked = !info.isChecked;
        }

        //界面刷新
        mAdapter.notifyDataSetChanged();
    }

    /*
    全选
     */
    private void selectAll() {

        // This app's own package is skipped in the user list only; every system entry is checked.
        for (TaskInfo info : mUserTaskInfos) {

            if (info.packageName.equals(getPackageName())){
                continue;
            }


            info.isChecked = true;
        }

        for (TaskInfo info : mSysTaskInfo) {
            info.isChecked = true;
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bsselect_checkbox, R.id.bsbtn_cleanprocess, R.id.bsbtn_selectall, R.id.bsbtn_select_inverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bsbtn_selectall:
                selectAll();
                break;
            case R.id.bsselect_checkbox:

                // The state is read after the click has toggled it. Checking selects all.
                // Unchecking calls inverse, which clears entries that were all checked but flips a
                // mixed selection entry by entry.
                if (selectCheckbox.isChecked()) {
                    selectAll();
                } else {
                    inverse();
                }
                break;


            case R.id.bsbtn_select_inverse:
                inverse();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Goback();
    }

    /**
     * Back opens a confirmation dialog in which only the negative (quit) button acts; the positive
     * button just closes the dialog while the stages keep running.
     */
    private void Goback(){
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:

                        // quitting: stop all progress handlers

                        handlerc.removeCallbacksAndMessages(null);
                        handlerb.removeCallbacksAndMessages(null);
                        handlera.removeCallbacksAndMessages(null);
                        handlerEND.removeCallbacksAndMessages(null);

                        NJCMainActivity.FIRST_RESUME=true;
                        // finish returns before onDestroy runs, so the clearing above keeps stage
                        // A or END from running in between and killing processes or opening
                        // AfterBS.
                        finish();

                        break;

                }
            }
        };
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you))
                .setPositiveButton(getString(R.string.continue_a), clickListener)
                .setNegativeButton(getString(R.string.quit_a), clickListener).show();
    }

}
