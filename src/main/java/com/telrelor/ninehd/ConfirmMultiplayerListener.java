/*
 * Answers Yes on the shared reset confirmation when the multiplayer entry asked for it, closing
 * that dialog and opening the network dialog through the menu builder's owner.
 */
package com.telrelor.ninehd;

import android.view.View;

class ConfirmMultiplayerListener
    implements android.view.View.OnClickListener
{

    final MultiplayerButtonListener multiplayerListener;

    ConfirmMultiplayerListener(MultiplayerButtonListener multiplayerbuttonlistener)
    {
        multiplayerListener = multiplayerbuttonlistener;
    }

    @Override
    public void onClick(View view)
    {
        // The shared confirm dialog is closed before the network dialog opens.
        multiplayerListener.host.owner.activity.dialogs.confirmResetDialog.dismiss();
        multiplayerListener.host.owner.showNetworkDialog();
    }
}
