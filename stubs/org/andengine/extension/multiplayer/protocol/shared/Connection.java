// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.shared;

import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public abstract class Connection {
	// Set by the connector that wraps this connection.
	Connector<?> connector;

	public abstract void terminate();

	abstract void send(IMessage message) throws IOException;
}
