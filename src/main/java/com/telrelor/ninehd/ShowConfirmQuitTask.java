/*
 * Shows the quit-confirmation dialog; NetworkDialogs.showConfirmQuit posts it to the UI thread.
 */
package com.telrelor.ninehd;

class ShowConfirmQuitTask implements Runnable {
final NetworkDialogs owner;

ShowConfirmQuitTask(NetworkDialogs owner)
{
	this.owner = owner;
}

public void run()
{
	owner.confirmQuitDialog.show();
}

}
