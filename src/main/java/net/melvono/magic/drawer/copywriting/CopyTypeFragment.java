/*
 * Collects a word count and a content or keyword text, with the word limit chosen by the type
 * passed to newInstance. The keyword from the arguments is also built into the content field's
 * hint. Callers read the limit, the keyword and the two trimmed inputs through the getters after
 * initData has run.
 */
package net.melvono.magic.drawer.copywriting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;

import app.view.binding.CopyWriting1Binding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 关键词
 */
public class CopyTypeFragment extends BaseLoadingFragment<CopyWriting1Binding>
        implements LabelProvider {

    private int type;
    /**
     * Derived in initData from type. It stays 0 until then, or if the fragment has no arguments.
     */
    private int wordLimit;
    private String keyword;

    public CopyTypeFragment() {
    }

    public static CopyTypeFragment newInstance(int type, String keyword) {
        CopyTypeFragment fragment = new CopyTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if(getArguments() != null) {
            type = getArguments().getInt("type");
            // word limit depends on the copy type
            switch(type){
                case 102:
                    wordLimit = 500;
                    break;
                case 103:
                    wordLimit = 1000;
                    break;
                case 104:
                    wordLimit = 500;
                    break;
                default:
                    wordLimit = 1000;
                    break;
            }
            keyword = getArguments().getString("keyword");
        }
        binding.tvNumberWords.setText(requiredLabel(getString(R.string.number_of_words)));
        binding.etInputWords.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etInputWords.setHint(getString(R.string.hint_input_copy_writing,String.valueOf(wordLimit)));

        binding.tvKeyContent.setText(requiredLabel(getString(R.string.content_or_key)));
        InputFilter[] inputFilters = new InputFilter[1];
        // The content field allows 500 characters. That is independent of wordLimit, which only
        // appears in the word-count hint.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(500);
        inputFilters[0] = lengthFilter;
        binding.etInputContent.setFilters(inputFilters);
        // getKeyword returns the field filled from the arguments above, so this line must stay
        // after that block. Without arguments the keyword passed here is null.
        binding.etInputContent.setHint(getString(R.string.hint_input_content_or_key,getKeyword()));
    }

    public String getContent() {
        return binding.etInputContent.getText().toString().trim();
    }

    public String getKeyword() {
        return keyword;
    }

    public int getWordLimit() {
        return wordLimit;
    }

    /**
     * Digits only because of the input type above, but this may be "" when the field is left
     * blank.
     */
    public String getWordsInput() {
        return binding.etInputWords.getText().toString().trim();
    }

    @Override
    protected CopyWriting1Binding createBinding() {
        return CopyWriting1Binding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
