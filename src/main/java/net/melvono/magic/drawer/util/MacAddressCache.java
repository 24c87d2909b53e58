/*
 * Holds the last MAC address read by AppInitializer; empty means it must be read again.
 */
package net.melvono.magic.drawer.util;

public class MacAddressCache {
    public static String macAddress = "";
}
