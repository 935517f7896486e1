/*
 * Handles the quit-confirmation "yes" button: it closes the dialog and the menu, and marks the
 * game over unless resume is offered. It then starts MainActivity again with a GAME_EXIT extra.
 */
package com.telrelor.ninehd;

import android.content.Intent;
import android.view.View;

class ConfirmQuitYesListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

ConfirmQuitYesListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{ 
	owner.owner.confirmQuitDialog.dismiss(); 
	owner.owner.activity.menuLayer.hide();
	if (!owner.owner.activity.menuLayer.isResumeVisible())
		owner.owner.activity.gameOver = true;
	final Intent intent = new Intent(owner.owner.activity, MainActivity.class);
	// With CLEAR_TOP, activities above an existing MainActivity in the task are closed.
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	intent.putExtra("GAME_EXIT", true);
	owner.owner.activity.startActivity(intent);
}

}
