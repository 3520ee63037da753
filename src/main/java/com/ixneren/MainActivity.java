/*
 * Lists preset language and country pairs and lets the user switch the device-wide locale to one
 * of them, or to a pair built in a dialog, while requesting Google Play services banner and
 * interstitial ads when the services check returns SUCCESS. onCreate fills arrayList from four
 * parallel arrays through setListData and hands it to CustomAdapter. Both onItemClick and the
 * dialog's Set button lead into ChangeLanguage, which applies the locale by reflection. The
 * dialog's two context menus write LanguageCode and CountryCode, which Set reads. The options item
 * and the Back and Home key handlers request an interstitial and show one if it is loaded.
 */
package com.ixneren;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * Ad unit IDs read in onCreate: the first goes to the interstitial and the second to the
	 * banner. Changing them later has no effect on ads already built.
	 */
	public static String adMob_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String adMob_ID_Banner = "ca-app-pub-0000000000000000/1111111111";
	public AdView adView;
	/**
	 * Paired by index with localeNames. Both arrays hold 52 entries, so entry i of one names entry
	 * i of the other; for example, index 5 pairs de_AT with German (Austria).
	 */
	static final String[] localeCodes = { "ar", "bg", "cs", "da", "de",
			"de_AT", "de_CH", "el", "en", "en_CA", "en_US", "en_ZA", "es",
			"es_AR", "es_CL", "es_CU", "es_MX", "et", "fi", "fr", "fr_CA",
			"fr_CH", "iw", "hi", "hr", "hu", "it", "it_CH", "ja", "ko", "lt",
			"lv", "ms", "nl", "no", "pl", "pt_BR", "pt", "ro", "ru", "sk",
			"sl", "sr", "sv", "ta", "th", "tr", "uk", "ur", "zh_CN", "zh_TW",
			"zz_ZZ" };

	static final String[] localeNames = { "Arabic", "Bulgarian", "Czech",
			"Danish", "German", "German (Austria)", "German (Swiss)", "Greek",
			"English", "English (Canada)", "English (United States)",
			"English (South Africa)", "Spanish", "Spanish (Argentina)",
			"Spanish (Chile)", "Spanish (Cuba)", "Spanish (Mexico)",
			"Estonian", "Finnish", "French", "French (Canada)",
			"French (Swiss)", "Hebrew", "Hindi", "Croatian", "Hungarian",
			"Italian", "Italian (Swiss)", "Japanese", "Korean", "Lithuanian",
			"Latvian", "Malay", "Dutch", "Norwegian", "Polish",
			"Portuguese (Brazil)", "Portuguese", "Romanian", "Russian",
			"Slovak", "Slovenian", "Serbian", "Swedish", "Tamil", "Thai",
			"Turkish", "Ukranian", "Urdu", "Chinese (Simplified)",
			"Chinese (Traditional)", "\ufffdcc\ufffdnt\ufffdd \ufffdngl\ufffdsh" };
	private InterstitialAd interstitial;
	private Dialog mCustomLocaleDialog;
	private OnCreateContextMenuListener mCustomLocaleContextMenuListener;
	/**
	 * language_code, language, country and country_code are read together by index in setListData,
	 * and each holds 63 entries. For example, index 1 yields Albanian, Albania, sq_sqi and AL_ALB
	 * for one Loc.
	 */
	String[] language_code = { "ar_ara", "sq_sqi", "ar_ara", "es_spa",
			"en_eng", "de_deu", "ar_ara", "bn_ben", "nl_nld", "fr_fra",
			"de_deu", "pt_por", "bg_bul", "km_khm", "fr_fra", "en_eng",
			"es_spa", "cs_ces", "da_dan", "es_spa", "ar_ara", "fi_fin",
			"sv_swe", "fr_fra", "de_deu", "el_ell", "hu_hun", "en_eng",
			"hi_hin", "id_ind", "fa_fas", "ar_ara", "ga_gle", "he_heb",
			"it_ita", "en_eng", "ja_jpn", "sw_swa", "ms_msa", "es_spa",
			"nl_nld", "ar_ara", "tl_tgl", "pl_pol", "pt_por", "ro_ron",
			"ru_rus", "ar_ara", "sr_srp", "en_eng", "en_eng", "af_afr",
			"zu_zul", "es_spa", "th_tha", "tr_tur", "ar_ara", "en_eng",
			"en_eng", "vi_vie", "ar_ara", "en_eng", "sn_sna" };

	String[] language = { "Arabic", "Albanian ", "Arabic", "Spanish",
			"English", "German", "Arabic", "Bengali", "Dutch", "French",
			"German", "Portuguese", "Bulgarian", "Khmer", "French", "English",
			"Spanish", "Czech", "Danish", "Spanish", "Arabic", "Finnish",
			"Swedish", "French", "German", "Greek", "Hungarian", "English",
			"Hindi", "Bahasa Indonesia", "Persian", "Arabic", "Irish",
			"Hebrew", "Italian", "English", "Japanese", "Swahili", "Malay",
			"Spanish", "Dutch", "Arabic", "Filipino/Tagalog", "Polish",
			"Portuguese", "Romanian", "Russian", "Arabic", "Serbian",
			"English", "English", "Afrikaans", "Zulu(isiZulu)", "Spanish",
			"Thai", "Turkish", "Arabic", "English", "English", "Vietnamese",
			"Arabic", "English", "Shona" };

	String[] country = { "Afghanistan", "Albania", "Algeria", "Argentina",
			"Australia", "Austria", "Bahrain", "Bangladesh", "Belgium",
			"Belgium", "Belgium", "Brazil", "Bulgaria", "Cambodia", "Canada",
			"Canada", "Colombia", "Czech Republic", "Denmark",
			"Dominican Republic", "Egypt", "Finland", "Finland", "France",
			"Germany", "Greece", "Hungary", "India", "India", "Indonesia",
			"Iran", "Iraq", "Ireland", "Israel", "Italy", "Jamaica", "Japan",
			"Kenya", "Malaysia", "Mexico", "Netherlands", "Oman",
			"Philippines", "Poland", "Portugal", "Romania", "Russia",
			"Saudi Arabia", "Serbia", "Singapore", "South Africa",
			"South Africa", "South Africa", "Spain", "Thailand", "Turkey",
			"United Arab Emirates", "United Kingdom", "United States",
			"Vietnam", "Yemen", "Zambia", "Zimbabwe" };

	String[] country_code = { "AF_AFG", "AL_ALB", "DZ_DZA", "AR_ARG",
			"AU_AUS", "AT_AUT", "BH_BHR", "BD_BGD", "BE_BEL", "BE_BEL",
			"BE_BEL", "BR_BRA", "BG_BGR", "KH_KHM", "CA_CAN", "CA_CAN",
			"CO_COL", "CZ_CZE", "DK_DNK", "DO_DOM", "EG_EGY", "FI_FIN",
			"FI_FIN", "FR_FRA", "DE_DEU", "GR_GRC", "HU_HUN", "IN_IND",
			"IN_IND", "ID_IDN", "IR_IRN", "IQ_IRQ", "IE_IRL", "IL_ISR",
			"IT_ITA", "JM_JAM", "JP_JPN", "KE_KEN", "MY_MYS", "MX_MEX",
			"NL_NLD", "OM_OMN", "PH_PHL", "PL_POL", "PT_PRT", "RO_ROU",
			"RU_RUS", "SA_SAU", "RS_SRB", "SG_SGP", "ZA_ZAF", "ZA_ZAF",
			"ZA_ZAF", "ES_ESP", "TH_THA", "TR_TUR", "AE_ARE", "UK_GBR",
			"US_USA", "VN_VNM", "YE_YEM", "ZM_ZMB", "ZW_ZWE" };

	/**
	 * Filled once by setListData and shared with CustomAdapter, so a list position equals the
	 * index into the four arrays that built that row.
	 */
	ArrayList<Loc> arrayList = new ArrayList<Loc>();

	/**
	 * Reassigned each time the dialog is built, so the context-menu and dismiss listeners reach
	 * the views of the current dialog.
	 */
	TextView txtCountry = null;
	TextView txtLanguage = null;
	/**
	 * Both start empty, so Set changes nothing until both menus have been used. The dismiss
	 * listener clears only the text views, so a later dialog still holds the codes chosen earlier.
	 */
	String CountryCode = "";
	String LanguageCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the adapter is created at the end of onCreate, or the list would start
		// empty.
		setListData();
		setContentView(R.layout.activity_main);
		getOverflowMenu();
		// Fullscreen hides the status bar for this window only.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Create the banner.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adMob_ID_Banner);
		// Create / Initialize Ads
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adMob_ID);

		// If the result is not SUCCESS, neither ad is requested and the banner is never added to
		// the layout. The interstitial object still exists, so later isLoaded calls have a target.
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());

		if (status == ConnectionResult.SUCCESS) {
			// Send Request
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

			AdRequest bannerAdRequest = new AdRequest.Builder().build();
			adView.loadAd(bannerAdRequest);

			// R.id.advertisement is the container the banner is placed in.
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.advertisement);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Align the banner to the top of the screen.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			adView.setLayoutParams(layoutParams);

			// Add the banner to the mainLayout.
			mainLayout.addView(adView);

		}
		final TextView current_locale = (TextView) findViewById(R.id.current_locale);
		// Set only here, so it still shows the launch locale after a later ChangeLanguage call.
		current_locale.setText(Locale.getDefault().getDisplayName());
		final ListView listView = (ListView) findViewById(R.id.list_lang);
		CustomAdapter customAdapter = new CustomAdapter(this, arrayList);
		listView.setAdapter(customAdapter);

	}

	/**
	 * position must be a valid index into arrayList, or get throws IndexOutOfBoundsException.
	 */
	public void onItemClick(int position) {
		ChangeLanguage(arrayList.get(position).getLocale());
	}

	/**
	 * Changes the locale through hidden framework classes found by reflection. Any missing class
	 * or method, or a refused call, ends in the catch block, which prints the trace and shows a
	 * failure toast; the default locale is then left as it was.
	 */
	public void ChangeLanguage(Locale locale) {
		try {

			// getDefault is static, so the class passed to invoke is not used as a receiver. An
			// absent class or method throws and lands in the catch block below.
			Class<?> activityManagerNative = Class
					.forName("android.app.ActivityManagerNative");
			Object am = activityManagerNative.getMethod("getDefault")
					.invoke(activityManagerNative);

			// The cast throws ClassCastException if the object does not implement
			// IActivityManager, which is also caught below.
			am = Class.forName("android.app.IActivityManager").cast(am);
			Configuration config = (Configuration) am.getClass()
					.getMethod("getConfiguration").invoke(am);
			// Only the locale of the fetched system configuration is changed; every other setting
			// is sent back as it was read.
			config.locale = locale;
			am.getClass().getMethod("updateConfiguration", Configuration.class)
					.invoke(am, config);
			// Only after updateConfiguration succeeds, so a refused call leaves it unchanged.
			Locale.setDefault(locale);
			Toast.makeText(MainActivity.this, "Successfully Change Language",
					Toast.LENGTH_LONG).show();
		} catch (Exception | Error e) {
			e.printStackTrace();
			Toast.makeText(MainActivity.this, "Unable to Change Language",
					Toast.LENGTH_LONG).show();
		}
	}

	public void setListData() {

		// The loop bound comes from country alone, so each of the other three arrays must be at
		// least as long as country.
		for (int i = 0; i < country.length; i++) {

			final Loc loc = new Loc(language[i], country[i], language_code[i],
					country_code[i]);
			arrayList.add(loc);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Always returns true, whichever item was picked, so the event is reported as handled.
		super.onOptionsItemSelected(item);

		// Read once when the item is picked and captured by the cancel listener. Cancel therefore
		// acts on the value from the moment the dialog was opened.
		final int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());

		switch (item.getItemId()) {
		case R.id.add_locale: {

			if (status == ConnectionResult.SUCCESS) {
				// Send Request
				try {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				} catch (Exception e) {

				}

				// The isLoaded guard keeps show from being called when no ad is ready.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			// A new dialog is built on every pick. The field keeps only the latest one, which is
			// the one onPause dismisses.
			mCustomLocaleDialog = new Dialog(this);

			// Include custom_locale.xml
			mCustomLocaleDialog.setContentView(R.layout.custom_locale);
			// Set dialog title
			mCustomLocaleDialog.setTitle("Set Your Language");

			txtCountry = (TextView) mCustomLocaleDialog
					.findViewById(R.id.txtcountry);
			txtLanguage = (TextView) mCustomLocaleDialog
					.findViewById(R.id.txtlanguage);

			final Button btnLanguage = (Button) mCustomLocaleDialog
					.findViewById(R.id.language_set);
			final Button btnCountry = (Button) mCustomLocaleDialog
					.findViewById(R.id.country_set);

			Button btnSet = (Button) mCustomLocaleDialog.findViewById(R.id.set);

			// Clicking the button opens its context menu, which triggers the onCreateContextMenu
			// listener registered below.
			btnLanguage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.language_set:
						v.showContextMenu();
						break;
					}
				}

			});

			btnLanguage
					.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
						@Override
						public void onCreateContextMenu(ContextMenu menu,
								View v, ContextMenuInfo menuInfo) {
							MenuInflater inflater = getMenuInflater();
							switch (v.getId()) {
							case R.id.language_set:
								inflater.inflate(R.menu.iso_639, menu);
								menu.setHeaderTitle("Language");

								// Item i is tied to entry i of both iso_639_title and
								// iso_639_value. Those arrays must follow the menu's order and be
								// at least as long; for example, the third item reads index 2 of
								// each.
								for (int i = 0, len = menu.size(); i < len; i++) {
									final int index = i;
									menu.getItem(i)
											.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
												@Override
												public boolean onMenuItemClick(
														MenuItem item) {
													txtLanguage
															.setText(getResources()
																	.getStringArray(
																			R.array.iso_639_title)[index]);
													LanguageCode = getResources()
															.getStringArray(
																	R.array.iso_639_value)[index];
													// Returning false lets the menu's normal item
													// handling still run after the fields are set.
													return false;
												}
											});
								}
								break;
							}
						}
					});

			btnCountry.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.country_set:
						v.showContextMenu();
						break;
					}

				}
			});

			btnCountry
					.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
						@Override
						public void onCreateContextMenu(ContextMenu menu,
								View v, ContextMenuInfo menuInfo) {
							MenuInflater inflater = getMenuInflater();
							switch (v.getId()) {
							case R.id.country_set:
								// The iso_363 menu is paired by index with the iso_3166_title and
								// iso_3166_value arrays, in the same way as the language menu.
								inflater.inflate(R.menu.iso_363, menu);
								menu.setHeaderTitle("Country");

								for (int i = 0, len = menu.size(); i < len; i++) {
									final int index = i;
									menu.getItem(i)
											.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
												@Override
												public boolean onMenuItemClick(
														MenuItem item) {
													txtCountry
															.setText(getResources()
																	.getStringArray(
																			R.array.iso_3166_title)[index]);
													CountryCode = getResources()
															.getStringArray(
																	R.array.iso_3166_value)[index];
													return false;
												}
											});
								}
								break;
							}
						}
					});

			// if decline button is clicked
			mCustomLocaleDialog.findViewById(R.id.cancle).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// status is the value captured when the options item was picked.
							if (status == ConnectionResult.SUCCESS) {
								// Send Request
								try {
									AdRequest adRequest = new AdRequest.Builder()
											.build();
									interstitial.loadAd(adRequest);
								} catch (Exception e) {

								}
								if (interstitial.isLoaded()) {
									interstitial.show();
								}
							}
							// The isShowing check skips dismiss when the dialog is already closed.
							if (mCustomLocaleDialog.isShowing()) {
								mCustomLocaleDialog.dismiss();
							}
						}
					});
			// Runs on every dismissal, whether from Set, Cancel, a touch outside or onPause, and
			// clears the visible choices.
			mCustomLocaleDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {

					txtCountry.setText("");
					txtLanguage.setText("");
					txtCountry.setHint("Country");
					txtLanguage.setHint("Langauge");

				}
			});

			// if set button is clicked
			btnSet.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Codes that are null or blank are rejected. For example, "fr" and "CA" pass
					// and build the locale fr_CA, while a language chosen with no country changes
					// nothing.
					if (CountryCode != null
							&& LanguageCode != null
							&& CountryCode.trim().length() > 0
							&& LanguageCode.trim().length() > 0) {
						Locale locale = new Locale(LanguageCode, CountryCode);
						ChangeLanguage(locale);
					}
					// The dialog closes whether or not a locale was applied.
					mCustomLocaleDialog.dismiss();
				}
			});
			// Set Cancelable as True
			mCustomLocaleDialog.setCanceledOnTouchOutside(true);
			mCustomLocaleDialog.setCancelable(true);
			// Show the dialog
			mCustomLocaleDialog.show();
			break;
		}

		default:
			break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The field stays null until the options item is first picked, so the null check covers
		// pauses before that.
		if (mCustomLocaleDialog != null) {
			mCustomLocaleDialog.dismiss();

		}
	}

	/**
	 * Sets the private static sHasPermanentMenuKey flag of ViewConfiguration to false, so the
	 * framework acts as if there were no hardware menu key and shows the overflow menu in the
	 * action bar. Any reflection failure is printed and otherwise ignored.
	 */
	private void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				// The field is static, so the config instance passed here is not used as a
				// receiver.
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The ad attempt does not consume the key. The event still reaches super below, so Back
		// keeps its default behaviour.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			final int status = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(getApplicationContext());

			if (status == ConnectionResult.SUCCESS) {
				// Send Request
				try {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				} catch (Exception e) {

				}
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

		}

		if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {

			final int status = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(getApplicationContext());

			if (status == ConnectionResult.SUCCESS) {
				// Send Request
				try {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				} catch (Exception e) {

				}
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

		}

		// The result of super is returned for every key, so this method never changes how a key is
		// handled.
		return super.onKeyDown(keyCode, event);
	}

}
