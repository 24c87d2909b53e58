/*
 * Lazily loads backend.properties from the classpath on the first getSetting call and answers key
 * lookups from that one Properties object. The three address constants are read during class
 * initialisation, so the file is already loaded by the time addresses is visible. getSetting is
 * synchronized, so concurrent first calls share a single load.
 */
package app.config;

import java.io.InputStream;
import java.util.Properties;

public class ServerAddresses {

    private static Properties settings;

    /**
     * 读取 backend.properties 中的配置（应用与本地替身服务器共用这一份）
     */
    public static synchronized String getSetting(String name) {
        // If loading fails, for example because the resource is missing or the stream is bad, the
        // error is printed and the empty Properties is kept, so later calls return null without
        // retrying.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = ServerAddresses.class.getResourceAsStream("/backend.properties")) {
                settings.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settings.getProperty(name);
    }

    /**
     * These initialisers run in textual order after settings is declared, so each call goes
     * through the lazy load above; a missing key leaves a null element in addresses.
     */
    private static final String SERVER_ADDRESS_STR_1 = getSetting("server.address.1");
    private static final String SERVER_ADDRESS_STR_2 = getSetting("server.address.2");
    private static final String SERVER_ADDRESS_STR_3 = getSetting("server.address.3");

    // 服务器地址
    public static final String[] addresses = {
            SERVER_ADDRESS_STR_1,
            SERVER_ADDRESS_STR_2,
            SERVER_ADDRESS_STR_3,

    };

}
