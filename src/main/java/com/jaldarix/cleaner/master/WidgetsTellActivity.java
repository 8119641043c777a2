/*
 * Offers two widget-related actions from image buttons. The booster button broadcasts a launcher
 * install-shortcut request whose shortcut opens RBWidgetActivity, labelled with the quick_boost
 * string and a mipmap icon. The cleaner button shows a custom long toast. Up navigation acts as a
 * back press.
 */
package com.jaldarix.cleaner.master;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldarix.cleaner.master.Rbwidget.RBWidgetActivity;

public class WidgetsTellActivity extends AppCompatActivity {

	ImageView btnwidgetbooster, btnwidgetcleaner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_widgets_tell);

		// Both setup methods call findViewById, so they must run after setContentView has inflated
		// the layout.
		addListenerOnBtnWidgetbooster();
		addListenerOnBtnWidgetcleaner();
	}

	public void addListenerOnBtnWidgetbooster() {
		btnwidgetbooster = (ImageView) findViewById(R.id.btn_booster_widget_tell);
		btnwidgetbooster.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				shortii();
			}

		});
	}

	public void addListenerOnBtnWidgetcleaner() {
		btnwidgetcleaner =  (ImageView)  findViewById(R.id.btn_cleaner_widget_tell);
		btnwidgetcleaner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CleanerWidgetToast();
			}

		});
	}

	private void CleanerWidgetToast() {
		LayoutInflater inflater = getLayoutInflater();
		// The inflated custom layout becomes the toast's own view below, replacing the default
		// toast text.
		View layout = inflater.inflate(R.layout.custom_toast_for_widget_cleaner,
				(ViewGroup) findViewById(R.id.custom_toast_layout_widget_cleaner));

		Toast toast = new Toast(getApplicationContext());
		// Centres the toast horizontally with zero x and y offsets.
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}




	private void shortii() {
		Intent shortcutIntentspeed = new Intent(this, RBWidgetActivity.class);
		shortcutIntentspeed.addFlags(8392704);

		Intent intentspeed = new Intent();
		// The launcher stores this inner intent and fires it when the shortcut is tapped, so
		// RBWidgetActivity is what the shortcut opens.
		intentspeed.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntentspeed);
		intentspeed.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_boost));

		// The icon is given as a resource reference resolved against this app's package, not as a
		// bitmap.
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_rbs_shortss);
		intentspeed.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		intentspeed.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		// The broadcast returns no result, so this method cannot tell whether a launcher created
		// the shortcut.
		sendBroadcast(intentspeed);
	}




	@Override
	public boolean onSupportNavigateUp() {
		// Returning true reports the up event as handled after the back press.
		super.onBackPressed();
		return true;
	}

}
