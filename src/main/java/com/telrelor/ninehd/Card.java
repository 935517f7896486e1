/*
 * Holds one card's rank, suit, state, seat and level, plus the sprites that draw it, for its
 * owning game state.
 */
package com.telrelor.ninehd;

import org.andengine.entity.sprite.Sprite;

public class Card {
	final GameState outer;
	public Integer rank, suit;
	public int state;
	public int seat;
	public Sprite sprite;
	public Sprite marker;
	public int level;
	public Card(GameState gameState) {
		outer = gameState;
		rank = 0;
		suit = 0;
		state = 0;
		seat = 0;
		sprite = null;
		marker = null;
		level = 0;
	}
}
