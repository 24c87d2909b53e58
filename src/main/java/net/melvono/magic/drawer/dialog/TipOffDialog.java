/*
 * Report dialog: the constructor turns the tip_off_problems string array into unselected TipOff
 * rows in a RecyclerView, and item taps move the adapter's selection. Submit sends the chosen
 * row's problem text plus the trimmed free text to TipOffListener, and onCreate sets the width
 * from the screen.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DisplayUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.TipOffAdapter;
import net.melvono.magic.drawer.base.BaseDialog;
import net.melvono.magic.drawer.bean.TipOff;

/**
 * 举报作品对话框：选择举报类型，填写说明后提交
 */
public class TipOffDialog extends BaseDialog implements View.OnClickListener {

    private TipOffAdapter adapter;
    private EditText contentEdit;
    private TipOffListener listener;

    public TipOffDialog(Activity context, TipOffListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_tip_off);
        contentEdit = findViewById(R.id.et_tip_off);
        List<TipOff> problems = new ArrayList<>();
        // One row is made per array entry, in resource order, and every row starts unselected, so
        // nothing is chosen until the user taps.
        for (String problem : context.getResources().getStringArray(R.array.tip_off_problems)) {
            problems.add(new TipOff(problem, false));
        }
        adapter = new TipOffAdapter();
        adapter.setNewData(problems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // A tap only records the position through setSelectedPosition; nothing is sent
                // until submit.
                adapter.setSelectedPosition(position);
            }
        });
        RecyclerView list = findViewById(R.id.rv_tip_off);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a listener both buttons are ignored; onClick never dismisses, so the listener
        // closes the dialog.
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.btn_submit) {
            int position = adapter.getSelectedPosition();
            // A negative position counts as no choice: a toast asks for a type and the dialog
            // stays open.
            if (position < 0) {
                ToastUtils.showShort(R.string.tip_choose_tip_off);
                return;
            }
            // The description may be empty, since only a type is required; choosing the second row
            // with "  spam " typed sends that row's text and "spam".
            listener.onSubmit(adapter.getItem(position).getProblem(), contentEdit.getText().toString().trim());
        } else {
            // Any view other than btn_submit counts as a cancel.
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A narrower margin than the 70 used elsewhere: screen width less DisplayUtils' pixel
            // value for 50.
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 50);
        }
    }

    public interface TipOffListener {
        void onSubmit(String type, String content);

        void onCancel();
    }
}
