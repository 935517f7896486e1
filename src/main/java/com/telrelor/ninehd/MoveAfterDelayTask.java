/*
 * Timer task that calls performMove with the stored card index once its delay elapses.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

	class MoveAfterDelayTask extends TimerTask {
		final MultiplayerController owner;
		final int index;
		MoveAfterDelayTask(MultiplayerController owner, int i) {
			this.owner = owner;
			this.index = i;
		}
		public void run() {
			owner.performMove(index);
		}
	}
