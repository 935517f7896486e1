package com.telrelor.ninehd;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

class ServerMessageHandler implements IServerMessageHandler {
	final ConnectToServerTask owner;
	ServerMessageHandler(ConnectToServerTask owner) {
		this.owner = owner;
	}
	public void onHandleMessage(final ServerConnector pServerConnector, final IServerMessage pServerMessage) {
		final GameSyncMessage gameSyncMessage = (GameSyncMessage)pServerMessage;
		// Start game based on data from server
		if (gameSyncMessage.command.equals("data")) {
			MultiplayerController.activity.sendGameMessage(
					"network_data", null, null, 0);
			// Dismiss Server Wait Dialog
			MultiplayerController.activity.dialogs.serverWaitDialog.dismiss();
			// Show menu layer
			MultiplayerController.activity.menuLayer.setMenuVisible(true);
			// Hide menu layer
			MultiplayerController.activity.menuLayer.hide();
		}
		// Move sent from server
		if (gameSyncMessage.command.equals("move")) {
			MultiplayerController.activity.sendGameMessage(
					"network_move", gameSyncMessage.moveIndex, null, 0);
		}
		// User turn (it's the player's move)
		if (gameSyncMessage.command.equals("user")) {
			MultiplayerController.activity.sendGameMessage(
					"network_user", gameSyncMessage.userValue, null, 0);
		}
		// The table was already full
		if (gameSyncMessage.command.equals("drop")) {
			MultiplayerController.activity.sendGameMessage(
					"network_drop", null, null, 0);
		}
		// Server was lost
		if (gameSyncMessage.command.equals("lost")) {
			// Send message to activity
			MultiplayerController.activity.sendGameMessage(
					"network_lost", null, null, 0);
		}
		// If someone won the game...
		if (gameSyncMessage.command.equals("gameover")) {
			MultiplayerController.activity.sendGameMessage(
				"network_gameover", null, null, 0);
		}
		// A player was skipped
		if (gameSyncMessage.command.equals("skip")) {
			MultiplayerController.activity.sendGameMessage(
				"network_skip", gameSyncMessage.userValue, null, 0);
		}
		// Update money
		if (gameSyncMessage.command.equals("updmoney")) {
			MultiplayerController.activity.sendGameMessage(
				"network_updmoney", null, null, 0);
		}
		// Show statistics
		if (gameSyncMessage.command.equals("showstats")) {
			// Show statistics dialog
			MultiplayerController.activity.sendGameMessage(
					"network_showstats", null, null, 0);
		}
	}
	public void onHandleMessage(final Connector pServerConnector, final IMessage pServerMessage) {
		this.onHandleMessage((ServerConnector)pServerConnector, (IServerMessage)pServerMessage);
	}
}
