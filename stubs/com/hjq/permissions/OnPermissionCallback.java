// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by Maven Central): the result of a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all whether every permission asked for was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether a denied permission may no longer be asked for (the user must grant it in settings) */
    void onDenied(List<String> permissions, boolean never);
}
