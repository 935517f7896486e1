/*
 * Runs on the UI thread, posted by NetworkDialogs.showStats, and does nothing while the stats
 * dialog is already open, so a repeated request keeps the values and gameOverStats already set.
 * The dialog is shown first and its text views are filled afterwards. Failures while showing the
 * dialog or reading names are swallowed.
 */
package com.telrelor.ninehd;

import android.widget.TextView;

/**
 * Fills in and shows the stats dialog: names, round values from moneyStats and totals from
 * moneyTotals, each looked up by seat index.
 */
class ShowStatsTask implements Runnable {
final NetworkDialogs owner;
final boolean gameOver;

ShowStatsTask(NetworkDialogs owner, boolean gameOver)
{
	this.owner = owner;
	this.gameOver = gameOver;
}

public void run()
{						
	if (!owner.statsDialog.isShowing())
	{
		// Stored for StatsCloseListener, which starts a new round on close only when this is true.
		owner.gameOverStats = gameOver;
		
		try { 
			owner.statsDialog.show(); 
		} catch (Exception e) { }

		String player1Name = null;
		try {
			// notices is indexed from 0 and seats from 1, so seat 3 reads notices[2]. A null array
			// or a bad index falls to the catch and then to the default name, as does an empty
			// string.
			player1Name = owner.activity.gameState.notices[GameSettings.player1Index - 1];
		} catch (Exception e) { }
		if (player1Name == null || player1Name.length() == 0)
			player1Name = owner.activity.getString(R.string.stats_player1);

		String player2Name = null;
		try {
			player2Name = owner.activity.gameState.notices[GameSettings.player2Index - 1];
		} catch (Exception e) { }
		if (player2Name == null || player2Name.length() == 0)
			player2Name = owner.activity.getString(R.string.stats_player2);
		
		String player3Name = null;
		try {
			player3Name = owner.activity.gameState.notices[GameSettings.player3Index - 1];
		} catch (Exception e) { }
		if (player3Name == null || player3Name.length() == 0)
			player3Name = owner.activity.getString(R.string.stats_player3);
		
		TextView textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player1_name);	
		textView.setText(player1Name);
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player2_name);
		textView.setText(player2Name);
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player3_name);
		textView.setText(player3Name);
		
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player1_current);
		textView.setText(String.valueOf(owner.activity.gameState.moneyStats[GameSettings.player1Index]));
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player2_current);
		textView.setText(String.valueOf(owner.activity.gameState.moneyStats[GameSettings.player2Index]));
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player3_current);
		textView.setText(String.valueOf(owner.activity.gameState.moneyStats[GameSettings.player3Index]));

		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player1_total);
		// After a game_over message, moneyTotals is the money array itself, so the totals include
		// the pot just won.
		textView.setText(String.valueOf(owner.activity.gameState.moneyTotals[GameSettings.player1Index]));
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player2_total);
		textView.setText(String.valueOf(owner.activity.gameState.moneyTotals[GameSettings.player2Index]));
		textView = (TextView) owner.statsDialog.findViewById(R.id.stats_player3_total);
		textView.setText(String.valueOf(owner.activity.gameState.moneyTotals[GameSettings.player3Index]));
	}

}

}
