package com.telrelor.ninehd;

/**
 * Task to display the main menu dialog.
 * Only shows it while the game is running.
 */
class ShowDialogTask implements Runnable {
	final MainMenuOverlay owner;
	ShowDialogTask(MainMenuOverlay owner) {
		this.owner = owner;
	}
	public void run() {

		// Show Android dialog
		if (owner.dialog != null && owner.activity != null && owner.activity.isGameRunning()) {
			owner.dialog.show();
		}
	}
}
