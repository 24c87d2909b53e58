/*
 * Gathers device and environment signals for event reporting: battery level, brightness, cell
 * location, SIM and permission state, charging, emulator, root, Xposed and virtual-space checks,
 * and the newest last-modified time of several app directories on shared storage. The storage
 * probes chain listStorageVolumes, which reads volumes through StorageManager methods called by
 * reflection, into filterWritableDirs and then getLatestModified. System properties are also read
 * by reflection on android.os.SystemProperties. Most getters swallow failures and return a
 * sentinel such as -1, 0 or an empty CellInfo.
 */
package app.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.BatteryManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    /**
     * Holds the location area code and cell id. The no-arg constructor leaves both at 0, which is
     * what getCellInfo returns when permission, a SIM or a location is missing.
     */
    public static class CellInfo {
        CellInfo() {
        }

        CellInfo(String mcc, String mnc, int lac, int cid) {
            this.lac = lac;
            this.cid = cid;
        }

        int lac;
        int cid;
    }

    public static class StorageInfo {
        String path;
        String state;
        boolean removable;

        StorageInfo(String path) {
            this.path = path;
        }

        /**
         * Only the exact volume state string "mounted" counts, so a null or any other state is
         * treated as unmounted.
         */
        boolean isMounted() {
            return "mounted".equals(state);
        }

        @Override
        public String toString() {
            return "StorageInfo [path=" + path + ", state=" + state + ", isRemoveable=" + removable + "]";
        }
    }

    /**
     * Returns -1 without storage permission, 0 when no usable volume has the directory, and
     * otherwise the newest lastModified time in milliseconds.
     */
    public static long getAlipayCacheModified(Context context) {
        long modified = -1;
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            modified = getLatestModified(context, "/Android/data/com.eg.android.AlipayGphone/cache");
        }
        return modified;
    }

    public static int getBatteryLevel(Context context) {
        int level = -1;
        try {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; any exception
            // leaves the result at -1.
            level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
        }
        return level;
    }

    public static int getScreenBrightness(Context context) {
        int brightness = -1;
        try {
            // Returns -1 when the brightness setting does not exist.
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return brightness;
    }

    /**
     * Appends dirname to each mounted, writable volume root and keeps the largest lastModified
     * value. For example, two volumes whose directories report 1000 and 2500 give 2500. The result
     * starts at 0, so no match returns 0.
     */
    private static long getLatestModified(Context context, String dirname) {
        long modified = 0;
        List<StorageInfo> vlist = filterWritableDirs(listStorageVolumes(context));
        for (StorageInfo v : vlist) {
            File targetFile = new File(v.path + dirname);
            if (targetFile.exists()) {
                long cur = targetFile.lastModified();
                if (modified < cur) {
                    modified = cur;
                }
            }
        }
        return modified;
    }

    /**
     * Holds the socket bound by isInVirtual. This private field is never closed in this class, so
     * the name stays claimed for the life of the process.
     */
    private volatile static LocalServerSocket localSocket = null;

    private static String readSysProperty(String propName) {
        String prop = null;
        Class<?> sysPropClz = null;
        Method getMethod = null;
        try {
            // SystemProperties is reached by reflection because it is not public SDK API; any
            // failure returns null.
            sysPropClz = Class.forName("android.os.SystemProperties");
            getMethod = sysPropClz.getMethod("get", String.class);
            Object value = getMethod.invoke(null, propName);
            if (value != null) {
                prop = (String) value;
            }
        } catch (Exception e) {
        }

        return prop;
    }

    private static int readRoSecure() {
        String secureSetting = readSysProperty("ro.secure");
        // Only an explicit "0" counts as insecure; null or any other value returns 1.
        if (secureSetting != null && "0".equals(secureSetting)) {
            return 0;
        }
        return 1;
    }

    public static CellInfo getCellInfo(Context context) {
        CellInfo cinfo = new CellInfo();
        // Without coarse location permission or a SIM, the empty CellInfo (0, 0) is returned
        // early.
        if (!hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return cinfo;
        }
        boolean hasSimcard = hasSimCard(context);
        if (!hasSimcard) {
            return cinfo;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation != null) {
                String operator = telephonyManager.getNetworkOperator();
                int lac;
                int cellId;
                // mcc is the first three characters of the operator string and mnc is the rest;
                // for example, "12345" gives "123" and "45". Shorter strings give empty parts.
                String mcc = operator.length() >= 3 ? operator.substring(0, 3) : "";
                String mnc = operator.length() > 3 ? operator.substring(3) : "";
                // For CDMA, the base station id becomes cellId and the network id becomes lac.
                // Other phone types are cast to GsmCellLocation; a mismatched cast is caught
                // below, and the empty result is kept.
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    cellId = cdmaCellLocation.getBaseStationId();
                    lac = cdmaCellLocation.getNetworkId();

                } else {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    cellId = gsmCellLocation.getCid();
                    lac = gsmCellLocation.getLac();
                }
                cinfo = new CellInfo(mcc, mnc, lac, cellId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cinfo;
    }

    private static List<StorageInfo> listStorageVolumes(Context context) {
        ArrayList<StorageInfo> list = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Object[] volumes = null;
        try {
            // getVolumeList, getPath, getVolumeState and isRemovable are all invoked by
            // reflection. An exception partway through keeps the volumes that were already added.
            Method method = StorageManager.class.getMethod("getVolumeList");
            volumes = (Object[]) method.invoke(storageManager);
            if (volumes != null) {
                for (Object volume : volumes) {
                    Method path = volume.getClass().getMethod("getPath");
                    StorageInfo svi = new StorageInfo((String) path.invoke(volume));
                    method = StorageManager.class.getMethod("getVolumeState", String.class);
                    svi.state = (String) method.invoke(storageManager, svi.path);
                    Method removeable = volume.getClass().getMethod("isRemovable");
                    svi.removable = (Boolean) removeable.invoke(volume);
                    list.add(svi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.trimToSize();
        return list;
    }

    private static List<StorageInfo> filterWritableDirs(List<StorageInfo> list) {
        ArrayList<StorageInfo> res = new ArrayList<>();
        for (StorageInfo vi : list) {
            File targetFile = new File(vi.path);
            // All four checks must pass, so a path that exists but is not mounted is dropped.
            if (targetFile.exists() && targetFile.isDirectory() && targetFile.canWrite() && vi.isMounted()) {
                res.add(vi);
            }
        }
        return res;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasSimCard(Context context) {
        boolean hasIccCard = false;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Only ABSENT and UNKNOWN count as no SIM; every other state, including PIN_REQUIRED and
        // READY, counts as present.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                break;
            default:
                hasIccCard = true;
                break;
        }
        return hasIccCard;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
        // battery intent without subscribing. EXTRA_PLUGGED is 0 on battery, and the -1 default
        // for a missing extra also counts as charging.
        Intent info = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int value = info.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return value != 0;
    }

    public static boolean isInEmulator() {
        try {
            Class<?> sysPropClz = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropClz.getMethod("get", String.class);
            Object value = getMethod.invoke(null, "ro.kernel.qemu");
            // Only the value "1" for ro.kernel.qemu reports an emulator. If the reflective lookup
            // throws, the method falls through and returns true.
            return "1".equals(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.TRUE;
    }

    public static boolean isInVirtual(String appPkg) {
        // Once this process holds the socket, later calls return false at once. Otherwise it binds
        // an abstract local socket named after the package; if that name is already taken, the
        // constructor throws and the method returns true.
        if (localSocket != null) {
            return false;
        } else {
            try {
                localSocket = new LocalServerSocket(appPkg);
            } catch (Exception e) {
                return true;
            }
            return false;
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        // Below API 23, permissions are granted at install time, so the check returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRooted() {
        int secureprop = readRoSecure();
        // The device counts as rooted if ro.secure is "0" or any of the listed su paths exists.
        return secureprop == 0 || checkSuBinaries();
    }

    private static boolean checkSuBinaries() {
        String[] binarylist = {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };
        for (String path : binarylist) {
            File binfile = new File(path);
            if (binfile.exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXposedExist() {
        boolean bRet = false;
        try {
            // The exception is thrown and caught only to capture the current call stack, which is
            // then scanned for the XposedBridge class name.
            throw new Exception("gg");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : elements) {
                if (stackTraceElement.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    /**
     * Follows the same rules as the Alipay probe: -1 without permission and 0 when the directory
     * is found on no usable volume.
     */
    public static long getQqLastModified(Context context) {
        long modified = -1;
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            modified = getLatestModified(context, "/Android/data/com.tencent.mobileqq/files");
        }
        return modified;
    }

    public static long getWxLastModified(Context context) {
        long modified = -1;
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            modified = getLatestModified(context, "/Android/data/com.tencent.mm/MicroMsg");
        }
        return modified;
    }

}
