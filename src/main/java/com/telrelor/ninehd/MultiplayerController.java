/*
 * Runs a networked card game. On the host, it keeps the turn order, broadcasts every game event to
 * clients as flag-1 GameSyncMessage, and plays computer seats through delayed timer tasks. On a
 * client, it sends flag-2 ClientGameMessage for connect, moves and skips. The server, activity and
 * clientIds are static, and the handlers and tasks read them directly. A round starts with
 * sendData, then each performMove or skipPlayer call advances currentTurn and schedules the next
 * step 650 ms later, until endRound finds a winner and schedules NewRoundTask.
 */
package com.telrelor.ninehd;

import java.io.IOException;
import java.util.Timer;

import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.util.MessagePool;

/**
 * Network multiplayer connectivity module.
 */
public class MultiplayerController {
	/**
	 * Every send method obtains a message from this pool, fills it, sends it and recycles it right
	 * away.
	 */
	private final MessagePool messagePool = new MessagePool();

	// Player count for server mode
	public int playerCount = 2;

	// Set to true when a network game is set up
	public boolean ready = false;
	public boolean running = true;
	/**
	 * Reset to 0 by startServer. ClientMessageHandler raises it once per accepted connect and once
	 * more when the table fills, so a value above playerCount makes later connects receive a drop.
	 * For example, with playerCount 2 it goes 0, 1, 2 and then 3, and clientIds[2] stays empty.
	 */
	int connectedCount = 0;

	// This contains the client IDs
	public static final String[] clientIds = new String[3];

	/**
	 * The host connection when this device is a client; ConnectToServerTask sets it, and the
	 * flag-2 send methods use it.
	 */
	public ServerConnector client;

	/**
	 * Static, so the tasks and any controller instance reach the one running server; null until
	 * startServer runs.
	 */
	private static SocketServer server;
	/**
	 * Set by the constructor; handlers and timer tasks read it statically.
	 */
	static MainActivity activity;
	/**
	 * Zero-based index of the seat to move, cycling 0, 1, 2. Seat numbers sent to clients and to
	 * gameState are this value plus one.
	 */
	int currentTurn = 0;

	public MultiplayerController(MainActivity activity) {
			MultiplayerController.activity = activity;
			// These flags must match the ones registered on the server and client connectors so
			// pooled messages have the matching class.
			messagePool.registerMessage((short)1, GameSyncMessage.class);
			messagePool.registerMessage((short)2, ClientGameMessage.class);
	}

/**
 * Broadcasts a card move, advances the turn, then decides who acts next. A computer seat, whose
 * clientIds entry is shorter than 5 characters, gets its move chosen now and replayed through this
 * method 650 ms later, or is skipped if it has no move. A human seat gets a TurnCheckTask. For
 * example, after seat 3 moves, currentTurn wraps from 2 to 0 and chooseAiMove is asked about seat
 * 1.
 */
final void performMove(int moveIndex) {
	// Broadcast the move
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "move";
	gameSyncMessage.moveIndex = moveIndex;
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);

	// Advance turns
	if (currentTurn == 2) currentTurn = 0; else currentTurn ++;

	// Check if player has won
	if (activity.gameState.getWinner() == 0) {
		// See if we need to perform Computer move
		if (clientIds[currentTurn].length() < 5) {
			// Server does move for Computer player
			int idx = activity.gameState.chooseAiMove(currentTurn + 1);
			// If Computer cannot move then skip its turn
			if (idx < 0) {
				Timer tmr2 = new Timer();
				tmr2.schedule(new SkipTurnTask(this), 650);
			}
			else {
				// The chosen card gets state 4 before the winner check below and before the
				// delayed broadcast of the same index.
				activity.gameState.cards[idx].state = 4;

				// Check if we have a winner
				if (activity.gameState.getWinner() != 0) {
					// If that card produced a winner, the round ends here and no move is
					// scheduled.
					endRound();
					return;
				}
				Timer tmr2 = new Timer();
				tmr2.schedule(
					new MoveAfterDelayTask(this, idx), 650);
			}
			endRound();
		} else {
			Timer tmr2 = new Timer();
			// After the delay, TurnCheckTask either skips the human seat when chooseAiMove finds
			// no move for it, or sends that seat the user-turn message.
			tmr2.schedule(new TurnCheckTask(this), 650);
		}
	} else endRound();
}
/**
 * Broadcasts a skip for the given one-based seat. If nobody has won, that seat pays 10 into the
 * pot at money[4], balances are broadcast, the turn advances, and the next seat is handled as in
 * performMove, except that a human seat gets UserTurnTask directly. For example, seat 2 holding
 * 100 drops to 90 while a pot of 90 rises to 100.
 */
