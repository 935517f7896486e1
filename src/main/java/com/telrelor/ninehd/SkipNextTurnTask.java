package com.telrelor.ninehd;

import java.util.TimerTask;

	class SkipNextTurnTask extends TimerTask {
		final MultiplayerController owner;
		SkipNextTurnTask(MultiplayerController owner) {
			this.owner = owner;
		}
		public void run() {
			owner.skipPlayer(owner.currentTurn + 1);
		}
	}
