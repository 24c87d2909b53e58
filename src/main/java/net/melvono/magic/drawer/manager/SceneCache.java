/*
 * Keeps scene data in one shared in-memory list that setScenes replaces and getScenesByTag filters
 * by tag.
 */
package net.melvono.magic.drawer.manager;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.bean.scene.Scene;

/**
 * 运行时缓存场景数据
 */
public class SceneCache {
    private static volatile SceneCache instance;
    private List<Scene> scenes;

    private SceneCache() {

    }

    public static SceneCache getInstance() {
        if (instance == null) {
            synchronized (SceneCache.class) {
                if (instance == null) {
                    instance = new SceneCache();
                }
            }
        }
        return instance;
    }

    /**
     * 根据tag来获取不同的场景数据
     *
     * @param tag tag值
     * @return 列表
     */
    public List<Scene> getScenesByTag(int tag) {
        // Builds a fresh list on each call, so callers may change it freely; it is empty when
        // nothing is cached or no scene matches.
        List<Scene> scenes = new ArrayList<>();
        if (this.scenes == null || this.scenes.isEmpty()) return scenes;
        for (Scene scene : this.scenes) {
            if (tag == scene.getTag()) {
                scenes.add(scene);
            }
        }
        return scenes;
    }

    /**
     * 缓存scenes
     * @param scenes scenes
     */
    public void setScenes(List<Scene> scenes) {
        // The list is created on first use and then refilled in place, with the caller's list
        // copied into it; passing null makes addAll throw.
        if (this.scenes == null) {
            this.scenes = new ArrayList<>();
        }
        this.scenes.clear();
        this.scenes.addAll(scenes);
    }

}
