// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.engine.camera;

public class Camera {
	private final float width;
	private final float height;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
