/*
 * Built in two steps: the constructor only sets the title-less layout, and init fills the title,
 * its colour, the message and both buttons before showing.
 */
package com.selvolix.afu.passenger.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvolix.afu.passenger.R;

/**
 * 确认对话框：标题（颜色由调用方给出）、内容、左右两个按钮；init 填好后显示，按钮不自动关闭对话框。
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_common_dialog);
    }

    public void init(String title, String titleColor, String message, String leftText, String rightText,
                     View.OnClickListener left, View.OnClickListener right) {
        TextView tvTitle = findViewById(R.id.tvDialogTitle);
        tvTitle.setText(title);
        // Color.parseColor throws IllegalArgumentException for text it can't read: "#333333"
        // works, "#333" throws.
        tvTitle.setTextColor(Color.parseColor(titleColor));
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        TextView tvLeft = findViewById(R.id.tvDialogLeft);
        tvLeft.setText(leftText);
        // Each init call replaces both listeners and texts and shows again, so one instance can be
        // refilled and reused.
        tvLeft.setOnClickListener(left);
        TextView tvRight = findViewById(R.id.tvDialogRight);
        tvRight.setText(rightText);
        tvRight.setOnClickListener(right);
        show();
    }
}
