/*
 * Inflates a dashboard screen that shows RAM and internal storage usage and opens a different
 * activity for each tile. The view fields are bound in onCreateView and read again by Raminfo and
 * InternalStorageInfo on every onStart, so the figures are refreshed each time the fragment comes
 * back into view. onClick sends every tile through one handler that ignores taps arriving less
 * than a second after the last accepted one. Which activity a tile opens depends on the API level.
 * For three tiles it also depends on an hour stamp kept in shared preferences: when the stamp
 * matches the current date and hour, an "already done" screen opens instead of a new scan.
 */
package com.jaldarix.cleaner.master.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.BS.BSUsage;
import com.jaldarix.cleaner.master.BS.BsOptActi;
import com.jaldarix.cleaner.master.CC.CCActivity;
import com.jaldarix.cleaner.master.CD.CDMain;
import com.jaldarix.cleaner.master.CD.CDUsage;
import com.jaldarix.cleaner.master.NCC.NCCMainActivity;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RBProActi;
import com.jaldarix.cleaner.master.RB.RbUsage;
import com.jaldarix.cleaner.master.WidgetsTellActivity;
import com.jaldarix.cleaner.master.aclean.bfc.BFCMainActivity;
import com.jaldarix.cleaner.master.aclean.dic.DICMainActivity;
import com.jaldarix.cleaner.master.aclean.ra.RAMainActivity;
import com.jaldarix.cleaner.master.after.AlreadyBS;
import com.jaldarix.cleaner.master.after.Already_CC;
import com.jaldarix.cleaner.master.apl.AplMainActivity;
import com.jaldarix.cleaner.master.meminfo.DeviceMemory;
import com.jaldarix.cleaner.master.meminfo.DeviceMemoryInfo;
import com.jaldarix.cleaner.master.newapm.NApMMainActivity;
import com.jaldarix.cleaner.master.NCC.JunkCleanActivity;
import com.jaldarix.cleaner.master.util.ContextUtil;

import java.text.DecimalFormat;
import java.util.Date;

public class OneFragment extends Fragment implements View.OnClickListener {


 /**
  * Elapsed-realtime milliseconds of the last accepted click. Starting at 0 lets the first click
  * through, unless it comes within a second of device boot.
  */
 private  long mLastClickTime = 0;
    /**
     * Set in Raminfo to the available memory as Formatter renders it for display.
     */
    String noteTS;
/**
 * These views are bound in onCreateView and written in onStart. The null checks there guard each
 * write, except for txtTotal and txtAvail, which are written unchecked.
 */
private TextView usedSpacepercentText,usedrampercentagetext,freeramtext,totalramtext,AplockText;
private ProgressBar progressIndicator,ramprogressbar;
private TextView txtTotal, txtAvail;
    /**
     * Every tile is registered with this fragment as its listener, and onClick tells the tiles
     * apart by view id.
     */
    LinearLayout btnRb,btncc,btnApm, btnCd, btnBs,btnRbP,BtnDupicateF,BtnBigFiles,BtnResetApp;
	RelativeLayout btnprogressbarboost,btnprogressbarclearcache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
		/* Context-ApiLevel19>> */
		if (Build.VERSION.SDK_INT >= 19) {
			// The application context is stored in ContextUtil's static field only from API 19 on;
			// on older versions this fragment leaves that field as it is.
			ContextUtil.sApplicationContext = getActivity().getApplicationContext();
		}
		AplockText = (TextView) rootView.findViewById(R.id.tv_aplock_fragone);
		usedSpacepercentText = (TextView) rootView.findViewById(R.id.used_memory_percentage);
		progressIndicator = (ProgressBar) rootView.findViewById(R.id.progressBar);
		freeramtext = (TextView) rootView.findViewById(R.id.free_ram_text);
		usedrampercentagetext = (TextView) rootView.findViewById(R.id.used_ram_percentage);
		ramprogressbar = (ProgressBar) rootView.findViewById(R.id.progressbar_ram);
		txtTotal = (TextView) rootView.findViewById(R.id.total_internal_memory);
		txtAvail = (TextView) rootView.findViewById(R.id.free_internal_space);
		totalramtext = (TextView) rootView.findViewById(R.id.total_ram_text);
		btnRb = (LinearLayout) rootView.findViewById(R.id.btn_rb_fragone);
		btncc = (LinearLayout) rootView.findViewById(R.id.btn_cc_fragone);
		btnApm = (LinearLayout) rootView.findViewById(R.id.btn_apm_fragone);
		btnCd = (LinearLayout) rootView.findViewById(R.id.btn_cd_fragone);
		btnBs = (LinearLayout) rootView.findViewById(R.id.btn_bs_fragone);
		btnRbP = (LinearLayout) rootView.findViewById(R.id.btn_rbp_fragone);
		btnprogressbarboost = (RelativeLayout) rootView.findViewById(R.id.btn_boost_ram_prog);
		btnprogressbarclearcache = (RelativeLayout) rootView.findViewById(R.id.btn_clear_cache_prog);
		BtnDupicateF = (LinearLayout) rootView.findViewById(R.id.btn_duplicate_fragone);
		BtnBigFiles = (LinearLayout) rootView.findViewById(R.id.btn_big_files_fragone);
		BtnResetApp = (LinearLayout) rootView.findViewById(R.id.btn_reset_app_fragone);

