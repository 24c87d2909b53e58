/*
 * Shows a first-run guide with up to three choices: copywriting, drawing and dubbing. Each choice
 * is shown only when TabConfig enables it. Tapping one logs an analytics event, opens
 * FusionMainActivity with that choice's tag and closes the guide.
 */
package net.melvono.magic.drawer.modules.activity;

import android.view.View;

import app.view.binding.NewGuideBinding;

import net.melvono.magic.drawer.base2.BaseLoadingActivity;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.util.TabConfig;

public class NewGuideActivity extends BaseLoadingActivity<NewGuideBinding> implements View.OnClickListener {

    @Override
    protected NewGuideBinding createBinding() {
        return NewGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Logged on every initData call, before any choice is made; events 101007 to 101009 in
        // onClick record which entry was picked.
        Analytics.trackEvent(getContext(), String.valueOf(101006), "出现新手引导");
        binding.copyWritingLayout.setOnClickListener(this);
        binding.drawLayout.setOnClickListener(this);
        binding.dubLayout.setOnClickListener(this);

        if (TabConfig.isCopywritingEnabled()) {
            binding.copyWritingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.copyWritingLayout.setVisibility(View.GONE);
        }

        if (TabConfig.isDrawEnabled()) {
            binding.drawLayout.setVisibility(View.VISIBLE);
        } else {
            binding.drawLayout.setVisibility(View.GONE);
        }

        if (TabConfig.isDubEnabled()) {
            binding.dubLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dubLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's fields, so a click from any other
        // view does nothing.
        if (v == binding.copyWritingLayout) {
            Analytics.trackEvent(getContext(), String.valueOf(101007), "用户在新手引导1中选择文案");
            openFusionMain("tag_copy_writing");
        } else if (v == binding.drawLayout) {
            Analytics.trackEvent(getContext(), String.valueOf(101008), "用户在新手引导1中选择绘画");
            openFusionMain("tag_draw");
        } else if (v == binding.dubLayout) {
            Analytics.trackEvent(getContext(), String.valueOf(101009), "用户在新手引导1中选择配音");
            openFusionMain("tag_dub");
        }
    }

    private void openFusionMain(String tag) {
        // Index 0 is passed with the tag unchanged; finish() drops the guide from the back stack,
        // so Back does not return to it.
        FusionMainActivity.start(getContext(), 0, tag);
        finish();
    }
}
