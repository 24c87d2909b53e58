/*
 * Carries a single code string beside what BaseResponse provides, through one getter and setter.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class CodeBean extends BaseResponse {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
