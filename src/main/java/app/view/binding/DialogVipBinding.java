/*
 * Binds dialog_vip: two text-view buttons, a close icon, a pay-mode RecyclerView and a
 * price-per-day text, all under a LinearLayout root. inflate creates the view tree and calls bind,
 * which requires five ids in order. bind either builds the instance or throws with the name of the
 * first id that is absent. The fields are final and are set once by the private constructor.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class DialogVipBinding implements ViewBinding {
    /**
     * Root, cast from bind's argument; a different root type throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goVipCenterButton;

    @NonNull
    public final TextView payNowButton;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Only bound here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView payModeList;

    @NonNull
    public final TextView pricePerDayText;

    /**
     * Parameters follow bind's lookup order and map onto the renamed fields, for example
     * btnGoVipCenter into goVipCenterButton.
     */
    private DialogVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoVipCenter,
            @NonNull TextView btnPayNow, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvPayMode, @NonNull TextView tvPricePerDay) {
        this.rootView = rootView;
        this.goVipCenterButton = btnGoVipCenter;
        this.payNowButton = btnPayNow;
        this.closeIcon = ivClose;
        this.payModeList = rvPayMode;
        this.pricePerDayText = tvPricePerDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here.
        View root = inflater.inflate(R.layout.dialog_vip, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // Lookups run btn_go_vip_center, btn_pay_now, iv_close, rv_pay_mode, then
        // tv_price_per_day, and the first null found is the one reported.
        missingId: {
            id = R.id.btn_go_vip_center;
            TextView btnGoVipCenter = rootView.findViewById(id);
            if (btnGoVipCenter == null) {
                break missingId;
            }

            id = R.id.btn_pay_now;
            TextView btnPayNow = rootView.findViewById(id);
            if (btnPayNow == null) {
                break missingId;
            }

            id = R.id.iv_close;
            // Typed as ImageView; a view of another class under iv_close throws a
            // ClassCastException at this assignment.
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_pay_mode;
            RecyclerView rvPayMode = rootView.findViewById(id);
            if (rvPayMode == null) {
                break missingId;
            }

            id = R.id.tv_price_per_day;
            TextView tvPricePerDay = rootView.findViewById(id);
            if (tvPricePerDay == null) {
                break missingId;
            }

            // Reached only when all five views are present.
            return new DialogVipBinding((LinearLayout) rootView, btnGoVipCenter, btnPayNow, ivClose,
                    rvPayMode, tvPricePerDay);
        }
        // Resolves the failing id to its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
