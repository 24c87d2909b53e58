/*
 * Privacy consent dialog built on AnyLayer's DialogLayer. The constructor inflates the binding and
 * blocks closing by the back key or by touching outside. On pre-draw, bindPolicyText loads the
 * policy text from resources and makes three bracketed titles in it clickable in one color, each
 * opening its page through LinkLauncher. It also wires the agree and cancel buttons to onClick,
 * which forwards to PrivacyListener's onAgree or onDisagree.
 */
package net.melvono.magic.drawer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import app.support.LinkLauncher;

import app.view.binding.DialogProtocal2Binding;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.util.SpanUtils;

import per.goweii.anylayer.DialogLayer;

/***
 * 隐私政策协议
 */
public class PrivacyPolicyDialog extends DialogLayer implements View.OnClickListener {

    private DialogProtocal2Binding binding;
    private PrivacyListener listener;
    private Context context;

    public PrivacyPolicyDialog(Context context, PrivacyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        binding = DialogProtocal2Binding.inflate(LayoutInflater.from(context));
        contentView(binding.getRoot());
        cancelableOnClickKeyBack(false);
        cancelableOnTouchOutside(false);
        cancelableOnClickKeyBack(false);
    }

    private void bindPolicyText() {
        final String content = context.getString(R.string.privacy_policy_content);
        // These titles must match the text in the privacy_policy_content string to become links.
        List<String> linkedWords = new ArrayList<>();
        linkedWords.add("《用户协议》");
        linkedWords.add("《服务协议》");
        linkedWords.add("《隐私政策》");

        // The handlers are added in the same order as linkedWords, so keep the two lists aligned
        // when editing either one.
        List<View.OnClickListener> listeners = new ArrayList<>();
        // 用户协议 点击事件
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkLauncher.openUserAgreement(getActivity());
            }
        });
        // 服务协议 点击事件
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkLauncher.openServiceAgreement(getActivity());
            }
        });
        // 隐私政策 点击事件
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkLauncher.openPrivacyPolicy(getActivity());
            }
        });
        CharSequence span = SpanUtils.clickableSpan(Color.parseColor("#FF755AFF"), false, content, linkedWords, listeners);
        binding.tvContent.setText(span);
        // A TextView needs LinkMovementMethod before it passes taps on to clickable spans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        //绑定点击事件
        binding.btnAgree.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With a null listener, both buttons do nothing.
        if(view == binding.btnAgree){
            if(listener != null){
                listener.onAgree();
            }
        } else if(view == binding.btnCancel){
            if(listener != null){
                listener.onDisagree();
            }
        }
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Rebinds the text and button handlers each time this runs. setText and setOnClickListener
        // replace earlier values, so repeated calls do not stack handlers.
        bindPolicyText();
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    public interface PrivacyListener {
        void onAgree();
        void onDisagree();
    }

}
