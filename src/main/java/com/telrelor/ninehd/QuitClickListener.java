/*
 * Reaches the activity's dialogs through the menu builder's owner on each click, keeping no state
 * of its own.
 */
package com.telrelor.ninehd;

import android.view.View;

/**
 * Shows the exit confirmation dialog.
 */
class QuitClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	QuitClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.activity.dialogs.showConfirmQuit();
	}
}
