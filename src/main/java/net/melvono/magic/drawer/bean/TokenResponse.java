/*
 * Serializable envelope with a public int code and a public TokenBean in data.
 */
package net.melvono.magic.drawer.bean;

import java.io.Serializable;

public class TokenResponse  implements Serializable {
    public int code;
    public TokenBean data;
}
