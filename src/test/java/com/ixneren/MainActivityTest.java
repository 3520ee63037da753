/*
 * Drives MainActivity under Robolectric and checks the current-locale label, the preset rows, the
 * back key, preset and custom locale changes, and that the ISO popup menus line up with their
 * title and value arrays. The helpers open the custom-locale dialog from the options menu and pick
 * menu entries by index. Dialogs are found as ShadowDialog's latest dialog, so each lookup must
 * come right after the click that opens that dialog.
 */
package com.ixneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity, already
	 * created, started, resumed and visible.
	 */
	private final ActivityController<MainActivity> controller = Robolectric
			.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private ListView list() {
		ListView listView = (ListView) activity.findViewById(R.id.list_lang);
		// Lays out the rows so that getChildAt returns inflated row views.
		shadowOf(listView).populateItems();
		return listView;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private Dialog openCustomLocale() {
		shadowOf(activity).clickMenuItem(R.id.add_locale);
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the context menu of the dialog's button and picks item index. */
	private static void pick(Dialog dialog, int button, int index) {
		dialog.findViewById(button).performClick();
		// After the click, the latest dialog is the item list that the button opened, not the
		// dialog passed in.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
	}

	@Test
	public void mainScreenShowsCurrentLocaleAndPresets() {
		assertEquals(Locale.getDefault().getDisplayName(),
				((TextView) activity.findViewById(R.id.current_locale)).getText()
						.toString());
		ListView listView = list();
		// Row 5 is German / Austria, and the tap test depends on that index too.
		assertEquals(63, listView.getAdapter().getCount());
		assertEquals("German", ((TextView) listView.getChildAt(5)
				.findViewById(R.id.textViewLanguageName)).getText().toString());
		assertEquals("Austria", ((TextView) listView.getChildAt(5)
				.findViewById(R.id.textViewCountryName)).getText().toString());
	}

	@Test
	public void bannerSitsInAdvertisementSlot() {
		assertSame(activity.findViewById(R.id.advertisement),
				activity.adView.getParent());
	}

	@Test
	public void backFinishesActivity() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapOnPresetRowSwitchesLocale() {
		// The adapter's listener turns this tap into onItemClick(5). Both the JVM default locale
		// and the app's resource configuration must change.
		list().getChildAt(5).performClick();
		Locale deAt = new Locale("de", "AT");
		assertEquals(deAt, Locale.getDefault());
		assertEquals(deAt, RuntimeEnvironment.getApplication().getResources()
				.getConfiguration().getLocales().get(0));
		assertEquals("Successfully Change Language",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void belgianDutchPresetIsNlBE() {
		// getLocale keeps the part of each code before "_", which gives nl and BE.
		assertEquals(new Locale("nl", "BE"), activity.arrayList.get(8)
				.getLocale());
	}

	@Test
	public void customLocaleDialogSetsPickedLocale() {
		Dialog dialog = openCustomLocale();
		// Index 4 of the language menu and index 5 of the country menu are German and Austria, as
		// the text checks below confirm.
		pick(dialog, R.id.language_set, 4);
		pick(dialog, R.id.country_set, 5);
		assertEquals("German", text(dialog, R.id.txtlanguage));
		assertEquals("Austria", text(dialog, R.id.txtcountry));

		dialog.findViewById(R.id.set).performClick();
		assertEquals(new Locale("de", "AT"), Locale.getDefault());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void customLocaleDialogClosesWithoutChange() {
		Locale before = Locale.getDefault();
		Dialog dialog = openCustomLocale();
		// Only a language is picked, so pressing set must leave the locale unchanged and clear the
		// field back to its hint.
		pick(dialog, R.id.language_set, 4);
		dialog.findViewById(R.id.set).performClick();
		// Runs the work posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, Locale.getDefault());
		assertFalse(dialog.isShowing());
		assertEquals("", text(dialog, R.id.txtlanguage));
		assertEquals("Langauge",
				((TextView) dialog.findViewById(R.id.txtlanguage)).getHint());

		dialog = openCustomLocale();
		dialog.findViewById(R.id.cancle).performClick();
		assertFalse(dialog.isShowing());

		dialog = openCustomLocale();
		// Pausing the activity must close a dialog that is still open.
		controller.pause();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void isoMenusLineUpWithTheirArrays() {
		// Each row holds a menu resource, its title array and its value array, which must have the
		// same length.
		int[][] menus = { { R.menu.iso_639, R.array.iso_639_title, R.array.iso_639_value },
				{ R.menu.iso_363, R.array.iso_3166_title, R.array.iso_3166_value } };
		for (int[] m : menus) {
			// The PopupMenu is only a source of an empty Menu to inflate into. It is never shown,
			// so any view works as the anchor.
			Menu menu = new PopupMenu(activity,
					activity.findViewById(R.id.list_lang)).getMenu();
			activity.getMenuInflater().inflate(m[0], menu);
			String[] titles = activity.getResources().getStringArray(m[1]);
			assertEquals(titles.length, menu.size());
			assertEquals(titles.length,
					activity.getResources().getStringArray(m[2]).length);
			for (int i = 0; i < titles.length; i++) {
				assertEquals(titles[i], menu.getItem(i).getTitle().toString());
			}
		}
	}
}
