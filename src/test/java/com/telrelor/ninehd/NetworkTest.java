/*
 * Plays real socket games on the loopback address with test peers: Guest joins the app's server as
 * the second player, and Host is a server the app joins as client, both on port 4997. Each test
 * opens the network dialog from the menu, clicks through it as a user would, then idles the main
 * looper through waitFor until the other side has received or sent what it expects. shutDown stops
 * the app's session and any Host after each test.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector;
import org.andengine.extension.multiplayer.protocol.server.IClientMessageHandler;
import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: LAN games on this machine's loopback, the app as host and as client. */
public class NetworkTest extends GameTestBase {

	/** Another player, through the multiplayer replacement's own client classes. */
	static class Guest {
		/**
		 * Filled by the connection's message handler while the test thread polls them, hence the
		 * thread-safe types.
		 */
		final List<String> commands = new CopyOnWriteArrayList<>();
		/**
		 * Counts each turn handed to seat 2, the guest's seat; the round loop answers each one
		 * once.
		 */
		final AtomicInteger turns = new AtomicInteger();
		final SocketConnectionServerConnector connector;

		Guest() throws IOException {
			// The socket connects at once, so the app's server must already be listening, which
			// hostForTwo waits for.
			connector = new SocketConnectionServerConnector(new SocketConnection(new Socket("127.0.0.1", 4997)), null);
			connector.registerServerMessage((short) 1, GameSyncMessage.class, new IServerMessageHandler<SocketConnection>() {
				public void onHandleMessage(ServerConnector<SocketConnection> c, IServerMessage m) {
					GameSyncMessage sync = (GameSyncMessage) m;
					if (sync.command.equals("user") && sync.userValue == 2)
						turns.incrementAndGet();
					commands.add(sync.command);
				}

				public void onHandleMessage(Connector<SocketConnection> c, IMessage m) {
				}
			});
			connector.getConnection().start();
		}

		/**
		 * moveIndex carries the card for "moved" and clientId the session for "connect"; the name
		 * is always Guest.
		 */
		void send(String type, int move, String clientId) throws IOException {
			ClientGameMessage message = new ClientGameMessage();
			message.messageType = type;
			message.moveIndex = move;
			message.clientId = clientId;
			message.playerName = "Guest";
			connector.sendClientMessage(message);
		}
	}

	/** A game server for the app as client, through the replacement's own server classes. */
	static class Host extends SocketServer<SocketConnectionClientConnector> {
		/**
		 * Client messages in arrival order; the client tests read the first one as the app's
		 * connect.
		 */
		final List<ClientGameMessage> received = new CopyOnWriteArrayList<>();

		Host() {
			// Listening starts in the constructor, so the app can connect as soon as a Host
			// exists.
			super(4997, null, null);
			start();
		}

		@Override
		protected SocketConnectionClientConnector newClientConnector(SocketConnection connection) {
			SocketConnectionClientConnector connector = new SocketConnectionClientConnector(connection);
			connector.registerClientMessage((short) 2, ClientGameMessage.class, new IClientMessageHandler<SocketConnection>() {
				public void onHandleMessage(ClientConnector<SocketConnection> c, IClientMessage m) {
					received.add((ClientGameMessage) m);
				}

				public void onHandleMessage(Connector<SocketConnection> c, IMessage m) {
				}
			});
			return connector;
		}
	}

	private Host host;

	@After
	public void shutDown() {
		if (activity != null && activity.multiplayer != null)
			activity.multiplayer.shutdown();
		if (host != null)
			host.terminate();
	}

	/**
	 * With no game and no connection yet, the multiplayer entry opens the network dialog at once,
	 * with no reset confirmation.
	 */
	private Dialog openNetworkDialog() {
		start();
		click(activity.menuLayer.dialog, R.id.mm_multi);
		Dialog network = activity.dialogs.networkDialog;
		assertTrue(network.isShowing());
		return network;
	}

