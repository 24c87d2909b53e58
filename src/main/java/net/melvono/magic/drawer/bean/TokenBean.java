/*
 * Holds token data on top of BaseResponse: an access token and token type, an id, an int am and
 * three flags named nu, re and relation. The nu flag can be read through both getNu and isNu.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class TokenBean extends BaseResponse {

    private String accessToken;
    private int am;
    private String id;
    private boolean nu;
    private boolean re;
    private boolean relation;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAm() {
        return am;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same nu field as isNu, so the two accessors always agree.
     */
    public boolean getNu() {
        return nu;
    }

    public String getTokenType() {
        return tokenType;
    }


    public boolean isNu() {
        return nu;
    }

    public boolean isRe() {
        return re;
    }

    public boolean isRelation() {
        return relation;
    }

    /**
     * The access token is stored exactly as given; nothing here checks or trims it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAm(int am) {
        this.am = am;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNu(boolean nu) {
        this.nu = nu;
    }


    public void setRe(boolean re) {
        this.re = re;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
