/*
 * Cancel button handler for the deck picker: it closes the picker without storing a deck or
 * loading any graphics.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissDeckSelectListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DismissDeckSelectListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.deckSelectDialog.dismiss();
    }
}
