// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): its configuration. The library
// scales each screen to a design width read from the manifest's design_width_in_dp meta-data; the app declares none,
// so the stand-in holds the configuration the app sets and adapts nothing.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether text ignores the system font scale when adapting. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        this.excludeFontScale = exclude;
        return this;
    }
}
