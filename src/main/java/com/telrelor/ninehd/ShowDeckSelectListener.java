/*
 * Opens the deck picker from the game-settings deck button; each deck image there saves and loads
 * its own deck.
 */
package com.telrelor.ninehd;

import android.view.View;

class ShowDeckSelectListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    ShowDeckSelectListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.deckSelectDialog.show();
    }
}
