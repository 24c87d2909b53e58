/*
 * Resolves hostnames for the HTTP client. For one gateway host it merges the system DNS results
 * with IPs from the stored config, or from a built-in list when the config has none. It then
 * orders the addresses by the test time stored for each IP. Every other host, and any failure on
 * that path, goes to the system resolver.
 */
package net.melvono.magic.drawer.base3;

import android.text.TextUtils;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.ServerAddresses;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.ConfigBean;

public class CustomDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> addresses;
        try {
            if ("gateway.service.example".equals(hostname)) {
                ConfigBean configBean = SettingStore.getConfig();
                String[] ipList;
                // The config string is split on commas without trimming, e.g. "a,b" gives two
                // entries.
                if (!TextUtils.isEmpty(configBean.getIps())) {
                    ipList = configBean.getIps().split(",");
                } else {
                    ipList = ServerAddresses.addresses;
                }
                addresses = new ArrayList<>();
                try {
                    // A failed system lookup is ignored so the listed IPs can still be used.
                    addresses.addAll(Dns.SYSTEM.lookup(hostname));
                } catch (UnknownHostException ignored) {
                }
                for (String ip : ipList) {
                    addresses.add(InetAddress.getByName(ip));
                }
                // Among two positive times the smaller sorts first, e.g. 120 before 300. An
                // address at -1 goes after any other. One at 0 goes ahead of a positive time only
                // when that time is above 5000.
                Collections.sort(addresses, (o1, o2) -> {
                    try {
                        long tm1 = SettingStore.getNetTestIp(o1.getHostAddress());
                        long tm2 = SettingStore.getNetTestIp(o2.getHostAddress());
                        if (tm2 == -1) {
                            return tm1 == -1 ? 1 : -1;
                        }
                        if (tm2 == 0) {
                            return tm1 > 0 ? -1 : 1;
                        }
                        if (tm2 > 0) {
                            if (tm1 > 0) {
                                return tm2 > tm1 ? -1 : 1;
                            } else if (tm1 == 0 && tm2 > 5000) {
                                return -1;
                            }
                        }
                        return 1;
                    } catch (Throwable e) {
                        return 1;
                    }
                });
                return addresses;
            }
        } catch (Throwable ignored) {
        }
        // Also reached when the gateway path throws, e.g. on an unparsable listed IP or a null
        // config.
        return Dns.SYSTEM.lookup(hostname);
    }
}
