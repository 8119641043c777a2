/*
 * Shows a memory-boost result screen without ads. It reads available memory once in onCreate,
 * shows a derived figure and a fixed "more to do" text, and sends both the back button and the
 * back key through backii to MainActivity.
 */
package com.jaldarix.cleaner.master.after;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.MainActivity;
import com.jaldarix.cleaner.master.R;

import java.text.DecimalFormat;

public class AfterRBi extends AppCompatActivity {

    TextView TxMore, junk;
    LinearLayout BtnBack;
    /**
     * Holds the available memory as formatted by Formatter.formatFileSize in freerb.
     */
    String noteTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_rbi);

        TxMore = (TextView) findViewById(R.id.tx_more_afterrbi);
        junk= (TextView) findViewById(R.id.tx_junk_afterrbi);
        BtnBack = (LinearLayout) findViewById(R.id.btn_back_afterrbi);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backii();
            }
        });
        // Called after junk is assigned, so the text is written whenever the layout contains that
        // view.
        freerb();
        TxMore.setText(getString(R.string.tx_more_to_do));
    }

    /**
     * The long division truncates before the conversion to double. For example, 1,058,576,000
     * bytes of available memory gives 1000, then 1000 / 950.0 ≈ 1.053, which the "0.00" pattern
     * shows as "1.05" followed by the tx_ram_free_now string.
     */
    private void freerb() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        noteTS = Formatter.formatFileSize(getBaseContext(), mi.availMem);

        double mem = mi.availMem / 1058576L;
        DecimalFormat df = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now) + "");
        if (junk != null)
            junk.setText(df.format(mem / 950.0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs backii on key down, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the finish call depends on the API level, because finishAfterTransition exists from API
     * 21 on.
     */
    private void backii() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAfterTransition();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

}
