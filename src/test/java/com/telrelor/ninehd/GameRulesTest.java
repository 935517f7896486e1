/*
 * Tests the rule methods on a bare GameState with no activity. Each test sets card states by hand
 * through card(), 1 to 3 being a seat's hand and 4 the table, then checks the answers.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules that the single-player and network games rest on. Deck index = (suit-1)*9 + (rank-6). */
public class GameRulesTest {
	private GameState game;

	/**
	 * card(9, 1) = 3 and card(14, 4) = 27 + 8 = 35, so the 36 cards fill indices 0 to 35.
	 */
	private static int card(int rank, int suit) {
		return (suit - 1) * 9 + rank - 6;
	}

	@Before
	public void newGame() {
		GameSettings.player1Index = 1;
		GameSettings.player2Index = 2;
		GameSettings.player3Index = 3;
		game = new GameState();
	}

	@Test
	public void onlyTheNineOfTheFirstSuitOpensAnEmptyTable() {
		game.cards[card(9, 1)].state = 3;
		game.cards[card(9, 2)].state = 3;
		assertTrue(game.isPlayable(card(9, 1)));
		assertFalse(game.isPlayable(card(9, 2)));
		game.userCards.add(card(9, 2));
		game.cards[card(9, 1)].state = 1;
		assertFalse(game.isLinkedToUserCard());
	}

	@Test
	public void aCardGoesNextToATableCardOfItsSuitOrIsANine() {
		// The table holds the 9 and 10 of suit 1: the 8 and 11 extend the run, any nine may start
		// a suit, the 12 leaves a gap and the 11 of suit 2 has no table card of its suit.
		game.cards[card(9, 1)].state = 4;
		game.cards[card(10, 1)].state = 4;
		for (int index : new int[] { card(8, 1), card(11, 1), card(12, 1), card(11, 2), card(9, 3) })
			game.cards[index].state = 3;
		assertTrue(game.isPlayable(card(8, 1)));
		assertTrue(game.isPlayable(card(11, 1)));
		assertTrue(game.isPlayable(card(9, 3)));
		assertFalse(game.isPlayable(card(12, 1)));
		assertFalse(game.isPlayable(card(11, 2)));
		game.userCards.add(card(12, 1));
		assertFalse(game.isLinkedToUserCard());
		game.userCards.add(card(11, 1));
		assertTrue(game.isLinkedToUserCard());
	}

	@Test
	public void theComputerOpensWithTheNineAndOtherwisePlaysOnlyLegalCards() {
		game.cards[card(9, 1)].state = 1;
		game.cards[card(6, 2)].state = 1;
		assertEquals(card(9, 1), game.chooseAiMove(1));

		game.cards[card(9, 1)].state = 4;
		assertEquals(-1, game.chooseAiMove(1));
		game.cards[card(8, 1)].state = 1;
		// The 13 of suit 1 is far from the 9 on the table, so the 8 is the only legal card.
		game.cards[card(13, 1)].state = 1;
		assertEquals(card(8, 1), game.chooseAiMove(1));
		game.cards[card(9, 4)].state = 1;
		int move = game.chooseAiMove(1);
		assertTrue(move == card(8, 1) || move == card(9, 4));
	}

	@Test
	public void theWinnerIsTheFirstSeatWithNoCards() {
		for (int i = 0; i < 36; i++)
			game.cards[i].state = 1 + i % 3;
		assertEquals(0, game.getWinner());
		for (int i = 0; i < 36; i++)
			if (game.cards[i].state == 2)
				game.cards[i].state = 4;
		assertEquals(2, game.getWinner());
		for (int i = 0; i < 36; i++)
			if (game.cards[i].state == 1)
				game.cards[i].state = 4;
		// Seats 1 and 2 are both empty now and 1 is reported, so lower seats are checked first.
		assertEquals(1, game.getWinner());
	}

	@Test
	public void aDealGivesTwelveToEachSeatAndNoSeatAllTheEnds() {
		for (int deal = 0; deal < 20; deal++) {
			game.shuffleDeck();
			int[] held = new int[5];
			for (Card c : game.cards) {
				assertEquals(c.state, c.seat);
				held[c.state]++;
			}
			assertEquals(12, held[1]);
			assertEquals(12, held[2]);
			assertEquals(12, held[3]);
			// Indices 0, 9 and 18 are the sixes of suits 1 to 3, and 8, 17, 26 and 35 the 14s of
			// all four suits; no deal may put a whole group in one seat.
			assertFalse(game.cards[0].state == game.cards[9].state && game.cards[0].state == game.cards[18].state);
			assertFalse(game.cards[8].state == game.cards[17].state && game.cards[8].state == game.cards[26].state
					&& game.cards[8].state == game.cards[35].state);
		}
		game.resetMoney();
		assertEquals(170, game.money[1]);
		assertEquals(170, game.money[3]);
		assertEquals(90, game.money[4]);
	}

	@Test
	public void sessionIdsAreMd5DigestsTooLongForAComputerSeat() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppUtils.toSessionId(""));
		assertEquals(32, AppUtils.toSessionId("1765929600000").length());
	}
}
