/*
 * Reacts to lifecycle events of each client connection the server accepts: the start callback does
 * nothing, and termination tells the activity the network was lost. Both Connector overloads cast
 * their argument and forward to the ClientConnector versions, so both signatures behave the same.
 */
package com.telrelor.ninehd;

import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

class ClientConnectorListener implements SocketConnectionClientConnector.ISocketConnectionClientConnectorListener {
	final MultiplayerController owner;
	ClientConnectorListener(MultiplayerController owner) {
		this.owner = owner;
	}
	public void onStarted(final ClientConnector pConnector) {
	}
	public void onStarted(final Connector pConnector) {
		this.onStarted((ClientConnector)pConnector);
	}
	public void onTerminated(final ClientConnector pConnector) {
		// Go back to menu
		MultiplayerController.activity.sendGameMessage("network_lost", null, null, 0);
	System.out.println("Network Debug: ClientConnectorListener onTerminated");
		}
	public void onTerminated(final Connector pConnector) {
		this.onTerminated((ClientConnector)pConnector);
	}
}
