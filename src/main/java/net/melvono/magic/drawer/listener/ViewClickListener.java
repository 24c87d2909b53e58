/*
 * Callback that hands the clicked View to the implementer.
 */
package net.melvono.magic.drawer.listener;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View clickView);
}
