/*
 * Holds position data as six unparsed strings: latitude, longitude and four more fields named t,
 * t1, w and w1, each with a plain getter and setter.
 */
package net.melvono.magic.drawer.bean;

public class PositionBean {

    /**
     * Coordinates are strings, so callers must parse them before doing any arithmetic.
     */
    String latitude;
    String longitude;
    String t;
    String t1;
    String w;
    String w1;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getT() {
        return t;
    }

    public String getT1() {
        return t1;
    }

    public String getW() {
        return w;
    }

    public String getW1() {
        return w1;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setW1(String w1) {
        this.w1 = w1;
    }
}
