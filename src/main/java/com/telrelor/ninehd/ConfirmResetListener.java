/*
 * Handles the reset dialog's confirm button: closes the confirmation dialog, then starts a new
 * single-player game through the menu's owner.
 */
package com.telrelor.ninehd;

import android.view.View;

class ConfirmResetListener
    implements android.view.View.OnClickListener
{

    final ResetButtonListener resetListener;

    ConfirmResetListener(ResetButtonListener resetbuttonlistener)
    {
        resetListener = resetbuttonlistener;
    }

    @Override
    public void onClick(View view)
    {
        resetListener.host.owner.activity.dialogs.confirmResetDialog.dismiss();
        resetListener.host.owner.startSinglePlayer();
    }
}
