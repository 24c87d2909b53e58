/*
 * Checks that MultiRechargeAdapter gives each entry its own view type, binds the special and the
 * normal package into their own rows, and reports taps with the row position. A horizontal
 * RecyclerView in an AppCompat-themed context is measured and laid out at 1080 by 600, so the
 * adapter actually creates and binds the first row's holder. The second row is created and bound
 * directly through the adapter rather than looked up in the list. The recharge helper fills in
 * only the fields these rows read.
 */
package net.melvono.magic.drawer.adapter.multi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.vipcenter.MultiRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.NormalRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.SpecialRecharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The VIP center's package list: the selected package bound by its special provider, the others by the normal one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiRechargeAdapterTest {

    @Test
    public void bindsEachPackageThroughItsProviderAndReportsTaps() {
        // Wraps the application in an AppCompat light theme for inflating the rows.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Starts with no data; setNewData supplies the two entries below.
        MultiRechargeAdapter adapter = new MultiRechargeAdapter(null);
        // A one-slot array lets the lambda record the tapped position; -1 means no tap yet.
        final int[] tapped = {-1};
        adapter.setOnItemClickListener((a, view, position) -> tapped[0] = position);
        list.setAdapter(adapter);
        adapter.setNewData(new ArrayList<MultiRecharge>(Arrays.asList(
                new SpecialRecharge(recharge("连续包月", "30", "首月特惠")), new NormalRecharge(recharge("年卡", "98", null)))));
        // Measuring and laying out makes the RecyclerView create and bind holders, so
        // findViewHolderForAdapterPosition can return row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);

        assertEquals(2, adapter.getItemCount());
        assertEquals(MultiRecharge.TYPE_SPECIAL, adapter.getItemViewType(0));
        assertEquals(MultiRecharge.TYPE_NORMAL, adapter.getItemViewType(1));
        View special = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("连续包月", text(special, R.id.tv_package_name));
        // The price text is symbol followed by cost, here "¥" and "30".
        assertEquals("¥30", text(special, R.id.tv_current_price));
        // The tag is visible for the entry whose imageSrc is set and gone for the one whose
        // imageSrc is null.
        assertEquals(View.VISIBLE, special.findViewById(R.id.tv_tag).getVisibility());
        special.performClick();
        assertEquals(0, tapped[0]);

        BaseViewHolder normal = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(normal, 1);
        assertEquals("年卡", text(normal.itemView, R.id.tv_package_name));
        assertEquals(View.GONE, normal.itemView.findViewById(R.id.tv_tag).getVisibility());
    }

    /**
     * Builds a package with "¥" as the symbol. remark is the symbol, the cost and a trailing "0",
     * so a cost of 30 gives "¥300". imageSrc carries the tag text or null.
     */
    private static Recharge recharge(String name, String cost, String tag) {
        Recharge recharge = new Recharge();
        recharge.name = name;
        recharge.symbol = "¥";
        recharge.cost = cost;
        recharge.remark = "¥" + cost + "0";
        recharge.imageSrc = tag;
        return recharge;
    }

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
