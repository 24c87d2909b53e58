/*
 * Opens the drawing activity from two entry panels and plays an animated hint as a GIF in the hint
 * view; the two panels differ only in the mode number they pass.
 */
package net.melvono.magic.drawer.draw.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import app.view.binding.FragmentDrawBinding;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;
import net.melvono.magic.drawer.modules.activity.DrawActivity;

public class DrawEntryFragment extends BaseLoadingFragment<FragmentDrawBinding> implements View.OnClickListener {
    @Override
    protected void initData() {
        binding.llSimpleDraw.setOnClickListener(this);
        binding.llDreamFreely.setOnClickListener(this);
        Glide.with(getContext()).asGif()
                .load(R.drawable.draw_tip)
                .into(binding.ivDrawTip);
    }

    @Override
    protected FragmentDrawBinding createBinding() {
        return FragmentDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the binding fields, and any other view is
        // ignored; the simple-draw panel passes 0 and the dream-freely panel passes 1.
        if (v == binding.llSimpleDraw) {
            DrawActivity.start(getContext(), 0);
        } else if (v == binding.llDreamFreely) {
            DrawActivity.start(getContext(), 1);
        }
    }
}
