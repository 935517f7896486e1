/*
 * Runnable that closes the menu overlay's own dialog when it is run.
 */
package com.telrelor.ninehd;

/**
 * Task to dismiss dialog.
 */
class DismissDialogTask implements Runnable {
	final MainMenuOverlay owner;
	DismissDialogTask(MainMenuOverlay owner) {
		this.owner = owner;
	}
	public void run() {
		owner.dialog.dismiss();
	}
}
