/*
 * Decrypts hex-encoded DES/CBC ciphertext into a string: hexToBytes turns each pair of hex digits
 * into one byte, and decryptDes runs the cipher over them.
 */
package net.melvono.magic.drawer.network;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {

    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Each two hex characters become one byte, e.g. "1aff" gives {0x1a, (byte) 0xff}, which is
        // -1; an odd trailing character is ignored.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(i * 2, i * 2
                    + 2), 16).byteValue();
        }
        return result;
    }

    /**
     * DES/CBC 解密，密钥同时用作IV
     */
    public static String decryptDes(String decryptString, String decryptKey)
            throws Exception {
        byte[] byteMi = hexToBytes(decryptString);
        // The key's UTF-8 bytes must be exactly 8 long, since the DES CBC IV needs 8 bytes and
        // DESKeySpec reads the first 8.
        IvParameterSpec zeroIv = new IvParameterSpec(decryptKey.getBytes("UTF-8"));
        Cipher cipher = Cipher
                .getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(decryptKey.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        java.security.Key secretKey = keyFactory.generateSecret(desKeySpec);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
        byte[] decryptedData = cipher.doFinal(byteMi);
        // The plaintext bytes are decoded with the platform default charset, which is UTF-8 on
        // Android.
        return new String(decryptedData);
    }
}
