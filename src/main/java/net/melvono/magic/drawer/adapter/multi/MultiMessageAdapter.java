/*
 * Shows a chat thread of questions and answers and lets rows be picked in a multi-select mode. The
 * adapter owns a single answer provider and a single question provider and passes the caller's
 * listener to both, so checks and long presses from either row kind reach the same callback.
 * setSelectMode is the only way to change mode. It pushes the flag into both providers and then
 * rebinds the list, because each provider reads its flag while binding.
 */
package net.melvono.magic.drawer.adapter.multi;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import net.melvono.magic.drawer.adapter.multi.item.provider.aichat.AnswerItemProvider;
import net.melvono.magic.drawer.adapter.multi.item.provider.aichat.QuestionItemProvider;
import net.melvono.magic.drawer.bean.multi.aichat.MsgAnswer;
import net.melvono.magic.drawer.bean.multi.aichat.MultiMessage;

/**
 * @describe 聊天消息多样式MultiAdapter
 */
public class MultiMessageAdapter extends MultipleItemRvAdapter<MultiMessage, BaseViewHolder> {

    /**
     * Kept here so that setSelectMode can tell when the mode has not changed. Both providers keep
     * their own copy of the flag.
     */
    private boolean selectMode;
    private MessageActionListener listener;
    private AnswerItemProvider answerProvider;
    private QuestionItemProvider questionProvider;

    public interface MessageActionListener {
        void onItemChecked(MultiMessage msg, boolean check);

        void onItemLongClick(int position, MultiMessage msg, View view);
    }

    public MultiMessageAdapter(List<MultiMessage> data, MessageActionListener listener) {
        super(data);
        this.listener = listener;
        // The providers are created before finishInitialize(), because that call runs
        // registerItemProvider, which registers these fields. If they were created later, null
        // would be registered.
        this.answerProvider = new AnswerItemProvider(this.listener);
        this.questionProvider = new QuestionItemProvider(this.listener);
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiMessage multiMessage) {
        // Every message that is not an MsgAnswer gets 1001, the question provider's view type.
        // Answers get 1002, which matches AnswerItemProvider.viewType().
        int viewType = 1001;
        if (multiMessage instanceof MsgAnswer) { //回答
            viewType = 1002;
        }
        return viewType;
    }

    public void setSelectMode(boolean selectMode) {
        // Setting the mode it already has returns early and skips a full rebind of every row.
        if (this.selectMode == selectMode) return;
        this.selectMode = selectMode;
        answerProvider.setSelectMode(selectMode);
        questionProvider.setSelectMode(selectMode);
        // A full rebind is needed because checkboxes and click handlers are set inside each
        // provider's convert.
        notifyDataSetChanged();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(answerProvider); //回答
        mProviderDelegate.registerProvider(questionProvider); //问题
    }
}
