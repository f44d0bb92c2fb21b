/*
 * Robolectric tests that tap the app's buttons and menu and then count rows in a SQLite-backed
 * user dictionary to check what each button left behind. setUp registers that provider before each
 * test and loads the bundled word list. tap clicks a button, then pumps the main looper until the
 * progress dialog of the background work closes. count queries the dictionary for one word or for
 * every row.
 */
package com.zenvador.marathiworldlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.UserDictionary;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.providers.userdictionary.UserDictionaryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String OTHER = "other";
	private final Application app = RuntimeEnvironment.getApplication();
	private ContentResolver resolver;
	private String[] words;

	@Before
	public void setUp() {
		// The device's user dictionary, as a phone would have it.
		Robolectric.setupContentProvider(UserDictionaryProvider.class, "user_dictionary");
		resolver = app.getContentResolver();
		// \\A matches only at the start of input, so next() returns the whole resource; split
		// drops trailing empty strings, so words holds one entry per list line.
		words = new Scanner(app.getResources()
				.openRawResource(R.raw.words), "UTF-8").useDelimiter("\\A").next().split("\n");
	}

	/** The start: the launcher's intent brings up Add; clear opens Delete, quit finishes Add. */
	@Test
	public void start() {
		Add add = launch(Add.class, app.getPackageManager()
				.getLaunchIntentForPackage("com.zenvador.marathiworldlist"));
		for (int id : new int[] { R.id.add_words, R.id.clear, R.id.quit }) {
			assertTrue(add.findViewById(id) instanceof Button);
		}
		add.findViewById(R.id.clear).performClick();
		// Clear must start an intent that the manifest maps to Delete.
		Delete delete = launch(Delete.class, shadowOf(add).getNextStartedActivity());
		assertTrue(delete.findViewById(R.id.delonly) instanceof Button);
		assertTrue(delete.findViewById(R.id.delall) instanceof Button);
		add.findViewById(R.id.quit).performClick();
		assertTrue(add.isFinishing());
	}

	@Test
	public void addCopiesEachListWordOnce() {
		// One list word is already present, to show that Add does not store it twice.
		UserDictionary.Words.addWord(app, words[0], 1, 1);
		UserDictionary.Words.addWord(app, OTHER, 1, 1);
		Add add = Robolectric.setupActivity(Add.class);
		tap(add, R.id.add_words);
		assertEquals("Words added successfully", text(add, R.id.textView1));
		for (String word : words) {
			assertEquals(word, 1, count(word));
		}
		assertEquals(1, count(OTHER));
		tap(add, R.id.add_words);
		// The second tap adds nothing: each list word once plus OTHER, so a 3-word list gives 4
		// rows.
		assertEquals(words.length + 1, count(null));
	}

	@Test
	public void deleteOnlyTakesOutListWords() {
		for (String word : words) {
			UserDictionary.Words.addWord(app, word, 1, 1);
		}
		UserDictionary.Words.addWord(app, OTHER, 1, 1);
		Delete delete = Robolectric.setupActivity(Delete.class);
		tap(delete, R.id.delonly);
		assertEquals("Words deleted successfully", text(delete, R.id.textView2));
		// Only OTHER is left, because it is not in the list.
		assertEquals(1, count(null));
		assertEquals(1, count(OTHER));
		// A second pass with no list words left must still leave OTHER alone.
		tap(delete, R.id.delonly);
		assertEquals(1, count(OTHER));
	}

	@Test
	public void deleteAllEmptiesTheDictionary() {
		UserDictionary.Words.addWord(app, words[0], 1, 1);
		UserDictionary.Words.addWord(app, OTHER, 1, 1);
		Delete delete = Robolectric.setupActivity(Delete.class);
		// Clicked without tap, so the rows must be gone and the text set by the time the click
		// returns.
		delete.findViewById(R.id.delall).performClick();
		assertEquals("All words deleted successfully", text(delete, R.id.textView2));
		assertEquals(0, count(null));
	}

	@Test
	public void aboutMenuOpensAboutScreen() {
		Add add = Robolectric.setupActivity(Add.class);
		shadowOf(add).clickMenuItem(R.id.action_about);
		AboutActivity about = launch(AboutActivity.class, shadowOf(add).getNextStartedActivity());
		// The first child of the content frame is the root of the about layout; its text must
		// mention Marathi.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content))
				.getChildAt(0);
		assertTrue(text.getText().toString().contains("Marathi"));
	}

	/** Starts the activity that the intent resolves to through the manifest, checking it is cls. */
	private <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// Resolving through the package manager fails the test unless the manifest maps the intent
		// to cls.
		assertEquals(cls.getName(), app.getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		// setup() takes the activity through create, start and resume, so its views exist before
		// the test uses them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps the button and runs the main looper until the worker closes its progress dialog. */
	private void tap(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// A 30 s deadline makes a dialog that never closes fail the test instead of hanging it.
		long end = System.currentTimeMillis() + 30000;
		do {
			// Runs the tasks posted to the main thread, such as the dialog dismissal that the
			// worker sends back.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("progress dialog still open", System.currentTimeMillis() < end);
		} while (ShadowDialog.getLatestDialog().isShowing() && sleep());
	}

	private static boolean sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
		return true;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** How many dictionary rows hold the word, or how many rows in all for null. */
	private int count(String word) {
		// The word is bound to ?, so words containing quotes need no escaping.
		Cursor cursor = resolver.query(UserDictionary.Words.CONTENT_URI, null,
				word == null ? null : UserDictionary.Words.WORD + "=?",
				word == null ? null : new String[] { word }, null);
		try {
			return cursor.getCount();
		} finally {
			// Closing in finally releases the cursor even if getCount throws.
			cursor.close();
		}
	}
}
