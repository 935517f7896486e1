// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.shared;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.util.MessagePool;

public abstract class Connector<T extends Connection> {
	private final T connection;
	private final MessagePool messages = new MessagePool();
	private final Map<Short, Consumer<IMessage>> handlers = new ConcurrentHashMap<>();

	protected Connector(T connection) {
		this.connection = connection;
		connection.connector = this;
	}

	public T getConnection() {
		return connection;
	}

	public void terminate() {
		connection.terminate();
	}

	protected abstract void onStarted();

	protected abstract void onTerminated();

	protected void register(short flag, Class<? extends IMessage> messageClass, Consumer<IMessage> handler) {
		messages.registerMessage(flag, messageClass);
		handlers.put(flag, handler);
	}

	protected void send(IMessage message) throws IOException {
		connection.send(message);
	}

	// Reads one message and runs its handler on the calling (reading) thread.
	void read(DataInputStream in) throws IOException {
		short flag = in.readShort();
		Consumer<IMessage> handler = handlers.get(flag);
		if (handler == null) throw new IOException("Unregistered message flag " + flag);
		IMessage message = messages.obtainMessage(flag);
		message.read(in);
		try {
			handler.accept(message);
		} catch (RuntimeException e) {
			// A failing handler leaves the stream in step, so reading goes on.
			e.printStackTrace();
		}
	}
}
