/*
 * Loads a newline-separated word list from a raw resource into memory when the screen is created.
 * A button press adds each word that is not already present to the device's user dictionary,
 * working on a background thread. The worker calls addWords in a loop, one word per call with a 15
 * ms pause between calls. Each call uses the shared index i as its cursor into words and returns
 * how many words have been handled so far. That count is posted to the UI thread through
 * progressBarHandler, which advances a horizontal progress dialog and shows a completion message
 * once the count reaches glength.
 */
package com.zenvador.marathiworldlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.UserDictionary;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

public class Add extends SherlockActivity implements AdListener {
	private InterstitialAd exitInterstitial;
	String wordsAll;
	String[] words;
	InputStream wordStream;
	/**
	 * i is the position of the next word addWords handles; glength is the number of lines after
	 * onCreate splits the list.
	 */
	private int i = 0, glength;
	ProgressDialog progressBar;
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();

	public String convertStreamToString(InputStream is) {
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token; an empty stream has no token and yields "".
		Scanner s = new Scanner(is).useDelimiter("\\A");
		try {
			return s.hasNext() ? s.next() : "";
		} finally {
			s.close();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Force the overflow menu even on devices with a hardware menu key
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
		}
		this.exitInterstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		this.exitInterstitial.loadAd(adRequest);
		this.exitInterstitial.setAdListener(this);
		setContentView(R.layout.activity_main);
		Button addWords = (Button) findViewById(R.id.add_words);
		InputStream wordStream = getResources().openRawResource(R.raw.words);
		wordsAll = convertStreamToString(wordStream);
		// Each line becomes one entry; an empty resource still splits into one empty string, so
		// glength is at least 1.
		words = wordsAll.split("\n");
		glength = words.length;

		addWords.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				progressBar = new ProgressDialog(v.getContext());
				progressBar.setCancelable(false);
				progressBar.setMessage("Adding Words...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				progressBar.setMax(glength);
				progressBar.show();
				// Both counters are reset so a second press starts again from the first word.
				progressBarStatus = 0;
				i = 0;

				new Thread(new Runnable() {

					@Override
					public void run() {

						// The loop stops once addWords reports that all glength words have been
						// handled.
						while (progressBarStatus < glength) {
							progressBarStatus = addWords();
							try {
								Thread.sleep(15);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// The posted runnable reads progressBarStatus when it runs on the UI
							// thread, so it shows the count current at that moment.
							progressBarHandler.post(new Runnable() {
								@Override
								public void run() {
									progressBar.setProgress(progressBarStatus);

									if (progressBarStatus >= glength) {
										TextView t = (TextView) findViewById(R.id.textView1);
										t.setText("Words added successfully");
									}
								}
							});
						}
						progressBar.dismiss();
						i = 0;
					}

				}).start();
			}

		});

		Button delWords = (Button) findViewById(R.id.clear);
		delWords.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Intent i = new Intent("com.zenvador.marathiworldlist.DELETE");
				startActivity(i);

			}

		});
		Button quit = (Button) findViewById(R.id.quit);
		quit.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (exitInterstitial.isReady()) {
					exitInterstitial.show();
				}
				finish();
			}

		});

	}

	/**
	 * Handles one word per call: it adds words[i] with frequency 1 for the current locale unless
	 * that word is already in the dictionary, then advances i. Once i reaches glength it does
	 * nothing and keeps returning glength; for example, with 3 words, successive calls return 1,
	 * 2, 3, 3.
	 */
	public int addWords() {

		if (i < glength) {

			if (!checkWordExists(words[i])) {
				UserDictionary.Words.addWord(this, words[i], 1,
						UserDictionary.Words.LOCALE_TYPE_CURRENT);
			}
			i++;
			return i;
		} else
			return i;
	}

	/**
	 * Matches with LIKE, so % and _ in the word act as wildcards; it returns true if any row comes
	 * back and false when there is no cursor or no row.
	 */
	public boolean checkWordExists(String word) {
		String[] projection = new String[] { UserDictionary.Words._ID, // COLUMN
																		// IN
																		// VALUE
																		// 0
				UserDictionary.Words.WORD // COLUMN IN VALUE 1
		};

		Cursor cursor = getContentResolver().query(
				UserDictionary.Words.CONTENT_URI, // Use the default content
													// URI
				projection, // Return the word
				UserDictionary.Words.WORD + " like ?", // Selection criteria
				new String[] { word }, // Match word
				null);

		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					return false;
				} else
					return true;
			} finally {
				cursor.close();
			}
		}
		return false;

	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown only once it has loaded; the default back handling then closes
		// the activity.
		if (exitInterstitial.isReady()) {
			exitInterstitial.show();
		}
		Log.e("ad", "showing");

		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		this.getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_about:
			// Opens the about screen through its action string; any other item falls through to
			// the superclass.
			Intent i = new Intent(
					"com.zenvador.marathiworldlist.AboutActivity");
			startActivity(i);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * These AdListener callbacks are required by the interface and intentionally do nothing.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
	}

}
