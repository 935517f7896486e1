package com.telrelor.ninehd;

import android.view.View;

/**
 * Hides the dialog menu.
 */
class YMenuClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	YMenuClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.hide();
	}
}
