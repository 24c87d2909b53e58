/*
 * Decrypted server reply: an error code, a message, and a data string that callers parse as JSON
 * into their own bean types.
 */
package net.melvono.magic.drawer.base3;

public class BaseResponse extends BaseBean {

    /**
     * ResponseHandler treats 0 as success and passes other values to the listener as errors.
     */
    private int error;
    private String message;
    private String data;

    public BaseResponse() {
    }

    public String getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseBean{" + "d=" + error + ", message='" + message + '\'' + ", data='" + data + '\'' + '}';
    }
}
