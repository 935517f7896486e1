/*
 * Switches the network dialog between client and server views: client shows the IP field and hides
 * network_NOP, and server does the opposite.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.RadioGroup;

class NetworkModeListener implements RadioGroup.OnCheckedChangeListener {
final NetworkDialogsSetupTask owner;

NetworkModeListener(NetworkDialogsSetupTask owner)
{
	this.owner = owner;
}

public void onCheckedChanged (RadioGroup group, int checkedId)
{
	// Any other checked id, including -1 when the group is cleared, leaves the visibility
	// unchanged.
	switch (checkedId) {
		case R.id.network_client:
			owner.owner.networkDialog.findViewById(R.id.network_NOP).setVisibility(View.GONE);
			owner.owner.networkDialog.findViewById(R.id.network_ip).setVisibility(View.VISIBLE);
			break;
		case R.id.network_server:
			owner.owner.networkDialog.findViewById(R.id.network_NOP).setVisibility(View.VISIBLE);
			owner.owner.networkDialog.findViewById(R.id.network_ip).setVisibility(View.GONE);
			break;
	}

}
}
