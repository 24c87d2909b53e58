/*
 * Starts the MSA SDK with the app context. When the SDK reports a supported device with a
 * non-empty OAID, it saves that OAID under save_oaid in the default SPUtils store; otherwise
 * nothing is written.
 */
package app.support;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 同意隐私协议后初始化移动安全联盟（MSA）SDK，取得 OAID 并保存（AppInitializer 读取 "save_oaid"）
 */
public class SdkInitializer {

    public static void init() {
        MdidSdkHelper.InitSdk(LinkLauncher.getAppContext(), false, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier supplier) {
                if (supplier != null && supplier.isSupported() && !TextUtils.isEmpty(supplier.getOAID())) {
                    SPUtils.getInstance().put("save_oaid", supplier.getOAID());
                }
            }
        });
    }
}