final void skipPlayer(int index) {
	// Send SKIP
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "skip";
	gameSyncMessage.userValue = index;
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);

	// Check if player has won
	if (activity.gameState.getWinner() != 0) endRound();
	else {
		// Deduct 10 from player and add it to the pot
		activity.gameState.money[index] -= 10;
		activity.gameState.money[4] += 10;
		// moneyStats gets the same deduction, but the pot side is only added to money.
		activity.gameState.moneyStats[index] -= 10;
		// Send update money message
		sendUpdateMoney();
		// Advance turns
		if (currentTurn == 2) currentTurn = 0; else currentTurn ++;

		// See if we need to perform Computer move
		if (clientIds[currentTurn].length() < 5) {
			// Server does move for Computer player
			final int idx = activity.gameState.chooseAiMove(currentTurn + 1);
			// If Computer cannot move then perform skip move
			if (idx < 0) {
				Timer tmr2 = new Timer();
				tmr2.schedule(new SkipTurnTask(this), 650);
			} else {
				Timer tmr2 = new Timer();
				tmr2.schedule(
					new MoveAfterDelayTask(this, idx), 650);
			}
		} else {
			// Send user turn message
			Timer tmr2 = new Timer();
			// After the delay the human seat gets its user-turn message without a check for a
			// possible move.
			tmr2.schedule(new UserTurnTask(this), 650);
		}
	}
}
/**
 * Broadcasts the one-based seat to move as userValue to all connected clients.
 */
final void sendUserTurn(int index) {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "user";
	gameSyncMessage.userValue = index;
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
}
/**
 * Starts a dealt round by broadcasting "data", then gives the first turn to the seat recorded on
 * cards[3]. A computer seat plays card index 3 through MoveFirstTask after 650 ms; a human seat
 * gets the user-turn message at once.
 */
final void sendData() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "data";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
	// seat is one-based, so seat 2 gives currentTurn 1.
	currentTurn = activity.gameState.cards[3].seat - 1;
	if (clientIds[activity.gameState.cards[3].seat - 1].length() < 5) {
		Timer tmr2 = new Timer();
		tmr2.schedule(new MoveFirstTask(this), 650);
	} else {
		sendUserTurn(activity.gameState.cards[3].seat);
	}
}
/**
 * Broadcasts the drop command, which ClientMessageHandler uses when a connect arrives after the
 * table has filled.
 */
final void sendDrop() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "drop";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
}
private void sendGameOver() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "gameover";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
}

/**
 * Acts only when getWinner reports a seat above zero. It then announces game over, adds the pot to
 * that seat's money and stats, broadcasts the stats and schedules NewRoundTask after 1500 ms.
 * Callers invoke it after moves; mid-round it does nothing. For example, with winner 2 and a pot
 * of 90, money[2] rises by 90.
 */
final void endRound() {
	int winner = activity.gameState.getWinner();
	if (winner > 0) {
		sendGameOver();
		// The pot is not cleared here; NewRoundTask later sets money[4] to 90 after taking 30 from
		// each seat.
		activity.gameState.money[winner] += activity.gameState.money[4];
		activity.gameState.moneyStats[winner] += activity.gameState.money[4];
		// Show stats
		sendShowStats();
		// Setup a new round after delay.
		Timer tmr = new Timer();
		tmr.schedule(new NewRoundTask(this), 1500);
	}
}

