/*
 * Wi-Fi security modes, with a parser from their names.
 */
package tac.com.m2m.security;

public enum WifiSecurity {
    WEP,
    WPA,
    NO_PASSWORD;

    /**
     * Matching is case-sensitive. Null gives NO_PASSWORD, the three exact names map to their
     * constants, and anything else, such as "wpa", throws IllegalArgumentException carrying the
     * name.
     */
    public static WifiSecurity fromString(final String name) {
        WifiSecurity mode;

        if (name == null) {
            mode = WifiSecurity.NO_PASSWORD;
        } else if ("WPA".equals(name)) {
            mode = WifiSecurity.WPA;
        } else if ("WEP".equals(name)) {
            mode = WifiSecurity.WEP;
        } else if ("NO_PASSWORD".equals(name)) {
            mode = WifiSecurity.NO_PASSWORD;
        } else {
            throw new IllegalArgumentException(name);
        }

        return mode;
    }
}
