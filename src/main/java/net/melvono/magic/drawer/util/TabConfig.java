/*
 * Turns the semicolon-separated tabShowConfig setting into three show flags kept in static fields
 * and read through the getters. initTabConfig must run before the getters, because until then
 * every flag is false. An empty, wrong-length or unparsable setting shows all tabs.
 */
package net.melvono.magic.drawer.util;

import android.text.TextUtils;

import net.melvono.magic.drawer.base.SettingStore;

/**
 * 首页各 tab（文案、绘画、配音）的显示开关，取自配置中的 tabShowConfig
 */
public class TabConfig {

    private static boolean firstTabShown;
    private static boolean secondTabShown;
    private static boolean thirdTabShown;

    public static void initTabConfig() {
        loadTabConfig();
    }

    private static void loadTabConfig() {
        String tabShowConfig = SettingStore.getConfig().getTabShowConfig();
        if (TextUtils.isEmpty(tabShowConfig)) {
            enableAllTabs();
        } else {
            String[] configList = tabShowConfig.split(";");
            // Needs exactly three parts. split drops trailing empty strings, so "1;0;" counts as
            // two parts and shows every tab.
            if (configList.length == 3) {
                try {
                    // Only the value 1 shows a tab, so "1;0;2" shows the first tab and hides the
                    // other two.
                    firstTabShown = Integer.parseInt(configList[0]) == 1;
                    secondTabShown = Integer.parseInt(configList[1]) == 1;
                    thirdTabShown = Integer.parseInt(configList[2]) == 1;
                } catch (Exception e) {
                    // A part that is not an integer resets all flags to true, overriding any flags
                    // parsed before it.
                    enableAllTabs();
                }
            } else {
                enableAllTabs();
            }
        }
    }

    private static void enableAllTabs() {
        firstTabShown = true;
        secondTabShown = true;
        thirdTabShown = true;
    }

    public static boolean getFirstTabShown() {
        return firstTabShown;
    }

    public static boolean getSecondTabShown() {
        return secondTabShown;
    }

    public static boolean getThirdTabShown() {
        return thirdTabShown;
    }

    public static boolean isCopywritingEnabled() {
        return firstTabShown;
    }

    public static boolean isDrawEnabled() {
        return secondTabShown;
    }

    public static boolean isDubEnabled() {
        return thirdTabShown;
    }

    /**
     * AI 对话与文案使用同一问答服务（/aigc/aichat/send），随文案开关显示
     */
    public static boolean isAiChatEnabled() {
        return firstTabShown;
    }

}
