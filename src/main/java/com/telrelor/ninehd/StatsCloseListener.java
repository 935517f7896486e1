/*
 * Closes the stats dialog; after game-over stats it first calls clearAndOpen with new_round, so a
 * new round follows.
 */
package com.telrelor.ninehd;

import android.view.View;

class StatsCloseListener implements View.OnClickListener {
final NetworkDialogsSetupTask owner;

StatsCloseListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onClick(View v) 
{
	if (owner.owner.gameOverStats)
		owner.owner.activity.cardView.clearAndOpen("new_round");
	owner.owner.statsDialog.dismiss(); 
}

}
