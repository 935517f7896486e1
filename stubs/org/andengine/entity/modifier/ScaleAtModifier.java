// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleAtModifier implements IEntityModifier {
	private final float duration, toScale;

	public ScaleAtModifier(float pDuration, float pFromScale, float pToScale, float pCenterX, float pCenterY) {
		duration = pDuration;
		toScale = pToScale;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void onModifierFinished(Entity pEntity) {
		pEntity.setScale(toScale);
	}
}
