// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.adt.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IMessage {
	short getFlag();

	// Reads the payload (the flag has already been read).
	void read(DataInputStream in) throws IOException;

	// Writes the flag, then the payload.
	void write(DataOutputStream out) throws IOException;
}
