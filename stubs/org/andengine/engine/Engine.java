// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	public static class EngineLock extends ReentrantLock {
	}

	private final EngineOptions options;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final EngineLock engineLock = new EngineLock();
	private final SoundManager soundManager = new SoundManager();
	private Scene scene;

	public Engine(EngineOptions pEngineOptions) {
		options = pEngineOptions;
	}

	public View createView(Context pContext) {
		return new View(pContext) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				IOnSceneTouchListener listener = scene == null ? null : scene.getOnSceneTouchListener();
				if (listener == null)
					return true;
				Camera camera = options.getCamera();
				boolean sized = getWidth() > 0 && getHeight() > 0;
				float ratioX = sized ? camera.getWidth() / getWidth() : 1;
				float ratioY = sized ? camera.getHeight() / getHeight() : 1;
				return listener.onSceneTouchEvent(scene,
						new TouchEvent(pEvent.getX() * ratioX, pEvent.getY() * ratioY, pEvent.getActionMasked()));
			}
		};
	}

	/**
	 * The callback runs once on the main looper after the timer's seconds, with the TimerHandler
	 * as token. AndEngine runs it from its update thread instead.
	 */
	public void registerUpdateHandler(final TimerHandler pTimerHandler) {
		handler.postDelayed(() -> pTimerHandler.getTimerCallback().onTimePassed(pTimerHandler), pTimerHandler,
				(long) (pTimerHandler.getTimerSeconds() * 1000));
	}

	public void unregisterUpdateHandler(TimerHandler pTimerHandler) {
		handler.removeCallbacksAndMessages(pTimerHandler);
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public Scene getScene() {
		return scene;
	}

	public EngineLock getEngineLock() {
		return engineLock;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
