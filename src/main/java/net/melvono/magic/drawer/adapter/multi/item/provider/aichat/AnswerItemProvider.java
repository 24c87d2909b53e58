package net.melvono.magic.drawer.adapter.multi.item.provider.aichat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.adapter.multi.MultiMessageAdapter;
import net.melvono.magic.drawer.bean.multi.aichat.MsgAnswer;

public class AnswerItemProvider extends BaseItemProvider<MsgAnswer, BaseViewHolder> {

    private boolean selectMode;
    private MultiMessageAdapter.MessageActionListener listener;

    public AnswerItemProvider(MultiMessageAdapter.MessageActionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int viewType() {
        return 1002;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_answer;
    }

    @Override
    public void convert(final BaseViewHolder holder, MsgAnswer item, int position) {
        View itemView = holder.getView(R.id.itemView);
        TextView textView = holder.getView(R.id.tv_content);
        ImageView imageView = holder.getView(com.wl.android.magic.drawer.R.id.checkbox);

        if (selectMode) {
            itemView.setOnClickListener(v -> toggleCheck(item, imageView));
        }

        imageView.setSelected(item.isCheck());
        imageView.setVisibility(selectMode ? View.VISIBLE : View.GONE);

        if (selectMode) {
            textView.setOnClickListener(v -> toggleCheck(item, imageView));
        }

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null)
                    listener.onItemLongClick(holder.getAdapterPosition(), item, view);
                return true;
            }
        });

        FrameLayout loadingLayout = holder.getView(R.id.fl_loading);
        ImageView loadingIcon = holder.getView(R.id.loading_icon);

        if (item.getAnswer().isLoading()) {
            textView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).l().load(R.drawable.loading_msg).into(loadingIcon);
        } else {
            loadingLayout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getAnswer().getContent());
        }
    }

    private void toggleCheck(MsgAnswer item, ImageView iv) {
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
