package com.telrelor.ninehd;

import android.content.DialogInterface;

class MenuCancelListener implements DialogInterface.OnCancelListener {

	final MenuDialogBuilder owner;

	MenuCancelListener(MenuDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// If we have resume, we just hide the menu layer
		if (owner.owner.isResumeVisible()) {
			owner.owner.activity.menuLayer.setVisible(false);
		} else {
			owner.owner.show();
		}
	}
}
