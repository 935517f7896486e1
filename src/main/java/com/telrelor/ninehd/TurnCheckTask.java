package com.telrelor.ninehd;

import java.util.TimerTask;

	class TurnCheckTask extends TimerTask {
		final MultiplayerController owner;
		TurnCheckTask(MultiplayerController owner) {
			this.owner = owner;
		}
		public void run() {
			// Skip the player if no move is possible, else give them the turn
			if (MultiplayerController.activity.gameState.chooseAiMove(owner.currentTurn + 1) < 0) {
				owner.skipPlayer(owner.currentTurn + 1);
			} else {
				owner.sendUserTurn(owner.currentTurn + 1);
			}
			owner.endRound();
		}
	}
