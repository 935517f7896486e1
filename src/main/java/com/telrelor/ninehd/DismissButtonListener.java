/*
 * Click handler that closes the activity's network dialog, reached through the menu overlay.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissButtonListener implements View.OnClickListener {
	final MainMenuOverlay owner;
	DismissButtonListener(MainMenuOverlay owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.activity.dialogs.networkDialog.dismiss();
	}
}