		// All eleven clickable views share this one listener, so a new tile needs both a
		// registration here and a case in onClick.
		btnRb.setOnClickListener(OneFragment.this);
		btncc.setOnClickListener(OneFragment.this);
		btnApm.setOnClickListener(OneFragment.this);
		btnCd.setOnClickListener(OneFragment.this);
		btnBs.setOnClickListener(OneFragment.this);
		btnRbP.setOnClickListener(OneFragment.this);
		btnprogressbarboost.setOnClickListener(OneFragment.this);
		btnprogressbarclearcache.setOnClickListener(OneFragment.this);
		BtnDupicateF.setOnClickListener(OneFragment.this);
		BtnBigFiles.setOnClickListener(OneFragment.this);
		BtnResetApp.setOnClickListener(OneFragment.this);

		// The main container is resized to the full display height in pixels; on a 1080x1920
		// display its height becomes 1920. The new LinearLayout.LayoutParams copies the width and
		// the updated height from the existing params.
		LinearLayout llLayout = (LinearLayout)rootView.findViewById(R.id.ly_mainfrag);
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();
		layoutParams.height = height;
		llLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));

		// Below API 21 the app-lock tile gets a different label, which matches onClick opening
		// WidgetsTellActivity for that tile on those versions.
		if (Build.VERSION.SDK_INT < 21) {
			AplockText.setText(getString(R.string.fragment_one_text_g));
		}

		// The big-files tile is hidden below API 24, so its case in onClick can only be reached on
		// API 24 and above.
		if (Build.VERSION.SDK_INT < 24) {
			BtnBigFiles.setVisibility(View.GONE);
		}


        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are dropped. With an accepted tap at
        // 50,000, a tap at 50,800 is ignored, while a tap at 51,000 passes because the difference
        // is not below 1000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
		// Captured once for the cases that use it; the other cases call getActivity directly,
		// which returns the same activity.
		final FragmentActivity activity = getActivity();
		switch (view.getId()) {
            case R.id.btn_rb_fragone:

                // The boost tile and the RAM progress area share identical routing: RBProActi
                // below API 26, RbUsage from 26 on.
                if (Build.VERSION.SDK_INT < 26) {
                    Intent boostwithbanner = new Intent(getActivity(), RBProActi.class);
                    startActivity(boostwithbanner);
                }else {
                    Intent boostintent = new Intent(getActivity(), RbUsage.class);
                    startActivity(boostintent);

                }
                break;
            case R.id.btn_boost_ram_prog:

                if (Build.VERSION.SDK_INT < 26) {
                    Intent boostwithbanner = new Intent(getActivity(), RBProActi.class);
                    startActivity(boostwithbanner);
                }else {
                    Intent boostintent = new Intent(getActivity(), RbUsage.class);
                    startActivity(boostintent);

                }
                break;
			case R.id.btn_apm_fragone:
				startActivity(new Intent(activity, NApMMainActivity.class));
				break;
			case R.id.btn_cc_fragone:
				openCleanActi();

				break;
			case R.id.btn_clear_cache_prog:
				openCleanActi();

				break;
			case R.id.btn_cd_fragone:
				openCD();
				break;
			// The app-lock tile opens WidgetsTellActivity below API 21 and AplMainActivity from 21
			// on.
			case R.id.btn_rbp_fragone:

				if (Build.VERSION.SDK_INT < 21) {
					startActivity(new Intent(activity, WidgetsTellActivity.class));
				}else {


					startActivity(new Intent(activity, AplMainActivity.class));
				}

				break;

			case R.id.btn_duplicate_fragone:

				startActivity(new Intent(activity, DICMainActivity.class));
				break;
			case R.id.btn_reset_app_fragone:

				// Below API 26 the reset tile opens the same NApMMainActivity as the app-manager
				// tile; from 26 on it opens RAMainActivity.
				if (Build.VERSION.SDK_INT < 26) {
					startActivity(new Intent(activity, NApMMainActivity.class));
				} else {
					startActivity(new Intent(activity, RAMainActivity.class));
				}
				break;
			case R.id.btn_big_files_fragone:
				startActivity(new Intent(activity, BFCMainActivity.class));
				break;
			case R.id.btn_bs_fragone:
				openBSActi();
				break;
			default:
				break;
		}
	}

    /**
     * Used by openCD. BsAlreadyCleaned opens this same AlreadyBS screen for the openBSActi path.
     */
    private void launchAlreadyBS() {
        startActivity(new Intent(getActivity(),AlreadyBS.class));
    }

    /**
     * Opens AlreadyBS when the stored CDdatelabel equals the current date and hour ("yyyyMMddHH"),
     * so a stored "2026121714" matches 14:00–14:59 on that day only. An empty label
     * (key never written) always opens the scan screen: CDMain below API 26, CDUsage from 26.
     */
    private void openCD() {
        if (Build.VERSION.SDK_INT < 26) {
            SharedPreferences prefs= getActivity().getSharedPreferences("com.superpower.cleaner.master",Context.MODE_PRIVATE);
            String thetime= prefs.getString("CDdatelabel", "");
            if ("".equals(thetime)) {
                openCDmain();
            }else {
                String hour = "yyyyMMddHH";
                // This is the current time in the device time zone, cut to its date and hour.
                String CdTime = DateFormat.format(hour, new Date()).toString();
                if (thetime.equals(CdTime)) {
                    launchAlreadyBS();
                }else {
                    openCDmain();
                }
            }
        }else {
            // Mirrors the branch above with the same key and hour rule; the only difference is
            // that CDUsage is the fallback screen.
            SharedPreferences prefs= getActivity().getSharedPreferences("com.superpower.cleaner.master",Context.MODE_PRIVATE);
            String thetime= prefs.getString("CDdatelabel", "");
            if ("".equals(thetime)) {
                openCDusage();
            }else {
                String hour = "yyyyMMddHH";
                String CdTime = DateFormat.format(hour, new Date()).toString();
                if (thetime.equals(CdTime)) {
                    launchAlreadyBS();
                }else {
                    openCDusage();
                }
            }
        }
    }

    private void openCDmain() {
        Intent OpenCDApp = new Intent(getActivity(), CDMain.class);
        startActivity(OpenCDApp);
    }

    private void openCDusage() {
        Intent OpenCDApp = new Intent(getActivity(), CDUsage.class);
        startActivity(OpenCDApp);
    }

    /**
     * Applies the same hour-stamp rule as openCD, but with the key BSAlreadEntry. A match opens
     * AlreadyBS. An empty or differing stamp opens BsOptActi below API 26 and BSUsage from 26 on.
     * For example, a stamp written at 14:40 still matches at 14:59 but no longer at 15:05, since
     * the hour digit changes.
     */
    private void openBSActi() {
        if (Build.VERSION.SDK_INT < 26) {
            SharedPreferences prefs= getActivity().getSharedPreferences("com.superpower.cleaner.master",Context.MODE_PRIVATE);
            String thetime= prefs.getString("BSAlreadEntry", "");
            if ("".equals(thetime)) {
                openBSopt();
            }else {
                String hour = "yyyyMMddHH";
                // Only a string written in the same "yyyyMMddHH" shape can ever equal this value,
                // so a stamp in any other format always falls through to the scan screen.
                String BldTime = DateFormat.format(hour, new Date()).toString();
                if (thetime.equals(BldTime)) {
                    BsAlreadyCleaned();
                }else {
                    openBSopt();
                }
            }
        }else {
            SharedPreferences prefs= getActivity().getSharedPreferences("com.superpower.cleaner.master",Context.MODE_PRIVATE);
            String thetime= prefs.getString("BSAlreadEntry", "");
            if ("".equals(thetime)) {
                openBSUsage();
            }else {
                String hour = "yyyyMMddHH";
                String BldTime = DateFormat.format(hour, new Date()).toString();
                if (thetime.equals(BldTime)) {
                    BsAlreadyCleaned();
                }else {
                    openBSUsage();
                }
            }
        }
    }

    private void openBSUsage() {
        startActivity(new Intent(getActivity(), BSUsage.class));
    }

    private void BsAlreadyCleaned() {
            Intent launchBsao = new Intent(getActivity(), AlreadyBS.class);
            startActivity(launchBsao);
    }

    private void openBSopt() {
        Intent startBoostScaning = new Intent(getActivity(), BsOptActi.class);
        startActivity(startBoostScaning);
    }

    /**
     * Chooses among three tiers: CCActivity below API 19, JunkCleanActivity for API 19 to 22, and,
     * from 23 on, startNCC with its hour-stamp check.
     */
    private void openCleanActi() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent cleanWithAd = new Intent(getActivity(), CCActivity.class);
            startActivity(cleanWithAd);
        }else {
            if (Build.VERSION.SDK_INT < 23) {
                Intent cleanClean = new Intent(getActivity(), JunkCleanActivity.class);
                startActivity(cleanClean);
            }else {
                startNCC();
            }
        }
    }

    /**
     * Reads the key cfdatelabel from the same preferences file the other tiles use. An empty
     * value, or one that differs from the current "yyyyMMddHH" stamp, opens NCCMainActivity. An
     * exact match opens Already_CC.
     */
    private void startNCC() {
        SharedPreferences prefs= getActivity().getSharedPreferences("com.superpower.cleaner.master",Context.MODE_PRIVATE);
        String thetime= prefs.getString("cfdatelabel", "");
        if ("".equals(thetime)) {
            Intent cleanOpt = new Intent(getActivity(), NCCMainActivity.class);
            startActivity(cleanOpt);
        }else {
            String hour = "yyyyMMddHH";
            String cfTime = DateFormat.format(hour, new Date()).toString();
            if (thetime.equals(cfTime)) {
                launchAlreadyCC();
            }else {
                Intent cleanOpt = new Intent(getActivity(), NCCMainActivity.class);
                startActivity(cleanOpt);
            }
        }
    }

    private void launchAlreadyCC() {
        Intent launchCCao = new Intent(getActivity(), Already_CC.class);
        startActivity(launchCCao);
    }

    @Override
    public void onStart() {
        // onCreateView has already run by onStart, so the bound views exist here. Refreshing on
        // each start keeps the figures current after the user returns from one of the launched
        // activities.
        Raminfo();
        InternalStorageInfo();
        super.onStart();
    }
    private void Raminfo() {
        // ActivityManager fills memInfo in place. availMem and totalMem are byte counts, which
        // both the text and the bar derive from.
        ActivityManager mgr = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo=new ActivityManager.MemoryInfo();
        mgr.getMemoryInfo(memInfo);
        noteTS = Formatter.formatFileSize(getActivity(), memInfo.availMem);
        // Computed before the version check so the free-RAM text is still filled in below API 16.
        // Same divisor as the total. Example: availMem 2,096,000,000 / 1048000 = 2000, and
        // 2000 / 950.0 shows " 2.11 GB".
        long Free_SpaceRAM = memInfo.availMem/1048000;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Example: a totalMem of 4,192,000,000 divides to 4000. 4000 / 950.0 gives 4.21, shown
            // as " 4.21 GB", because the pattern carries the space and " GB" as literal text.
            long Total_SpaceRAM = memInfo.totalMem/1048000;
            DecimalFormat twoplaces = new DecimalFormat(" 0.00 GB");
            if ( totalramtext !=null){
                totalramtext.setText(twoplaces.format(Total_SpaceRAM/950.0));
            }
            int Total_Ram_val = (int) (memInfo.totalMem/1048000);

            // Each operand is truncated before subtracting, so the bar's max and progress share
            // the same units. With a total of 4000 and available of 2000, progress is 2000 and the
            // bar shows half full.
            int Used_Ram_Val = (int) ((memInfo.totalMem/1048000) - (memInfo.availMem/1048000));
            if (ramprogressbar!=null) {
                ramprogressbar.setMax(Total_Ram_val);
                ramprogressbar.setProgress(Used_Ram_Val);
            }
            long myRamWidth=memInfo.totalMem-memInfo.availMem;
            // The percentage comes from the raw bytes, and multiplying before dividing keeps the
            // integer result exact to the whole percent. Used 2,096,000,000 × 100 / 4,192,000,000
            // gives 50, shown as "50 %", and any fraction is truncated.
            long myRamStorWidth = myRamWidth*100/memInfo.totalMem;
            int val = (int) myRamStorWidth;
            if (usedrampercentagetext !=null) {
                usedrampercentagetext.setText(val + " %");
            }
        } else {
            // MemoryInfo.totalMem exists only from API 16, so older devices get just a toast. The
            // total text, RAM bar and percentage keep their layout values, while the free-RAM text
            // is still set below.
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
}
        DecimalFormat twoplaces = new DecimalFormat(" 0.00 GB");
        if (freeramtext !=null) {
            freeramtext.setText(twoplaces.format(Free_SpaceRAM/950.0));
        }
    }

    private void InternalStorageInfo() {
        // Formatter turns the byte counts from DeviceMemoryInfo into locale-aware size strings.
        // These are appended to the label resources, separated by a single space.
        String Total_Internal_Memory = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());
        String Free_Internal_Memory = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableInternalMemorySize());
        txtTotal.setText(getString(R.string.heart_txt_storage) + " " + Total_Internal_Memory);
        txtAvail.setText(getString(R.string.tx_free) + " " + Free_Internal_Memory);
        long Mem_val = DeviceMemory.getInternalUsedSpacepercnt();
        // setText and setProgress take int values, so the long results from DeviceMemory are
        // narrowed here.
        int mem_val = (int) Mem_val;
        int Total_Storage = (int) DeviceMemory.getInternalStorageSpace();
        int Used_Storrage = (int) DeviceMemory.getInternalUsedSpace();
        if (usedSpacepercentText !=null) {
            usedSpacepercentText.setText(mem_val + " %");
        }
        if (progressIndicator != null) {
            // The bar's scale takes whatever units DeviceMemory returns; only the ratio of used
            // space to total space decides how full it appears.
            progressIndicator.setMax(Total_Storage);
            progressIndicator.setProgress(Used_Storrage);
        }
    }
}
