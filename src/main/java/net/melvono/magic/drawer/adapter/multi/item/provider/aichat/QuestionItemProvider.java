/*
 * Binds a question row in the chat list. It sets the question text and, in select mode, shows a
 * checkbox that a tap can flip. The select-mode flag comes from MultiMessageAdapter.setSelectMode,
 * which then rebinds the list. Checks and long presses go to the shared MessageActionListener.
 */
package net.melvono.magic.drawer.adapter.multi.item.provider.aichat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.adapter.multi.MultiMessageAdapter;
import net.melvono.magic.drawer.bean.multi.aichat.MsgQuestion;

public class QuestionItemProvider extends BaseItemProvider<MsgQuestion, BaseViewHolder> {

    private boolean selectMode;
    private MultiMessageAdapter.MessageActionListener listener;

    public QuestionItemProvider(MultiMessageAdapter.MessageActionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int viewType() {
        // Must equal the value MultiMessageAdapter.getViewType returns for non-answer messages.
        return 1001;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_question;
    }

    @Override
    public void convert(final BaseViewHolder holder, MsgQuestion item, int position) {
        View itemView = holder.getView(R.id.itemView);
        TextView textView = holder.getView(R.id.tv_content);
        ImageView imageView = holder.getView(com.wl.android.magic.drawer.R.id.checkbox);

        // This listener is not removed when select mode ends, so toggleCheck repeats the
        // select-mode check.
        if (selectMode) {
            itemView.setOnClickListener(v -> toggleCheck(item, imageView));
        }

        // Reset on every bind from the item's own flag, because the row view may have shown a
        // different item before.
        imageView.setSelected(item.isCheck());
        imageView.setVisibility(selectMode ? View.VISIBLE : View.GONE);

        textView.setText(item.getQuestion().getMsg());

        if (selectMode) {
            textView.setOnClickListener(v -> toggleCheck(item, imageView));
        }

        textView.setOnLongClickListener(v -> {
            if (listener != null)
                listener.onItemLongClick(holder.getAdapterPosition(), item, v);
            return true;
        });
    }

    /**
     * Does nothing unless select mode is on and a listener exists. It flips the item's flag,
     * updates the checkbox directly and then reports the new state.
     */
    private void toggleCheck(MsgQuestion item, ImageView iv) {
        if (selectMode && listener != null) {
            boolean check = !item.isCheck();
            item.setCheck(check);
            iv.setSelected(check);
            listener.onItemChecked(item, check);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
