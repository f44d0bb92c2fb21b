/*
 * Shows the static about layout; it keeps no state and has no menu or actions of its own.
 */
package com.zenvador.marathiworldlist;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Activity that shows what the app is and does; Add and Delete start it from their About menu
 * item.
 */
public class AboutActivity extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
