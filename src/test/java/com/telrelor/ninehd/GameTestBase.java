package com.telrelor.ninehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as a user would and drives it by clicks, keys and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** Launches the app and runs the engine's clock past the 1.5 s logo. */
	protected MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(1600);
		return activity;
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper in steps until the condition holds, or fails after the timeout. */
	protected void waitFor(String what, long timeoutMillis, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			idle(50);
			try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}

	protected void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle(0);
	}

	protected boolean visible(Dialog dialog, int id) {
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A touch on the engine's view at scene coordinates. */
	protected boolean touch(int action, float sceneX, float sceneY) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float x = view.getWidth() > 0 ? sceneX * view.getWidth() / 1794f : sceneX;
		float y = view.getHeight() > 0 ? sceneY * view.getHeight() / 1080f : sceneY;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		idle(0);
		return handled;
	}

	/** A private field of the app's own objects, for what only the table shows. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected int cardsOf(int seat) {
		int count = 0;
		for (Card card : activity.gameState.cards)
			if (card.state == seat)
				count++;
		return count;
	}

	/** Starts a single-player game from the menu and runs it until the user may play. */
	protected void startSinglePlayer() {
		start();
		click(activity.menuLayer.dialog, R.id.mm_single);
		waitForUserTurn();
	}

	/** Seat 2 frees the table 650 ms before seat 3's turn message, so that message is run too. */
	protected void waitForUserTurn() {
		for (int i = 0; i < 200 && activity.busy.get(); i++)
			idle(100);
		idle(700);
	}

	/** The first hand card that the rules let the user play, or -1. */
	protected int playableCard(boolean playable) {
		for (Object index : activity.gameState.userCards)
			if (activity.gameState.isPlayable((Integer) index) == playable)
				return (Integer) index;
		return -1;
	}

	/** Presses a hand card and releases it where it was pressed. */
	protected void touchCard(int index) {
		org.andengine.entity.sprite.Sprite sprite = activity.gameState.cards[index].sprite;
		float x = sprite.getX() + 20, y = sprite.getY() + 40;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
	}
}
