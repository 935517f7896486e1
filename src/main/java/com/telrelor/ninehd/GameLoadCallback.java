package com.telrelor.ninehd;

import com.google.gson.Gson;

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
		activity.loadingMessage.detachSelf();

		// Loading textures into memory
		activity.cardView.buildLayout();

		// The scene must already be built by initScene() above.
		activity.mEngine.setScene(activity.scene);
		activity.scene.setOnSceneTouchListener(activity);

		// Attaching the menu and the help panel
		activity.scene.attachChild(activity.menuLayer);
		activity.scene.attachChild(activity.helpPanel);

		// Hiding the resume button and showing the menu
		activity.menuLayer.setMenuVisible(false);
		activity.menuLayer.show();

		// Stored license matches
		if (activity.prefs.getString("license_nine2", "").equals(
				AppUtils.getLicenseKey(activity))) {
			activity.settings.setupPrefs();
		}

		// If we saved the game, load it up!
		if (activity.savedCardsData != null
				&& activity.savedCardsData.length() > 0) {
			// Convert all the saved information into objects
			Gson builder = new Gson();
			activity.gameState.savedCards = builder.fromJson(
					activity.savedCardsData,
					activity.gameState.savedCards.getClass());
			activity.gameState.money = builder.fromJson(
					activity.savedMoney,
					activity.gameState.money.getClass());
			activity.gameState.moneyStats = builder.fromJson(
					activity.savedMoneyStats,
					activity.gameState.money.getClass());
			activity.gameState.userCards = builder.fromJson(
					activity.savedUserCards,
					activity.gameState.userCards.getClass());
			activity.gameState.npcCards = builder.fromJson(
					activity.prefs.getString("json_npc_cards", ""),
					activity.gameState.npcCards.getClass());

			// Assign saved cards as current
			for (int idx = 0; idx < 36; idx++) {
				activity.gameState.cards[idx].rank = activity.gameState.savedCards[idx].typeId;
				activity.gameState.cards[idx].suit = activity.gameState.savedCards[idx].levelId;
				activity.gameState.cards[idx].state = activity.gameState.savedCards[idx].posX;
				activity.gameState.cards[idx].seat = activity.gameState.savedCards[idx].posY;
				activity.gameState.cards[idx].level = activity.gameState.savedCards[idx].state;
				// Sprites are not restored; the update calls below run after this loop.
				activity.gameState.cards[idx].sprite = null;
			}

			// Update the displayed cards
			activity.cardView.placeFixedCards();
			activity.cardView.layoutCards();

			// Update user card highlight
			activity.cardView.refreshCounters();

			// Select user card
			activity.cardView.highlightPile(0);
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
