/*
 * Server socket on the given port that gives each accepted connection a client connector. Each
 * connector decodes flag-2 messages as ClientGameMessage and passes them to a
 * ClientMessageHandler. The handler reaches the shared MultiplayerController through this server's
 * owner field, so all game logic runs against one controller.
 */
package com.telrelor.ninehd;

import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.server.SocketServer.ISocketServerListener;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector.IClientConnectorListener;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class GameSocketServer extends SocketServer {
	final MultiplayerController owner;
	GameSocketServer(MultiplayerController owner, int port, IClientConnectorListener connectorListener, ISocketServerListener serverListener) {
		super(port, connectorListener, serverListener);
		this.owner = owner;
	}
protected SocketConnectionClientConnector createConnector(final SocketConnection pSocketConnection) {
	final SocketConnectionClientConnector connector = new SocketConnectionClientConnector(pSocketConnection);
	// Flag 2 must match ClientGameMessage.getFlag and the pool registration in
	// MultiplayerController so that incoming data is read as that class.
	connector.registerClientMessage((short)2, ClientGameMessage.class, new ClientMessageHandler(this));
	return connector;
}
@Override
protected ClientConnector newClientConnector(final SocketConnection pSocketConnection) {
	return GameSocketServer.this.createConnector(pSocketConnection);
}
}
