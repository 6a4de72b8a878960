/*
 * Plain static fields with no accessors, so any code in the process can set or read them directly.
 */
package config;

/**
 * Switches set at start-up: logsDisabled silences the HTTP log, skipServerCheck keeps the sync
 * adapter from reading the server selection. Both off by default.
 */
public class StartupFlags {
    public static boolean logsDisabled;
    public static boolean skipServerCheck;
}
