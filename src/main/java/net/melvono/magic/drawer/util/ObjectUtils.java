/*
 * Holds null and emptiness checks, plus string comparison with optional trimming and case folding.
 * isEmpty defines what "empty" means for each value type, and other utilities rely on it for input
 * checks.
 */
package net.melvono.magic.drawer.util;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class ObjectUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Two nulls count as equal, and exactly one null counts as unequal. Otherwise, for example ("
     * Ab", "ab ", trim=true, ignoreCase=true) compares "ab" with "ab" and returns true.
     */
    public static boolean isSameStringWithOptions(String string1, String string2, boolean trim, boolean ignoreCase) {
        if (isNull(string1) && isNull(string2)) {
            return true;
        }
        if (isNull(string1) && isNotNull(string2) || isNull(string2) && isNotNull(string1)) {
            return false;
        }
        if (trim) {
            if (ignoreCase) {
                return string1.trim().toLowerCase().equals(string2.trim().toLowerCase());
            } else {
                return string1.trim().equals(string2.trim());
            }
        } else {
            if (ignoreCase) {
                return string1.toLowerCase().equals(string2.toLowerCase());
            } else {
                return string1.equals(string2);
            }
        }
    }

    public static boolean isSameString(String string1, String string2, boolean trim) {
        return isSameStringWithOptions(string1, string2, trim, false);
    }

    /**
     * Each type has its own empty value. A Date at epoch time 0 is empty. A Long or Integer is
     * empty only at its MIN_VALUE, so 0 is not empty. Collections, maps and JSONObjects are empty
     * when they have no entries. Any other object is empty when its toString result has no
     * characters, which means whitespace such as " " is not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (isNull(obj))
            return true;

        if (obj instanceof String) {
            return ((String) obj).equals("");
        } else if (obj instanceof Date) {
            return ((Date) obj).getTime() == 0 ? true : false;
        } else if (obj instanceof Long) {
            return ((Long) obj).longValue() == Long.MIN_VALUE;
        } else if (obj instanceof Integer) {
            return ((Integer) obj).intValue() == Integer.MIN_VALUE;
        } else if (obj instanceof Collection<?>) {
            return ((Collection<?>) obj).size() == 0;
        } else if (obj instanceof Map<?, ?>) {
            return ((Map<?, ?>) obj).size() == 0;
        } else if (obj instanceof JSONObject) {
            return !((JSONObject) obj).keys().hasNext();
        } else {
            return obj.toString().equals("");
        }
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

}
