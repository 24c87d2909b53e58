/*
 * Edits a signature: an author-name text field, a horizontal row of colours and a four-column grid
 * of fonts, both lists loaded from the view model. Every text edit and every accepted colour or
 * font tap goes through postSignChange, which refreshes the length counter and posts a
 * TextStyleHolder holding the text, the selected colour and the selected font. Colours and fonts
 * flagged as VIP are blocked with the VIP dialog unless the VIP status is 1. The adapters' VIP
 * flags are set from the stored status on resume and switched on when a payment-success event
 * arrives.
 */
package net.melvono.magic.drawer.draw.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.SignOffFragmentBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.util.List;

import net.melvono.magic.drawer.adapter.ColorAdapter;
import net.melvono.magic.drawer.adapter.FontAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.ColorBean;
import net.melvono.magic.drawer.bean.FontBean;
import net.melvono.magic.drawer.viewmodel.StyleViewModel;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.model.TextStyleHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.DialogUtils;
import app.support.DisplayUtils;

public class SignEditFragment extends BaseViewModelFragment<SignOffFragmentBinding, StyleViewModel>
        implements TextWatcher {
    private ColorAdapter colorAdapter;
    private FontAdapter fontAdapter;

    /**
     * Both lists are requested together, and each arrives through its own observer set up in
     * observeOptions.
     */
    private void loadData() {
        viewModel.loadColors();
        viewModel.loadFonts();
    }

    private void observeOptions() {
        viewModel.getColors().observe(this, new Observer<List<ColorBean>>() {
            @Override
            public void onChanged(List<ColorBean> colorBeans) {
                colorAdapter.setNewData(colorBeans);
            }
        });
        viewModel.getFonts().observe(this, new Observer<List<FontBean>>() {
            @Override
            public void onChanged(List<FontBean> fontBeans) {
                fontAdapter.setNewData(fontBeans);
            }
        });
    }

    @Override
    protected void initData() {
        colorAdapter = new ColorAdapter();
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items flagged VIP are blocked for any status other than 1; all other colours can
                // be selected.
                if (DialogUtils.getVipStatus() != 1) {
                    if (colorAdapter.getItem(position).isVip()) {
                        showVipDialog();
                        return;
                    }
                }
                // The selection is updated first so the posted holder carries the new colour.
                colorAdapter.setSelectedPosition(position);
                postSignChange();
            }
        });
        binding.rvColors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvColors.setAdapter(colorAdapter);
        // The spacing decoration is added only when none is present, so a repeated initData does
        // not stack extra gaps.
        if(binding.rvColors.getItemDecorationCount() <= 0) {
            binding.rvColors.addItemDecoration(new SpacingDecoration());
        }
        // The field is cleared before the TextWatcher is attached further down, so this does not
        // trigger postSignChange.
        binding.etAuthorName.setText("");
        fontAdapter = new FontAdapter();
        binding.rvFonts.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvFonts.setAdapter(fontAdapter);
        fontAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DialogUtils.getVipStatus() != 1) {
                    if (fontAdapter.getItem(position).isVip()) {
                        showVipDialog();
                        return;
                    }
                }
                // The selection is updated first so the posted holder carries the new font.
                fontAdapter.setSelectedPosition(position);
                postSignChange();
            }
        });

        // The watcher is attached after both adapters exist, because postSignChange reads from
        // both of them.
        binding.etAuthorName.addTextChangedListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeOptions();
        loadData();
    }

    @Override
    protected Class<StyleViewModel> getViewModelClass() {
        return StyleViewModel.class;
    }

    @Override
    protected SignOffFragmentBinding createBinding() {
        return SignOffFragmentBinding.inflate(getLayoutInflater());
    }

    public void postSignChange() {
        // For the text "Ann", with a resource value of 12, the counter would read "3/12".
        int maxCount = getResources().getInteger(R.integer.sign_max_length);
        int strLength = binding.etAuthorName.getText().toString().length();
        binding.tvLimitTip.setText(strLength + "/" + maxCount);
        // Empty text hides the counter; INVISIBLE keeps its layout space so the surrounding views
        // do not shift.
        if (strLength <= 0) {
            binding.tvLimitTip.setVisibility(View.INVISIBLE);
        } else {
            binding.tvLimitTip.setVisibility(View.VISIBLE);
        }
        // Colour and font come from each adapter's current selected position and are sent with the
        // trimmed-free raw text of the field.
        EventBus.getDefault().post(new TextStyleHolder(binding.etAuthorName.getText().toString()
                , colorAdapter.getItem(colorAdapter.getSelectedPosition()), fontAdapter.getItem(fontAdapter.getSelectedPosition())));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged runs after each edit, so every keystroke posts a fresh holder.
        postSignChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySucc(PaySuccessEvent event) {
        if (colorAdapter != null) {
            colorAdapter.setVipEnabled(true);
        }
        if (fontAdapter != null) {
            fontAdapter.setVipEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        if (fontAdapter != null) {
            fontAdapter.setVipEnabled(DialogUtils.getVipStatus() == 1);
        }
        if (colorAdapter != null) {
            colorAdapter.setVipEnabled(DialogUtils.getVipStatus() == 1);
        }
    }

    /**
     * Gives each colour item an 8.5dp gap on its right; the other sides keep the offsets set by
     * the base call.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = DisplayUtils.dpToPx(parent.getContext(), 8.5f);
        }
    }
}
