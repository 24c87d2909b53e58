/*
 * Holds a body string and an oId string beside what BaseResponse provides, each exposed through a
 * plain getter and setter.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class AliPayBean extends BaseResponse {
    String body;
    String oId;

    public String getBody() {
        return body;
    }

    public String getoId() {
        return oId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }
}
