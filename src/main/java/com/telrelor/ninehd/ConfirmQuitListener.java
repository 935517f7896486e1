package com.telrelor.ninehd;

import android.view.View;

class ConfirmQuitListener
    implements android.view.View.OnClickListener
{

    final QuitButtonListener quitListener;

    ConfirmQuitListener(QuitButtonListener quitbuttonlistener)
    {
        quitListener = quitbuttonlistener;
    }

    @Override
    public void onClick(View view)
    {
        // The shared confirm dialog is closed before the network dialog opens.
        quitListener.host.owner.activity.dialogs.confirmResetDialog.dismiss();
        quitListener.host.owner.showNetworkDialog();
    }
}
