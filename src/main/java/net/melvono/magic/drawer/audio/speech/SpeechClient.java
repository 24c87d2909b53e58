/*
 * Sends a recorded WAV file to a remote speech recognition service in two asynchronous steps.
 * recognize() first requests an access token using the app id and secret from CredentialStore. On
 * success it calls sendRecognition, which builds a JSON body holding the base64 audio and posts
 * it. The first entry of the returned result array reaches the RecognitionListener on the UI
 * thread. Token failures also reach the listener on the UI thread, while request failures in
 * sendRecognition call it on whatever thread runs the callback.
 */
package net.melvono.magic.drawer.audio.speech;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.wl.android.magic.drawer.R;

import java.io.File;

import net.melvono.magic.drawer.bean.audio.ConfigInfo;
import net.melvono.magic.drawer.network.ApiClient;
import net.melvono.magic.drawer.network.ResponseCallback;

import app.support.CredentialStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechClient {



    public interface RecognitionListener{
        void onResult(String text);
        void onError(Exception e);
    }

    private RecognitionListener listener;

    private String filePath;

    /**
     * When non-null, used in place of reading the file at filePath.
     */
    private byte[] audioBytes;


    public SpeechClient(String path, RecognitionListener l) {
        listener = l;
        filePath = path;
    }

    private String buildRequestJson(String token, String path) {
        String param = "getJsonParams " + token + " " + path;
        String audioPath=path;
        byte[] audioData=audioBytes;

        if(audioData==null){
            if(audioPath.startsWith("file:///")){
                audioPath=audioPath.replace("file://","");
            }

            File audioFile = new File(audioPath);

            param="audioFile exit :"+audioFile.exists()+" "+audioFile.length();
            audioData = FileIOUtils.readFile2BytesByStream(audioFile);
        }

        if (audioData == null || audioData.length <= 0) {
            // A missing or empty file yields null, which sendRecognition turns into error code -1.
            return null;
        }

        String speechBase64 = EncodeUtils.base64Encode2String(audioData);

        JSONObject json = new JSONObject();
        try {
            json.put("dev_pid", 1537);
            json.put("format", "wav");
            json.put("rate", 16000);
            json.put("token", token);
            json.put("cuid", "1234567JAVA");
            json.put("channel", "1");
            // The raw byte count, not the length of the base64 text.
            json.put("len", audioData.length);
            json.put("speech", speechBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private void sendRecognition(final String token, final String path) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String error) {
                if (listener != null)
                    listener.onError(new Exception(error));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("err_no");
                    String errMsg = jsonObject.getString("err_no");



                    // getJSONArray throws if the key is absent, which routes to the error path
                    // below on the UI thread.
                    JSONArray resultsJson = jsonObject.getJSONArray("result");
                    if (resultsJson != null) {
                        int len = resultsJson.length();
                    }

                    final String result;
                    // An empty result array produces no callback at all.
                    if (resultsJson.length() > 0) {
                        result = resultsJson.get(0).toString();

                        if (listener != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(result);
                                }
                            });
                        }
                    }


                } catch (final JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        };


        final String result = SpeechClient.this.buildRequestJson(token, path);

        if (result != null && result.length() > 0) {
            final String url = "https://vop.baidu.com/server_api";
            ApiClient.postJsonAsync(url, null, result, callback);
        } else {
            // Runs the same onError as a network failure, synchronously on this thread.
            callback.onError(-1, "\u8bed\u97f3\u8bc6\u522b\u9047\u5230\u95ee\u9898");
        }

    }

    private void fetchAccessToken(ResponseCallback callback) {
        String AK = ConfigInfo.getInstance().getApiKey();
        String SK = ConfigInfo.getInstance().getSecretKey();
        String APPID = CredentialStore.getAppId();
        String SECRETKET = CredentialStore.getSecretKey();

        // Both credentials must be non-null; otherwise the callback gets code -3 with a localized
        // message and no request is made.
        if (APPID != null && SECRETKET != null) {
            String tokenUrl = "https://openapi.baidu.com/oauth/2.0/token?grant_type=client_credentials";
            String client_id = "&client_id=" + EncodeUtils.urlEncode(APPID);
            String client_secret = "&client_secret=" + EncodeUtils.urlEncode(SECRETKET);
            // The credentials travel URL-encoded in the query string, and the body is empty.
            ApiClient.postJsonAsync(tokenUrl + client_id + client_secret, null, "", callback);
        } else {
            callback.onError(-3, StringUtils.getString(R.string.toast_ai_not_initial));
        }
    }


    public void recognize() {
        SpeechClient.this.fetchAccessToken(new ResponseCallback() {
            @Override
            public void onError(int code, final String error) {
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Exception(error));
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The token is used straight away and not kept, so each recognize() call
                    // fetches a new one.
                    String t = jsonObject.getString("access_token");
                    SpeechClient.this.sendRecognition(t, filePath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
