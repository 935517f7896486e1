/*
 * Opens the client side of a network game by connecting a socket to the given host on port 4997.
 * It then registers the handler for flag-1 server messages and starts the connection. Any
 * exception, including an unreachable host, is printed and reported to the activity as
 * "network_clientlost".
 */
package com.telrelor.ninehd;

import java.net.Socket;

import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class ConnectToServerTask implements Runnable {
	final MultiplayerController owner;
	final String host;
	ConnectToServerTask(MultiplayerController owner, String host) {
		this.owner = owner;
		this.host = host;
	}
	public void run() {
		try {
			owner.client = new SocketConnectionServerConnector(
					new SocketConnection(new Socket(host, 4997)),
					new ServerConnectorListener(owner));

			owner.client.registerServerMessage((short)1, GameSyncMessage.class, new ServerMessageHandler(this));

			((SocketConnection)owner.client.getConnection()).start();
			} catch (final Exception e) {
				e.printStackTrace();
				// Connection failed
				MultiplayerController.activity.sendGameMessage(
						"network_clientlost", null, null, 0);

			}

	}
}
