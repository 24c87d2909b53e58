/*
 * Describes an available update on top of BaseBean: a download link, a store link, a title, a
 * message, a version string and an int type. The version is a string, so comparing it with another
 * version needs parsing by the caller, and type is a plain int with no named values defined here.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseBean;

public class UpdateBean extends BaseBean {

    private String download;
    private String message;
    private String storeUrl;
    private String title;
    /**
     * Defaults to 0 until setType is called, so an unset type reads the same as an explicit 0.
     */
    private int type;
    private String version;

    public String getDownload() {
        return download;
    }

    public String getMessage() {
        return message;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
