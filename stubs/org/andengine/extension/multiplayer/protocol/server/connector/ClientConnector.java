// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.server.connector;

import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.server.IClientMessageHandler;
import org.andengine.extension.multiplayer.protocol.shared.Connection;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

// The server's end of one client connection.
public class ClientConnector<T extends Connection> extends Connector<T> {
	private volatile IClientConnectorListener<T> listener;

	protected ClientConnector(T connection) {
		super(connection);
	}

	public void setClientConnectorListener(IClientConnectorListener<T> listener) {
		this.listener = listener;
	}

	public void registerClientMessage(short flag, Class<? extends IClientMessage> messageClass, IClientMessageHandler<T> handler) {
		register(flag, messageClass, m -> handler.onHandleMessage(this, (IClientMessage) m));
	}

	public void sendServerMessage(IServerMessage message) throws IOException {
		send(message);
	}

	@Override
	protected void onStarted() {
		IClientConnectorListener<T> l = listener;
		if (l != null) l.onStarted(this);
	}

	@Override
	protected void onTerminated() {
		IClientConnectorListener<T> l = listener;
		if (l != null) l.onTerminated(this);
	}

	// The connector tells the ClientConnector overloads.
	public interface IClientConnectorListener<T extends Connection> {
		void onStarted(ClientConnector<T> connector);

		void onTerminated(ClientConnector<T> connector);

		void onStarted(Connector<T> connector);

		void onTerminated(Connector<T> connector);
	}
}
