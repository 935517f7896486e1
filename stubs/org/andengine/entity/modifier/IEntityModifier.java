// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

// No frames are drawn: a modifier sets its end values on the entity once its duration has passed.
public interface IEntityModifier {
	float getDuration();

	void onModifierFinished(Entity pEntity);

	default void schedule(Entity pEntity, float pDelay) {
		pEntity.runAfter(pDelay + getDuration(), () -> onModifierFinished(pEntity));
	}
}
