/*
 * Dubbing scene page: lists the scenes of group 3 and picks which activity to open by scene type.
 */
package net.melvono.magic.drawer.home.guide;

import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.modules.activity.dub.DubActivity;
import net.melvono.magic.drawer.modules.activity.dub.DubFreelyActivity;

/**
 * 首页配音页：type 1 为自由配音（录音变声），其余为文字配音
 */
public class DubFragment extends ScenePageFragment {

    /**
     * Guiding starts only when the given tag equals tag_dub.
     */
    public static DubFragment newInstance(String guideTag) {
        DubFragment fragment = new DubFragment();
        fragment.setArguments(guideArguments(guideTag));
        return fragment;
    }

    @Override
    protected int getSceneTag() {
        return 3;
    }

    @Override
    protected String getGuideTag() {
        return "tag_dub";
    }

    @Override
    public void onSceneClick(Scene scene, int index) {
        // Type 1 opens DubFreelyActivity with a null third argument; any other type opens
        // DubActivity titled with the scene name.
        if (scene.getType() == 1) {
            DubFreelyActivity.start(getContext(), scene.getName(), null);
        } else {
            DubActivity.startWithTitle(getContext(), scene.getName());
        }
    }
}
