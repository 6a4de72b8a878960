/*
 * Shows one of four Wi-Fi dialogs, chosen from the arguments that the newInstance factories set.
 * The four are: forget a connected network, enter a password for an entry whose isChecked is
 * false, connect to or forget a checked entry, or add a network by hand. onCreate reads the
 * arguments and takes the target fragment as the WifiActionListener, so the arguments and the
 * target must be set before the dialog is created. The button and show listeners receive this
 * dialog and can read its package-visible fields, such as listener, pointInfo and
 * selectedSecurity.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tac.m2m.tv.R;

import java.util.ArrayList;

import tac.com.m2m.adapter.SimpleItemAdapter;
import tac.com.m2m.adapter.wifi.WifiEntry;
import tac.com.m2m.security.WifiSecurity;

public class WifiSettingsAddInfoDialog extends DialogFragment {

    WifiEntry pointInfo;

    /**
     * getInt yields 0 when the key is absent, so after onCreate this is never null if arguments
     * exist, and the forget dialog is in effect chosen by ssid alone.
     */
    Integer idInfo;

    private String ssid;

    WifiActionListener listener;

    private Spinner securitySpinner;

    private ArrayList<String> securityNames;

    String selectedSecurity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tried in order: forget when an ssid was given, password when pointInfo is unchecked,
        // saved-point options when it is checked, and manual add otherwise. For example,
        // newInstance() leaves ssid and pointInfo null, so the manual add dialog is built.
        return idInfo != null && ssid != null
                ? createForgetDialog()
                : pointInfo != null && !pointInfo.isChecked()
                ? createPasswordDialog()
                : pointInfo != null && pointInfo.isChecked()
                ? createSavedPointDialog()
                : createManualAddDialog();
    }

    private Dialog createForgetDialog() {
        return new AlertDialog.Builder(getActivity())
                .setTitle(ssid)
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .setPositiveButton(R.string.forget, new ForgetConnectedNetworkListener(this))
                .create();
    }

    private Dialog createSavedPointDialog() {

        return new AlertDialog.Builder(getActivity())
                .setTitle(pointInfo.getSsid())
                .setNeutralButton(android.R.string.cancel, new DismissDialogListener(this))
                .setNegativeButton(R.string.forget, new ForgetNetworkListener(this))
                .setPositiveButton(R.string.connect, new ConnectSavedNetworkListener(this))
                .create();
    }

    private Dialog createPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.wifi_add_info_dialog, null, false);
        EditText password = (EditText) customView.findViewById(R.id.wifi_dialog_password);
        TextInputLayout passwordLayout = (TextInputLayout) customView.findViewById(R.id.wifi_scan_dialog_password_layout);

        AlertDialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setTitle(pointInfo.getSsid())
                        .setView(customView)
                        .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                        .setPositiveButton(R.string.connect, null)
                        .create();
        // The positive button was built with no click listener; the dialog and its password views
        // go to the show listener, which runs once the dialog is shown and its buttons exist.
        dialog.setOnShowListener(new PasswordDialogShowListener(this, dialog, password, passwordLayout));

        return dialog;
    }

    boolean isPointPasswordValid(WifiEntry pointInfo, String password) {
        // WEP needs at least 5 characters and WPA at least 8; any other security value accepts any
        // length, even empty. For example, WPA with "abc1234" (7 characters) fails.
        return !(pointInfo.getSecurity().equals(WifiSecurity.WEP.name()) && password.length() < 5) && !(pointInfo.getSecurity().equals(WifiSecurity.WPA.name()) && password.length() < 8);
    }

    boolean isPasswordValid(String value) {
        // Unlike the saved-point check, a blank value fails unless NO_PASSWORD is selected, while
        // lengths count the untrimmed text; so "     " under WEP passes the length test but fails
        // as blank. Relies on selectedSecurity being non-null, which createManualAddDialog
        // ensures.
        return (!(TextUtils.isEmpty(value.trim())) || selectedSecurity.equals(WifiSecurity.NO_PASSWORD.name()))
                && !(selectedSecurity.equals(WifiSecurity.WEP.name()) && value.length() < 5)
                && !(selectedSecurity.equals(WifiSecurity.WPA.name()) && value.length() < 8);
    }

    private Dialog createManualAddDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.wifi_manual_info, null, false);

        // Starts at NO_PASSWORD so isPasswordValid has a value before the spinner reports a
        // selection; the spinner is set to the same item below.
        selectedSecurity = WifiSecurity.NO_PASSWORD.name();

        LinearLayout passwordLayout = (LinearLayout) customView.findViewById(R.id.wifi_manually_add_pass_layout);
        securitySpinner = (Spinner) customView.findViewById(R.id.wifi_manually_add_spinner);
        securityNames = new ArrayList<>();

        // The spinner lists every WifiSecurity constant by name, in declaration order.
        for (WifiSecurity ws : WifiSecurity.values()) {
            securityNames.add(ws.name());
        }

        SimpleItemAdapter<String> adapter = new SecurityTypeAdapter(this, getActivity(), securityNames);
        securitySpinner.setAdapter(adapter);
        securitySpinner.setOnItemSelectedListener(new SecurityItemSelectedListener(this, adapter, passwordLayout));
        securitySpinner.setSelection(adapter.getPosition(WifiSecurity.NO_PASSWORD.name()));

        TextInputLayout passwordCustomLayout = (TextInputLayout) customView.findViewById(R.id.wifi_manuall_dialog_password_layout);
        TextInputLayout ssidCustomLayout = (TextInputLayout) customView.findViewById(R.id.wifi_manuall_dialog_ssid_layout);
        EditText password = (EditText) customView.findViewById(R.id.wifi_manual_dialog_password);
        EditText ssid = (EditText) customView.findViewById(R.id.wifi_manual_dialog_ssid);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(customView)
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .setPositiveButton(R.string.wifi_manually_add_positive_button, null)
                .create();

        dialog.setOnShowListener(new AddNetworkShowListener(this, dialog, password, ssid, ssidCustomLayout, passwordCustomLayout));
        return dialog;
    }

    public static WifiSettingsAddInfoDialog newInstance(WifiEntry pointInfo) {
        Bundle args = new Bundle();
        // Each factory writes only its own keys; absent keys read back as null for the
        // serializable and the string and as 0 for the int.
        args.putSerializable("WifiSettingsAddInfoDialog.POINT_INFO", pointInfo);
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static WifiSettingsAddInfoDialog newInstance(Integer netId, String ssid) {
        Bundle args = new Bundle();
        args.putInt("WifiSettingsAddInfoDialog.ID_INFO", netId);
        args.putString("WifiSettingsAddInfoDialog.SSID_INFO", ssid);
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static WifiSettingsAddInfoDialog newInstance() {
        Bundle args = new Bundle();
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing target fragment casts to null without error, leaving listener null; a
            // target of another type rethrows with the localized message.
            listener = (WifiActionListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getString(R.string.wifi_dialog_exseption));
        }

        if (getArguments() != null) {
            pointInfo = (WifiEntry) getArguments().getSerializable("WifiSettingsAddInfoDialog.POINT_INFO");
            idInfo = getArguments().getInt("WifiSettingsAddInfoDialog.ID_INFO");
            ssid = getArguments().getString("WifiSettingsAddInfoDialog.SSID_INFO");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the target fragment reference so the destroyed dialog no longer holds it.
        listener = null;
    }

}
