// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier implements IEntityModifier {
	private final float duration, toX, toY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		duration = pDuration;
		toX = pToX;
		toY = pToY;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void onModifierFinished(Entity pEntity) {
		pEntity.setPosition(toX, toY);
	}
}
