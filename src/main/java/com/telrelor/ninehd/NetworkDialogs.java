/*
 * Owns the game's dialogs and shows each one by posting a Runnable to the activity's UI thread, so
 * the show methods can be called from any thread. The constructor posts NetworkDialogsSetupTask,
 * which creates the dialogs; the dialog fields stay null until that task has run.
 */
package com.telrelor.ninehd;

import android.app.Dialog;
import android.app.ProgressDialog;

public class NetworkDialogs {

	MainActivity activity = null;
	public Dialog networkDialog = null;
	public Dialog serverWaitDialog = null;
	Dialog statsDialog = null;
	Dialog messageDialog = null;
	Dialog confirmQuitDialog = null;
	public Dialog confirmResetDialog = null;
	public ProgressDialog progressDialog = null;
	/**
	 * ShowStatsTask sets this field and StatsCloseListener reads it.
	 */
	boolean gameOverStats = false;
	
	public NetworkDialogs(MainActivity activity)
	{
		this.activity = activity;
		
		activity.runOnUiThread(new NetworkDialogsSetupTask(this));
	}

	
	public void showServerWait()
	{
		activity.runOnUiThread(new ShowServerWaitTask(this));
	}

	
	public void showProgress(String title, String message)
	{
		activity.runOnUiThread(new ShowMessageTask(this, title, message));
	}


	public void showStats(boolean gameOver)
	{
		activity.runOnUiThread(new ShowStatsTask(this, gameOver));
	}
	

	public void showConfirmQuit()
	{
		activity.runOnUiThread(new ShowConfirmQuitTask(this));
	}

	public void showConfirmReset()
	{
		activity.runOnUiThread(new ShowConfirmResetTask(this));		
	}
	

}
