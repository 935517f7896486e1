package com.telrelor.ninehd;

import android.view.View;

/**
 * Shows the statistics.
 */
class YGameClickListener implements View.OnClickListener {
	final MenuDialogBuilder owner;
	YGameClickListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}
	public void onClick(final View pVview) {
		owner.owner.activity.statistics.showPrefs();
	}
}
