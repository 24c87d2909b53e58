/*
 * Turns a SimpleDub's text into a WAV file through the Baidu online speech synthesizer and reports
 * the outcome to observers through LiveData. createCustomVoice first looks for a PCM file cached
 * under a hash of the text and speaker type, converting it to WAV if needed. Otherwise it
 * configures the SDK, and the listener streams synthesized PCM bytes into that file and converts
 * it once synthesis finishes. The voiceFile and pcmStream fields are shared between the call and
 * those callbacks, so one synthesis should finish before the next call starts. loadVoiceRoles
 * publishes a fixed role list, and verify asks the server whether the trial is still valid.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.blankj.utilcode.util.FileUtils;
import com.wl.android.magic.drawer.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.support.CredentialStore;
import app.support.LinkLauncher;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.SimpleDub;
import net.melvono.magic.drawer.bean.SynthAudioPath;
import net.melvono.magic.drawer.bean.VerifyTrial;
import net.melvono.magic.drawer.bean.audio.VoiceRole;
import app.support.HashUtils;
import net.melvono.magic.drawer.audio.speech.AudioPaths;
import net.melvono.magic.drawer.audio.speech.WavWriter;

/**
 * 使用百度，创建自定义音色
 */
public class CustomVoiceViewModel extends ViewModel {
    private final String tag = CustomVoiceViewModel.class.getSimpleName();
    /**
     * Target PCM file of the current createCustomVoice call; it is set before synthesis begins and
     * read later by the listener callbacks.
     */
    File voiceFile = null;
    String filesDir = LinkLauncher.getAppContext().getFilesDir().getAbsolutePath();
    /**
     * Buffered writer into voiceFile. It is opened in onSynthesizeStart and reset to null by
     * closeStreams.
     */
    BufferedOutputStream pcmStream = null;
    FileOutputStream fileOutputStream;
    private MutableLiveData<List<VoiceRole>> voiceRoles = new MutableLiveData<>();
    /**
     * Carries the pitch, the speed scaled to an int, and the WAV path of a finished or cached
     * synthesis.
     */
    private MutableLiveData<SynthAudioPath> audioPath = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Posted true only by verify, when the server reports a false trial status.
     */
    private MutableLiveData<Boolean> trialExpired = new MutableLiveData<>();
    private MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();
    private MutableLiveData<String> verifyError = new MutableLiveData<>();

