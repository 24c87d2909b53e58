/*
 * Provides the fixed color and font choices for styling, and publishes each list through its own
 * LiveData when loadColors or loadFonts is called. In each list the first entry carries a false
 * flag, and the same holds for the second color, while every later entry carries true. Fonts are
 * described by a label string and an asset path, with an empty path for the first entry.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import app.support.LinkLauncher;
import net.melvono.magic.drawer.bean.ColorBean;
import net.melvono.magic.drawer.bean.FontBean;

public class StyleViewModel extends ViewModel {
    private MutableLiveData<List<ColorBean>> colors = new MutableLiveData<>();
    private MutableLiveData<List<FontBean>> fonts = new MutableLiveData<>();

    public MutableLiveData<List<ColorBean>> getColors() {
        return this.colors;
    }

    public MutableLiveData<List<FontBean>> getFonts() {
        return this.fonts;
    }

    /**
     * The first two colors are six-digit hex strings. The others are eight-digit strings whose
     * leading "FF" is a fully opaque alpha byte.
     */
    public void loadColors() {
        List<ColorBean> arrayList = new ArrayList<>();
        arrayList.add(new ColorBean("#000000", false));
        arrayList.add(new ColorBean("#FFFFFF", false));
        arrayList.add(new ColorBean("#FFFF2F2F", true));
        arrayList.add(new ColorBean("#FF57EEF0", true));
        arrayList.add(new ColorBean("#FF1FABFC", true));
        arrayList.add(new ColorBean("#FFFF8019", true));
        arrayList.add(new ColorBean("#FFE952FF", true));
        arrayList.add(new ColorBean("#FFFFE329", true));
        colors.postValue(arrayList);
    }

    /**
     * Every label comes from the same string resource, R.string.draw, so entries differ only by
     * their paths. The application context from LinkLauncher must already be set up before this
     * call. The paths are relative, under a "fonts/" folder.
     */
    public void loadFonts() {
        List<FontBean> arrayList = new ArrayList<>();
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "", false));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/baotuxiaobaiti-Regular.ttf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/JiangChengJianRenHei-Regular.ttf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/PangMenZhengDao-3-Regular.ttf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/xiaowei-Regular.otf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/YouSheBiaoTiHei-Regular.ttf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/zcoolwenyiti-Regular.ttf", true));
        arrayList.add(new FontBean(LinkLauncher.getAppContext().getString(R.string.draw), "fonts/ZhenyanGB-Regular.ttf", true));
        fonts.postValue(arrayList);
    }
}
