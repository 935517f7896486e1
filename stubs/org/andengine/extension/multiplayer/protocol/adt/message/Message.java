// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.adt.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Message implements IMessage {
	@Override
	public void read(DataInputStream in) throws IOException {
		onReadTransmissionData(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeShort(getFlag());
		onWriteTransmissionData(out);
	}

	protected abstract void onReadTransmissionData(DataInputStream in) throws IOException;

	protected abstract void onWriteTransmissionData(DataOutputStream out) throws IOException;
}
