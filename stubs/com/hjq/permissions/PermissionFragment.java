// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by Maven Central): the headless
// fragment that asks Android for the permissions and reports the result to the OnPermissionCallback.
package com.hjq.permissions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only SYSTEM_ALERT_WINDOW gets a settings screen in this stub. XXPermissions also sends its other
 * special permissions, such as MANAGE_EXTERNAL_STORAGE, to their own settings pages, but here they
 * go to requestPermissions as ordinary runtime permissions.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x3A5;
    private List<String> permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) { // recreated by the system without its request: nothing to report to
            remove();
            return;
        }
        List<String> runtime = new ArrayList<>(permissions);
        if (runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
                && !XXPermissions.isGranted(requireContext(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.fromParts("package", requireContext().getPackageName(), null)), REQUEST_CODE);
        } else if (!runtime.isEmpty()) {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> runtime = new ArrayList<>(permissions);
        runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (runtime.isEmpty()) {
            finish();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
        finish();
    }

    private void finish() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        || !shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        remove();
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
