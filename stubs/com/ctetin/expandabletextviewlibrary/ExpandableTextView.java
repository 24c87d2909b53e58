// Stand-in for MZCretin's ExpandableTextView (com.ctetin:expandabletextviewlibrary, not served by Maven Central):
// a TextView that shows its content folded to a few lines, with a tap on it to unfold or fold it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINE = 4;
    private boolean needExpend = true;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExpandableTextView.this.needExpend) {
                    expanded = !expanded;
                    apply();
                }
            }
        });
        apply();
    }

    public void setContent(String content) {
        expanded = false;
        setText(content);
        apply();
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        apply();
    }

    private void apply() {
        setMaxLines(needExpend && !expanded ? MAX_LINE : Integer.MAX_VALUE);
    }
}
