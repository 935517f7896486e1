// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] modifiers;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		modifiers = pEntityModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : modifiers)
			duration += modifier.getDuration();
		return duration;
	}

	@Override
	public void onModifierFinished(Entity pEntity) {
	}

	@Override
	public void schedule(Entity pEntity, float pDelay) {
		for (IEntityModifier modifier : modifiers) {
			modifier.schedule(pEntity, pDelay);
			pDelay += modifier.getDuration();
		}
	}
}
