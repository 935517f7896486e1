// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public static class AudioOptions {
		private boolean needsSound;

		public void setNeedsSound(boolean pNeedsSound) {
			needsSound = pNeedsSound;
		}
	}

	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		camera = pCamera;
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}

	public Camera getCamera() {
		return camera;
	}
}
