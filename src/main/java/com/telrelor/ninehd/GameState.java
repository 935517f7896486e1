/*
 * Holds one three-seat card game: a 36-card deck, per-player money arrays, notice strings, and the
 * rules shared by touch handling and the AI. A card's state tells where it is: 0 undealt, 1 to 3
 * in that seat's hand, 4 on the table. Cards sit in suit-major order, so a card's index is
 * (suit-1)*9 + (rank-6). shuffleDeck rebuilds and deals the deck, isPlayable and chooseAiMove test
 * held cards against the table, and getWinner looks for an empty hand.
 */
package com.telrelor.ninehd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GameState
{
	/**
	 * Because of that order, indexes 3, 12, 21 and 30 are the nines of suits 1 to 4, and 8, 17, 26
	 * and 35 are the rank-14 cards.
	 */
	public final Card[] cards;
	public  Slot[] savedCards;
	/**
	 * Raw lists of card indexes stored as Integer; chooseAiMove refills npcCards for the seat it
	 * moves for.
	 */
	public List userCards = null;
	public List npcCards = null;
	public final String[] notices;
	public int[] money;
	public int[] moneyTotals;
	public int[] moneyStats;
	
	public GameState()
	{
		cards = new Card[36];
		savedCards = new Slot[36];
		userCards = new ArrayList(12);
		npcCards = new ArrayList(12);
		notices = new String[3];
		money = new int[5];
		moneyTotals = new int[5];
		moneyStats = new int[5];
		
		for (int i = 0; i < money.length; i++)
			money[i] = 0;
		for (int i = 0; i < moneyStats.length; i++)
			moneyStats[i] = 0;
		for (int i = 0; i < moneyTotals.length; i++)
			moneyTotals[i] = 0;
		for (int i = 0; i < notices.length; i++)
			notices[i] = "";
		
		initDeck();
	}
	
	/**
	 * Returns the index of the lowest card of suitId held by playerId whose rank is strictly above
	 * valueStart, or -1 if there is none. Holding the 8 and the 11 with valueStart 7 returns the
	 * 8.
	 */
	public int findCardAbove(int valueStart, int suitId, int playerId)
	{
		int lowest = 15;
		int index = -1;
		for (int i = 0; i < cards.length; i++)
		{
			if (cards[i].state == playerId && cards[i].suit == suitId && 
					cards[i].rank < lowest && cards[i].rank > valueStart)
			{
				index = i;
				lowest = cards[i].rank;
			}
		}
		return index;
	}
	
	public void clearNotices()
	{
		for (int i = 0; i < 3; i++)
			notices[i] = "";
	}
	
	/**
	 * The nine of suit 1 in the user's hand (player3Index) is playable even on an empty table. Any
	 * other card needs a card on the table, and then it must be one rank from a table card of its
	 * suit, or be a nine. With the 10 of suit 2 down, the 9 and 11 of suit 2 qualify.
	 */
	public boolean isPlayable(int index)
	{
		if (cards[index].state == GameSettings.player3Index && cards[index].rank == 9 &&
				cards[index].suit == 1) return true; //the nine of the first suit
		
		for (Card c:cards)
		{
			if (c.state == 4) //player card is in game
			{
				if (((cards[index].rank == c.rank - 1 || cards[index].rank == c.rank + 1) &&
						cards[index].suit == c.suit) || cards[index].rank == 9)
						return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns a card index for AI seat playerId, or -1. Candidates are held cards one below or one
	 * above a suit's run on the table, plus held nines. Each gets a score in level, and the
	 * highest score wins.
	 */
	public int chooseAiMove(int playerId)
	{
		if (cards[3].state == playerId)
			return 3;
		
		// Scores start at 0, or at -5 for a nine.
		npcCards.clear();
		for (int i = 0; i < cards.length; i++)
		{
			if (cards[i].state == playerId)
			{
				npcCards.add(i);
				cards[i].level = 0;
				if (cards[i].rank == 9)
					cards[i].level -= 5;
			}
		}
		
		//Starting point (top & bottom positions)
		Integer[][] startingPoints = new Integer[4][2];
		for (int suit = 1; suit < 5; suit++)
		{
			int lowest = -1;
			int highest = -1;
			for(Card card:cards)
			{
				if (card.suit == suit && card.state == 4)
				{
					if (lowest == -1)
						lowest = card.rank;
					if (card.rank < lowest)
						lowest = card.rank;
					if (card.rank > highest)
						highest = card.rank;
				}
			}
			
			startingPoints[suit - 1][0] = lowest; //lowest
			startingPoints[suit - 1][1] = highest; //highest
		}
		
		List<Integer> options = new ArrayList(8);
		// A table run of 8 to 10 in a suit makes the held 7 and 11 of that suit candidates.
		for (int suit = 0; suit < 4; suit++)
		{
			for (int i = 0; i < cards.length; i++)
			{
				if (cards[i].suit == suit + 1) //find suit
				{
					if (cards[i].state == playerId)
					{
						if (startingPoints[suit][0] != -1)
						{
							if (startingPoints[suit][0] - 1 == cards[i].rank)
								options.add(i);
						}
						if (startingPoints[suit][1] != -1)
						{
							if (startingPoints[suit][1] + 1 == cards[i].rank)
								options.add(i);
						}
					}
				}
			}
		}

		if (cards[3].state == playerId)
			options.add(3);
		if (cards[12].state == playerId)
			options.add(12);
		if (cards[21].state == playerId)
			options.add(21);
		if (cards[30].state == playerId)
			options.add(30);
		
		// The shuffle orders tied candidates at random, so the strict greater-than pick below
		// takes a random one of them.
		Collections.shuffle(options);
		// A candidate next to a user-held card by index has its score replaced with -4.
		for (int i:options)
		{
			if (i > 0 && cards[i - 1].state == GameSettings.player3Index) {
				cards[i].level = -4;
			}
			if (i < cards.length - 1 && cards[i + 1].state == GameSettings.player3Index) {
				cards[i].level = -4;
			}
		}
		
		//Lower the priority of a suit's second-to-last card when its end card is not ours
		if (cards[7].state == playerId && cards[8].state != playerId)
			cards[7].level = -1;
		if (cards[16].state == playerId && cards[17].state != playerId)
			cards[16].level = -1;
		if (cards[25].state == playerId && cards[26].state != playerId)
			cards[25].level = -1;
		if (cards[34].state == playerId && cards[35].state != playerId)
			cards[34].level = -1;
		
		if (cards[1].state == playerId && cards[0].state != playerId)
			cards[1].level = -1;
		if (cards[10].state == playerId && cards[9].state != playerId)
			cards[10].level = -1;
		if (cards[19].state == playerId && cards[18].state != playerId)
			cards[19].level = -1;
		if (cards[28].state == playerId && cards[27].state != playerId)
			cards[28].level = -1;
		
		// Above rank 9, each other held card of the suit above 9 adds its rank minus the
		// candidate's: play 10 while holding 13 and 3 is added. At rank 9 or below, each held card
		// under 9 adds the candidate's rank minus its own, so a nine played while the 6 is held
		// goes from -5 to -2.
		for (int i:options)
		{
			if (cards[i].rank > 9)
			{
				for (Integer ii: (List<Integer>) npcCards)
				{
					if (cards[i].suit == cards[ii].suit && i != ii && cards[ii].rank > 9)
					{
						cards[i].level += cards[ii].rank - cards[i].rank;	
					}
				}
			}
			else
			{
				for (Integer ii: (List<Integer>) npcCards)
				{
					if (cards[i].suit == cards[ii].suit && i != ii && cards[ii].rank < 9)
					{
						cards[i].level += cards[i].rank - cards[ii].rank;	
					}
				}
			}
		}
		
		// Only a score above -10 is picked here. If none is, a random candidate is taken. With no
		// candidate at all, any held nine is played, else -1.
		int chosenCard = -1;
		int highLevel = -10;
		for (int i:options)
		{
			if (cards[i].level > highLevel)
			{
				chosenCard = i;
				highLevel = cards[i].level;
			}
		}
		
		if (chosenCard < 0)
		{
			if (options.size() == 0)
			{
				for (int i: (List<Integer>) npcCards)
				{
					if (cards[i].rank == 9)
						return i;
				}
				return  -1;
			}
			else
			{
				chosenCard = options.get(new Random().nextInt(options.size()));
			}
		}
		
		return chosenCard;
	}
	
	/**
	 * Rebuilds all 36 cards undealt with fresh save slots, which drops any earlier sprites.
	 */
	public void initDeck()
	{
		int cardId = 0;
		for (int suit = 1; suit < 5; suit += 1)
		{
			for (int rank = 6; rank < 15; rank += 1)
			{
				cards[cardId] = new Card(this);
				savedCards[cardId] = new Slot(this);
				cards[cardId].rank = rank;
				cards[cardId].suit = suit;
				cards[cardId].state = 0;
				cards[cardId].seat = 0;
				cards[cardId].sprite = null;
				cardId++;
			}
		}
	}
	
	public void resetMoney()
	{
		money[GameSettings.player1Index] = 170;
		money[GameSettings.player2Index] = 170;
		money[GameSettings.player3Index] = 170;
		money[4] = 90;
		
		if(moneyStats == null) 
        {
        	moneyStats = new int[5];
        }
        moneyStats[GameSettings.player1Index] = 0;
        moneyStats[GameSettings.player2Index] = 0;
        moneyStats[GameSettings.player3Index] = 0;
        
        // The totals start equal to the opening money.
        moneyTotals[GameSettings.player1Index] = money[GameSettings.player1Index];
        moneyTotals[GameSettings.player2Index] = money[GameSettings.player2Index];
        moneyTotals[GameSettings.player3Index] = money[GameSettings.player3Index];
	}
	
	/**
	 * Seeds from the clock, deals 12 random cards to each of seats 1 to 3 (all 36), then swaps
	 * owners between random index pairs. Each seat still holds 12 cards after the swaps.
	 */
	public void shuffleDeck()
	{
		this.initDeck();
		
		//Deal 12 cards to each player
		Random rng = new Random(new Date().getTime());
		for (int i = 1; i < 4; i += 1)
		{
			int cardsPerPlayer = 0;
			
			while(cardsPerPlayer < 12)
			{
				// A card that is already dealt is drawn again, so each seat gets exactly 12.
				int cardId = rng.nextInt(36);
				if (cards[cardId].state != 0) continue;
				cards[cardId].state = i;
				cards[cardId].seat = i;
				cardsPerPlayer += 1;
			}
		}
		
		//Shuffle deck by IDs.
		for (int i = cards.length - 1; i >= 0; i -= 1)
		{
			int iNew = rng.nextInt(cards.length);
			int oldState = cards[i].state;
			cards[i].state = cards[iNew].state;
			cards[i].seat = cards[iNew].seat;
			cards[iNew].state = oldState;
			cards[iNew].seat = oldState;
		}
		
		//Deal again if one player holds the lowest cards of the first three suits or the highest cards of all four
		if ((cards[0].state == cards[9].state && cards[0].state == cards[18].state) ||
			(cards[8].state == cards[17].state && cards[8].state == cards[26].state &&
			cards[8].state == cards[35].state))
		{
			this.shuffleDeck();
		}
	}
	
	/**
	 * Like isPlayable, but it tests every card in userCards, and it is true at once if the user
	 * holds the nine of suit 1.
	 */
	public boolean isLinkedToUserCard()
	{
		if (cards[3].state == GameSettings.player3Index)
			return true;
		for (Card c:cards)
		{
			if (c.state == 4)
			{
				for (Object ii:userCards)
				{
					int i = (Integer) ii;
					if (((cards[i].rank == c.rank - 1 || cards[i].rank == c.rank + 1) &&
							cards[i].suit == c.suit) || cards[i].rank == 9) return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns player 1, 2 or 3, taken in that order, for the first hand with no cards left, or 0
	 * while every hand holds cards.
	 */
	public int getWinner()
	{
		int allPlayer1 = 0;
		int allPlayer2 = 0;
		int allPlayer3 = 0;
		
		for (Card card : cards)
		{
			if (card.state == GameSettings.player1Index)
				allPlayer1 = 1;
			if (card.state == GameSettings.player2Index)
				allPlayer2 = 1;
			if (card.state == GameSettings.player3Index)
				allPlayer3 = 1;
		}
		
		return (allPlayer1 == 0 ? GameSettings.player1Index :
			(allPlayer2 == 0 ? GameSettings.player2Index : 
				(allPlayer3 == 0 ? GameSettings.player3Index: 0)));
	}
}
