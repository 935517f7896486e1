// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.opengl.font;

public class Font {
	private final float size;

	Font(float pSize) {
		size = pSize;
	}

	public float getSize() {
		return size;
	}

	public void load() {
	}
}
