// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
	private IOnSceneTouchListener onSceneTouchListener;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		onSceneTouchListener = pOnSceneTouchListener;
	}

	public IOnSceneTouchListener getOnSceneTouchListener() {
		return onSceneTouchListener;
	}
}
