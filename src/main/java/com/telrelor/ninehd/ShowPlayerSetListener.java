/*
 * Opens the player-name dialog; its field is filtered, and saving rejects an empty name before
 * closing.
 */
package com.telrelor.ninehd;

import android.view.View;

class ShowPlayerSetListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    ShowPlayerSetListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.playerSetDialog.show();
    }
}
