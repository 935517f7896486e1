// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.client.connector;

import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.shared.Connection;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

// The client's end of the connection to the server.
public abstract class ServerConnector<T extends Connection> extends Connector<T> {
	protected ServerConnector(T connection) {
		super(connection);
	}

	public void registerServerMessage(short flag, Class<? extends IServerMessage> messageClass, IServerMessageHandler<T> handler) {
		register(flag, messageClass, m -> handler.onHandleMessage(this, (IServerMessage) m));
	}

	public void sendClientMessage(IClientMessage message) throws IOException {
		send(message);
	}
}
