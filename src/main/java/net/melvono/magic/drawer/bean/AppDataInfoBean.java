/*
 * Carries app, device and channel descriptors in public fields without accessors, so callers set
 * and read them directly.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class AppDataInfoBean extends BaseResponse {
    public String AppPackageName;
    public String AppVersionName;
    public String AppName;
    public long VersionCode;
    public String UserAgent;
    public int APNType;
    public String ClientId;
    public int SDKVersion;
    public String Surprise;
    public String MacAddress;
    public String SystemModel;
    public String AndroidId;
    public String IMEI;
    public String UUID;
    public String RoMiui;
    public String SDKIncremental;
    public String OAID;
    public String ChannelName;
    /**
     * Nothing here computes or checks sign against the other fields.
     */
    public String sign;
}
