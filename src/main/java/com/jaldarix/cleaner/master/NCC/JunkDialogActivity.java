/*
 * Dialog-styled activity that shows the junk total passed in its launch intent and lets the user
 * either close it or go on to NCCMainActivity to start cleaning.
 */
package com.jaldarix.cleaner.master.NCC;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldarix.cleaner.master.R;

public class JunkDialogActivity extends Activity {
    @BindView(R.id.tvTotalSize)
    TextView tvTotalSize;
    /**
     * Total taken from the "size" extra; it stays 0 when the extra is absent.
     */
    long size;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the content is set, because requesting a window feature after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncc_activity_dialog_junk);
        // Needs the layout already set, since the binding looks up tvTotalSize and both buttons in
        // the window.
        ButterKnife.bind(this);
        getBundle();
        
    }
    
    private void getBundle() {
        size = getIntent().getLongExtra("size",0);
        tvTotalSize.setText(JunkCleanActivity.getFileSize(size));
    }
    
    @OnClick({R.id.btnCancel, R.id.btnClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnClean:
                sendIntentToCleanJunk();
                break;
        }
    }
    
    private void sendIntentToCleanJunk() {
        Intent mainIntent = new Intent(JunkDialogActivity.this, NCCMainActivity.class);
        // NCCMainActivity runs the permission checks as it opens, with or without "isDialog".
        mainIntent.putExtra("isDialog",true);
        startActivity(mainIntent);
        // finishAfterTransition exists only from Lollipop, so older devices fall back to a plain
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
