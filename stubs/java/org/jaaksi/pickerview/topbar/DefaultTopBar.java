// Stand-in for the jaaksi pickerview top bar: cancel button, title and confirm button ("取消", "确定") above the wheels.
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a horizontal row of three centred 16sp text views with 12dp padding; the middle title
 * view takes the leftover width through weight 1.
 */
public class DefaultTopBar {
    private final LinearLayout bar;
    private final TextView btnCancel, title, btnConfirm;

    public DefaultTopBar(Context context) {
        bar = new LinearLayout(context);
        btnCancel = add(context, "取消", 0);
        title = add(context, "", 1);
        btnConfirm = add(context, "确定", 0);
    }

    private TextView add(Context context, String text, int weight) {
        TextView t = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setText(text);
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, pad, pad, pad);
        bar.addView(t, new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return t;
    }

    public View getTopBarView() { return bar; }
    public TextView getBtnCancel() { return btnCancel; }
    public TextView getBtnConfirm() { return btnConfirm; }
    public TextView getTitleView() { return title; }
}
