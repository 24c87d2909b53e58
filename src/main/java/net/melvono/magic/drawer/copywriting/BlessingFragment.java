/*
 * Collects the inputs for a blessing request: a required recipient field and an optional content
 * field, each capped at 100 characters. initData labels and limits both fields, and getObject and
 * getContent later read back their trimmed text.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;

import app.view.binding.FragmentCopyWriting3Binding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 祝福
 */
public class BlessingFragment extends BaseLoadingFragment<FragmentCopyWriting3Binding>
        implements LabelProvider {

    @Override
    protected void initData() {
        // Only the recipient label gets the asterisk marker from requiredLabel; the content label
        // below is set as plain text.
        binding.tvBlessObj.setText(requiredLabel(getString(R.string.bless_obj)));
        // setFilters replaces any filters the field already had, so this one LengthFilter becomes
        // the field's only input filter.
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.etInputObj.setFilters(inputFilters1);

        binding.tvBlessContent.setText(getString(R.string.bless_content));
        InputFilter[] inputFilters2 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(100);
        inputFilters2[0] = lengthFilter2;
        binding.etInputContent.setFilters(inputFilters2);
    }

    /**
     * Reads the view on each call, so it needs the inherited binding to be set; blank or
     * whitespace-only input gives "".
     */
    public String getContent() {
        return binding.etInputContent.getText().toString().trim();
    }

    public String getObject() {
        return binding.etInputObj.getText().toString().trim();
    }

    @Override
    protected FragmentCopyWriting3Binding createBinding() {
        return FragmentCopyWriting3Binding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
