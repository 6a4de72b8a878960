/*
 * Describes an account settings form. It exposes the entered credentials, server, API key and
 * language, and checks them against the given input widgets and auto-update switch. It can also be
 * filled from stored values or cleared.
 */
package tac.com.m2m.model;

import android.content.Context;
import android.widget.EditText;
import android.widget.Switch;

public interface AccountForm {

	public String getUsername();

	public String getPassword();

	public String getServerUrl();

	public String getApiKey();

	public String getLanguage();

	public boolean validate(Context context, Switch autoUpdate, EditText userNameInput, EditText passwordInput, EditText serverInput,
			EditText apiKeyInput);

	public void populate(Context context, String userName, String password, String serverUrl,
			String apiKey, String language);

	public void clear();


}
