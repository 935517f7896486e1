/*
 * Hides the menu through the builder's owner on each click; it keeps no state.
 */
package com.telrelor.ninehd;

import android.view.View;

/**
 * Hides the dialog menu.
 */
class ResumeClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	ResumeClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.hide();
	}
}
