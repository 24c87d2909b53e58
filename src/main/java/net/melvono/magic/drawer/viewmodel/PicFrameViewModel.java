/*
 * Supplies a fixed list of nine picture frames, each pairing a drawable with a key and a flag, and
 * publishes it through picFrames. The first entry has an empty key and a false flag, and the other
 * eight have single-letter keys and true flags.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.bean.PicFrame;

public class PicFrameViewModel extends ViewModel {
    private MutableLiveData<List<PicFrame>> picFrames = new MutableLiveData<>();

    /**
     * Each call builds a new list and posts it. Because it uses postValue, the method can be
     * called off the main thread, and observers receive the list on a later main-thread pass.
     */
    public void loadFrames() {
        List<PicFrame> list = new ArrayList<>();
        list.add(new PicFrame(R.drawable.ico_no_pic_frame, "", false));
        list.add(new PicFrame(R.drawable.ico_pic_frame_a_2, "a", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_b_2, "b", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_c_2, "c", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_d_2, "d", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_e_2, "e", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_f_2, "f", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_i_2, "i", true));
        list.add(new PicFrame(R.drawable.ico_pic_frame_j_2, "j", true));
        this.picFrames.postValue(list);
    }

    public MutableLiveData<List<PicFrame>> getPicFrames() {
        return this.picFrames;
    }
}
