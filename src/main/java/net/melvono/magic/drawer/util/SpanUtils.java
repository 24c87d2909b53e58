/*
 * Builds SpannableStrings that style keywords inside a text. It can apply a foreground color,
 * clickable regions, relative text size, or a strikethrough over the whole text. Each method
 * returns a new CharSequence and does not change its input.
 */
package net.melvono.magic.drawer.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Span Utils
 */
public class SpanUtils {

    /**
     * Only the first occurrence of each keyword is colored, and keywords that are not found are
     * skipped. For example, colorSpan(c, "Total: 30", "30") finds index 7 and spans 7 to 9. With
     * SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start grows the span, but text
     * inserted at its end does not.
     */
    public static CharSequence colorSpan(int color, String string, String... key) {
        SpannableString spannableString = new SpannableString(string);
        if (key.length > 0) {
            for (String keyword : key) {
                int index = string.indexOf(keyword);
                if (index > -1) {
                    int end = index + keyword.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(foregroundColorSpan, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * keys and listeners are paired by index. If either is null or empty, or their sizes differ,
     * the text comes back without spans. Only the first occurrence of each key becomes clickable.
     * The TextView needs a link movement method for the clicks to arrive.
     */
    public static CharSequence clickableSpan(int color, boolean underlineText, String string, final List<String> keys, final List<View.OnClickListener> listeners) {
        SpannableString spannableString = new SpannableString(string);

        if (keys != null && listeners != null && keys.size() > 0 && keys.size() == listeners.size()) {
            for (int index = 0; index < keys.size(); index++) {
                String keyword = keys.get(index);
                int indexOf = string.indexOf(keyword);
                if (indexOf > -1) {
                    int lastIndexOf = indexOf + keyword.length();
                    final View.OnClickListener listener = listeners.get(index);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A null listener is allowed. The span still styles the text but does
                            // nothing on click.
                            if (listener != null) {
                                listener.onClick(widget);
                            }
                            // Setting the highlight color to transparent removes the tinted
                            // background that the TextView draws behind a pressed span.
                            if (widget != null && widget instanceof TextView) {
                                ((TextView) widget).setHighlightColor(0x00000000);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // The super call applies the default link color and underline, and
                            // those are then replaced with the given color and underline flag.
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            ds.setUnderlineText(underlineText);
                        }
                    };
                    spannableString.setSpan(clickableSpan, indexOf, lastIndexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannableString;
    }

    /**
     * size multiplies the surrounding text size. For example, 1.5f with "Price 99" and key "99"
     * makes the two digits half again as large. Only the first occurrence of each key is changed.
     */
    public static CharSequence relativeSizeSpan(float size, String string, String... key) {
        SpannableString spannableString = new SpannableString(string);
        if (key.length > 0) {
            for (String keyword : key) {
                int indexOf = string.indexOf(keyword);
                if (indexOf > -1) {
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
                    int index = indexOf;
                    if (index > -1) {
                        spannableString.setSpan(sizeSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * Strikes through the whole string, from index 0 to its length.
     */
    public static CharSequence strikethroughSpan(String string) {
        SpannableString spannableString = new SpannableString(string);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
