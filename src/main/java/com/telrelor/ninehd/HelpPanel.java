/*
 * A rules panel drawn as a dark rectangle in the game scene, with a title bar, a close button, two
 * shadow strips and a translucent dimmer behind it. show() fills in the rules text, sizes and
 * centers the panel around it and takes over the scene's touch listener. onSceneTouchEvent watches
 * for a release near the close button and calls hide(), which removes the panel and hands the
 * touch listener back to the activity. When animations are enabled, both directions slide between
 * x = 50 and x = -1794 with a 0.4 second fade.
 */
package com.telrelor.ninehd;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

/**
 * Provides access to the help panel that has the rules text
 */
class HelpPanel extends Rectangle implements IOnSceneTouchListener {

	/**
	 * Reference to the main activity
	 */
	private MainActivity activity = null;

	/**
	 * Close button reference
	 */
	private Sprite closeButton = null;

	/**
	 * Rules text reference
	 */
	private Text rulesText = null;

	/**
	 * Bottom shadow
	 */
	private Rectangle bottomShadow = null;

	/**
	 * Right shadow
	 */
	private Rectangle sideShadow = null;

	/**
	 * Dimmer reference
	 */
	private Rectangle dimmer = null;

	/**
	 * Builds the HelpPanel
	 * 
	 * @param activity
	 *            Reference to the main activity
	 */
	public HelpPanel(MainActivity activity) {
		super(50f, 50f, 1694, 980, activity.getVertexBufferObjectManager());

		this.activity = activity;

		// The dimmer is a child, so its coordinates are relative to the panel; it starts 1794 left
		// and 1080 above and extends well past every edge of the panel.
		dimmer = new Rectangle(-1794, -1080, 5382, 2160,
				activity.getVertexBufferObjectManager());
		dimmer.setColor(0, 0, 0, 0.4f);
		attachChild(dimmer);
		dimmer.setZIndex(90);
		setZIndex(100);
		sortChildren();
		dimmer.setVisible(false);

		// Bottom shadow
		bottomShadow = new Rectangle(10, 10, this.getWidth(), 10,
				activity.getVertexBufferObjectManager());
		// Starts at y = 10 with the panel's width; show() moves it to y = panel height, so it runs
		// along the bottom edge shifted 10 to the right.
		bottomShadow.setColor(0, 0, 0, 0.7f);
		attachChild(bottomShadow);

		// Right side shadow
		sideShadow = new Rectangle(getWidth(), 10, 10, 0,
				activity.getVertexBufferObjectManager());
		// Zero height until show() sets it to panel height minus 10, so it runs from y = 10 down
		// to where the bottom shadow begins.
		sideShadow.setColor(0, 0, 0, 0.7f);
		attachChild(sideShadow);

		setVisible(false);
		setColor(0.23529411764705882f, 0.23529411764705882f,
				0.23529411764705882f, 1f);

		Rectangle titlePanel = new Rectangle(20, 20, getWidth() - 40, 100,
				activity.getVertexBufferObjectManager());
		titlePanel.setColor(0.7843137254901961f, 0.7843137254901961f,
				0.7843137254901961f);

		attachChild(titlePanel);

		// Title text
		Text title = new Text(0, 0, activity.cardView.largeFont,
				activity.getString(R.string.howto_title),
				activity.getVertexBufferObjectManager());
		// The left inset is computed from the title bar's height, so the horizontal margin equals
		// the vertical one.
		title.setPosition(titlePanel.getHeight() / 2 - title.getHeight() / 2f,
				titlePanel.getHeight() / 2 - title.getHeight() / 2f);
		title.setColor(0.11764705882352941f, 0.11764705882352941f,
				0.11764705882352941f);

		titlePanel.attachChild(title);

		// The close button
		closeButton = activity.cardView.createCloseSprite(0, 0);

		// Vertically centered, leaving a right gap of half the button's height.
		closeButton.setPosition(
				titlePanel.getWidth() - closeButton.getWidth()
						- closeButton.getHeight() / 2,
				titlePanel.getHeight() / 2 - closeButton.getHeight() / 2);
		titlePanel.attachChild(closeButton);

		// AndEngine's Text reserves its character capacity from the length of the initial string,
		// so the 2048 spaces set the most characters the rules text can later hold; wrapping width
		// is 1694 - 50 = 1644.
		rulesText = new Text(20, 40 + titlePanel.getHeight(),
				activity.cardView.smallFont, buildPadding(2048),
				new TextOptions(AutoWrap.WORDS, this.getWidth() - 50,
						HorizontalAlign.LEFT),
				activity.getVertexBufferObjectManager());
		rulesText.setColor(0.7843137254901961f, 0.7843137254901961f,
				0.7843137254901961f);

		attachChild(rulesText);
	}

