// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.server.connector;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public class SocketConnectionClientConnector extends ClientConnector<SocketConnection> {
	public SocketConnectionClientConnector(SocketConnection connection) {
		super(connection);
	}

	public interface ISocketConnectionClientConnectorListener extends IClientConnectorListener<SocketConnection> {
	}
}
