// Stand-in for EasyFloat 2.0.x (com.github.princekin-f:EasyFloat, not served by Maven Central): when a float shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Only while its activity is in front. */
    CURRENT_ACTIVITY,
    /** Always, over other apps too (a system overlay window; needs the overlay permission). */
    ALL_TIME
}
