/*
 * Checks the start sequence of MainActivity, which is built here directly through Robolectric
 * rather than a base class helper. Before any time passes, the loading message is attached and
 * there is no menu layer yet. After 1600 ms the loading message is detached, the card view has its
 * help button, and the main menu is showing. The visible button labels are joined, printed and
 * compared as one string, so Resume must be hidden while there is no game to resume.
 */
package com.telrelor.ninehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;

/** The start job: MainActivity shows the logo, then builds the table and opens the main menu. */
public class StartTest extends GameTestBase {

	@Test
	public void startsToTheMainMenu() {
		controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		assertNotNull(activity.loadingMessage.getParent());
		assertNull(activity.menuLayer);

		// Advances the clock by 1600 ms so the steps after the logo can run.
		idle(1600);

		assertNull(activity.loadingMessage.getParent());
		assertNotNull(activity.cardView.helpButton);
		assertTrue(activity.menuLayer.isVisible());
		Dialog menu = activity.menuLayer.dialog;
		assertTrue(menu.isShowing());
		StringBuilder shown = new StringBuilder("Main menu:");
		// Only buttons set to VISIBLE are added, each in brackets after the "Main menu:" prefix.
		for (int id : new int[] { R.id.mm_single, R.id.mm_multi, R.id.mm_resume, R.id.mm_settings, R.id.mm_quit }) {
			Button button = (Button) menu.findViewById(id);
			if (button.getVisibility() == View.VISIBLE)
				shown.append(" [").append(button.getText()).append("]");
		}
		System.out.println(shown);
		assertEquals("Main menu: [Single Player] [Multiplayer] [Settings] [Quit]", shown.toString());
		assertFalse(activity.menuLayer.isResumeVisible());
	}
}
