/*
 * Client-to-server message with wire flag 2. It is serialised as a UTF type string, then fields
 * that depend on the type: "connect" adds the client id and player name, "moved" adds one byte of
 * move index, and other types such as "userskip" carry only the type. Reading and writing must
 * keep the same order.
 */
package com.telrelor.ninehd;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.client.ClientMessage;

public class ClientGameMessage extends ClientMessage {
public int moveIndex;
String messageType;
String clientId = "";
String playerName = "";
@Override public short getFlag() {
	return 2;
}
@Override protected void onReadTransmissionData(final DataInputStream pDataInputStream) throws IOException {
	this.messageType = pDataInputStream.readUTF();
	if (this.messageType.equals("connect")) {
		this.clientId = pDataInputStream.readUTF();
		this.playerName = pDataInputStream.readUTF();
	}
	if (this.messageType.equals("moved")) {
		// read() yields 0–255 here, so a move index only survives the round trip when it lies in
		// that range.
		this.moveIndex = pDataInputStream.read();
	}
}
@Override protected void onWriteTransmissionData(final DataOutputStream pDataOutputStream) throws IOException {
	pDataOutputStream.writeUTF(this.messageType);
	if (this.messageType.equals("connect")) {
		pDataOutputStream.writeUTF(this.clientId);
		pDataOutputStream.writeUTF(this.playerName);
	}
	if (this.messageType.equals("moved")) {
		pDataOutputStream.write(this.moveIndex);
	}
}
}
