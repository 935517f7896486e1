package com.telrelor.ninehd;

import android.view.View;

/**
 * Handles the confirm button of the exit dialog.
 */
class ExitDialogClickListener implements View.OnClickListener {
	final QuitButtonListener owner;
	ExitDialogClickListener(QuitButtonListener owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.host.owner.activity.dialogs.confirmResetDialog.dismiss();
		owner.host.owner.showNetworkDialog();
	}
}
