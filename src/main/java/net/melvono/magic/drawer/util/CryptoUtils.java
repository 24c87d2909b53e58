/*
 * Converts between hex, Base64 and bytes, and runs DES in CBC mode with PKCS5 padding. The
 * password's UTF-8 bytes serve both as key material and as the IV. encrypt returns raw bytes for
 * the caller to encode with bytesToHex or encodeBase64, while decrypt expects hex, so
 * decrypt(bytesToHex(encrypt(s, k)), k) gives back s.
 */
package net.melvono.magic.drawer.util;

import android.util.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexstr 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexToBytes(String hexstr) {
        // Reads two characters per byte: an odd trailing character is dropped, and a non-hex pair
        // throws NumberFormatException. For example, "0aff" gives {10, -1}, since 0xff cast to
        // byte is -1.
        int length = hexstr.length() / 2;
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            int j = i * 2;
            b[i] = (byte) Integer.parseInt(hexstr.substring(j, j + 2), 16);
        }
        return b;
    }

    /**
     * DES解密
     *
     * @param date    要解密的字符串
     * @param pwd    秘钥
     * @return 返回解密后的数据
     */
    public static String decrypt(String date, String pwd) throws Exception {
        byte[] b = hexToBytes(date);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec spec = new DESKeySpec(pwd.getBytes("UTF-8"));
        SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
        Key deskey = skeyFactory.generateSecret(spec);
        // The IV reuses the full key bytes, so cipher init requires the password to encode to
        // exactly the 8-byte DES block size. DESKeySpec alone would accept more.
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(pwd.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, deskey, ivSpec);
        byte[] plainBlock = cipher.doFinal(b);
        // Decodes the plaintext with the platform default charset, which is UTF-8 on Android and
        // so matches encrypt.
        return new String(plainBlock);
    }

    /**
     * DES加密
     *
     * @param date    要加密的字符串
     * @param pwd    密钥
     * @return 返回加密后的数据
     */
    public static byte[] encrypt(String date, String pwd) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec spec = new DESKeySpec(pwd.getBytes("UTF-8"));
        SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
        Key deskey = skeyFactory.generateSecret(spec);
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(pwd.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ivSpec);
        // PKCS5 padding rounds the output up to the next multiple of 8 and adds a full block when
        // the input is already aligned: 5 bytes give 8, and 8 bytes give 16.
        byte[] cipherBlock = cipher.doFinal(date.getBytes("UTF-8"));
        return cipherBlock;
    }

    /**
     * 字节转成16进制数据
     *
     * @param buf 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] buf) {
        int i;
        StringBuffer sb = new StringBuffer();
        for (i = 0; i < buf.length; i++) {
            // Masking maps negative bytes into 0..255, and short results get a leading 0, so byte
            // -1 gives "ff" and 10 gives "0a". The output is lowercase, two characters per byte.
            int j = buf[i] & 0xFF;
            String subStr = Integer.toHexString(j);
            if (subStr.length() < 2) {
                subStr = "0" + subStr;
            }
            sb.append(subStr);
        }
        return (sb.toString());
    }

    /**
     * 请求密文转成Base64字符串（响应密文仍是16进制）
     *
     * @param buf 字节数组
     * @return Base64字符串
     */
    public static String encodeBase64(byte[] buf) {
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(buf, Base64.NO_WRAP);
    }

}
