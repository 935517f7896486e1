/*
 * Plays single-player games through touches and key presses sent to the activity, then checks
 * gameState, the dialogs and the scene. The base class helpers idle, touch, tap and touchCard
 * drive the activity, while playableCard and cardsOf read the hands. Card state codes seen here
 * are 1 and 2 for the two computer hands, 3 for a card still in the user's hand after a refused
 * touch, and 4 for a card on the table. money is indexed by seat 1 to 3, and index 4 is the pot.
 * pendingMove changes when a game is reset.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Issue 6: single player by touch, the help panel, the menu keys and the effects settings. */
public class SinglePlayerTest extends GameTestBase {

	@Test
	public void playsARoundByTouchAgainstTwoComputerSeats() {
		startSinglePlayer();
		assertFalse(activity.menuLayer.dialog.isShowing());
		// The turn comes to the user only with a card that the rules let them play; without one
		// the user's seat pays and the computer seats go on.
		assertTrue(playableCard(true) >= 0);
		// The card at index 3 decides the start. If the user's seat holds it, their hand is still
		// full at 12 of the 36 cards; otherwise that card is already on the table in state 4.
		int starter = activity.gameState.cards[3].seat;
		assertTrue(starter == 3 ? cardsOf(3) == 12 : activity.gameState.cards[3].state == 4);
		for (Card card : activity.gameState.cards)
			if (card.state == 1 || card.state == 2)
				assertEquals(75f, card.sprite.getWidth(), 0f); // face down, small
		Sprite first = activity.gameState.cards[(Integer) activity.gameState.userCards.get(0)].sprite;
		// Cards in the user's hand rest at y 750.
		assertEquals(750f, first.getY(), 0f);

		// A card the rules refuse stays in state 3 after it is touched.
		int refused = playableCard(false);
		if (refused >= 0) {
			touchCard(refused);
			assertEquals(3, activity.gameState.cards[refused].state);
		}
		int card = playableCard(true);
		Sprite sprite = activity.gameState.cards[card].sprite;
		// Touching down at y 790 lifts the card from 750 to 720.
		touch(MotionEvent.ACTION_DOWN, sprite.getX() + 20, 790);
		assertEquals(720f, sprite.getY(), 0f);
		int handBefore = activity.gameState.userCards.size();
		// Releasing plays the card. It goes to state 4 and leaves userCards, and busy stays set
		// while the move runs.
		touch(MotionEvent.ACTION_UP, sprite.getX() + 20, 760);
		assertEquals(4, activity.gameState.cards[card].state);
		assertFalse(activity.gameState.userCards.contains(card));
		assertEquals(handBefore - 1, activity.gameState.userCards.size());
		assertTrue(activity.busy.get());
		idle(200); // the slide to the table, with animation on
		sprite = activity.gameState.cards[card].sprite;
		// The table slot follows from the card: x = 453 + (rank - 6) * 100 and y = 120 + (suit -
		// 1) * 150. For example, rank 9 of suit 2 lands at (753, 270).
		assertEquals(453 + (activity.gameState.cards[card].rank - 6) * 100, sprite.getX(), 0f);
		assertEquals(120 + (activity.gameState.cards[card].suit - 1) * 150, sprite.getY(), 0f);

		// Play on until a seat empties its hand.
		Dialog stats = activity.dialogs.statsDialog;
		// Runs at most 400 steps of 650 ms each; it touches a card only when no move is running
		// and the stats are not showing.
		for (int turn = 0; turn < 400 && !stats.isShowing(); turn++) {
			idle(650);
			if (!activity.busy.get() && !stats.isShowing())
				touchCard(playableCard(true));
		}
		assertTrue(stats.isShowing());
		// The winner is the seat with no cards left. The stats dialog shows the winner's total and
		// seat 2's figure for the current round.
		int winner = activity.gameState.getWinner();
		assertEquals(0, cardsOf(winner));
		assertEquals("Player 1", ((TextView) stats.findViewById(R.id.stats_player1_name)).getText().toString());
		assertEquals(String.valueOf(activity.gameState.money[winner]),
				((TextView) stats.findViewById(winner == 1 ? R.id.stats_player1_total
						: winner == 2 ? R.id.stats_player2_total : R.id.stats_player3_total)).getText().toString());
		assertEquals(String.valueOf(activity.gameState.moneyStats[2]),
				((TextView) stats.findViewById(R.id.stats_player2_current)).getText().toString());

		// Closing the stats takes 30 from each seat's total and clears the round figures. The pot
		// then holds 3 × 30 = 90, and the four holders together have all 36 cards.
		int[] totals = activity.gameState.money.clone();
		click(stats, R.id.stats_close);
		assertFalse(stats.isShowing());
		for (int seat = 1; seat <= 3; seat++) {
			assertEquals(totals[seat] - 30, activity.gameState.money[seat]);
			assertEquals(0, activity.gameState.moneyStats[seat]);
		}
		assertEquals(90, activity.gameState.money[4]);
		assertEquals(36, cardsOf(1) + cardsOf(2) + cardsOf(3) + cardsOf(4));
	}

