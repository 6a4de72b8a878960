package app.presenter.settings.ethernet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Switch;

import tac.com.m2m.model.AccountForm;

/**
 * Stand-in for the box's Ethernet configuration (DHCP or a static address). It keeps what it is
 * set to (in its own preferences file) and announces each change with a broadcast, so the Ethernet
 * screen reads back what was chosen; no network interface is configured.
 * The AccountForm names map as follows: getUsername/getPassword/getServerUrl/getApiKey are the
 * state-change actions, getLanguage is the interface name, validate fills the fields and tells
 * whether DHCP is on, populate applies a static address and clear switches back to DHCP.
 */
public class EthernetPresenter implements AccountForm {

    private static final String PREFS = "box_ethernet";
    private static final String ACTION_PREFIX = "app.presenter.settings.ethernet.";
    public static final String ACTION_DHCP_ON = ACTION_PREFIX + "DHCP_ON";
    public static final String ACTION_STATIC_SET = ACTION_PREFIX + "STATIC_SET";
    public static final String ACTION_LINK_UP = ACTION_PREFIX + "LINK_UP";
    public static final String ACTION_LINK_DOWN = ACTION_PREFIX + "LINK_DOWN";

    private final Context context;
    private final SharedPreferences store;

    public EthernetPresenter(Context context, Fragment view) {
        this.context = context;
        this.store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getUsername() {
        return ACTION_DHCP_ON;
    }

    @Override
    public String getPassword() {
        return ACTION_STATIC_SET;
    }

    @Override
    public String getServerUrl() {
        return ACTION_LINK_UP;
    }

    @Override
    public String getApiKey() {
        return ACTION_LINK_DOWN;
    }

    @Override
    public String getLanguage() {
        return "eth0";
    }

    @Override
    public boolean validate(Context context, Switch dhcp, EditText ip, EditText mask, EditText gateway,
            EditText dns) {
        ip.setText(store.getString("ip", ""));
        mask.setText(store.getString("mask", ""));
        gateway.setText(store.getString("gateway", ""));
        dns.setText(store.getString("dns", ""));
        return store.getBoolean("dhcp", true);
    }

    @Override
    public void populate(Context context, String iface, String dns, String ip, String mask,
            String gateway) {
        store.edit().putBoolean("dhcp", false).putString("iface", iface).putString("ip", ip)
                .putString("mask", mask).putString("gateway", gateway).putString("dns", dns).apply();
        context.sendBroadcast(new Intent(ACTION_STATIC_SET));
    }

    @Override
    public void clear() {
        store.edit().clear().putBoolean("dhcp", true).apply();
        context.sendBroadcast(new Intent(ACTION_DHCP_ON));
    }
}
