/*
 * Modal loading dialog that spins its icon while shown. The constructor inflates the binding and
 * blocks closing by back press or by touching outside. onCreate sets the width to the screen width
 * minus 90 dp. show starts an endless rotation animator, created on first use and then reused, and
 * dismiss cancels it.
 */
package net.melvono.magic.drawer.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import app.support.DialogUtils;
import app.support.DisplayUtils;

import app.view.binding.LoadingDialogBinding;

import net.melvono.magic.drawer.base.BaseDialog;
import net.melvono.magic.drawer.widgets.loading.LoadingView;

public class LoadingDialog extends BaseDialog implements LoadingView {

    private LoadingDialogBinding binding;
    private ObjectAnimator rotateAnimator;

    public LoadingDialog(Activity context) {
        super(context);
        binding = LoadingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 90);
        }
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.setPayDialog(this);
        startRotation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopRotation();
    }

    private void stopRotation(){
        if(rotateAnimator != null){
            // Listeners are removed before cancel, so this stop triggers no end or cancel
            // callbacks.
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
    }

    private void startRotation(){
        // Returns early so that showing again while the animation runs does not restart it and
        // jump the icon back to 0 degrees.
        if(rotateAnimator != null && (rotateAnimator.isRunning() || rotateAnimator.isStarted())){
            return;
        }
        if(rotateAnimator == null) {
            // Animates from 0 to 720 degrees every 2500 ms at a steady rate, so each full turn
            // takes 1250 ms, repeating until cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 0F, 360F * 2);
            rotateAnimator.setDuration((long) 2500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

}
