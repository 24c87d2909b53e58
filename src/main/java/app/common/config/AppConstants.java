package app.common.config;

/**
 * 微信开放平台 AppId：默认值，登录后由服务端配置 wechatId 覆盖，下单时由订单中的 appid 覆盖
 */
public class AppConstants {

    public static String wxAppId = "YOUR_WECHAT_APP_ID";
}
