// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {
	private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

	private EaseExponentialInOut() {
	}

	public static EaseExponentialInOut getInstance() {
		return INSTANCE;
	}
}
