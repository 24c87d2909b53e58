/*
 * Collects text to translate and a target language. The language can be typed in or picked from a
 * four-column grid of items supplied by PromptBuilder.getLangItems. initData sets up both text
 * fields and the grid and selects the first item. getLang then gives typed text priority over the
 * grid selection, and item clicks move that selection.
 */
package net.melvono.magic.drawer.copywriting;

import android.text.InputFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.support.DisplayUtils;
import app.view.binding.TranslateLangBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.adapter.LangItemAdapter;
import net.melvono.magic.drawer.base2.BaseLoadingFragment;
import net.melvono.magic.drawer.bean.LangItem;
import net.melvono.magic.drawer.copywriting2.PromptBuilder;

/**
 * 翻译语言
 */
public class TranslateFragment extends BaseLoadingFragment<TranslateLangBinding>
        implements LabelProvider, BaseQuickAdapter.OnItemClickListener {

    private LangItemAdapter adapter;

    @Override
    protected void initData() {
        binding.translateContentLabel.setText(requiredLabel(getString(R.string.translate_content)));
        InputFilter[] inputFilters2 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(100);
        inputFilters2[0] = lengthFilter2;
        binding.translateContentInput.setFilters(inputFilters2);

        binding.langLabel.setText(requiredLabel(getString(R.string.target_lang)));
        InputFilter[] inputFilters1 = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(100);
        inputFilters1[0] = lengthFilter1;
        binding.targetLangInput.setFilters(inputFilters1);

        // The click listener is attached before the data is loaded, so every item click reaches
        // onItemClick.
        adapter = new LangItemAdapter();
        adapter.setOnItemClickListener(this);
        binding.langList.setLayoutManager(new GridLayoutManager(getContext(),4));
        // The 10dp spacing is converted to pixels for the current screen before it is passed to
        // the decoration.
        binding.langList.addItemDecoration(new GridSpacingItemDecoration(4,
                DisplayUtils.dpToPxByXdpi(getContext(),10),false));
        binding.langList.setAdapter(adapter);
        adapter.setNewData(PromptBuilder.getLangItems());
        // Preselects the first item, so getLang has a grid fallback even if the user never taps an
        // item.
        adapter.setSelectedPosition(0);
    }

    public String getLang() {
        // Non-empty typed text wins. For example, typing "Latin" returns "Latin" whatever grid
        // item is selected.
        if(binding != null){
            String typed = binding.targetLangInput.getText().toString().trim();
            if(!typed.isEmpty()){
                return typed;
            }
        }
        // Guards against an empty list. With no items, position 0 is not below a count of 0, so
        // the method falls through and returns "".
        if(adapter != null && adapter.getSelectedPosition() < adapter.getItemCount()){
            LangItem item = adapter.getItem(adapter.getSelectedPosition());
            if(item != null){
                return item.getVal();
            }
        }
        return "";
    }

    /**
     * Unlike getLang, this does not check for a null binding, so it must only be called while the
     * binding exists.
     */
    public String getContent() {
        return binding.translateContentInput.getText().toString().trim();
    }

    @Override
    protected TranslateLangBinding createBinding() {
        return TranslateLangBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
