package com.telrelor.ninehd;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

class NetworkConnectClickListener implements View.OnClickListener {
	final MainMenuOverlay outer;
	final EditText ipText;
	NetworkConnectClickListener(MainMenuOverlay overlay, EditText text) {
		outer = overlay;
		ipText = text;
	}
	public void onClick(final View pVview) {
		// Mark multiplayer as ready
		outer.activity.multiplayer.ready = true;
		// Check if we're a client or server
		RadioButton rbClient = (RadioButton)outer.activity.
				dialogs.networkDialog.findViewById(R.id.network_client);
		if (rbClient.isChecked()) {
			// Get IP address from EditText component
			String ip = ipText.getText().toString();
			if (ip.length() < 7) {
				Toast.makeText(outer.activity.
						getBaseContext(), outer.activity.getString(R.string.missing_ip),
						Toast.LENGTH_SHORT).show();
			} else {
				// Save last address
				outer.activity.prefsEditor.putString("last_ip", ip);
				outer.activity.prefsEditor.commit();
				// Dismiss Network dialog
				outer.activity.dialogs.networkDialog.dismiss();
				// Hide Menu
				outer.activity.menuLayer.hide();
				// Connect to server
				outer.activity.multiplayer.connectToServer(ip);
				outer.activity.cardView.clearAndOpen("");
				outer.activity.gameState.clearNotices();
				outer.activity.sendGameMessage(
						"network_connect_cmd_connect", null, null, 1500);
				outer.activity.menuLayer.setMenuVisible(true);
			}
		} else {
			// Hide Network dialog
			outer.activity.dialogs.networkDialog.dismiss();
			// Show Server Wait dialog
			outer.activity.dialogs.showServerWait();
			// Get selected player count
			RadioButton rb2P = (RadioButton)outer.activity.
					dialogs.networkDialog.findViewById(R.id.network_2p);
			if (rb2P.isChecked()) outer.activity.multiplayer.playerCount = 2;
			else outer.activity.multiplayer.playerCount = 3;
			// Start server
			outer.activity.multiplayer.startServer();
			outer.activity.gameState.clearNotices();
			outer.activity.gameState.resetMoney();
			outer.activity.sendGameMessage(
					"network_connect_localhost", null, null, 1500);
			outer.activity.menuLayer.setMenuVisible(true);
		}
	}
}
