package com.telrelor.ninehd;

import java.util.Timer;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.server.IClientMessageHandler;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

	class ClientMessageHandler implements IClientMessageHandler {
		final GameSocketServer owner;
		ClientMessageHandler(GameSocketServer owner) {
			this.owner = owner;
		}
		public void onHandleMessage(final ClientConnector pClientConnector, final IClientMessage pClientMessage) {
			final ClientGameMessage clientGameMessage = (ClientGameMessage)pClientMessage;

			if (clientGameMessage.messageType.equals("connect")) {
				// Drop the client if the table is already full
				if (owner.owner.connectedCount > owner.owner.playerCount) {
					owner.owner.sendDrop();
					return;
				}
				if (owner.owner.connectedCount < owner.owner.playerCount) {
					MultiplayerController.clientIds[owner.owner.connectedCount] = clientGameMessage.clientId;
					// Add notification to GameState
					MultiplayerController.activity.gameState.notices[owner.
					      owner.connectedCount] = clientGameMessage.playerName;
					owner.owner.connectedCount++;
				}
				// If there are enough players connected, start new deal
				if (owner.owner.connectedCount == owner.owner.playerCount) {
					owner.owner.connectedCount++;

					// Fill rest of notices with "Computer" messages
					for (int n = 0; n < MultiplayerController.activity.gameState.notices.length; n++) {
						if (MultiplayerController.activity.gameState.notices[n].equals("")) MultiplayerController.activity.gameState.notices[n] =
								MultiplayerController.activity.getString(R.string.computer);
					}
					// Setup a new GameState
					MultiplayerController.activity.gameState.initDeck();
					MultiplayerController.activity.gameState.shuffleDeck();
					// Send server data to game
					Timer tmr = new Timer();
					tmr.schedule(new StartGameTask(this), 650);
				}
			}
			if (clientGameMessage.messageType.equals("moved")) {
				// Apply the move if it refers to an existing card
				final Card[] cards = MultiplayerController.activity.gameState.cards;
				if (cards == null || clientGameMessage.moveIndex < 0
						|| clientGameMessage.moveIndex >= cards.length) {
					return;
				}
				owner.owner.performMove(clientGameMessage.moveIndex);
			}
			// User skipped the turn
			if (clientGameMessage.messageType.equals("userskip")) {
				//	Send message to client
				owner.owner.sendUpdateMoney();
				// Skip the current player after a delay
				Timer tmr = new Timer();
				tmr.schedule(new SkipRemoteTurnTask(this), 650);
			}
		}
		public void onHandleMessage(final Connector pClientConnector, final IMessage pClientMessage) {
			this.onHandleMessage((ClientConnector)pClientConnector, (IClientMessage)pClientMessage);
		}
	}
