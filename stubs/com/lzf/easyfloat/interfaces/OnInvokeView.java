// Stand-in for EasyFloat 2.0.x (not served by Maven Central): called with a float's inflated layout.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
