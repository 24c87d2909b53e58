/*
 * Collects a word count and a content or keyword text for a length-bounded copy request.
 * newInstance packs a type and a keyword into the fragment arguments. initData unpacks them,
 * derives wordLimit from the type and shows that limit in the word-count hint. Callers then read
 * the limit, the keyword and the two trimmed inputs through the getters.
 */
package net.melvono.magic.drawer.copywriting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;

import app.view.binding.FragmentCopyWriting4Binding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;

/**
 * 篇幅
 */
public class CopyLengthFragment extends BaseLoadingFragment<FragmentCopyWriting4Binding>
        implements LabelProvider {

    private int wordLimit;
    private int type;
    private String keyword;

    public CopyLengthFragment() {
    }

    /**
     * Both values go into the arguments Bundle rather than fields, so initData reads them back
     * through getArguments.
     */
    public static CopyLengthFragment newInstance(int type, String keyword) {
        CopyLengthFragment fragment = new CopyLengthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments, type and wordLimit stay 0 and keyword stays null, so the hint shows
        // 0.
        if(getArguments() != null) {
            type = getArguments().getInt("type");
            // word limit depends on the copy type
            switch (type){
                // Example: type 403 gives a limit of 50. Type 402 and any other value give 1000,
                // including 0, which getInt returns when the key is missing.
                case 402:
                    wordLimit = 1000;
                    break;
                case 403:
                    wordLimit = 50;
                    break;
                default:
                    wordLimit = 1000;
                    break;
            }
            keyword = getArguments().getString("keyword");
        }
        binding.tvIntroduceWords.setText(requiredLabel(getString(R.string.number_of_words)));
        binding.etInputWords.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limit is passed to the hint format as text, for example "50" for type 403.
        binding.etInputWords.setHint(getString(R.string.hint_input_copy_writing,String.valueOf(wordLimit)));

        binding.tvKeyContent.setText(requiredLabel(getString(R.string.content_or_key)));
        InputFilter[] inputFilters = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(500);
        inputFilters[0] = lengthFilter;
        binding.etInputContent.setFilters(inputFilters);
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
     * TYPE_CLASS_NUMBER limits entry to digits, but the field can still be empty, so this may
     * return "". The value is not checked against wordLimit here.
     */
    public String getWordsInput() {
        return binding.etInputWords.getText().toString().trim();
    }

    @Override
    protected FragmentCopyWriting4Binding createBinding() {
        return FragmentCopyWriting4Binding.inflate(getLayoutInflater());
    }

    @Override
    public CharSequence requiredLabel(String text) {
        return RequiredLabelHelper.buildRequiredLabel(this, text);
    }
}
