/*
 * Bottom sheet for one work with share, download and cancel actions. Share builds a plain-text
 * system share from WorksDetailsBean and opens a chooser, download is handed to
 * WorksShareListener, and cancel closes the sheet. onCreate docks the window to the bottom at full
 * width.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseDialog;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;

/**
 * 作品分享/更多底部弹窗：分享给好友（系统分享），下载到相册
 */
public class WorksShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so the share handler can read strings and start the chooser activity.
     */
    private final Activity activity;
    private final WorksDetailsBean worksDetails;
    private final WorksShareListener listener;

    public WorksShareDialog(Activity context, WorksDetailsBean worksDetails, WorksShareListener listener) {
        super(context);
        this.activity = context;
        this.worksDetails = worksDetails;
        this.listener = listener;
        setContentView(R.layout.dialog_works_share);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Download does not dismiss, so the sheet stays up while the listener works; with a null
        // listener it does nothing.
        if (id == R.id.tv_download) {
            if (listener != null) {
                listener.onDownload();
            }
        } else if (id == R.id.tv_share) {
            // Dismisses first, even when worksDetails is null and nothing gets shared.
            dismiss();
            if (worksDetails != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text is the content, a newline, then the image URL: content "Sunset" with
                // URL u becomes two lines, Sunset then u.
                intent.putExtra(Intent.EXTRA_TEXT, worksDetails.getContent() + "\n" + worksDetails.getImgUrl());
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_friends)));
            }
        } else {
            // btn_cancel and any other id only close the sheet.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface WorksShareListener {
        void onDownload();
    }
}
