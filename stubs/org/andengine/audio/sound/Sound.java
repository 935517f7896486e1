// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String path;

	Sound(String pPath) {
		path = pPath;
	}

	public void play() {
		Log.i("Sound", "play " + path);
	}
}
