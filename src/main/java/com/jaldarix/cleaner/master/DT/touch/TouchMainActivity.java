/*
 * Sets the touch_mainactivity layout as its content when created, and does no further setup.
 */
package com.jaldarix.cleaner.master.DT.touch;

import android.app.Activity;
import android.os.Bundle;

import com.jaldarix.cleaner.master.R;

public class TouchMainActivity extends Activity {
	
	TouchDisplayView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch_mainactivity);
	}

}
