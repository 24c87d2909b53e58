/*
 * Checks the DES/CBC helpers: a JSON payload with non-ASCII text must come back unchanged after
 * encryption, hex encoding and decryption, and a key that is not 8 bytes long must be refused.
 */
package net.melvono.magic.drawer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DES/CBC envelope that every backend request and response goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {

    @Test
    public void desRoundTripThroughHex() throws Exception {
        String json = "{\"data\":{\"msg\":\"你好\"},\"query\":{\"pid\":\"1001\"}}";
        // encrypt returns raw bytes; decrypt takes the hex string made from them, so the round
        // trip also covers bytesToHex.
        String hex = CryptoUtils.bytesToHex(CryptoUtils.encrypt(json, "k3y!8ch_"));
        assertNotEquals(json, hex);
        assertEquals(json, CryptoUtils.decrypt(hex, "k3y!8ch_"));
    }

    /**
     * A 13-character key must throw InvalidAlgorithmParameterException, the JCE exception for a
     * parameter, such as a CBC IV, that the cipher cannot accept.
     */
    @Test(expected = java.security.InvalidAlgorithmParameterException.class)
    public void keyOtherThanEightBytesIsRefused() throws Exception {
        CryptoUtils.encrypt("x", "YOUR_SIGN_KEY");
    }
}
