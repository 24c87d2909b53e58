// Stand-in for Justson's Downloader 4.1.x (AgentWeb's companion, com.download.library; not served by Maven Central):
// Extra, what a download is: its url, headers, options and the file it goes to.
package com.download.library;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Extra {
    protected String mUrl;
    protected final Map<String, String> mHeaders = new HashMap<>();
    protected boolean mQuickProgress;
    protected boolean mEnableIndicator;
    protected boolean mAutoOpen;
    protected int mRetry = 3;
    protected long mBlockMaxTime = 10 * 60 * 1000L;
    protected File mFile;

    public String getUrl() {
        return mUrl;
    }

    public File getFile() {
        return mFile;
    }
}
