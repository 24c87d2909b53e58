/*
 * Appends an asterisk to a label, then hands the text, the asterisk and a fixed ARGB colour to
 * SpanUtils.colorSpan and returns its result.
 */
package net.melvono.magic.drawer.copywriting;

import android.graphics.Color;

import net.melvono.magic.drawer.util.SpanUtils;

public final class RequiredLabelHelper {

    public static CharSequence buildRequiredLabel(LabelProvider labelProvider, String text) {
        text = text + "*";
        int requiredColor = Color.parseColor("#FFE52A23");
        return SpanUtils.colorSpan(requiredColor, text, "*");
    }
}
