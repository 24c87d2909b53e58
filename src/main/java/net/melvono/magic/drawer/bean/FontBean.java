/*
 * Describes a font entry by name, asset path and vip flag, all assigned once in the constructor.
 * The select field has only a getter and no assignment in this class, so isSelect returns false.
 */
package net.melvono.magic.drawer.bean;

public class FontBean {
    private String font;
    private String assetPath;
    private boolean select;

    public boolean isVip() {
        return vip;
    }

    private boolean vip;



    public FontBean(String font, String asset, boolean vip) {
        this.font = font;
        this.assetPath = asset;
        this.vip = vip;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getFont() {
        return font;
    }

    public boolean isSelect() {
        return select;
    }

}
