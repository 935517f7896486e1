/*
 * Opens the game-settings dialog from the prefs dialog; its labels are kept current by the toggle
 * and deck listeners.
 */
package com.telrelor.ninehd;

import android.view.View;

class ShowGameSettingsListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    ShowGameSettingsListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.prefsGsDialog.show();
    }
}
