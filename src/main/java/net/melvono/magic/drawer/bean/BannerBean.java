/*
 * Describes a banner with three strings, an image URL, a link type and an ad URL, each behind a
 * plain getter and setter.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class BannerBean extends BaseResponse {

    private String imgUrl;
    /**
     * No check here limits linkType to known values.
     */
    private String linkType;
    private String adUrl;
    public String getAdUrl() {
        return adUrl;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getLinkType() {
        return linkType;
    }
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

}
