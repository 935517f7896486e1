/*
 * Tests the settings screens by opening the preferences dialog from the main menu through
 * openPrefs, then clicking its buttons and checking the results. The results checked are which
 * dialogs show, the button labels, the values written to the activity's shared preferences and the
 * static GameSettings flags. The licence tests first set signatures in Robolectric's package
 * manager shadow and only then start the activity, so the check sees the package at start. The
 * press helper sends a touch down and a touch up to a button and checks that both the background
 * resource and the padding follow.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the settings dialogs, deck choice, player name, about, the licence check and the buttons. */
public class SettingsTest extends GameTestBase {

	/**
	 * Starts the activity through the base class and clicks the settings button of the main menu
	 * dialog. It then returns the dialog held in settings.prefsDialog, which the callers expect
	 * that click to have shown.
	 */
	private Dialog openPrefs() {
		start();
		click(activity.menuLayer.dialog, R.id.mm_settings);
		return activity.settings.prefsDialog;
	}

	@Test
	public void settingsOpensThePreferencesDialog() {
		Dialog prefs = openPrefs();
		assertTrue(prefs.isShowing());
		// The purchase button is among the five that must show; with no unlock package installed
		// it stays visible, as theLicenceCheckStaysInForce also checks.
		for (int id : new int[] { R.id.prefs_about, R.id.prefs_gs, R.id.prefs_playerset, R.id.prefs_purchase, R.id.prefs_close })
			assertTrue(visible(prefs, id));
		click(prefs, R.id.prefs_close);
		assertFalse(prefs.isShowing());
	}

	@Test
	public void gameSettingsFlipTheStoredFlags() {
		Dialog prefs = openPrefs();
		click(prefs, R.id.prefs_gs);
		Dialog gs = activity.settings.prefsGsDialog;
		assertTrue(gs.isShowing());
		// These labels show the starting state of a fresh preference store: sound on, vibration
		// off, animation on.
		assertEquals("Sound enabled", label(gs, R.id.prefs_gs_sound));
		assertEquals("Vibration disabled", label(gs, R.id.prefs_gs_vibration));
		assertEquals("Animation enabled", label(gs, R.id.prefs_gs_animation));

		click(gs, R.id.prefs_gs_sound);
		click(gs, R.id.prefs_gs_vibration);
		click(gs, R.id.prefs_gs_animation);
		// Each getBoolean default equals the starting state, so each assertion passes only if the
		// click actually wrote the flipped value. For example, sound defaults to true, so
		// assertFalse fails if the key was never stored.
		assertFalse(activity.prefs.getBoolean("sound_enabled", true));
		assertTrue(activity.prefs.getBoolean("vibration_enabled", false));
		assertFalse(activity.prefs.getBoolean("animation_enabled", true));
		// The static GameSettings flags must change together with the stored preferences.
		assertFalse(GameSettings.soundEnabled);
		assertTrue(GameSettings.vibrationEnabled);
		assertFalse(GameSettings.animationEnabled);
		assertEquals("Sound disabled", label(gs, R.id.prefs_gs_sound));
		assertEquals("Vibration enabled", label(gs, R.id.prefs_gs_vibration));
		assertEquals("Animation disabled", label(gs, R.id.prefs_gs_animation));

		// A second click turns sound back on, so the button toggles rather than only switching
		// off.
		click(gs, R.id.prefs_gs_sound);
		assertTrue(GameSettings.soundEnabled);
		assertEquals("Sound enabled", label(gs, R.id.prefs_gs_sound));
		// Return closes only the game settings dialog; the preferences dialog under it stays open.
		click(gs, R.id.prefs_gs_return);
		assertFalse(gs.isShowing());
		assertTrue(prefs.isShowing());
	}

	@Test
	public void choosingADeckStoresItAndReloadsTheCards() {
		Dialog prefs = openPrefs();
		click(prefs, R.id.prefs_gs);
		Dialog gs = activity.settings.prefsGsDialog;
		assertEquals("Deck: Red", label(gs, R.id.prefs_gs_deck));
		// The picker is fetched once, before it is first opened, and is then clicked twice, so the
		// test expects the same Dialog object to be shown on each open.
		Dialog picker = activity.settings.deckSelectDialog;
		click(gs, R.id.prefs_gs_deck);
		click(picker, R.id.deck_select_cancel);
		assertFalse(picker.isShowing());
		// The default of 1 matches the starting deck, so this also passes when cancel wrote
		// nothing at all.
		assertEquals(1, activity.prefs.getInt("deck", 1));

		// The list is kept by reference, so its size after the reload can be compared with this
		// count.
		List<?> regions = field(activity.cardView, "cardRegions");
		int loaded = regions.size();
		click(gs, R.id.prefs_gs_deck);
		click(picker, R.id.imageDeck2);
		assertFalse(picker.isShowing());
		assertEquals(2, activity.prefs.getInt("deck", 1));
		assertEquals("Deck: Blue", label(gs, R.id.prefs_gs_deck));
		// The progress dialog is up right after the pick, while the new deck is loading.
		assertTrue(activity.dialogs.progressDialog.isShowing());
		// Picking the second deck adds 38 entries to the same list instead of replacing it.
		assertEquals(loaded + 38, regions.size());
		// Waits up to 5000 ms for the loading dialog to close, so the test does not end with the
		// reload still open.
		waitFor("the loading dialog to close", 5000, () -> !activity.dialogs.progressDialog.isShowing());
	}

