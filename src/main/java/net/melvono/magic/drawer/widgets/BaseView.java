/*
 * Abstract View whose constructors all chain to the three-argument one, which calls init() for
 * subclass setup.
 */
package net.melvono.magic.drawer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() runs before the subclass's own field initializers, so it must not rely on them.
        init();
    }

    protected abstract void init();

}
