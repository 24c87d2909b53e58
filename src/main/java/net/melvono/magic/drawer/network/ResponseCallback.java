/*
 * Receives an ApiClient result: the body text on success, or a numeric code and message on
 * failure.
 */
package net.melvono.magic.drawer.network;

public interface ResponseCallback {
    void onSuccess(String data);

    void onError(int code, String msg);
}
