package com.telrelor.ninehd;

import android.view.View;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class QuitButtonListener
    implements android.view.View.OnClickListener
{

    final MenuDialogBuilder host;

    QuitButtonListener(MenuDialogBuilder dialogbuilder)
    {
        host = dialogbuilder;
    }

    @Override
    public void onClick(View view)
    {
        // A live connection is checked first, so confirming then leads to the network dialog.
        // Otherwise a resumable local game confirms through the same reset dialog with a different
        // yes handler. With neither, the network dialog opens directly.
        if (host.owner.activity.multiplayer.client != null && ((SocketConnection)host.owner.activity.multiplayer.client.getConnection()).isAlive())
        {
            host.owner.activity.dialogs.showConfirmReset();
            host.owner.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes).setOnClickListener(new ConfirmQuitListener(this));
        } else
        if (host.owner.isResumeVisible())
        {
            host.owner.activity.dialogs.showConfirmReset();
            host.owner.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes).setOnClickListener(new ExitDialogClickListener(this));
        } else
        {
            host.owner.showNetworkDialog();
        }
    }
}
