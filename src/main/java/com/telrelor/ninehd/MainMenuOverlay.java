package com.telrelor.ninehd;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Handles the main menu popup
 */
public class MainMenuOverlay extends Rectangle {

	/**
	 * Reference to the dialog
	 */
	Dialog dialog = null;

	/**
	 * Main activity
	 */
	final MainActivity activity;

	/**
	 * Constructor
	 * 
	 * @param pX
	 *            The x coordinate of the overlay
	 * @param pY
	 *            The y coordinate of the overlay
	 * @param pWidth
	 *            The width of the overlay
	 * @param pHeight
	 *            The height of the overlay
	 * @param pVertexBufferObjectManager
	 *            The rectangle vertex buffer object manager
	 * @param activity
	 *            Reference to the main activity
	 */
	public MainMenuOverlay(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			MainActivity activity) {

		// The dialog is built later on the UI thread, so it stays null until MenuDialogBuilder
		// runs.
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// Saving internal activity reference
		this.activity = activity;

		// Setting the overlay color
		this.setColor(0.25490198f
				, 0.24705882f
				, 0.26666668f
				, 0.3f);

		// Create the dialog
		this.activity.runOnUiThread(new MenuDialogBuilder(this));
	}

	/**
	 * Starts a game in Single Player mode
	 */
	final void startSinglePlayer() {
		// Resume is enabled so a later back press only hides the menu.
		setMenuVisible(true);

		// Skip the start menu
		this.hide();
		for (int idx = 0; idx < activity.gameState.notices.length; idx++) {
			activity.gameState.notices[idx] = "";
		}

		// Not connected
		activity.multiplayer.running = false;

		// Disconnect from the network
		activity.multiplayer.shutdown();

		// Reset the card view
		activity.cardView.updateLabels();

		// Show the highlight
		activity.cardView.highlightPile(0);

		// Flag no multiplayer
		activity.multiplayer.ready = false;

		// Sent last, after the view has been reset and the flags cleared.
		activity.sendGameMessage("single_player", null, null, 0L);
	}

	/**
	 * Shows the popup for trying to connect to a network game
	 */
	final void showNetworkDialog() {

		// Not connected
		activity.multiplayer.running = false;

		// Disconnect from the network
		activity.multiplayer.shutdown();

		// Hiding the resume button as we're diving into the dialog
		setMenuVisible(false);

		// Retrieve a reference to the EditText
		final EditText networkIP = (EditText) activity.dialogs.networkDialog
				.findViewById(R.id.network_ip);

		// Pull the last IP from the preferences
		networkIP.setText(activity.prefs.getString("last_ip", ""));

		// Filter the typed address
		networkIP.setFilters(new InputFilter[] { new IpInputFilter(this) });

		// Showing the dialog
		activity.dialogs.networkDialog.show();

		// Attaching a click handler to the connect button
		activity.dialogs.networkDialog.findViewById(R.id.network_connect)
				.setOnClickListener(new NetworkConnectClickListener(this, networkIP));

		// Attaching a click handler to the cancel button
		activity.dialogs.networkDialog.findViewById(R.id.network_cancel)
				.setOnClickListener(new DismissButtonListener(this));
	}

	/**
	 * Shows the menu
	 */
	public void show() {
		// Engine-side visibility is set directly; the Dialog is only touched through
		// runOnUiThread.
		setVisible(true);

		activity.runOnUiThread(new ShowDialogTask(this));
	}

	/**
	 * Sets the visibility of the Resume button
	 * 
	 * @param newState
	 *            The new visibility state
	 */
	public void setMenuVisible(boolean newState) {
		// Posted to the UI thread, so the Resume state changes after this call returns.
		activity.runOnUiThread(new SetResumeVisibleTask(this, newState));
	}

	/**
	 * Hides the menu
	 */
	public void hide() {
		setVisible(false);

		activity.runOnUiThread(new DismissDialogTask(this));
	}

	/**
	 * Tells whether the resume button is visible or not. This is so when we
	 * hit back we either hide the menu, or just make it disappear.
	 * 
	 * @return true if the button is still visible, false otherwise
	 */
	public boolean isResumeVisible() {
		// Reports false while the dialog has not been built yet.
		if (dialog != null
				&& ((Button) dialog.findViewById(R.id.mm_resume)).getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}
}
