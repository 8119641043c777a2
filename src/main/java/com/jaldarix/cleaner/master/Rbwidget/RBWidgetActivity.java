package com.jaldarix.cleaner.master.Rbwidget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.RB.RBProActi;
import com.jaldarix.cleaner.master.RB.RbUsage;

public class RBWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb_widget_acti);

        // Below API 26 the RBProActi screen opens. From 26 on, the usage access screen opens
        // first. This activity leaves the back stack as it goes (noHistory in the manifest).
        if (Build.VERSION.SDK_INT < 26) {
            startActivity(new Intent(this, RBProActi.class).putExtra("fromwidget", "widget"));

        } else {
            startActivity(new Intent(this, RbUsage.class).putExtra("fromwidget", "widget"));
        }
    }
}
