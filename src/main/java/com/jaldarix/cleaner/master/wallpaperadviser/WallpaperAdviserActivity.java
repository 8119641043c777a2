/*
 * Shows the screen resolution as width x height and, on a button press, opens a web search for
 * wallpapers of that size. onCreate builds the Screen helper and wires the button. onResume
 * redraws the size label each time the activity comes back to the front. onClick accepts at most
 * one press per second and builds the query from the same figures.
 */
package com.jaldarix.cleaner.master.wallpaperadviser;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.dinfo.Screen;

public class WallpaperAdviserActivity extends AppCompatActivity implements View.OnClickListener{
    Screen mScreen;
    Button btnGetResult;

    private long mLastClickTime = 0;
    /**
     * x joins width and height; wall is the suffix that turns the size into a wallpaper query.
     */
    private String  x = "x";
    private String wall = " Wallpapers";
    int unusedValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_wallpaper_adviser);

        // Init screen class
        mScreen = new Screen(this);

        // Init button class
        btnGetResult = (Button) findViewById(R.id.btn_get_search_wa);
        btnGetResult.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showScreenMetrics();
    }

    public void showScreenMetrics(){
        // API 18 and below use widthPx and heightPx, later versions the real-size text methods, so
        // the label and the query match on each version.
        if(android.os.Build.VERSION.SDK_INT <= 18){
            TextView txtScreenWidth = (TextView) findViewById(R.id.txt_screen_width_wa);
            txtScreenWidth.setText(Integer.toString(mScreen.widthPx()) + x + Integer.toString(mScreen.heightPx()));
        }
        else{
            TextView txtScreenWidth = (TextView) findViewById(R.id.txt_screen_width_wa);
            txtScreenWidth.setText(mScreen.realWidthPxText(this) + x + mScreen.realHeightPxText(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // Only accepted clicks reset the timestamp, so taps at 0, 400 and 1200 ms open the browser
        // at 0 and 1200.
        mLastClickTime = SystemClock.elapsedRealtime();

        if(v.getId() == R.id.btn_get_search_wa){
            // SDK 4.3 and below
            if(android.os.Build.VERSION.SDK_INT <= 18){
                // A 720 by 1280 screen gives "720x1280 Wallpapers", appended to the URL as is.
                String query = Integer.toString(mScreen.widthPx()) + x + Integer.toString(mScreen.heightPx()) + wall;
                String todo = "https://www.google.com/search?q=";
                todo = todo + query;
                Uri todoUri = Uri.parse(todo);
                Intent i = new Intent(Intent.ACTION_VIEW, todoUri);
                startActivity(i);
            }
            // SDK 4.4 and above
            else{
                String query = mScreen.realWidthPxText(this) + x + mScreen.realHeightPxText(this) + wall;
                String todo = "https://www.google.com/search?q=";
                todo = todo + query;
                Uri todoUri = Uri.parse(todo);
                Intent i = new Intent(Intent.ACTION_VIEW, todoUri);
                startActivity(i);

            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled.
        super.onBackPressed();
        return true;
    }
}
