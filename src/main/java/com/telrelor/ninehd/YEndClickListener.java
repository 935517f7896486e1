package com.telrelor.ninehd;

import android.view.View;

/**
 * Shows the exit confirmation dialog.
 */
class YEndClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	YEndClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.activity.dialogs.showConfirmQuit();
	}
}
