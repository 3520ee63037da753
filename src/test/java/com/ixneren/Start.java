package com.ixneren;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches MainActivity as Android does (create, start, resume,
 * visible) and prints what its main screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void mainScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.current_locale))
				.getText());
		ListView listView = (ListView) activity.findViewById(R.id.list_lang);
		ListAdapter adapter = listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			System.out.println(((TextView) row.findViewById(R.id.textViewLanguageName))
					.getText() + " / "
					+ ((TextView) row.findViewById(R.id.textViewCountryName)).getText());
		}
	}
}
