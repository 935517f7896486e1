/*
 * Runnable that either shows the overlay dialog's resume button or sets it to GONE, which also
 * removes its layout space. The choice depends on the flag fixed at construction.
 */
package com.telrelor.ninehd;

import android.view.View;

/**
 * Task to show/hide the resume button.
 */
class SetResumeVisibleTask implements Runnable {
	final MainMenuOverlay outer;
	final boolean visible;
	SetResumeVisibleTask(MainMenuOverlay overlay, boolean visible) {
		outer = overlay;
		this.visible = visible;
	}
	public void run() {
		if (visible) {
			outer.dialog.findViewById(R.id.mm_resume).		// Resume
				setVisibility(View.VISIBLE);
		}
		else {
			outer.dialog.findViewById(R.id.mm_resume).		// Resume
				setVisibility(View.GONE);
		}
	}
}
