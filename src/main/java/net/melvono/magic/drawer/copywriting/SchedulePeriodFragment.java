/*
 * Collects a required numeric period and a required theme or keyword text, capped at 100
 * characters. getPeriod and getTheme return the trimmed text of each field after initData has
 * configured them.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;
import android.text.InputType;

import app.view.binding.ScheduleThemeBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 安排周期
 */
public class SchedulePeriodFragment extends BaseLoadingFragment<ScheduleThemeBinding>
        implements LabelProvider {

    @Override
    protected void initData() {
        binding.schedulePeriodLabel.setText(requiredLabel(getString(R.string.schedule_period)));
        // The period field accepts digits only and has no length filter.
        binding.schedulePeriodInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        binding.themeKeyLabel.setText(requiredLabel(getString(R.string.theme_or_key)));
        InputFilter[] inputFilters2 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(100);
        inputFilters2[0] = lengthFilter2;
        binding.themeKeyInput.setFilters(inputFilters2);
    }

    /**
     * Returns digits as text, or "" when the field is blank. It is not parsed here.
     */
    public String getPeriod() {
        return binding.schedulePeriodInput.getText().toString().trim();
    }

    public String getTheme() {
        return binding.themeKeyInput.getText().toString().trim();
    }

    @Override
    protected ScheduleThemeBinding createBinding() {
        return ScheduleThemeBinding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
