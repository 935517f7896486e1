/*
 * Shows the reset-confirmation dialog; NetworkDialogs.showConfirmReset posts it to the UI thread.
 */
package com.telrelor.ninehd;

class ShowConfirmResetTask implements Runnable {
final NetworkDialogs owner;

ShowConfirmResetTask(NetworkDialogs owner)
{
	this.owner = owner;
}

public void run()
{
	owner.confirmResetDialog.show();
}

}
