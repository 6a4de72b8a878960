package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;
import android.view.View;

import com.tac.m2m.tv.R;

class PasswordClickListener implements View.OnClickListener {
	private final PasswordDialogShowListener parent;
	private final DialogInterface dialogInterface;

	PasswordClickListener(PasswordDialogShowListener parent, DialogInterface dialogInterface) {
		this.parent = parent;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View view) {
		String pwd = parent.passwordField.getText().toString();
		if(!parent.dialog.isPointPasswordValid(parent.dialog.pointInfo, pwd)){
			parent.passwordLayout.setError(parent.dialog.getString(R.string.wrong_wifi_password));
		} else {
			parent.passwordLayout.setError(null);
			// The password is passed as typed, empty string included. Not being a manual add, it
			// leaves the fragment list as it is.
			parent.dialog.listener.connectNetwork(parent.dialog.pointInfo.getSsid(), pwd, parent.dialog.pointInfo.getSecurity(), false);
			dialogInterface.cancel();
		}
	}
}
