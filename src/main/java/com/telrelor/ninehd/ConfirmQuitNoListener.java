/*
 * Closes the quit-confirmation dialog when its "no" button is pressed and changes nothing else.
 */
package com.telrelor.ninehd;

import android.view.View;

class ConfirmQuitNoListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

ConfirmQuitNoListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{ 
	owner.owner.confirmQuitDialog.dismiss(); 
}

}
