/*
 * Reset click handler: while a resumable game shows, it asks for confirmation and wires the yes
 * button to ConfirmResetListener. Otherwise it starts single player directly.
 */
package com.telrelor.ninehd;

import android.view.View;

class ResetButtonListener implements View.OnClickListener {
    final MenuDialogBuilder host;

    ResetButtonListener(MenuDialogBuilder dialogbuilder) {
        host = dialogbuilder;
    }

    @Override
    public void onClick(View view) {
        if (host.owner.isResumeVisible()) {
            host.owner.activity.dialogs.showConfirmReset();
            host.owner.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes).setOnClickListener(new ConfirmResetListener(this));
        } else {
            host.owner.startSinglePlayer();
        }
    }
}
