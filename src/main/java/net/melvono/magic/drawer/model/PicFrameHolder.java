/*
 * Wraps one PicFrame reference, set in the constructor and read through a getter, with no setter.
 */
package net.melvono.magic.drawer.model;

import net.melvono.magic.drawer.bean.PicFrame;

public class PicFrameHolder {

    private PicFrame frame;

    public PicFrameHolder(PicFrame frame) {
        this.frame = frame;
    }

    public PicFrame getFrame() {
        return frame;
    }

}
