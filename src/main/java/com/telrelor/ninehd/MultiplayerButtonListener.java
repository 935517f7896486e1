package com.telrelor.ninehd;

import android.view.View;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class MultiplayerButtonListener
    implements android.view.View.OnClickListener
{

    final MenuDialogBuilder host;

    MultiplayerButtonListener(MenuDialogBuilder dialogbuilder)
    {
        host = dialogbuilder;
    }

    @Override
    public void onClick(View view)
    {
        // A live connection or a resumable local game is confirmed through the reset dialog first,
        // and confirming leads to the network dialog. With neither, the network dialog opens
        // directly.
        if (host.owner.activity.multiplayer.client != null && ((SocketConnection)host.owner.activity.multiplayer.client.getConnection()).isAlive())
        {
            host.owner.activity.dialogs.showConfirmReset();
            host.owner.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes).setOnClickListener(new ConfirmMultiplayerListener(this));
        } else
        if (host.owner.isResumeVisible())
        {
            host.owner.activity.dialogs.showConfirmReset();
            host.owner.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes).setOnClickListener(new ConfirmMultiplayerListener(this));
        } else
        {
            host.owner.showNetworkDialog();
        }
    }
}
