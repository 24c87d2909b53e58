package common.core.config;

/**
 * 功能开关
 */
public class FeatureFlags {

    /**
     * 非广场模式下，作品完成页的分享按钮显示为“分享给好友”
     */
    public static Boolean shareFriends = Boolean.TRUE;
}
