/*
 * Drawing scene page: lists the scenes of group 2 and opens AiDrawActivity with the scene's name,
 * id and type.
 */
package net.melvono.magic.drawer.home.guide;

import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.modules.activity.draw.AiDrawActivity;

/**
 * 首页绘画页：场景 id 取绘画素材，type 为绘画类型（1 不选风格）
 */
public class DrawFragment extends ScenePageFragment {

    /**
     * Guiding starts only when the given tag equals tag_draw.
     */
    public static DrawFragment newInstance(String guideTag) {
        DrawFragment fragment = new DrawFragment();
        fragment.setArguments(guideArguments(guideTag));
        return fragment;
    }

    @Override
    protected int getSceneTag() {
        return 2;
    }

    @Override
    protected String getGuideTag() {
        return "tag_draw";
    }

    @Override
    public void onSceneClick(Scene scene, int index) {
        // Unlike the other scene pages, this one also passes the scene id to the activity.
        AiDrawActivity.start(getContext(), scene.getName(), scene.getId(), scene.getType());
    }
}