	@Test
	public void playerNameIsFilteredCheckedAndStored() {
		Dialog prefs = openPrefs();
		click(prefs, R.id.prefs_playerset);
		Dialog dialog = activity.settings.playerSetDialog;
		EditText name = (EditText) dialog.findViewById(R.id.playername);
		// Saving an empty name shows the missing_name toast and leaves the dialog open.
		name.setText("");
		click(dialog, R.id.playerset_save);
		assertEquals(activity.getString(R.string.missing_name), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// Typed one character at a time, the input loses both spaces and stops at ten characters.
		// A, n, n, L, e, e, a, b, c, d are kept; e, f, g, h are refused.
		for (char typed : "Ann Lee abcdefgh".toCharArray())
			name.getText().append(typed);
		assertEquals("AnnLeeabcd", name.getText().toString());
		name.getText().replace(0, 3, "Bo"); // the replaced "Ann" no longer counts
		assertEquals("BoLeeabcd", name.getText().toString());
		// Saving stores the filtered text under player_name and closes the dialog.
		click(dialog, R.id.playerset_save);
		assertEquals("BoLeeabcd", activity.prefs.getString("player_name", ""));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutShowsTheCopyrightAndVersion() {
		Dialog prefs = openPrefs();
		click(prefs, R.id.prefs_about);
		Dialog about = activity.settings.aboutDialog;
		assertTrue(about.isShowing());
		assertEquals(activity.getString(R.string.about_copyright) + " 1.0",
				((TextView) about.findViewById(R.id.about_copyright)).getText().toString());
		click(about, R.id.about_close);
		assertFalse(about.isShowing());
	}

	@Test
	public void theLicenceCheckStaysInForce() {
		Dialog prefs = openPrefs();
		// With no unlock package the key is empty. The preference holds "" rather than being
		// absent, because its getString default of null would fail the check.
		assertEquals("", AppUtils.licenseKey(activity));
		assertEquals("", activity.prefs.getString("license_nine2", null));
		assertTrue(visible(prefs, R.id.prefs_purchase));
	}

	@Test
	public void anInstalledUnlockPackageSignedLikeTheAppLicensesIt() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The app's own package gets one signature; the key package is first installed with a
		// different one, so licenseKey stays empty.
		Signature[] signatures = { new Signature("0a1b2c3d") };
		shadowOf(pm).getInternalMutablePackageInfo("com.telrelor.ninehd").signatures = signatures;
		PackageInfo key = new PackageInfo();
		key.packageName = "com.telrelor.ninehd.key";
		key.signatures = new Signature[] { new Signature("ffff") };
		shadowOf(pm).installPackage(key);
		assertEquals("", AppUtils.licenseKey(RuntimeEnvironment.getApplication())); // signed by another

		// Reinstalls the key package with the very same signature array, this time before the
		// activity starts.
		key.signatures = signatures;
		shadowOf(pm).installPackage(key);
		Dialog prefs = openPrefs();
		assertEquals(AppUtils.getLicenseKey(activity), AppUtils.licenseKey(activity));
		// The stored key is 32 characters long.
		assertEquals(32, activity.prefs.getString("license_nine2", "").length());
		assertEquals(View.GONE, prefs.findViewById(R.id.prefs_purchase).getVisibility());
		// The purchase button is gone and the about button's width is -1, which Android's
		// LayoutParams defines as MATCH_PARENT.
		assertEquals(-1, prefs.findViewById(R.id.prefs_about).getLayoutParams().width);
	}

	@Test
	public void offsetButtonsShowTheirPressedState() {
		// The blue close button is read from the preferences dialog without opening it, so that
		// dialog already exists after start.
		start();
		Button yellow = (Button) activity.menuLayer.dialog.findViewById(R.id.mm_settings);
		Button blue = (Button) activity.settings.prefsDialog.findViewById(R.id.prefs_close);
		press(yellow, R.drawable.layer_yellow_button_pressed, R.drawable.layer_yellow_button_normal);
		press(blue, R.drawable.layer_blue_button_pressed, R.drawable.layer_blue_button_normal);
	}

	/**
	 * Sends a touch down and then a touch up at (5, 5). On down, the background comes from the
	 * pressed drawable and the content shifts 3 px right and down: left and top padding grow by 3
	 * while right and bottom shrink by 3, so a left padding of 10 becomes 13. On up, the normal
	 * drawable and the original padding return.
	 */
	private void press(Button button, int pressed, int normal) {
		int left = button.getPaddingLeft(), top = button.getPaddingTop();
		int right = button.getPaddingRight(), bottom = button.getPaddingBottom();
		button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(pressed, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(left + 3, button.getPaddingLeft());
		assertEquals(top + 3, button.getPaddingTop());
		assertEquals(right - 3, button.getPaddingRight());
		assertEquals(bottom - 3, button.getPaddingBottom());
		button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(normal, shadowOf(button.getBackground()).getCreatedFromResId());
		// After release, only the left and bottom padding are checked against their starting
		// values.
		assertEquals(left, button.getPaddingLeft());
		assertEquals(bottom, button.getPaddingBottom());
	}

	/**
	 * Reads a button's text; the id must name a Button in that dialog or the cast fails.
	 */
	private static String label(Dialog dialog, int id) {
		return ((Button) dialog.findViewById(id)).getText().toString();
	}
}
