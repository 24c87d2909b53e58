/*
 * Collects one required share-content text, capped at 100 characters, and returns it trimmed
 * through getContent.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;

import app.view.binding.CopyWriting2Binding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 分享内容
 */
public class ShareContentFragment extends BaseLoadingFragment<CopyWriting2Binding>
        implements LabelProvider {


    @Override
    protected void initData() {
        binding.tvShareContent.setText(requiredLabel(getString(R.string.share_content)));
        // setFilters replaces any filters the field already had, leaving only this 100-character
        // cap.
        InputFilter[] inputFilters = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(100);
        inputFilters[0] = lengthFilter;
        binding.etInputContent.setFilters(inputFilters);
    }

    /**
     * Needs the inherited binding to be set. Blank input gives "".
     */
    public String getContent() {
        return binding.etInputContent.getText().toString().trim();
    }

    @Override
    protected CopyWriting2Binding createBinding() {
        return CopyWriting2Binding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
