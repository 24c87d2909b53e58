/*
 * Records one Wi-Fi entry as four strings: BSSID, MAC, SSID and a date, all set in the constructor
 * and replaceable by setters. The date is a string, so no parsing or time zone handling happens
 * here.
 */
package net.melvono.magic.drawer.bean;

public class WifiBean {

    String BSSID;
    String MAC;
    String SSID;
    String Date;

    public WifiBean(String BSSID, String MAC, String SSID, String date) {
        this.BSSID = BSSID;
        this.MAC = MAC;
        this.SSID = SSID;
        Date = date;
    }

    public String getBSSID() {
        return BSSID;
    }

    public String getDate() {
        return Date;
    }

    public String getMAC() {
        return MAC;
    }

    public String getSSID() {
        return SSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
