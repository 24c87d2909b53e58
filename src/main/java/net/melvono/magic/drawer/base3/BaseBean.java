/*
 * Common Serializable parent for response and data objects.
 */
package net.melvono.magic.drawer.base3;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

}
