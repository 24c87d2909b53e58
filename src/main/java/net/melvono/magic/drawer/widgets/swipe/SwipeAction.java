/*
 * States for setMenuState: RIGHTOPEN scrolls fully open, CLOSE back to zero.
 */
package net.melvono.magic.drawer.widgets.swipe;

/**
 * 侧滑菜单状态
 */
public enum SwipeAction {
    RIGHTOPEN, CLOSE
}
