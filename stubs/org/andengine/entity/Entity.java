// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1, mScale = 1;
	protected boolean mVisible = true;
	protected int mZIndex;
	private final List<Entity> children = new ArrayList<>();
	private Entity parent;
	// The engine's clock is the main looper, as for the Engine's timers.
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.parent != null)
			throw new IllegalStateException("pEntity already has a parent");
		pEntity.parent = this;
		children.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : children)
			child.parent = null;
		children.clear();
	}

	public boolean detachSelf() {
		if (parent == null)
			return false;
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	public void sortChildren() {
		children.sort(Comparator.comparingInt(child -> child.mZIndex));
	}

	/**
	 * The modifier starts at once and only sets its end values after its duration, on the main
	 * looper. AndEngine steps it every frame on its update thread.
	 */
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		pEntityModifier.schedule(this, 0);
	}

	/**
	 * Removes every callback posted with this entity as token, which also drops runAfter tasks.
	 */
	public void clearEntityModifiers() {
		handler.removeCallbacksAndMessages(this);
	}

	public void runAfter(float pSeconds, Runnable pRunnable) {
		handler.postDelayed(pRunnable, this, Math.round(pSeconds * 1000));
	}

	public void dispose() {
	}
}
