/*
 * The constructor ignores its boolean argument, and the class stores no state.
 */
package net.melvono.magic.drawer.model;

public class FlagConfig {

    public FlagConfig(boolean freomHot){
    }

}