	@Test
	public void aSeatThatCannotMovePaysIntoThePotAndShowsSkip() {
		startSinglePlayer();
		// Seat 1 holds only cards that go nowhere: the table is cleared, so nothing links.
		for (Card card : activity.gameState.cards)
			if (card.state == 4)
				card.state = 2;
		// Seat 1's rank 9 cards are moved to state 2 as well, so seat 1 has no playable card.
		for (Card card : activity.gameState.cards)
			if (card.state == 1 && card.rank == 9)
				card.state = 2;
		int[] before = activity.gameState.money.clone();
		// Asks seat 1 to move, passing the current pendingMove; idle(0) lets that message run.
		activity.sendGameMessage("make_move", 1, activity.pendingMove, 0);
		idle(0);
		activity.pendingMove++; // drops the turns that follow, so no other seat moves the sign
		// The seat that cannot move pays 10 from its total into the pot, and the pot label shows
		// the new sum.
		assertEquals(before[1] - 10, activity.gameState.money[1]);
		assertEquals(before[4] + 10, activity.gameState.money[4]);
		Rectangle skip = field(activity.cardView, "skipBackground");
		// The skip sign is at x 250 at once.
		assertEquals(250f, skip.getX(), 0f);
		org.andengine.entity.text.Text pot = field(activity.cardView, "piggyBankText");
		assertEquals(String.valueOf(before[4] + 10), pot.getText().toString());
		// The sign is still at 250 after 1890 ms and at -190 after 1910 ms, so it leaves between
		// those times.
		idle(1890);
		assertEquals(250f, skip.getX(), 0f);
		idle(20);
		assertEquals(-190f, skip.getX(), 0f);
	}

	@Test
	public void singlePlayerWithAGameToResumeAsksBeforeResetting() {
		startSinglePlayer();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(0);
		// pendingMove is the game marker here: answering no must keep it, and answering yes must
		// raise it by exactly one.
		int game = activity.pendingMove;
		click(activity.menuLayer.dialog, R.id.mm_single);
		Dialog confirm = activity.dialogs.confirmResetDialog;
		assertTrue(confirm.isShowing());
		click(confirm, R.id.confirm_reset_no);
		assertFalse(confirm.isShowing());
		assertEquals(game, activity.pendingMove);

		click(activity.menuLayer.dialog, R.id.mm_single);
		click(confirm, R.id.confirm_reset_yes);
		idle(0);
		assertFalse(confirm.isShowing());
		assertFalse(activity.menuLayer.dialog.isShowing());
		assertEquals(game + 1, activity.pendingMove);
	}

