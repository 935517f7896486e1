// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.engine.handler.timer;

public class TimerHandler {
	private final float timerSeconds;
	private final ITimerCallback timerCallback;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		timerSeconds = pTimerSeconds;
		timerCallback = pTimerCallback;
	}

	public float getTimerSeconds() {
		return timerSeconds;
	}

	public ITimerCallback getTimerCallback() {
		return timerCallback;
	}
}
