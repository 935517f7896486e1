/*
 * Handles the cancel button of the server-wait dialog: it closes that dialog, shuts multiplayer
 * down and posts a network_clientlost game message.
 */
package com.telrelor.ninehd;

import android.view.View;

class ClientLostListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

ClientLostListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{ 
	owner.owner.serverWaitDialog.dismiss();
	owner.owner.activity.multiplayer.shutdown();
	owner.owner.activity.sendGameMessage("network_clientlost", null, null, 0L);
}

}
