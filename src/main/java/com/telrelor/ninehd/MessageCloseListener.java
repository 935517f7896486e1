/*
 * Closes the message dialog when its close button is pressed and changes nothing else.
 */
package com.telrelor.ninehd;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

MessageCloseListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{ 
	owner.owner.messageDialog.dismiss(); 
}

}
