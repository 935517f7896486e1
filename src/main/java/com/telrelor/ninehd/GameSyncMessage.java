/*
 * A single server message type whose first field, a command string, decides which payload follows.
 * When writing, the payload comes from the shared static state in MultiplayerController and its
 * game state. When reading, most payloads go straight back into that same static state, while
 * "move", "user" and "skip" fill this message's own fields. The reader and writer handle fields in
 * the same order and send no counts, so both ends need arrays of equal length.
 */
package com.telrelor.ninehd;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.server.ServerMessage;

public class GameSyncMessage extends ServerMessage {
    /**
     * The command must be set before writing. A command with no matching branch sends, and reads,
     * nothing after the string.
     */
    String command;
    /**
     * Filled only by "move", as one unsigned byte, so its range is 0 to 255.
     */
    int moveIndex;
    /**
     * Carries the byte for both "user" and "skip", with the same 0 to 255 range.
     */
    int userValue;

    @Override
    public short getFlag() {
        // The protocol uses this flag to recognise the message type, so the receiving side must
        // map flag 1 back to this class.
        return 1;
    }

    @Override
    protected void onReadTransmissionData(DataInputStream dataInputStream) throws IOException {
        command = dataInputStream.readUTF();
        if ( command.equals( "data" )) {
            // The ids overwrite the shared static array rather than fields of this message, so
            // reading changes game state at once.
            MultiplayerController.clientIds[0] = dataInputStream.readUTF();
            MultiplayerController.clientIds[1] = dataInputStream.readUTF();
            MultiplayerController.clientIds[2] = dataInputStream.readUTF();
            // No card count is sent, so the loop reads as many cards as the local array holds;
            // both sides need the same cards.length or the stream falls out of step.
            for (int c = 0; c < MultiplayerController.activity.gameState.cards.length; c++) {
                // read() returns one unsigned byte (0 to 255), or -1 at the end of the stream.
                MultiplayerController.activity.gameState.cards[c].rank = dataInputStream.read();
                MultiplayerController.activity.gameState.cards[c].suit = dataInputStream.read();
                MultiplayerController.activity.gameState.cards[c].state = dataInputStream.read();
                MultiplayerController.activity.gameState.cards[c].seat = dataInputStream.read();
            }
            // Index 0 of the money array is not transmitted
            for (int c = 1; c < MultiplayerController.activity.gameState.money.length; c++) {
                // Each entry is four bytes, big-endian; with money.length 5 that is 16 bytes for
                // entries 1 to 4.
                MultiplayerController.activity.gameState.money[c] = dataInputStream.readInt();
            }
            MultiplayerController.activity.gameState.notices[0] = dataInputStream.readUTF();
            MultiplayerController.activity.gameState.notices[1] = dataInputStream.readUTF();
            MultiplayerController.activity.gameState.notices[2] = dataInputStream.readUTF();
        }
        if ( command.equals( "drop" )) {
            MultiplayerController.clientIds[0] = dataInputStream.readUTF();
            MultiplayerController.clientIds[1] = dataInputStream.readUTF();
            MultiplayerController.clientIds[2] = dataInputStream.readUTF();
        }
        if ( command.equals( "move" )) {
            moveIndex = dataInputStream.read();
        }
        if ( command.equals( "user" )) {
            userValue = dataInputStream.read();
        }
        if ( command.equals( "skip" )) {
            userValue = dataInputStream.read();
        }
        // The indices are fixed at 1 to 4 here, unlike in "data", so money needs at least five
        // entries.
        if ( command.equals( "updmoney" )) {
            for (int c = 1; c < 5; c++) {
                MultiplayerController.activity.gameState.money[c] = dataInputStream.readInt();
            }
        }
        if ( command.equals( "showstats" )) {
            for (int c = 1; c < 5; c++) {
                // The values are read in pairs per player, total then stat, not as two separate
                // blocks.
                MultiplayerController.activity.gameState.moneyTotals[c] = dataInputStream.readInt();
                MultiplayerController.activity.gameState.moneyStats[c] = dataInputStream.readInt();
            }
        }
    }

    @Override
    protected void onWriteTransmissionData(DataOutputStream dataOutputStream) throws IOException {
        // The command goes first so the reader can pick its branch before any payload byte.
        dataOutputStream.writeUTF( command );
        if ( command.equals( "data" )) {
            dataOutputStream.writeUTF(MultiplayerController.clientIds[0]);
            dataOutputStream.writeUTF(MultiplayerController.clientIds[1]);
            dataOutputStream.writeUTF(MultiplayerController.clientIds[2]);
            for (int c = 0; c < MultiplayerController.activity.gameState.cards.length; c++) {
                // write(int) keeps only the low eight bits, so a rank of 300 would arrive as 44;
                // card fields must stay within 0 to 255.
                dataOutputStream.write(MultiplayerController.activity.gameState.cards[c].rank);
                dataOutputStream.write(MultiplayerController.activity.gameState.cards[c].suit);
                dataOutputStream.write(MultiplayerController.activity.gameState.cards[c].state);
                dataOutputStream.write(MultiplayerController.activity.gameState.cards[c].seat);
            }
            for (int c = 1; c < MultiplayerController.activity.gameState.money.length; c++) {
                dataOutputStream.writeInt(MultiplayerController.activity.gameState.money[c]);
            }
            // writeUTF throws NullPointerException on null, so the notices and client ids must be
            // set before "data" or "drop" is written.
            dataOutputStream.writeUTF(MultiplayerController.activity.gameState.notices[0]);
            dataOutputStream.writeUTF(MultiplayerController.activity.gameState.notices[1]);
            dataOutputStream.writeUTF(MultiplayerController.activity.gameState.notices[2]);
        }
        if ( command.equals( "drop" )) {
            dataOutputStream.writeUTF(MultiplayerController.clientIds[0]);
            dataOutputStream.writeUTF(MultiplayerController.clientIds[1]);
            dataOutputStream.writeUTF(MultiplayerController.clientIds[2]);
        }
        if ( command.equals( "move" )) {
            dataOutputStream.write(moveIndex);
        }
        if ( command.equals( "user" )) {
            dataOutputStream.write(userValue);
        }
        if ( command.equals( "skip" )) {
            dataOutputStream.write(userValue);
        }
        if ( command.equals( "updmoney" )) {
            for (int c = 1; c < 5; c++) {
                dataOutputStream.writeInt(MultiplayerController.activity.gameState.money[c]);
            }
        }
        if ( command.equals( "showstats" )) {
            for (int c = 1; c < 5; c++) {
                // The first int of each pair comes from money[c], and the receiver stores it in
                // moneyTotals[c].
                dataOutputStream.writeInt(MultiplayerController.activity.gameState.money[c]);
                dataOutputStream.writeInt(MultiplayerController.activity.gameState.moneyStats[c]);
            }
        }
    }
}
