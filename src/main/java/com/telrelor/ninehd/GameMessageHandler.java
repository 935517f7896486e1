/*
 * Drives play and reacts to network events on a Handler: handleMessage reads a string command and
 * optional data1 and data2 ints from the message's bundle, then runs the matching branch. Offline
 * turns form a chain: seat 1 posts seat 2, seat 2 posts seat 3, and seat 3 either stops for the
 * user or skips and posts seat 1, each after a delay of 650. The pendingMove counter tags every
 * move, so new_game and new_round drop moves queued from earlier deals. Money sits in
 * gameState.money, with the pot at index 4.
 */
package com.telrelor.ninehd;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Timer;

class GameMessageHandler extends Handler {

/**
 * Weak so that queued messages do not keep the activity reachable; each branch calls get() again
 * rather than caching the result.
 */
final WeakReference<MainActivity> activityRef;

GameMessageHandler(MainActivity activity)
{
	super();
	activityRef = new WeakReference<MainActivity>(activity);
}

/**
 * The branches are separate if-blocks on one string, so at most one of them runs; a return inside
 * a branch ends the whole call.
 */
public void handleMessage(Message msg)
{ 
	String message = msg.getData().getString("message");
	int winner, move;

	assert(message != null);

	if (message.equals("make_move"))
	{
		// If a message with what value 1 is still queued, this turn is dropped entirely and the
		// next one is not posted.
		if (hasMessages(1))
			return;

		int playerToMove = msg.getData().getInt("data1");
		int handle = msg.getData().getInt("data2");
		// new_game and new_round increment pendingMove, so a chain started before either one
		// carries an older handle and ends here.
		if (handle != activityRef.get().pendingMove)
			return; // obsoleted message

		// chooseAiMove plays seats 1 and 2; seat 3 never gets an AI move here, and any other value
		// does nothing.
		switch (playerToMove)
		{
		case 1:
			// busy is cleared in this handler only where isLinkedToUserCard() is true: after seat
			// 2, on seat 3 or on network_user.
			activityRef.get().busy.set(true);
			winner = activityRef.get().gameState.getWinner();
			// A positive winner ends the chain: game_over is posted and no further make_move is
			// sent.
			if (winner > 0)
			{
				activityRef.get().sendGameMessage("game_over", winner, null, 0L);
				break;
			}
			move = activityRef.get().gameState.chooseAiMove(playerToMove);
			// A non-negative result is the index of the card to play; state 4 is what every played
			// card gets in this handler.
			if (move >= 0)
			{
				activityRef.get().cardView.moveCard(move);
				activityRef.get().effects.playMove();
				activityRef.get().gameState.cards[move].state = 4;
			}
			else
			{
				// A negative move is a skip that pays 10 into the pot; for example, seat money 50
				// and pot 90 become 40 and 100.
				activityRef.get().cardView.moveSkipButton(1);
				activityRef.get().gameState.money[GameSettings.player1Index] -= 10;
				if (activityRef.get().gameState.moneyStats != null &&
						activityRef.get().gameState.moneyStats.length >= 1)
					activityRef.get().gameState.moneyStats[GameSettings.player1Index] -= 10;
				activityRef.get().gameState.money[4] += 10;
				activityRef.get().cardView.refreshCounters();				
			}
			activityRef.get().sendGameMessage("make_move", 
					2, activityRef.get().pendingMove, 650L);
			break; 
		case 2:
			activityRef.get().busy.set(true);
			winner = activityRef.get().gameState.getWinner();
			if (winner > 0)
			{
				activityRef.get().sendGameMessage("game_over", winner, null, 0L);
				break;
			}
			move = activityRef.get().gameState.chooseAiMove(playerToMove);
			if (move >= 0)
			{
				activityRef.get().cardView.moveCard(move);
				activityRef.get().effects.playMove();
				activityRef.get().gameState.cards[move].state = 4;
			}
			else
			{
				activityRef.get().cardView.moveSkipButton(2);
				activityRef.get().gameState.money[GameSettings.player2Index] -= 10;
				if (activityRef.get().gameState.moneyStats != null &&
						activityRef.get().gameState.moneyStats.length >= 2)
					activityRef.get().gameState.moneyStats[GameSettings.player2Index] -= 10;
				activityRef.get().gameState.money[4] += 10;
				activityRef.get().cardView.refreshCounters();				
			}
			// busy is released before seat 3's turn arrives; that turn sets it to true again, then
			// back to false if the check still holds.
			if (activityRef.get().gameState.isLinkedToUserCard())
				activityRef.get().busy.set(false);
			activityRef.get().sendGameMessage("make_move", 
					3, activityRef.get().pendingMove, 650L);
			break; 
		case 3:
			activityRef.get().busy.set(true);
			if (GameSettings.vibrationEnabled)
				activityRef.get().vibrator.vibrate(100L);
			winner = activityRef.get().gameState.getWinner();
			if (winner > 0)
			{
				activityRef.get().sendGameMessage("game_over", winner, null, 650L);
				break;
			}
			// When the user can play, the chain stops with busy false and no further make_move is
			// posted.
			if (activityRef.get().gameState.isLinkedToUserCard())
			{
				activityRef.get().busy.set(false);
				break;
			}
			else
			{
				// Otherwise seat 3 is skipped automatically with the same charge of 10, and seat 1
				// is posted to continue the cycle.
				activityRef.get().cardView.moveSkipButton(3);
				activityRef.get().gameState.money[GameSettings.player3Index] -= 10;
				if (activityRef.get().gameState.moneyStats != null &&
						activityRef.get().gameState.moneyStats.length >= 1)
					activityRef.get().gameState.moneyStats[GameSettings.player3Index] -= 10;
				activityRef.get().gameState.money[4] += 10;
				activityRef.get().cardView.refreshCounters();
				activityRef.get().sendGameMessage("make_move", 
						1, activityRef.get().pendingMove, 650L);
			}
			break; 
		}
	}

	if (message.equals("game_over"))
	{
		// moneyTotals is assigned the money array itself, so both names refer to one array and the
		// pot added below shows in both.
		int winnerIndex = msg.getData().getInt("data1");
		activityRef.get().gameState.moneyTotals = activityRef.get().gameState.money;
		// For example, winner money 40 with a pot of 100 becomes 140; money[4] itself is not
		// cleared here.
		activityRef.get().gameState.money[winnerIndex] += activityRef.get().gameState.money[4];
		activityRef.get().gameState.moneyStats[winnerIndex] += activityRef.get().gameState.money[4];
		// Passing true sets gameOverStats, so closing the dialog calls clearAndOpen with
		// new_round.
		activityRef.get().dialogs.showStats(true);
	}

	if (message.equals("single_player"))
	{
		GameSettings.player1Index = 1;
		GameSettings.player2Index = 2;
		GameSettings.player3Index = 3;
		activityRef.get().menuLayer.setMenuVisible(true);
		activityRef.get().cardView.clearAndOpen("new_game");
	}

	if (message.equals("new_game"))
	{
		activityRef.get().gameState.shuffleDeck();
		activityRef.get().effects.playShuffle();
		activityRef.get().cardView.layoutCards();
		
		// cards[3].state gives the seat that starts. If that is seat 3, the first turn is sent
		// without delay.
		int delay = 650;
		if (activityRef.get().gameState.cards[3].state == GameSettings.player3Index)
			delay = 0;

		// Money is reset after the layout but before refreshCounters, so the counters show the
		// fresh values.
		activityRef.get().gameState.resetMoney();
		activityRef.get().cardView.refreshCounters();
		activityRef.get().cardView.moveSkipButton(0);
		// Incrementing pendingMove drops any make_move still queued from the previous deal.
		activityRef.get().pendingMove++;
		activityRef.get().sendGameMessage("make_move", 
				activityRef.get().gameState.cards[3].state,
				activityRef.get().pendingMove, delay);
	}

	if (message.equals("new_round"))
	{
		activityRef.get().gameState.shuffleDeck();
		activityRef.get().effects.playShuffle();
		activityRef.get().cardView.layoutCards();
		
		int delay = 650;
		if (activityRef.get().gameState.cards[3].state == GameSettings.player3Index)
			delay = 0;

		// Round stats are zeroed and each seat pays 30 into a pot that is set, not added, to 90;
		// for example, seats at 100 go to 70 each.
		activityRef.get().gameState.moneyStats[GameSettings.player1Index] = 0;
		activityRef.get().gameState.moneyStats[GameSettings.player2Index] = 0;
		activityRef.get().gameState.moneyStats[GameSettings.player3Index] = 0;
		activityRef.get().gameState.money[GameSettings.player1Index] -= 30;
		activityRef.get().gameState.money[GameSettings.player2Index] -= 30;
		activityRef.get().gameState.money[GameSettings.player3Index] -= 30;
		activityRef.get().gameState.money[4] = 90;
		activityRef.get().cardView.refreshCounters();
		activityRef.get().cardView.moveSkipButton(0);
		activityRef.get().pendingMove++;
		activityRef.get().sendGameMessage("make_move", 
				activityRef.get().gameState.cards[3].state,
				activityRef.get().pendingMove, delay);
	}

	if (message.equals("network_connect_localhost"))
	{
		// The connect command is sent as its own message with a delay of 1500, after
		// connectToServer has returned.
		activityRef.get().multiplayer.connectToServer("localhost");
		activityRef.get().cardView.clearAndOpen("");
		activityRef.get().sendGameMessage("network_connect_cmd_connect", null, null, 1500L);
	}
	if (message.equals("network_connect_cmd_connect"))
		activityRef.get().multiplayer.sendConnect(activityRef.get().sessionId, 
		    activityRef.get().prefs.getString("player_name", 
		    		activityRef.get().getString(R.string.pref_playerset_default)));
	if (message.equals("network_data"))
	{
		activityRef.get().cardView.clearAndOpen("");
		activityRef.get().multiplayer.assignPlayers();
		activityRef.get().cardView.layoutCards();
		activityRef.get().cardView.refreshCounters();
		activityRef.get().cardView.updateLabels();
		
	}
	
	if (message.equals("network_move"))
	{
		// data1 is a card index; the card's seat becomes the active player.
		int cardIndex = msg.getData().getInt("data1");
		activityRef.get().cardView.moveCard(cardIndex);
		activityRef.get().gameState.cards[cardIndex].state = 4;		
		activityRef.get().cardView.highlightPile(activityRef.get().gameState.cards[cardIndex].seat);
	}
	
	if (message.equals("network_user"))
	{
		if (GameSettings.vibrationEnabled)
			activityRef.get().vibrator.vibrate(100L);
		int playerIndex = msg.getData().getInt("data1");		
		// On this seat, play waits for the user when isLinkedToUserCard() holds; otherwise
		// sendUserSkip is called at once.
		if (playerIndex == GameSettings.player3Index)
		{
			if (activityRef.get().gameState.isLinkedToUserCard())
			{
				activityRef.get().busy.set(false);
				activityRef.get().cardView.highlightPile(GameSettings.player3Index);
			}
			else
				activityRef.get().multiplayer.sendUserSkip();
		}
		if (playerIndex == GameSettings.player1Index)
			activityRef.get().cardView.highlightPile(GameSettings.player1Index);
		if (playerIndex == GameSettings.player2Index)
			activityRef.get().cardView.highlightPile(GameSettings.player2Index);
	}
	
	if (message.equals("network_gameover"))
	{
		activityRef.get().cardView.clearAndOpen("");
	}
	
	
	if (message.equals("network_skip"))
	{
		int playerIndex = msg.getData().getInt("data1");
		System.out.println("Got skip message for player #"+playerIndex);
		activityRef.get().cardView.moveSkipButton(playerIndex);
		activityRef.get().cardView.highlightPile(playerIndex);
	}
	
	if (message.equals("network_updmoney"))
		activityRef.get().cardView.refreshCounters();
	
	if (message.equals("network_showstats"))
	{
		activityRef.get().dialogs.showStats(false);
		// Passing false means closing the dialog does not start a round; ResetRoundScoresTask
		// zeroes the round stats on a Timer thread 5000 ms later.
		new Timer().schedule(new ResetRoundScoresTask(this), 5000L);
	}
	
	if (message.equals("network_drop"))
	{
		// A drop is ignored when this sessionId is among the three clientIds; otherwise
		// multiplayer is shut down and the menu is shown.
		for (int i = 0; i < 3; i++)
			if (MultiplayerController.clientIds[i].equals(activityRef.get().sessionId))
				return;
		activityRef.get().multiplayer.shutdown();
		activityRef.get().menuLayer.setMenuVisible(false);
		activityRef.get().menuLayer.show();
	}
	
	if (message.equals("network_clientlost"))
	{
		// When multiplayer is not running, the message only sets running to true, with no shutdown
		// or toast.
		if (activityRef.get().multiplayer.running)
		{
			activityRef.get().multiplayer.shutdown();
			activityRef.get().menuLayer.setMenuVisible(false);
			activityRef.get().menuLayer.show();
			Toast toast = Toast.makeText(activityRef.get().getBaseContext(), activityRef.get().getString(R.string.connection_interrupted), Toast.LENGTH_LONG);
			toast.show();		
		}
		else 
			activityRef.get().multiplayer.running = true;
	}
	
	if (message.equals("network_lost"))
	{
		// Only the device whose sessionId equals clientIds[0] reacts; the null check comes first,
		// so equals is never called on an empty slot.
		if (MultiplayerController.clientIds[0] != null && 
				MultiplayerController.clientIds[0].equals(activityRef.get().sessionId))
		{
			activityRef.get().multiplayer.shutdown();
			activityRef.get().menuLayer.setMenuVisible(false);
			activityRef.get().menuLayer.show();
			Toast toast = Toast.makeText(activityRef.get().getBaseContext(), activityRef.get().getString(R.string.connection_interrupted), Toast.LENGTH_LONG);
			toast.show();		
		}
	}
}


}
