/*
 * Carries share content on top of BaseResponse: strings named msg, tit and url, each with a plain
 * getter and setter and no checks.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class ShareBean extends BaseResponse {
    String msg;
    String tit;
    String url;


    public String getMsg() {
        return msg;
    }

    public String getTit() {
        return tit;
    }

    public String getUrl() {
        return url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
