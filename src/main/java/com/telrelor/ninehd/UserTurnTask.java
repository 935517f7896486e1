/*
 * Timer task that broadcasts the user turn for seat currentTurn plus one.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

class UserTurnTask extends TimerTask {
	final MultiplayerController owner;
	UserTurnTask(MultiplayerController owner) {
		this.owner = owner;
	}
	public void run() {
		owner.sendUserTurn(owner.currentTurn + 1);
	}
}
