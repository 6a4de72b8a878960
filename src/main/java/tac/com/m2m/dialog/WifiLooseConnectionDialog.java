/*
 * OK dialog whose prepare hook also records in app preferences that the Wi-Fi connection was lost.
 */
package tac.com.m2m.dialog;

import tac.com.m2m.util.AppPreferences;

public class WifiLooseConnectionDialog extends OkDialog {

    @Override
    public void prepare() {
        super.prepare();
        AppPreferences.getInstance().setLoseWifiConnection(true);
    }
}
