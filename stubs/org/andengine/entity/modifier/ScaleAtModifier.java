// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

public class ScaleAtModifier implements IEntityModifier {
	public ScaleAtModifier(float pDuration, float pFromScale, float pToScale, float pCenterX, float pCenterY) {
	}
}
