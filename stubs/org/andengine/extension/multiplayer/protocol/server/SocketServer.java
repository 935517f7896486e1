// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector.IClientConnectorListener;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public abstract class SocketServer<T extends ClientConnector<SocketConnection>> {
	private final int port;
	private final IClientConnectorListener<SocketConnection> clientListener;
	private final ISocketServerListener<T> listener;
	private final List<T> clients = new CopyOnWriteArrayList<>();
	private final AtomicBoolean terminated = new AtomicBoolean();
	private ServerSocket serverSocket;

	public SocketServer(int port, IClientConnectorListener<SocketConnection> clientListener, ISocketServerListener<T> listener) {
		this.port = port;
		this.clientListener = clientListener;
		this.listener = listener;
	}

	protected abstract T newClientConnector(SocketConnection connection);

	// Listens and accepts clients on a new thread.
	public void start() {
		Thread acceptor = new Thread(this::acceptLoop, "SocketServer port " + port);
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void acceptLoop() {
		try (ServerSocket ss = new ServerSocket()) {
			ss.setReuseAddress(true);
			ss.bind(new InetSocketAddress(port));
			synchronized (this) {
				if (terminated.get()) return;
				serverSocket = ss;
			}
			if (listener != null) listener.onStarted(this);
			while (!terminated.get()) {
				Socket socket = ss.accept();
				try {
					T client = newClientConnector(new SocketConnection(socket));
					client.setClientConnectorListener(clientListener);
					clients.removeIf(c -> !c.getConnection().isAlive());
					clients.add(client);
					client.getConnection().start();
					if (terminated.get()) client.terminate();
				} catch (IOException | RuntimeException e) {
					// Only this client is dropped; the server goes on accepting.
					try {
						socket.close();
					} catch (IOException ignored) {
						// Already closed.
					}
					if (listener != null) listener.onException(this, e);
				}
			}
		} catch (IOException | RuntimeException e) {
			// After terminate() the accept fails because the socket was closed: not an error.
			if (terminated.get()) return;
			if (listener != null) listener.onException(this, e);
			terminate();
		}
	}

	// Writes the message to every live client; a client that fails is terminated, and the first
	// failure is thrown after the others were served.
	public void sendBroadcastServerMessage(IServerMessage message) throws IOException {
		IOException failure = null;
		clients.removeIf(c -> !c.getConnection().isAlive());
		for (T client : clients) {
			try {
				client.sendServerMessage(message);
			} catch (IOException e) {
				client.terminate();
				if (failure == null) failure = e;
			}
		}
		if (failure != null) throw failure;
	}

	// Only the first call closes everything and tells the listener.
	public void terminate() {
		if (!terminated.compareAndSet(false, true)) return;
		ServerSocket ss;
		synchronized (this) {
			ss = serverSocket;
		}
		if (ss != null) {
			try {
				ss.close();
			} catch (IOException e) {
				// Already closed.
			}
		}
		for (T client : clients) client.terminate();
		clients.clear();
		if (listener != null) listener.onTerminated(this);
	}

	public interface ISocketServerListener<T extends ClientConnector<SocketConnection>> {
		void onStarted(SocketServer<T> server);

		void onTerminated(SocketServer<T> server);

		void onException(SocketServer<T> server, Throwable e);
	}
}
