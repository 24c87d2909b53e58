/*
 * Collects a required numeric day count and a required target address, capped at 100 characters.
 * getDays and getContent return the trimmed text of each field after initData has configured them.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;
import android.text.InputType;

import app.view.binding.TravelAddressBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 旅游攻略
 */
public class TravelFragment extends BaseLoadingFragment<TravelAddressBinding>
        implements LabelProvider {

    @Override
    protected void initData() {
        binding.travelDaysLabel.setText(requiredLabel(getString(R.string.travel_days)));
        // The day field accepts digits only and has no length filter, unlike the address field
        // below.
        binding.travelDaysInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.targetAddressLabel.setText(requiredLabel(getString(R.string.target_address)));
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.targetAddressInput.setFilters(inputFilters1);
    }

    /**
     * Returns the address, not the days. Blank input gives "".
     */
    public String getContent() {
        return binding.targetAddressInput.getText().toString().trim();
    }

    /**
     * Returns digits as text, or "" when the field is blank. It is not parsed here.
     */
    public String getDays() {
        return binding.travelDaysInput.getText().toString().trim();
    }

    @Override
    protected TravelAddressBinding createBinding() {
        return TravelAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
