package com.telrelor.ninehd;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * One-shot timer callback that builds the game scene and restores any saved game.
 */
class GameLoadCallback implements ITimerCallback {

	final MainActivity activity;

	GameLoadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
		// Unregistered first so this runs only once.
		activity.mEngine.unregisterUpdateHandler(pTimerHandler);
		activity.initControllers();
		activity.initScene();

		// Removing the logo from the scene
		activity.logoSprite.detachSelf();

		// Loading textures into memory
		activity.cardView.loadTextures();

		// The scene must already be built by initScene() above.
		activity.mEngine.setScene(activity.scene);
		activity.scene.setOnSceneTouchListener(activity);

		// Attaching the menu and HUD
		activity.scene.attachChild(activity.menuLayer);
		activity.scene.attachChild(activity.hud);

		// Hiding the resume button and showing the menu
		activity.menuLayer.setMenuVisible(false);
		activity.menuLayer.show();

		// Stored license matches
		if (activity.prefs.getString("license_nine2", "").equals(
				AppUtils.getLicenseKey(activity))) {
			activity.statistics.onLicenseValid();
		}

		// If we saved the game, load it up!
		if (activity.savedCardsData != null
				&& activity.savedCardsData.length() > 0) {
			// Convert all the saved information into objects
			com.a.a.j builder = new com.a.a.j();
			activity.gameState.savedCards = (CardState[]) builder.a(
					activity.savedCardsData,
					activity.gameState.savedCards.getClass());
			activity.gameState.money = (int[]) builder.a(
					activity.savedMoney,
					activity.gameState.money.getClass());
			activity.gameState.moneyStats = (int[]) builder.a(
					activity.savedMoneyStats,
					activity.gameState.money.getClass());
			activity.gameState.userCards = (List) builder.a(
					activity.savedUserCards,
					activity.gameState.userCards.getClass());
			activity.gameState.npcCards = (List) builder.a(
					activity.savedUserCards,
					activity.gameState.npcCards.getClass());

			// Assign saved cards as current
			for (int idx = 0; idx < 36; idx++) {
				activity.gameState.cards[idx].suit = activity.gameState.savedCards[idx].suit;
				activity.gameState.cards[idx].played = activity.gameState.savedCards[idx].played;
				activity.gameState.cards[idx].owner = activity.gameState.savedCards[idx].owner;
				activity.gameState.cards[idx].rank = activity.gameState.savedCards[idx].rank;
				activity.gameState.cards[idx].position = activity.gameState.savedCards[idx].position;
				// Sprites are not restored; the update calls below run after this loop.
				activity.gameState.cards[idx].sprite = null;
			}

			// Update the displayed cards
			activity.cardView.updateTableCards();
			activity.cardView.updateHandCards();

			// Update user card highlight
			activity.cardView.updateHighlight();

			// Select user card
			activity.cardView.selectCard(0);
			// Incremented before sending, so the message carries the new count.
			activity.pendingMove++;

			// Enable resuming and hide the menu
			activity.menuLayer.setMenuVisible(true);
			activity.menuLayer.hide();

			// Send the "make move" command
			activity.sendGameMessage("make_move",
					GameSettings.player3Index,
					activity.pendingMove, 0L);

			// Remove the saved cards data so we don't reload it
			activity.savedCardsData = "";
		}
	}
}
