/*
 * Builds every dialog of NetworkDialogs on the UI thread and wires their buttons to small listener
 * classes. Each listener holds this task and reaches the dialogs and the activity through its
 * owner field. The owner's dialog fields are assigned only here, so they are null until run() has
 * executed. Every dialog except the network one is non-cancelable, so the back key does not close
 * it.
 */
package com.telrelor.ninehd;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

class NetworkDialogsSetupTask implements Runnable {
	final NetworkDialogs owner;

	NetworkDialogsSetupTask(NetworkDialogs owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.networkDialog = new Dialog(owner.activity);
		// requestWindowFeature has to come before setContentView for each dialog, because Android
		// refuses feature requests once content is set.
		owner.networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.networkDialog.setCancelable(true);
		owner.networkDialog.setContentView(R.layout.network);

		// View lookups need the content set first; the ids come from the layout just applied.
		RadioGroup networkMode = (RadioGroup) owner.networkDialog.findViewById(R.id.network_CSG);
		networkMode.setOnCheckedChangeListener(new NetworkModeListener(this));
		
		owner.serverWaitDialog = new Dialog(owner.activity);
		owner.serverWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.serverWaitDialog.setCancelable(false);
		owner.serverWaitDialog.setContentView(R.layout.srvwait);

		// Cancelling the server wait runs ClientLostListener, which also shuts multiplayer down.
		View serverWaitButton = owner.serverWaitDialog.findViewById(R.id.srvwait_cancel);		
		serverWaitButton.setOnClickListener(new ClientLostListener(this));

		owner.progressDialog = new ProgressDialog(owner.activity);
		// The progress dialog uses no custom layout; ShowMessageTask sets its title and message.
		owner.progressDialog.setCancelable(false);

		owner.statsDialog = new Dialog(owner.activity);
		owner.statsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.statsDialog.setCancelable(false);
		owner.statsDialog.setContentView(R.layout.stats);

		View statsButton = owner.statsDialog.findViewById(R.id.stats_close);
		statsButton.setOnClickListener(new StatsCloseListener(this));
		
		owner.confirmQuitDialog = new Dialog(owner.activity);
		owner.confirmQuitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmQuitDialog.setCancelable(false);
		owner.confirmQuitDialog.setContentView(R.layout.confirm_quit);

		View confirmQuitNoButton = owner.confirmQuitDialog.findViewById(R.id.confirm_quit_no);
		confirmQuitNoButton.setOnClickListener(new ConfirmQuitNoListener(this));
		View confirmQuitYesButton = owner.confirmQuitDialog.findViewById(R.id.confirm_quit_yes);
		confirmQuitYesButton.setOnClickListener(new ConfirmQuitYesListener(this));

		owner.confirmResetDialog = new Dialog(owner.activity);
		owner.confirmResetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmResetDialog.setCancelable(false);
		owner.confirmResetDialog.setContentView(R.layout.confirm_reset);

		View confirmResetNoButton = owner.confirmResetDialog.findViewById(R.id.confirm_reset_no);
		// Only the "no" button of the reset dialog gets a listener here.
		confirmResetNoButton.setOnClickListener(new ConfirmResetNoListener(this));
		
		owner.messageDialog = new Dialog(owner.activity);
		owner.messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.messageDialog.setCancelable(false);
		owner.messageDialog.setContentView(R.layout.message);

		View messageButton = owner.messageDialog.findViewById(R.id.message_close);
		messageButton.setOnClickListener(new MessageCloseListener(this));
		
	}
	
}
