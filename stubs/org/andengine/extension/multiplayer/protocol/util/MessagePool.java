// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.util;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

// Thread-safe: every method locks the pool.
public class MessagePool {
	private final Map<Short, Class<? extends IMessage>> classes = new HashMap<>();
	private final Map<Short, ArrayDeque<IMessage>> free = new HashMap<>();

	public synchronized void registerMessage(short flag, Class<? extends IMessage> messageClass) {
		classes.put(flag, messageClass);
	}

	// A recycled instance if there is one, else a new one made through the no-arg constructor.
	public synchronized IMessage obtainMessage(short flag) {
		ArrayDeque<IMessage> recycled = free.get(flag);
		if (recycled != null && !recycled.isEmpty()) return recycled.pop();
		Class<? extends IMessage> messageClass = classes.get(flag);
		if (messageClass == null) throw new IllegalArgumentException("No message registered for flag " + flag);
		try {
			var constructor = messageClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + messageClass.getName(), e);
		}
	}

	public synchronized void recycleMessage(IMessage message) {
		ArrayDeque<IMessage> recycled = free.computeIfAbsent(message.getFlag(), f -> new ArrayDeque<>());
		for (IMessage m : recycled) if (m == message) return;
		recycled.push(message);
	}
}
