/*
 * Wraps one SharedPreferences file behind a single shared instance. getInstance chooses which file
 * that instance points at, and getLong, getObject and putObject then read and write that file.
 * Objects are stored as Base64 text of their Java serialization. Because the instance is shared,
 * asking for a different name repoints every caller that holds it.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.melvono.magic.drawer.BaseApp;

public class PreferenceHelper {

    /**
     * Created eagerly, so the null checks in getInstance find it already set.
     */
    private static PreferenceHelper instance = new PreferenceHelper();

    /**
     * Holds the name of the file that is currently open, or null while the default preferences are
     * in use.
     */
    private static String prefsName;

    private SharedPreferences preferences = null;

    private PreferenceHelper() {

    }

    public static PreferenceHelper getInstance(String preferenceName) {
        if (ObjectUtils.isNull(instance)) {
            synchronized (PreferenceHelper.class) {
                if (ObjectUtils.isNull(instance)) {
                    instance = new PreferenceHelper();
                }
            }
        }
        // The open file is reused when the names match after trimming. For example, after
        // getInstance("user"), a call to getInstance(" user ") returns the same file. A later
        // getInstance(null) compares null with "user", finds no match and falls through to reopen.
        if (!ObjectUtils.isNull(instance.preferences) && (ObjectUtils.isNotEmpty(preferenceName) || ObjectUtils.isNotEmpty(prefsName))) {
            if (ObjectUtils.isSameString(preferenceName, prefsName, true)) {
                return instance;
            }
        }
        // A null or empty name selects the app's default preferences file.
        if (ObjectUtils.isEmpty(preferenceName)) {
            instance.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(BaseApp.getApp());
            prefsName = null;
        } else {
            instance.preferences = BaseApp.getApp().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            prefsName = preferenceName;
        }
        return instance;
    }

    public long getLong(String name) {
        return preferences.getLong(name, 0);
    }

    /**
     * Returns null when the key is absent or the stored text fails to decode or deserialize.
     * Callers cast the result to the type they stored.
     */
    public Object getObject(String name) {
        String productBase64 = preferences.getString(name, null);
        if (ObjectUtils.isNotNull(productBase64)) {
            byte[] base64Bytes = Base64.decode(productBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                Object o = ois.readObject();
                return o;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * If serialization throws, the bytes written up to that point are still encoded and stored.
     * commit writes synchronously before returning.
     */
    public void putObject(String name, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
        } catch (Exception e) {
        }
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        editor.putString(name, productBase64);
        editor.commit();
    }

}
