/*
 * Collects a festival-blessing request from three fields: a required festival, a required
 * recipient and an optional content text, each capped at 100 characters. initData sets the labels
 * and limits, and getFestival, getObject and getContent later return the trimmed text of each
 * field.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;

import app.view.binding.FragmentCopyWriting31Binding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 节日祝福
 */
public class FestivalBlessingFragment extends BaseLoadingFragment<FragmentCopyWriting31Binding>
        implements LabelProvider {

    @Override
    protected void initData() {
        binding.tvFestival.setText(requiredLabel(getString(R.string.festival)));
        // Each field gets its own one-element filter array, and setFilters replaces whatever
        // filters that field had.
        InputFilter[] inputFilters = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(100);
        inputFilters[0] = lengthFilter;
        binding.etInputFestival.setFilters(inputFilters);

        binding.tvBlessObj.setText(requiredLabel(getString(R.string.bless_obj)));
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.etInputObj.setFilters(inputFilters1);

        // Unlike the two fields above, this label gets no asterisk marker, so the content is shown
        // as optional.
        binding.tvBlessContent.setText(getString(R.string.bless_content));
        InputFilter[] inputFilters2 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(100);
        inputFilters2[0] = lengthFilter2;
        binding.etInputContent.setFilters(inputFilters2);
    }

    public String getContent() {
        return binding.etInputContent.getText().toString().trim();
    }

    public String getObject() {
        return binding.etInputObj.getText().toString().trim();
    }

    /**
     * Reads the view on each call, so it needs the binding. Blank input gives "".
     */
    public String getFestival() {
        return binding.etInputFestival.getText().toString().trim();
    }

    @Override
    protected FragmentCopyWriting31Binding createBinding() {
        return FragmentCopyWriting31Binding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
