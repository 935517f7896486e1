/*
 * Closes the reset-confirmation dialog when its "no" button is pressed and changes nothing else.
 */
package com.telrelor.ninehd;

import android.view.View;

class ConfirmResetNoListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

ConfirmResetNoListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{ 
	owner.owner.confirmResetDialog.dismiss(); 
}

}
