// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {
	public static class Path {
		private final float[] xs, ys;
		private int count;

		public Path(int pLength) {
			xs = new float[pLength];
			ys = new float[pLength];
		}

		public Path to(float pX, float pY) {
			xs[count] = pX;
			ys[count++] = pY;
			return this;
		}
	}

	private final float duration;
	private final Path path;

	/**
	 * The ease function is ignored, unlike AndEngine; the entity jumps to the last point.
	 */
	public PathModifier(float pDuration, Path pPath, IEaseFunction pEaseFunction) {
		duration = pDuration;
		path = pPath;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void onModifierFinished(Entity pEntity) {
		pEntity.setPosition(path.xs[path.count - 1], path.ys[path.count - 1]);
	}
}
