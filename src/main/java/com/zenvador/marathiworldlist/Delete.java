/*
 * Removes from the device's user dictionary the words listed in the raw word resource, either one
 * at a time with progress or all at once. The word-by-word button first splits the resource to
 * size a progress dialog. A background thread then calls delWords in a loop with a 15 ms pause
 * between calls. Each call re-reads the resource, deletes the entry at the shared index i if it is
 * present, advances i and returns it. The thread posts each returned count to the UI thread to
 * move the dialog and finally show a completion message. The delete-all button removes every user
 * dictionary row in a single call.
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

public class Delete extends SherlockActivity implements AdListener  {
	private InterstitialAd backInterstitial;
	/**
	 * Position of the next word delWords handles; it is reset to 0 on each press.
	 */
	private int i= 0;
	ProgressDialog progressBar;
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	public String convertStreamToString(InputStream is) {
	    // The \A delimiter matches only at the input start, so the whole stream is one token; an
	    // empty stream yields "".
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
		try {
		    ViewConfiguration config = ViewConfiguration.get(this);
		    // Clears the private flag that ViewConfiguration uses to report a hardware menu key,
		    // so the action bar shows an overflow menu; any failure keeps the default behaviour.
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		    if(menuKeyField != null) {
		        menuKeyField.setAccessible(true);
		        menuKeyField.setBoolean(config, false);
		    }
		} catch (Exception ex) {
		    // Ignore
		}
		this.backInterstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		this.backInterstitial.loadAd(adRequest);
		this.backInterstitial.setAdListener(this);
		
		setContentView(R.layout.delete);
		
		Button delWords=(Button)findViewById(R.id.delonly);
		
		delWords.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	InputStream wordStream = getResources().openRawResource(R.raw.words);
        		String wordsAll = convertStreamToString(wordStream);
        		// This split only sizes the dialog and bounds the loop; delWords splits its own
        		// copy on every call.
        		final String[] words = wordsAll.split("\n");
        		
        		progressBar = new ProgressDialog(v.getContext());
				progressBar.setCancelable(false);
				progressBar.setMessage("Deleting Words...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				progressBar.setMax(words.length);
				progressBar.show();
				progressBarStatus=0;
				i=0;
				
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The loop ends once delWords returns words.length, meaning every word has
						// been handled.
						while (progressBarStatus < words.length ) {
								progressBarStatus = delWords();
							try {
								Thread.sleep(15);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// The runnable reads progressBarStatus when it runs on the UI thread,
							// so it shows the latest count.
							progressBarHandler.post(new Runnable() {
								@Override
								public void run() {
									progressBar.setProgress(progressBarStatus);
									
									if (progressBarStatus >= words.length) {
										TextView t = (TextView) findViewById(R.id.textView2);
										t.setText("Words deleted successfully");
									}
								}
							});
						}
						// Dismissed after the loop finishes, once the last progress update has
						// been posted.
						progressBar.dismiss();
						
					}

				}).start();
            }

        });
		Button delall=(Button)findViewById(R.id.delall);
		delall.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// With a null selection and null arguments the delete matches every row, so this
				// removes all user dictionary entries, not only the listed ones.
				getContentResolver().delete(UserDictionary.Words.CONTENT_URI,  
                        null, null); 

				TextView t = (TextView) findViewById(R.id.textView2);
				t.setText("All words deleted successfully");
			}

		});
		
	}
		
	/**
	 * Handles one word per call, reading and splitting the whole resource each time. It deletes
	 * rows whose word equals words[i] exactly, but only when checkWordExists reports a LIKE match,
	 * and then increments i. Once i is past the end it returns i unchanged; for example, with 2
	 * words, successive calls return 1, 2, 2.
	 */
	public int delWords() {

		String where;
			InputStream wordStream = getResources().openRawResource(R.raw.words);
    		String wordsAll = convertStreamToString(wordStream);
    		String[] args =new String[1];
    		String[] words = wordsAll.split("\n");
			where = "word=?";
    		if(i<words.length){
				
    			if(checkWordExists(words[i])){
    				args[0]=words[i];
    				getContentResolver().delete(UserDictionary.Words.CONTENT_URI,  
    	                        where, args); 
    				
    			}
				i++;
				return i;	
			}
			
			else return i;
	}
	
	
	
	
	/**
	 * Uses a LIKE match, so % and _ act as wildcards; it returns true on at least one row and
	 * false when there is no cursor or no row.
	 */
	public boolean checkWordExists(String word){
		String[] projection = new String[] {
                UserDictionary.Words._ID, //COLUMN IN VALUE 0
                UserDictionary.Words.WORD    //COLUMN IN VALUE 1
			}; 
			
        Cursor cursor = getContentResolver().query(
                UserDictionary.Words.CONTENT_URI,  // Use the default content URI 
                projection,                  // Return the word
                UserDictionary.Words.WORD +" like ?",  // Selection criteria
                new String[] { word },            // Match word
                null);
        
        if (cursor != null) {
        try {
        if(!cursor.moveToFirst())
        	return false;
        else return true;
        } finally {
        	cursor.close();
        }
        }
        return false;
		
	}
	@Override
	public void onBackPressed() {
		// The interstitial is shown only if it has loaded before the default back handling closes
		// the screen.
		if (this.backInterstitial.isReady()){
		this.backInterstitial.show();
		}
		Log.e("ad","showing");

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
        		// Opens the about screen by its action string; every item, handled or not, is also
        		// passed to the superclass.
        		Intent i = new Intent("com.zenvador.marathiworldlist.AboutActivity");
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
