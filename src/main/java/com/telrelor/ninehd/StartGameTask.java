/*
 * Timer task that starts the round through the controller's sendData, reached via handler and
 * server.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

	class StartGameTask extends TimerTask {
		final ClientMessageHandler owner;
		StartGameTask(ClientMessageHandler owner) {
			this.owner = owner;
		}
		public void run() {
			// Start game
			owner.owner.owner.sendData();
		}
	}