final void sendUpdateMoney() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "updmoney";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	// The recycle step is also wrapped, so a failure there is only printed.
	try {
		messagePool.recycleMessage(gameSyncMessage);
	} catch (Exception e) {
		e.printStackTrace();
	}
}

private void sendShowStats() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "showstats";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
}

/**
 * Used by shutdown to tell clients the host is leaving.
 */
private void sendLost() {
	final GameSyncMessage gameSyncMessage = (GameSyncMessage)messagePool.obtainMessage((short)1);
	gameSyncMessage.command = "lost";
	try {
		server.sendBroadcastServerMessage(gameSyncMessage);
	} catch (IOException e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(gameSyncMessage);
}

/**
 * Server code
 */
public void startServer() {
	// Reset so a newly started server begins with an empty table.
	connectedCount = 0;
	// Port 4997 is the same port ConnectToServerTask dials.
	server = new GameSocketServer(this, 4997,
			new ClientConnectorListener(this),
			new ServerStateListener(this));
	server.start();
}

/**
 * On a client, sends the chosen card index to the host, which checks it against its cards array
 * and calls performMove.
 */
public void sendMoved(int moveIndex) {
	final ClientGameMessage moveMessage = (ClientGameMessage)messagePool.obtainMessage((short)2);
	moveMessage.messageType = "moved";
	moveMessage.moveIndex = moveIndex;
	try {
		client.sendClientMessage(moveMessage);
	} catch (final Exception e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(moveMessage);
}

/**
 * The socket work runs in ConnectToServerTask, handed to the activity's update thread instead of
 * running on the caller's thread.
 */
public void connectToServer(final String host) {
	activity.runOnUpdateThread(
			new ConnectToServerTask(this, host));
}
/**
 * On a client, announces this device's id and display name; the host stores them in the next free
 * seat.
 */
public void sendConnect(final String clientId, final String playerName) {
	// Prefill client ids with empty string
	for (int n = 0; n < 3; n ++) {
		// An empty entry is shorter than 5 characters, which performMove, skipPlayer and sendData
		// treat as a computer seat.
		if (clientIds[n] == null) clientIds[n] = "";
	}
	final ClientGameMessage moveMessage = (ClientGameMessage)messagePool.obtainMessage((short)2);
	moveMessage.messageType = "connect";
	moveMessage.clientId = clientId;
	moveMessage.playerName = playerName;
	try {
		client.sendClientMessage(moveMessage);
	} catch (final Exception e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(moveMessage);
}

/**
 * Finds the local player by matching activity.sessionId in clientIds and makes that seat
 * player3Index. The other two seats fill player1Index and player2Index in ascending order. For
 * example, a match at i = 1 gives player3Index 2, player1Index 1 and player2Index 3. With no match
 * the indices stay as they were.
 */
public void assignPlayers() {
	for (int i = 0; i < 3; i++) {
		if (null != clientIds[i])
		if (clientIds[i].equals(activity.sessionId)) {
			GameSettings.player3Index = i + 1;
			if (i == 0) {
				GameSettings.player1Index = 2;
				GameSettings.player2Index = 3;
			}
			if (i == 1) {
				GameSettings.player1Index = 1;
				GameSettings.player2Index = 3;
			}
			if (i == 2) {
				GameSettings.player1Index = 1;
				GameSettings.player2Index = 2;
			}
		}
	}
}

/**
 * The host broadcasts "lost" before terminating, so clients receive it while connections are open;
 * a client only terminates its connector.
 */
public void shutdown() {
	if (server != null) {
		sendLost();
		server.terminate();
	}
	if (client != null) client.terminate();
}

/**
 * On a client, asks the host to skip this player; the host then calls skipPlayer for the current
 * seat after 650 ms.
 */
public void sendUserSkip() {
	final ClientGameMessage moveMessage = (ClientGameMessage)messagePool.obtainMessage((short)2);
	moveMessage.messageType = "userskip";
	try {
		client.sendClientMessage(moveMessage);
	} catch (final Exception e) {
		e.printStackTrace();
	}
	messagePool.recycleMessage(moveMessage);
}
}
