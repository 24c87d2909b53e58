package app.config;

public class ServerAddresses {

    private static final String SERVER_ADDRESS_STR_1 = "203.0.113.1";
    private static final String SERVER_ADDRESS_STR_2 = "203.0.113.2";
    private static final String SERVER_ADDRESS_STR_3 = "203.0.113.3";

    // 服务器地址
    public static final String[] addresses = {
            SERVER_ADDRESS_STR_1,
            SERVER_ADDRESS_STR_2,
            SERVER_ADDRESS_STR_3,

    };

}
