// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.client.connector;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public class SocketConnectionServerConnector extends ServerConnector<SocketConnection> {
	private final ISocketConnectionServerConnectorListener listener;

	public SocketConnectionServerConnector(SocketConnection connection, ISocketConnectionServerConnectorListener listener) {
		super(connection);
		this.listener = listener;
	}

	@Override
	protected void onStarted() {
		if (listener != null) listener.onStarted(this);
	}

	@Override
	protected void onTerminated() {
		if (listener != null) listener.onTerminated(this);
	}

	public interface ISocketConnectionServerConnectorListener {
		void onStarted(ServerConnector<SocketConnection> connector);

		void onTerminated(ServerConnector<SocketConnection> connector);
	}
}
