// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Text sizes are estimated here, where AndEngine measures them from the font's glyphs: each
 * character counts as 0.6 × font size wide, each line as one font size tall, and WORDS wrapping
 * breaks lines by character count.
 */
public class Text extends Entity {
	private final Font font;
	private final TextOptions options;
	private CharSequence text;

	public Text(float pX, float pY, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		font = pFont;
		options = pTextOptions;
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence pText) {
		text = pText;
		float charWidth = font.getSize() * 0.6f;
		boolean wrap = options != null && options.autoWrap == AutoWrap.WORDS && options.autoWrapWidth > 0;
		int maxChars = wrap ? Math.max(1, (int) (options.autoWrapWidth / charWidth)) : Integer.MAX_VALUE;
		int lines = 0, longest = 0;
		for (String paragraph : pText.toString().split("\n", -1)) {
			int length = -1;
			for (String word : paragraph.split(" ", -1)) {
				if (length >= 0 && length + 1 + word.length() > maxChars) {
					lines++;
					longest = Math.max(longest, length);
					length = -1;
				}
				length = length < 0 ? word.length() : length + 1 + word.length();
			}
			lines++;
			longest = Math.max(longest, length);
		}
		float width = longest * charWidth;
		mWidth = wrap ? Math.min(width, options.autoWrapWidth) : width;
		mHeight = lines * font.getSize();
	}
}
