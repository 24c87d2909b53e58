/*
 * Pairs an app name with its percentage, both strings set by the constructor and changeable by
 * setters; the percentage is kept as text, not a number.
 */
package net.melvono.magic.drawer.bean;

public class RankingBean {

    String appname;
    String percentage;

    public RankingBean(String appname, String percentage) {
        this.appname = appname;
        this.percentage = percentage;
    }

    public String getAppname() {
        return appname;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
