/*
 * Sets the progress dialog's title and message, then shows it; NetworkDialogs.showProgress posts
 * it to the UI thread.
 */
package com.telrelor.ninehd;

class ShowMessageTask implements Runnable {
final NetworkDialogs owner;
final String title;
final String message;

ShowMessageTask(NetworkDialogs owner, String title, String message)
{
	this.owner = owner;
	this.title = title;
	this.message = message;
}

public void run()
{
	owner.progressDialog.setTitle(title);
	owner.progressDialog.setMessage(message);
	owner.progressDialog.show();
}

}
