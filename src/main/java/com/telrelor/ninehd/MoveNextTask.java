package com.telrelor.ninehd;

import java.util.TimerTask;

	class MoveNextTask extends TimerTask {
		final MultiplayerController owner;
		final int index;
		MoveNextTask(MultiplayerController owner, int i) {
			this.owner = owner;
			this.index = i;
		}
		public void run() {
			owner.performMove(index);
		}
	}
