package com.telrelor.ninehd;

import java.util.TimerTask;

	class NewRoundTask extends TimerTask {
		final MultiplayerController owner;
		NewRoundTask(MultiplayerController owner) {
			this.owner = owner;
		}
		public void run() {
			// Setup a new GameState
			MultiplayerController.activity.gameState.initDeck();
			MultiplayerController.activity.gameState.shuffleDeck();
			// Take 30 from each player into the pot
			MultiplayerController.activity.gameState.money[GameSettings.player1Index] -= 30;
			MultiplayerController.activity.gameState.money[GameSettings.player2Index] -= 30;
			MultiplayerController.activity.gameState.money[GameSettings.player3Index] -= 30;
			MultiplayerController.activity.gameState.money[4] = 90;
			// Send server data to game
			owner.sendData();
		}
	}
