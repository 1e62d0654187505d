// Stand-in for the BGATitleBar library: a red title bar with left, title and right texts from literal XML attributes.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

public class BGATitleBar extends RelativeLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final CheckedTextView leftCtv, titleCtv, rightCtv;

    public BGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFD62F2F);
        setMinimumHeight(dp(48));
        leftCtv = add(attrs, "bgatitlebar_leftText", ALIGN_PARENT_LEFT, 15);
        titleCtv = add(attrs, "bgatitlebar_titleText", CENTER_IN_PARENT, 18);
        rightCtv = add(attrs, "bgatitlebar_rightText", ALIGN_PARENT_RIGHT, 15);
    }

    private CheckedTextView add(AttributeSet attrs, String name, int rule, int sp) {
        CheckedTextView v = new CheckedTextView(getContext());
        // This stub reads only the raw attribute string, so text given as a resource reference is
        // not looked up, unlike the library, which reads these attributes through styled
        // attributes.
        String text = attrs == null ? null : attrs.getAttributeValue(NS, name);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setGravity(Gravity.CENTER);
        v.setSingleLine(true);
        v.setPadding(dp(12), 0, dp(12), 0);
        if (rule != CENTER_IN_PARENT && TextUtils.isEmpty(text)) v.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(v, lp);
        return v;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public CheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public CheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public CheckedTextView getRightCtv() {
        return rightCtv;
    }

    public BGATitleBar setTitleText(CharSequence text) {
        titleCtv.setText(text);
        return this;
    }
}
