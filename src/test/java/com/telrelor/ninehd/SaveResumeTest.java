/*
 * Drives a game through the activity's lifecycle: pausing writes cards, money, hands and the pause
 * time to shared preferences as Gson JSON, a fresh MainActivity reads them back and rebuilds the
 * table, and quitting or the exit broadcast ends the activity. Tests start activities through
 * GameTestBase and use the controller for pause.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 8: save on pause, resume in a new activity, quit and the exit broadcast. */
public class SaveResumeTest extends GameTestBase {

	/** Plays the opening, then opens the menu with Resume showing and pauses the activity. */
	private MainActivity playAndPause() {
		// One legal card is played so the save holds a game past its opening.
		startSinglePlayer();
		touchCard(playableCard(true));
		waitForUserTurn();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(0);
		assertTrue(activity.menuLayer.isResumeVisible());
		controller.pause();
		return activity;
	}

	@Test
	public void pausingAGameSavesItWithGson() {
		MainActivity first = playAndPause();
		SharedPreferences prefs = first.prefs;
		// Each card is saved as a Slot, rank, suit, state and seat going into typeId, levelId,
		// posX and posY.
		Slot[] saved = new Gson().fromJson(prefs.getString("json_cards_data", ""), Slot[].class);
		assertEquals(36, saved.length);
		for (int i = 0; i < 36; i++) {
			Card card = first.gameState.cards[i];
			assertEquals(card.rank, saved[i].typeId);
			assertEquals(card.suit, saved[i].levelId);
			assertEquals(card.state, saved[i].posX);
			assertEquals(card.seat, saved[i].posY);
		}
		assertEquals(new Gson().toJson(first.gameState.money), prefs.getString("json_money", ""));
		assertEquals(new Gson().toJson(first.gameState.moneyStats), prefs.getString("json_money_stats", ""));
		assertEquals(new Gson().toJson(first.gameState.userCards), prefs.getString("json_user_cards", ""));
		assertTrue(prefs.contains("json_npc_cards"));
		assertEquals("true", prefs.getString("json_resume", ""));
		assertTrue(prefs.getLong("paused_on", 0) > 0);
	}

	@Test
	public void aNewActivityResumesTheSavedGame() {
		MainActivity first = playAndPause();
		long pausedOn = first.prefs.getLong("paused_on", 0);
		// With paused_on moved 300 ms back and demo_stamp at 500, the resumed stamp is expected
		// near 500 + 300 = 800, with under 10 ms left for the real pause.
		first.prefs.edit().putLong("demo_stamp", 500).putLong("paused_on", pausedOn - 300).commit();

		// The second activity reads the same shared preferences.
		start();
		assertNotEquals(first, activity);
		long stamp = activity.prefs.getLong("demo_stamp", 0);
		assertTrue(stamp >= 800 && stamp < 810);
		for (int i = 0; i < 36; i++) {
			Card saved = first.gameState.cards[i], card = activity.gameState.cards[i];
			assertEquals(saved.state, card.state);
			assertEquals(saved.seat, card.seat);
			// Table cards sit by rank, so a 9 lies at 453 + 3 * 100 = 753.
			if (card.state == 4)
				assertEquals(453 + (card.rank - 6) * 100, card.sprite.getX(), 0f);
		}
		assertEquals(first.gameState.userCards, activity.gameState.userCards);
		// The npc hands are compared with the list Gson parses from the saved JSON.
		assertEquals(new Gson().fromJson(first.prefs.getString("json_npc_cards", ""), List.class), activity.gameState.npcCards);
		assertEquals(first.gameState.money[4], activity.gameState.money[4]);
		idle(0);
		assertTrue(activity.menuLayer.isResumeVisible());
		assertFalse(activity.menuLayer.dialog.isShowing());
		assertFalse(activity.busy.get()); // seat 3 has the turn
		// savedCardsData is empty once the saved game has been loaded.
		assertEquals("", activity.savedCardsData);
	}

	@Test
	public void aFinishedGameClearsTheSaveOnPause() {
		start();
		// Old save values are planted so that their clearing can be seen.
		activity.prefs.edit().putString("json_cards_data", "[]").putString("json_money", "[]").putLong("paused_on", 9).commit();
		click(activity.menuLayer.dialog, R.id.mm_quit);
		click(activity.dialogs.confirmQuitDialog, R.id.confirm_quit_yes);
		// Confirming quit with no game dealt marks the game over.
		assertTrue(activity.gameOver);
		controller.pause();
		// Pausing after a finished game blanks the save keys and sets paused_on to 0.
		assertEquals("", activity.prefs.getString("json_cards_data", null));
		assertEquals("", activity.prefs.getString("json_money", null));
		assertEquals(0, activity.prefs.getLong("paused_on", -1));
	}

	@Test
	public void quitConfirmsThenRestartsTheActivityToExit() {
		startSinglePlayer();
		activity.menuLayer.show();
		idle(0);
		click(activity.menuLayer.dialog, R.id.mm_quit);
		assertTrue(activity.dialogs.confirmQuitDialog.isShowing());
		click(activity.dialogs.confirmQuitDialog, R.id.confirm_quit_no);
		assertFalse(activity.dialogs.confirmQuitDialog.isShowing());

		click(activity.menuLayer.dialog, R.id.mm_quit);
		click(activity.dialogs.confirmQuitDialog, R.id.confirm_quit_yes);
		assertFalse(activity.menuLayer.isVisible());
		assertFalse(activity.gameOver); // a game to resume stays saved
		// Quitting starts MainActivity again with CLEAR_TOP, and the instance built from that
		// intent finishes during create.
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(Robolectric.buildActivity(MainActivity.class, restart).create().get().isFinishing());
	}

	@Test
	public void theExitBroadcastFinishesTheActivity() {
		start();
		assertFalse(activity.isFinishing());
		// The broadcast reaches the receiver the activity registered, which finishes it.
		activity.sendBroadcast(new Intent("com.telrelor.ninehd.EXIT_GAME"));
		idle(0);
		assertTrue(activity.isFinishing());
	}
}
