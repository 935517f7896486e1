// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier implements IEntityModifier {
	private final float duration, toAlpha;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		duration = pDuration;
		toAlpha = pToAlpha;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void onModifierFinished(Entity pEntity) {
		pEntity.setAlpha(toAlpha);
	}
}
