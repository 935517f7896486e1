// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.client;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connection;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

public interface IServerMessageHandler<T extends Connection> {
	void onHandleMessage(ServerConnector<T> connector, IServerMessage message);

	void onHandleMessage(Connector<T> connector, IMessage message);
}
