package com.telrelor.ninehd;

import java.util.TimerTask;

	class MoveFirstTask extends TimerTask {
		final MultiplayerController owner;
		MoveFirstTask(MultiplayerController owner) {
			this.owner = owner;
		}
		public void run() {
			// Server does first move for Computer player
			owner.performMove(3);
		}
	}
