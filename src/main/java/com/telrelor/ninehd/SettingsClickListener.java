/*
 * Opens the activity's preferences through the builder's owner on each click, keeping no state of
 * its own.
 */
package com.telrelor.ninehd;

import android.view.View;

/**
 * Shows the settings.
 */
class SettingsClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	SettingsClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.activity.settings.showPrefs();
	}
}
