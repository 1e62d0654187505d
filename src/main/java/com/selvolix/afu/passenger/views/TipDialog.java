/*
 * The close button is wired to dismiss in the constructor, but nothing appears until init sets
 * title and content and calls show. Calling init again on the same instance just replaces the text
 * and shows it again.
 */
package com.selvolix.afu.passenger.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvolix.afu.passenger.R;

/**
 * 说明对话框：标题和可滚动的正文，“我知道了”关闭；init 填好后显示。
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_tip_dialog);
        findViewById(R.id.tvDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void init(String title, String content) {
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(content);
        show();
    }
}
