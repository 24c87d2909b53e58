/*
 * Describes a screen size by width, heigh, dpi and density plus a choosed flag; the size fields
 * are public and also have accessors.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class ChoosePhoneSizeBean extends BaseResponse {

    public int width;
    public int heigh;
    public int dpi;
    public float density;          //密度

    /**
     * Neither constructor sets this, so it stays false until setChoosed is called.
     */
    private boolean choosed = false;

    /**
     * Leaves width, heigh and dpi at 0 and density at 0.0f until they are set.
     */
    public ChoosePhoneSizeBean() {

    }

    public float getDensity() {
        return density;
    }

    public int getDpi() {
        return dpi;
    }

    public int getHeigh() {
        return heigh;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets all four size values in one call and leaves choosed false.
     */
    public ChoosePhoneSizeBean(int width, int heigh, int dpi, float density) {
        this.width = width;
        this.heigh = heigh;
        this.dpi = dpi;
        this.density = density;
    }
}
