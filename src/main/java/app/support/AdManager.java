/*
 * Keeps the server-configured ad channel in one lazily created instance; getInstance uses
 * double-checked locking on the volatile field, so concurrent first callers share one object.
 */
package app.support;

/**
 * 广告渠道（服务端配置 adChannel）
 */
public class AdManager {

    private static volatile AdManager instance;
    private int adChannel;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }
}
