/*
 * Timer task that skips the current seat, reaching the controller through handler and server.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

	class SkipRemoteTurnTask extends TimerTask {
		final ClientMessageHandler owner;
		SkipRemoteTurnTask(ClientMessageHandler owner) {
			this.owner = owner;
		}
		public void run() {
			owner.owner.owner.skipPlayer(owner.owner.owner.currentTurn + 1);
		}
	}
