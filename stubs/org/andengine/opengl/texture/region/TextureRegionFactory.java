// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(ITexture pTexture, int pTextureX, int pTextureY, int pWidth,
			int pHeight) {
		return new TextureRegion(pWidth, pHeight);
	}
}
