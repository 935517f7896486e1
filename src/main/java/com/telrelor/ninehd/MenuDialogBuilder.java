/*
 * Builds the main menu Dialog on the UI thread and stores it in the overlay's dialog field, which
 * stays null until this runs. Each menu button gets a listener that holds this builder, so the
 * listeners reach the overlay through it.
 */
package com.telrelor.ninehd;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

class MenuDialogBuilder implements Runnable {

	final MainMenuOverlay owner;

	MenuDialogBuilder(MainMenuOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dialog = new Dialog(owner.activity);

		// Dialog settings
		owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so Back cancels the dialog and MenuCancelListener then either hides the menu
		// layer or shows the menu again.
		owner.dialog.setCancelable(true);
		owner.dialog.setOnCancelListener(new MenuCancelListener(this));
		owner.dialog.setContentView(R.layout.main_menu);
		// A transparent window background leaves only the layout visible.
		owner.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(
						android.graphics.Color.TRANSPARENT));

		// Single player button config
		owner.dialog.findViewById(R.id.mm_single).setOnClickListener(new ResetButtonListener(this));

		// Multiplayer button config
		owner.dialog.findViewById(R.id.mm_multi).setOnClickListener(new MultiplayerButtonListener(this));

		// Resume button config
		owner.dialog.findViewById(R.id.mm_resume).setOnClickListener(new ResumeClickListener(this));

		// Settings button config
		owner.dialog.findViewById(R.id.mm_settings).setOnClickListener(new SettingsClickListener(this));

		// Quit button config
		owner.dialog.findViewById(R.id.mm_quit).setOnClickListener(new QuitClickListener(this));
	}
}
