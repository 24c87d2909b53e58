/*
 * Provides hashing and key helpers: MD5 as lowercase hex, an eight-character device id, and the
 * signing key read from backend.properties through ServerAddresses.
 */
package app.support;

import app.config.ServerAddresses;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset. A missing MD5 provider is rethrown as an
            // unchecked exception.
            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return toHex(hash);
    }

    private static String toHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (byte b : bytes) {
            // %02x prints each byte as two lowercase hex digits, treating negative bytes as
            // unsigned; for example, -1 gives "ff". A 16-byte digest yields 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String getShortDeviceId() {
        String deviceId = DialogUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            // Ids of up to eight characters are parsed as a number and zero-padded, so "1234"
            // becomes "00001234", while a non-numeric short id throws NumberFormatException.
            // Longer ids keep their first eight characters, and a null or empty id is returned
            // unchanged.
            if (deviceId.length() <= 8) {
                deviceId = String.format("%08d", Long.parseLong(deviceId));
            } else {
                deviceId = deviceId.substring(0, 8);
            }
        }
        return deviceId;
    }

    public static String getSignKey() {
        return ServerAddresses.getSetting("sign.key");
    }

    public static String getKey() {
        return getSignKey();
    }
}