    /**
     * Flushes before closing so buffered PCM bytes reach disk before the WAV conversion reads the
     * file. Each field is nulled after closing, so a second call (onSynthesizeFinish and
     * onSpeechFinish both call it) does nothing. If flush or close throws, that field keeps its
     * value.
     */
    private void closeStreams() {
        if (pcmStream != null) {
            try {
                pcmStream.flush();
                pcmStream.close();
                pcmStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
                fileOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: suffix "abc" gives "customer-voice-abc.pcm". This name is the cache key that
     * createCustomVoice checks.
     */
    private String customVoiceFileName(String suffix) {
        return "customer-voice-" + suffix + ".pcm";
    }

    public void createCustomVoice(final SimpleDub dub) {
        LoggerProxy.printable(true);
        String message = "createVoice freely dubDetial:" + dub.toString();
        // The hash covers only text and speaker type, so the same text with a different speed or
        // pitch reuses the same PCM; speed and pitch travel separately in SynthAudioPath.
        voiceFile = new File(filesDir, customVoiceFileName(HashUtils.md5(dub.getText() + "-" + dub.getSpeakerType())));
        // On a cache hit, an existing WAV with the same base name is reused, or the PCM is
        // converted into one. If conversion fails, the code falls through and synthesizes again.
        if (FileUtils.isFileExists(voiceFile)) {
            String wavPath = AudioPaths.recodeDir() + FileUtils.getFileNameNoExtension(voiceFile) + ".wav";
            if (new File(wavPath).exists()) {
                // Speed is multiplied by 50 and truncated, e.g. 1.5 becomes 75 and 0.75 becomes
                // 37.
                audioPath.postValue(new SynthAudioPath(dub.getPitchVal(), (int) (50 * dub.getSpeed()), wavPath));
                return;
            } else if (WavWriter.convertPcmToWav(voiceFile.getPath(), wavPath, 1, 16000, false)) {
                audioPath.postValue(new SynthAudioPath(dub.getPitchVal(), (int) (50 * dub.getSpeed()), wavPath));
                return;
            }
        }

        String appId = CredentialStore.getAppId();
        String appKey = CredentialStore.getAppKey();
        String secretKey = CredentialStore.getSecretKey();
        // Any missing credential ends the call with a generic error before the SDK is touched.
        if (appKey == null || secretKey == null || appId == null) {
            errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.unkonw_error));
            return;
        }

        // 获取实例
        SpeechSynthesizer mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(LinkLauncher.getAppContext());
        mSpeechSynthesizer.setAppId(appId);
        mSpeechSynthesizer.setApiKey(appKey, secretKey);

        // 发音人（在线引擎）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(dub.getSpeakerType()));

        // 设置音频码率
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);

        // The callbacks read voiceFile and pcmStream from the fields, not from locals, so they act
        // on whatever file the most recent call set.
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {
                // The old file is deleted and recreated so bytes from an earlier run never mix
                // with the new stream. An IOException posts an error and is rethrown as a
                // RuntimeException.
                try {
                    if (voiceFile.exists()) {
                        voiceFile.delete();
                    }
                    voiceFile.createNewFile();//保证这个文件是最新生成的
                    FileOutputStream fileOutputStream = new FileOutputStream(voiceFile);
                    pcmStream = new BufferedOutputStream(fileOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.synthesize_voice_error));
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int progress, int extra) {
                // Each chunk is appended in arrival order. A failed write posts an error, but
                // later chunks are still written.
                try {
                    //保存合成数据到文件
                    pcmStream.write(bytes);
                } catch (IOException e) {
                    errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.synthesize_voice_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onSynthesizeFinish(String s) {
                // Streams are closed first so the whole PCM is on disk before it is read for
                // conversion.
                closeStreams();

                if (voiceFile != null) {
                    // The WAV is written to the recording directory under the PCM's base name,
                    // which is exactly the path the cache check at the top looks for.
                    String wavPath = AudioPaths.recodeDir() + FileUtils.getFileNameNoExtension(voiceFile) + ".wav";
                    if (WavWriter.convertPcmToWav(voiceFile.getPath(), wavPath, 1, 16000, false)) {
                        audioPath.postValue(new SynthAudioPath(dub.getPitchVal(), (int) (50 * dub.getSpeed()), wavPath));
                    } else {
                        errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.synthesize_voice_error));
                    }
                } else {
                    errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.synthesize_voice_error));
                }
            }

            @Override
            public void onSpeechStart(String s) {
            }

            @Override
            public void onSpeechProgressChanged(String s, int progress) {

            }

            @Override
            public void onSpeechFinish(String s) {
                // closeStreams is a no-op here if onSynthesizeFinish has already closed the
                // streams.
                closeStreams();
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                closeStreams();
                // The partial PCM is deleted so the cache check will not later treat it as a
                // finished synthesis.
                if (voiceFile != null && voiceFile.exists()) {
                    voiceFile.delete();
                }
                errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.synthesize_voice_error));
                String message = "错误发生：" + speechError.description + "，错误编码："
                        + speechError.code + "，序列号:" + s;
            }
        });
        // 4. 初始化
        int result = mSpeechSynthesizer.initTts(TtsMode.ONLINE);

        // 开始合成
        if (result != 0) {
            String failMessage = "【error】initTts 初始化失败 + errorCode：" + result;
        } else {
            // Synthesis starts only when initTts returns 0, and its result reaches observers only
            // through the listener.
            mSpeechSynthesizer.synthesize(dub.getText());
        }
    }

    /**
     * Entries are posted in the order added. Several share a first value, e.g. 0 appears in five
     * entries, and the last five also carry two extra integers that set them apart.
     */
    public void loadVoiceRoles() {
        List<VoiceRole> voiceRoleList = new ArrayList<>();
        voiceRoleList.add(new VoiceRole(-1, R.drawable.icon_voice_none_effect, LinkLauncher.getAppContext().getString(R.string.raw_voice)));
        voiceRoleList.add(new VoiceRole(1, R.drawable.icon_voice_normal_man, LinkLauncher.getAppContext().getString(R.string.normal_man_voice)));
        voiceRoleList.add(new VoiceRole(0, R.drawable.icon_voice_normal_women, LinkLauncher.getAppContext().getString(R.string.normal_women_voice)));
        voiceRoleList.add(new VoiceRole(2, R.drawable.icon_voice_sunshine_man, LinkLauncher.getAppContext().getString(R.string.sunshine_man_voice)));
        voiceRoleList.add(new VoiceRole(4, R.drawable.icon_voice_sexy_girl, LinkLauncher.getAppContext().getString(R.string.sexy_girl_voice)));
        voiceRoleList.add(new VoiceRole(3, R.drawable.icon_voice_gentle_man, LinkLauncher.getAppContext().getString(R.string.gental_man_voice)));
        voiceRoleList.add(new VoiceRole(5, R.drawable.icon_voice_cute_girl, LinkLauncher.getAppContext().getString(R.string.cute_girl_voice)));
        voiceRoleList.add(new VoiceRole(0, R.drawable.icon_voice_uncle, LinkLauncher.getAppContext().getString(R.string.uncle_voice), 60, 20));
        voiceRoleList.add(new VoiceRole(0, R.drawable.icon_voice_aunt, LinkLauncher.getAppContext().getString(R.string.aunt_voice), 60, 60));
        voiceRoleList.add(new VoiceRole(0, R.drawable.icon_voice_funny, LinkLauncher.getAppContext().getString(R.string.funny_voice), 80, 99));
        voiceRoleList.add(new VoiceRole(0, R.drawable.icon_voice_robot, LinkLauncher.getAppContext().getString(R.string.robot), 30, 80));
        voiceRoleList.add(new VoiceRole(1, R.drawable.icon_voice_crooked, LinkLauncher.getAppContext().getString(R.string.crooked), 34, 45));

        voiceRoles.postValue(voiceRoleList);
    }

    public MutableLiveData<String> getVerifyError() {
        return verifyError;
    }

    public MutableLiveData<Boolean> getVerifyResult() {
        return verifyResult;
    }

    public MutableLiveData<SynthAudioPath> getAudioPath() {
        return audioPath;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getTrialExpired() {
        return trialExpired;
    }

    public MutableLiveData<List<VoiceRole>> getVoiceRoles() {
        return voiceRoles;
    }

    /**
     * The caller's flag is echoed through verifyResult only when the trial status is true. A false
     * status posts trialExpired instead, and a null response or empty data posts nothing.
     */
    public void verify(final boolean result) {
        String api = "https://api.example/aigc/scenes/verify";
        // Sends an empty body. Request failures post the handler's message to verifyError.
        ApiClient.postAuthRequestWithPkg(api, "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getData())) {
                    VerifyTrial verifyTrial = com.alibaba.fastjson.JSON.parseObject(response.getData(), VerifyTrial.class);
                    if (!verifyTrial.isStatus()) {
                        trialExpired.postValue(true);
                    } else {
                        verifyResult.postValue(result);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                verifyError.postValue(msg);
            }
        }));
    }
}