	/** Hosts a table for two: the app joins its own server, then the guest sits down. */
	private Guest hostForTwo(Dialog network) throws IOException {
		// Choosing server shows the player count and hides the address field.
		click(network, R.id.network_server);
		assertTrue(visible(network, R.id.network_NOP));
		assertFalse(visible(network, R.id.network_ip));
		click(network, R.id.network_connect);
		assertFalse(network.isShowing());
		Dialog wait = activity.dialogs.serverWaitDialog;
		assertTrue(wait.isShowing());
		assertEquals(activity.getString(R.string.server_ip) + ": " + activity.getString(R.string.unknown_ip),
				((TextView) wait.findViewById(R.id.srvwait_ip)).getText().toString());
		// Gives the server time to start and the app time to join it as the first client.
		idle(3000);
		waitFor("the host to sit down", 5000, () -> activity.sessionId.equals(MultiplayerController.clientIds[0]));
		Guest guest = new Guest();
		// Guest joins with its own session id; with both seats filled the deal comes and the wait
		// dialog closes.
		guest.send("connect", 0, "guest-session");
		waitFor("the deal", 5000, () -> !activity.dialogs.serverWaitDialog.isShowing());
		return guest;
	}

	@Test
	public void hostsATableForTwoAndPlaysARound() throws Exception {
		Guest guest = hostForTwo(openNetworkDialog());
		assertTrue(guest.commands.contains("data"));
		assertEquals("Player", activity.gameState.notices[0]);
		assertEquals("Guest", activity.gameState.notices[1]);
		assertEquals("Computer", activity.gameState.notices[2]);
		assertEquals(1, GameSettings.player3Index);
		// Every card in the app's hand is in state 1, so the host plays seat 1.
		for (Object card : activity.gameState.userCards)
			assertEquals(1, activity.gameState.cards[(Integer) card].state);
		assertFalse(activity.menuLayer.dialog.isShowing());

		// Each pass idles, answers at most one new seat-2 turn for the guest with the computer's
		// choice for that seat, sending "userskip" when there is none, and plays the app's first
		// playable card while it is not busy, until the guest sees "showstats".
		int answered = 0;
		long end = System.currentTimeMillis() + 60000;
		while (!guest.commands.contains("showstats")) {
			assertTrue("the round did not end", System.currentTimeMillis() < end);
			idle(100);
			Thread.sleep(10);
			// If several turns arrive between passes, answered catches up one per pass.
			if (guest.turns.get() > answered) {
				answered++;
				int move = activity.gameState.chooseAiMove(2);
				if (move < 0)
					guest.send("userskip", 0, "");
				else
					guest.send("moved", move, "");
			}
			if (!activity.busy.get() && playableCard(true) >= 0)
				touchCard(playableCard(true));
		}
		int deals = (int) guest.commands.stream().filter("data"::equals).count(); // the next comes 1.5 s on
		assertTrue(guest.commands.indexOf("gameover") < guest.commands.indexOf("showstats"));
		assertTrue(guest.commands.contains("move"));
		waitFor("the stats", 2000, () -> activity.dialogs.statsDialog.isShowing());
		waitFor("the next round", 4000, () -> guest.commands.stream().filter("data"::equals).count() > deals);
		// The round's scores for seats 1 to 3 return to 0 once the next round has begun.
		waitFor("the round scores to clear", 7000, () -> activity.gameState.moneyStats[1] == 0
				&& activity.gameState.moneyStats[2] == 0 && activity.gameState.moneyStats[3] == 0);
		guest.connector.terminate();
	}

	@Test
	public void joinsAServerAsAClient() throws Exception {
		host = new Host();
		Dialog network = openNetworkDialog();
		EditText address = (EditText) network.findViewById(R.id.network_ip);
		// Typing one character at a time runs the address filter on each edit; "x" is refused
		// because it is not a digit or dot, leaving "127.0.".
		address.setText("");
		for (char typed : "127.0x.".toCharArray())
			address.getText().append(typed);
		assertEquals("127.0.", address.getText().toString());
		click(network, R.id.network_connect);
		// The incomplete address is refused with the missing-address toast and the dialog stays
		// open.
		assertEquals(activity.getString(R.string.missing_ip), ShadowToast.getTextOfLatestToast());
		assertTrue(network.isShowing());

		for (char typed : "0.1".toCharArray())
			address.getText().append(typed);
		click(network, R.id.network_connect);
		assertEquals("127.0.0.1", activity.prefs.getString("last_ip", ""));
		assertFalse(network.isShowing());
		assertFalse(activity.menuLayer.isVisible());
		idle(1600);
		waitFor("the connect message", 5000, () -> !host.received.isEmpty());
		assertEquals("connect", host.received.get(0).messageType);
		assertEquals(activity.sessionId, host.received.get(0).clientId);
		assertEquals("Player", host.received.get(0).playerName);
	}

