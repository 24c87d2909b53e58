/*
 * Copywriting scene page: lists the scenes of group 1 and opens CopyWritingActivity with the
 * tapped scene's name and type.
 */
package net.melvono.magic.drawer.home.guide;

import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.modules.activity.copywritting.CopyWritingActivity;

/**
 * 首页文案页：场景的 type 是文案类型（101~901）
 */
public class CopyWritingFragment extends ScenePageFragment {

    /**
     * The guide tag is stored as an argument; the page guides only if it equals tag_copy_writing.
     */
    public static CopyWritingFragment newInstance(String guideTag) {
        CopyWritingFragment fragment = new CopyWritingFragment();
        fragment.setArguments(guideArguments(guideTag));
        return fragment;
    }

    @Override
    protected int getSceneTag() {
        return 1;
    }

    @Override
    protected String getGuideTag() {
        return "tag_copy_writing";
    }

    @Override
    public void onSceneClick(Scene scene, int index) {
        // The index is unused here.
        CopyWritingActivity.start(getContext(), scene.getName(), scene.getType());
    }
}