	@Test
	public void backAndMenuKeysShowAndHideTheMenu() {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns true for back, so the key counts as handled.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		idle(0);
		assertTrue(activity.menuLayer.dialog.isShowing()); // nothing to resume: the menu stays
		click(activity.menuLayer.dialog, R.id.mm_single);
		assertFalse(activity.menuLayer.isVisible());

		// During a game, back opens the menu and a second back closes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle(0);
		assertTrue(activity.menuLayer.dialog.isShowing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle(0);
		assertFalse(activity.menuLayer.dialog.isShowing());

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(0);
		assertTrue(activity.menuLayer.dialog.isShowing());
		click(activity.menuLayer.dialog, R.id.mm_resume);
		assertFalse(activity.menuLayer.dialog.isShowing());

		// Pressing back on the menu dialog hides the whole menu layer, not just its dialog.
		activity.menuLayer.show();
		idle(0);
		activity.menuLayer.dialog.onBackPressed();
		idle(0);
		assertFalse(activity.menuLayer.isVisible());
	}

	@Test
	public void helpButtonOpensTheRulesAndCloseGivesTheTableBack() {
		startSinglePlayer();
		Sprite help = activity.cardView.helpButton;
		// Tapping the help sprite slides the panel to x 50 within 400 ms. The panel becomes the
		// scene's touch listener, so the table gets no touches while it is open.
		tap(help.getX() + 10, help.getY() + 10);
		idle(400);
		assertTrue(activity.helpPanel.isVisible());
		assertEquals(50f, activity.helpPanel.getX(), 0f);
		assertSame(activity.helpPanel, activity.scene.getOnSceneTouchListener());
		org.andengine.entity.text.Text rules = field(activity.helpPanel, "rulesText");
		assertEquals(activity.getString(R.string.game_rules), rules.getText().toString());

		Sprite close = field(activity.helpPanel, "closeButton");
		// The close button's position is relative to the panel, so the panel's own x and y are
		// added.
		tap(activity.helpPanel.getX() + close.getX() + 10, activity.helpPanel.getY() + close.getY() + 10);
		// The touch listener is handed back to the activity at once, before the panel's 400 ms
		// exit ends at x -1794 with alpha 0.
		assertSame(activity, activity.scene.getOnSceneTouchListener());
		idle(400);
		assertEquals(-1794f, activity.helpPanel.getX(), 0f);
		assertEquals(0f, activity.helpPanel.getAlpha(), 0f);
		int card = playableCard(true);
		Sprite sprite = activity.gameState.cards[card].sprite;
		// With the panel closed, a touch on a card lifts it from 750 to 720 again.
		touch(MotionEvent.ACTION_DOWN, sprite.getX() + 20, 790);
		assertEquals(720f, sprite.getY(), 0f);

		// Reopening restores both x 50 and full alpha.
		tap(help.getX() + 10, help.getY() + 10);
		idle(400);
		assertEquals(50f, activity.helpPanel.getX(), 0f);
		assertEquals(1f, activity.helpPanel.getAlpha(), 0f);
	}

	@Test
	public void effectsFollowTheSettings() {
		// The preferences are written before the game starts, so it runs with vibration on and
		// animation off.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("vibration_enabled", true).putBoolean("animation_enabled", false).commit();
		// Clearing the log keeps only this game's play lines from the Sound tag.
		ShadowLog.clear();
		startSinglePlayer();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Starting the game vibrates for 100 ms and plays shuffle.ogg.
		assertEquals(100L, shadowOf(vibrator).getMilliseconds());
		assertTrue(ShadowLog.getLogsForTag("Sound").stream().anyMatch(l -> l.msg.contains("shuffle.ogg")));

		int card = playableCard(true);
		// With animation off, the card sits at its table slot right after the touch; no idle is
		// needed, unlike the 200 ms in the first test.
		touchCard(card);
		Sprite sprite = activity.gameState.cards[card].sprite;
		assertEquals(453 + (activity.gameState.cards[card].rank - 6) * 100, sprite.getX(), 0f);
		assertEquals(120 + (activity.gameState.cards[card].suit - 1) * 150, sprite.getY(), 0f);
		assertTrue(ShadowLog.getLogsForTag("Sound").stream().anyMatch(l -> l.msg.contains("move.ogg")));
		assertNotEquals(0, activity.pendingMove);
	}
}
