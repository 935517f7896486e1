/*
 * Handler for the prefs dialog's about button; it shows the about dialog, which is built once with
 * its version text already set.
 */
package com.telrelor.ninehd;

import android.view.View;

class ShowAboutListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    ShowAboutListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.aboutDialog.show();
    }
}
