/*
 * Works out the distribution channel name by reading the channel written into the APK. When that
 * name is toutiao or kuaishou, it asks that platform's channel reader for a more specific value,
 * and keeps the APK name if the reader returns null or empty. With no APK channel info the result
 * is the empty string.
 */
package net.melvono.magic.drawer.util;

import com.apk.channel.reader.ApkChannel;
import com.apk.channel.reader.ApkChannelReader;
import com.kuaishou.channel.sdk.KuaishouChannelReader;
import com.toutiao.channel.sdk.ToutiaoChannelReader;

import net.melvono.magic.drawer.BaseApp;
import app.support.LinkLauncher;

public class ChannelHelper {

    public static String getChannel() {
        String strChannel = "";
        ApkChannel channelInfo = ApkChannelReader.readChannel(LinkLauncher.getAppContext().getApplicationContext());
        if (channelInfo != null) {
            strChannel = channelInfo.getName();
            channelInfo.getExtra();
            if (strChannel.equals("toutiao")) {
                String toutiaoStrChannel = ToutiaoChannelReader.getChannel(BaseApp.getApp().getBaseContext());
                if (toutiaoStrChannel != null && !toutiaoStrChannel.isEmpty())
                    strChannel = toutiaoStrChannel;
            } else if (strChannel.equals("kuaishou")) {
                String kuaishouStrChannel = KuaishouChannelReader.getChannel(BaseApp.getApp().getBaseContext());
                if (kuaishouStrChannel != null && !kuaishouStrChannel.isEmpty())
                    strChannel = kuaishouStrChannel;
            }
        }
        return strChannel;
    }
}
