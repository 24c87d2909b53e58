/*
 * Holds one lazily created AppDataInfoBean shared app-wide; synchronization stops concurrent first
 * calls from creating two.
 */
package net.melvono.magic.drawer.util;

import net.melvono.magic.drawer.bean.AppDataInfoBean;

public class AppInfo {

    private static AppDataInfoBean appDataInfo;

    public static synchronized AppDataInfoBean getInstance(){
        if(appDataInfo == null){
            appDataInfo = new AppDataInfoBean();
        }
        return appDataInfo;
    }

}
