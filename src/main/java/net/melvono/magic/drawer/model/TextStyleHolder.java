/*
 * Bundles a text string with a ColorBean and a FontBean. All three are set once in the constructor
 * and exposed only through getters, so the held references never change after construction.
 */
package net.melvono.magic.drawer.model;

import net.melvono.magic.drawer.bean.ColorBean;
import net.melvono.magic.drawer.bean.FontBean;

public class TextStyleHolder {

    private String text;
    private ColorBean color;
    private FontBean font;

    public TextStyleHolder(String text, ColorBean color, FontBean font) {
        this.text = text;
        this.color = color;
        this.font = font;
    }

    public ColorBean getColor() {
        return this.color;
    }

    public String getText() {
        return this.text;
    }

    public FontBean getFont() {
        return this.font;
    }
}
