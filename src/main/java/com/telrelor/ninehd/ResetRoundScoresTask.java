/*
 * Zeroes the round stats of all three seats. GameMessageHandler schedules it on a Timer 5000 ms
 * after network stats are shown, so it runs on the Timer's thread.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

class ResetRoundScoresTask extends TimerTask {

final GameMessageHandler handler;
	
ResetRoundScoresTask(GameMessageHandler handler)
{
	super();
	this.handler = handler;
}

public void run() 
{
	handler.activityRef.get().gameState.moneyStats[GameSettings.player1Index] = 0;
	handler.activityRef.get().gameState.moneyStats[GameSettings.player2Index] = 0;
	handler.activityRef.get().gameState.moneyStats[GameSettings.player3Index] = 0;
}

}
