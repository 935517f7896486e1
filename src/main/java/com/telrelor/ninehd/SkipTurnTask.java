/*
 * Timer task that skips the current seat, passing currentTurn plus one as the one-based seat.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

	class SkipTurnTask extends TimerTask {
		final MultiplayerController owner;
		SkipTurnTask(MultiplayerController owner) {
			this.owner = owner;
		}
		public void run() {
			owner.skipPlayer(owner.currentTurn + 1);
		}
	}
