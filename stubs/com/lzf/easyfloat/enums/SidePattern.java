// Stand-in for EasyFloat 2.0.x (not served by Maven Central): where a float goes when the user lets go of it.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** Stays where it is dropped. */
    DEFAULT,
    /** Moves to the nearer of the left and right screen edges. */
    RESULT_HORIZONTAL
}
