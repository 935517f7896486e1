/*
 * Cancel button handler for the player dialog: it closes the dialog without saving, so the stored
 * player name stays unchanged.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissPlayerSetListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DismissPlayerSetListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.playerSetDialog.dismiss();
    }
}