	@Test
	public void cancellingTheWaitOrLosingTheGuestEndsTheHostsGame() throws Exception {
		Dialog network = openNetworkDialog();
		click(network, R.id.network_server);
		click(network, R.id.network_connect);
		// Cancelling the wait shuts the session down; within 4 s the wait dialog is gone and the
		// menu is back.
		click(activity.dialogs.serverWaitDialog, R.id.srvwait_cancel);
		idle(4000);
		assertFalse(activity.dialogs.serverWaitDialog.isShowing());
		assertTrue(activity.menuLayer.dialog.isShowing());
		int toasts = ShadowToast.shownToastCount();
		idle(4000);
		assertEquals(toasts, ShadowToast.shownToastCount()); // a second shutdown starts no loop

		click(activity.menuLayer.dialog, R.id.mm_multi);
		Guest guest = hostForTwo(network);
		// A third player at a table for two is sent "drop".
		Guest late = new Guest();
		late.send("connect", 0, "late-session");
		waitFor("the drop", 5000, () -> late.commands.contains("drop"));
		idle(100);
		assertFalse(activity.menuLayer.dialog.isShowing()); // seated, so the host plays on

		// Losing a seated guest ends the host's game: the menu returns with the interrupted toast.
		guest.connector.terminate();
		waitFor("the menu", 5000, () -> activity.menuLayer.dialog.isShowing());
		assertEquals(activity.getString(R.string.connection_interrupted), ShadowToast.getTextOfLatestToast());
		late.connector.terminate();
	}

	@Test
	public void aClientThatIsDroppedOrCannotConnectGoesBack() throws Exception {
		Dialog network = openNetworkDialog();
		((EditText) network.findViewById(R.id.network_ip)).setText("127.0.0.1");
		// Nothing listens on the port yet, so this attempt fails.
		click(network, R.id.network_connect);
		idle(100);
		assertTrue(activity.multiplayer.running); // network_clientlost came for the failed connection

		// With a Host now listening, the menu is reopened by hand and the address still in the
		// dialog is tried again.
		host = new Host();
		activity.menuLayer.show();
		idle(0);
		click(activity.menuLayer.dialog, R.id.mm_multi);
		click(network, R.id.network_connect);
		idle(1600);
		waitFor("the connect message", 5000, () -> !host.received.isEmpty());
		// The static client slots are filled with other sessions, so the app's own id is in none
		// of them when the drop arrives.
		MultiplayerController.clientIds[0] = "host-session";
		MultiplayerController.clientIds[1] = "other-session";
		MultiplayerController.clientIds[2] = "";
		GameSyncMessage drop = new GameSyncMessage();
		drop.command = "drop";
		host.sendBroadcastServerMessage(drop);
		waitFor("the menu", 5000, () -> activity.menuLayer.dialog.isShowing());
		assertFalse(activity.menuLayer.isResumeVisible());
	}

	@Test
	public void multiplayerDuringAGameAsksBeforeLeavingIt() throws Exception {
		// A game in progress makes the multiplayer entry ask through the reset dialog first.
		startSinglePlayer();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(0);
		click(activity.menuLayer.dialog, R.id.mm_multi);
		Dialog confirm = activity.dialogs.confirmResetDialog;
		assertTrue(confirm.isShowing());
		click(confirm, R.id.confirm_reset_yes);
		assertFalse(confirm.isShowing());
		Dialog network = activity.dialogs.networkDialog;
		assertTrue(network.isShowing());

		host = new Host();
		((EditText) network.findViewById(R.id.network_ip)).setText("127.0.0.1");
		click(network, R.id.network_connect);
		idle(1600);
		waitFor("the connect message", 5000, () -> !host.received.isEmpty());
		// While connected to Host, the entry asks again on the live-connection branch; confirming
		// leaves the connection no longer alive.
		activity.menuLayer.show();
		idle(0);
		click(activity.menuLayer.dialog, R.id.mm_multi);
		assertTrue(confirm.isShowing());
		click(confirm, R.id.confirm_reset_yes);
		assertTrue(network.isShowing());
		assertFalse(((SocketConnection) activity.multiplayer.client.getConnection()).isAlive());
	}
}
