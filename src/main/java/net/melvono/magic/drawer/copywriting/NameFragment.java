package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;
import android.text.InputType;

import app.view.binding.NameAskBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 起名
 */
public class NameFragment extends BaseLoadingFragment<NameAskBinding>
        implements LabelProvider {

    @Override
    protected void initData() {
        binding.nameLabel.setText(requiredLabel(getString(R.string.name)));
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.nameInput.setFilters(inputFilters1);

        binding.nameWordLabel.setText(requiredLabel(getString(R.string.name_word_num)));
        // The number keyboard limits input style only; getWordNum returns trimmed text that may be
        // empty.
        binding.nameWordInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The third field gets a 100-character cap, but no label is set for it here.
        InputFilter[] inputFilters2 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(100);
        inputFilters2[0] = lengthFilter2;
        binding.nameAskInput.setFilters(inputFilters2);
    }

    /**
     * This reads nameInput; the nameAskInput field is what getName returns.
     */
    public String getContent() {
        return binding.nameInput.getText().toString().trim();
    }


    public String getName() {
        return binding.nameAskInput.getText().toString().trim();
    }

    public String getWordNum() {
        return binding.nameWordInput.getText().toString().trim();
    }

    @Override
    protected NameAskBinding createBinding() {
        return NameAskBinding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
