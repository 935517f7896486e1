// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {
	public static class Path {
		public Path(int pLength) {
		}

		public Path to(float pX, float pY) {
			return this;
		}
	}

	public PathModifier(float pDuration, Path pPath, IEaseFunction pEaseFunction) {
	}
}
