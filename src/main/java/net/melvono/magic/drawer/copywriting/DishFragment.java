/*
 * Collects a single required dish field, capped at 100 characters, and returns its trimmed text
 * through getContent.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;

import app.view.binding.DishBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 菜名
 */
public class DishFragment extends BaseLoadingFragment<DishBinding>
        implements LabelProvider {

    @Override
    protected void initData() {
        binding.dishLabel.setText(requiredLabel(getString(R.string.dish)));
        // setFilters replaces the field's existing filters, so the 100-character cap is the only
        // filter left on it.
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.dishInput.setFilters(inputFilters1);
    }

    /**
     * Needs the inherited binding to be set. Blank input gives "".
     */
    public String getContent() {
        return binding.dishInput.getText().toString().trim();
    }

    @Override
    protected DishBinding createBinding() {
        return DishBinding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
