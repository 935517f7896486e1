// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.shared;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public class SocketConnection extends Connection {
	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private volatile boolean started;
	private final AtomicBoolean ended = new AtomicBoolean();

	public SocketConnection(Socket socket) throws IOException {
		this.socket = socket;
		socket.setTcpNoDelay(true);
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	// Tells the connector it started, then reads messages on a new thread until the stream ends.
	public void start() {
		if (started || ended.get()) return;
		started = true;
		connector.onStarted();
		Thread reader = new Thread(this::readLoop, "SocketConnection reader");
		reader.setDaemon(true);
		reader.start();
	}

	private void readLoop() {
		try {
			while (!ended.get()) connector.read(in);
		} catch (IOException e) {
			// End of stream, or the socket was closed.
		} catch (RuntimeException e) {
			if (!ended.get()) e.printStackTrace();
		}
		terminate();
	}

	public boolean isAlive() {
		return started && !ended.get();
	}

	// Only the first call closes the socket and tells the connector.
	@Override
	public void terminate() {
		if (!ended.compareAndSet(false, true)) return;
		try {
			socket.close();
		} catch (IOException e) {
			// Already closed.
		}
		if (connector != null) connector.onTerminated();
	}

	@Override
	void send(IMessage message) throws IOException {
		synchronized (out) {
			message.write(out);
			out.flush();
		}
	}
}
