/*
 * Formats a Unix timestamp given in seconds as text, using a default pattern when no pattern is
 * passed.
 */
package net.melvono.magic.drawer.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatTimestamp(String timestamp, String format) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        String d = format;
        SimpleDateFormat sdf = new SimpleDateFormat(d);
        // Appending "000" turns seconds into milliseconds, so "12" becomes 12000 ms. Non-numeric
        // text throws NumberFormatException.
        Date date = new Date(Long.valueOf(timestamp + "000"));
        return sdf.format(date);
    }
}