	/**
	 * Builds a padding string that's used for the help text width
	 * 
	 * @param size
	 *            The number of characters we need in the string
	 * @return The padding string
	 */
	private String buildPadding(int size) {
		// Appends one space per pass, so size 0 gives an empty string and 2048 gives 2048 spaces.
		String result = "";

		for (int i = 0; i < size; i++) {
			result += " ";
		}

		return result;
	}

	/**
	 * Hides the help panel
	 */
	private void hide() {
		// In the animated branch the panel stays visible but ends at x = -1794 with alpha 0;
		// show() resets both.
		if (GameSettings.animationEnabled) {
			PathModifier.Path path = new PathModifier.Path(2);
			path.to(50f, this.getY());
			path.to(-1794, this.getY());

			registerEntityModifier(new ParallelEntityModifier(
					new ParallelEntityModifier(new PathModifier(0.4f, path,
							EaseExponentialInOut.getInstance()),
							new AlphaModifier(0.4f, 1, 0))));
		} else {
			this.setVisible(false);
		}
		// The dimmer hides at once in both branches, not after the slide.
		dimmer.setVisible(false);

		// Scene touches go back to the activity, so this panel stops seeing them.
		activity.scene.setOnSceneTouchListener(this.activity);
	}

	/**
	 * Shows the help panel
	 */
	public void show() {
		// Until hide() runs, every scene touch reaches only this panel's close check.
		activity.scene.setOnSceneTouchListener(this);
		this.setVisible(true);
		// Needed because an animated hide leaves alpha at 0.
		this.setAlpha(1);

		dimmer.setVisible(true);
		rulesText.setText(activity.getText(R.string.game_rules));
		// Height follows the wrapped text: with text 700 high, 140 + 700 + 20 = 860, and y = 540 -
		// 430 = 110.
		setHeight(rulesText.getY() + rulesText.getHeight() + 20);
		this.setY(540f - this.getHeight() / 2f);
		bottomShadow.setY(this.getHeight());
		sideShadow.setHeight(this.getHeight() - 10f);

		if (GameSettings.animationEnabled) {
			PathModifier.Path path = new PathModifier.Path(2);
			path.to(-1794, this.getY());
			path.to(50f, this.getY());

			registerEntityModifier(new ParallelEntityModifier(
					new ParallelEntityModifier(new PathModifier(0.4f, path,
							EaseExponentialInOut.getInstance()),
							new AlphaModifier(0.4f, 0, 1))));
		} else {
			this.setX(50f);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A release counts as a close tap when it lands within 40 units of the box formed by the
		// close button's coordinates plus the panel's position.
		final float currentX = pSceneTouchEvent.getX();
		final float currentY = pSceneTouchEvent.getY();

		// Checking the close button
		if (pSceneTouchEvent.isActionUp()
				&& currentX >= closeButton.getX() + this.getX() - 40
				&& currentY >= closeButton.getY() + this.getY() - 40
				&& currentX <= closeButton.getX() + this.getX()
						+ closeButton.getWidth() + 40
				&& currentY <= closeButton.getY() + this.getY()
						+ closeButton.getHeight() + 40) {
			hide();
		}

		// Always reports the event as unhandled.
		return false;
	}
}
