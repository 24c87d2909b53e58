/*
 * Shows a list of followed authors, each with an avatar, name, id and a follow button whose text
 * and background follow the item's focus flag. Taps on the avatar or the button pass the author id
 * to the FollowListener given to the constructor. The adapter never changes the follow state
 * itself, so the caller must update the item and refresh the list to change the button.
 */
package net.melvono.magic.drawer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.bean.gallery.MineFollowItem;

public class MineFollowAdapter extends BaseQuickAdapter<MineFollowItem, BaseViewHolder> {

    private FollowListener listener;

    public MineFollowAdapter(FollowListener l) {
        // Passing null as the data list starts the adapter with no items until data is set.
        super(R.layout.layout_item_mine_follow, null);
        listener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFollowItem item) {
        CircleImageView civAvatar = helper.getView(R.id.iv_user_avatar);
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped when no listener was given or the author id is null or empty,
                // so both callbacks only ever receive a non-empty id.
                if (listener != null && !TextUtils.isEmpty(item.getAuthorId())){
                    listener.onAvatarClick(item.getAuthorId());
                }
            }
        });

        // If the avatar fails to load, the bundled user_avatar drawable is shown instead.
        Glide.with(mContext).load(item.getAvatar()).error(R.drawable.user_avatar).into(civAvatar);
        helper.setText(R.id.tv_user_name,item.getAuthor());
        helper.setText(R.id.tv_user_id,item.getAuthorId());
        TextView tvFollowed = helper.getView(R.id.tv_followed);
        tvFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !TextUtils.isEmpty(item.getAuthorId())){
                    listener.onFollowClick(item.getAuthorId());
                }
            }
        });
        // Both branches set the text and the background, so a recycled row does not keep the state
        // of an earlier author.
        if (item.isFocus()) {
            tvFollowed.setText(R.string.followed);
            tvFollowed.setBackgroundResource(R.drawable.followed_btn);
        } else {
            tvFollowed.setText(R.string.follow);
            tvFollowed.setBackgroundResource(R.drawable.follow_btn);
        }
    }

    public interface FollowListener{
        void onAvatarClick(String userId);
        void onFollowClick(String userId);
    }
}
