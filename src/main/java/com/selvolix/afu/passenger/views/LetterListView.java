/*
 * Vertical index strip: onDraw splits the height into 26 equal cells and centres one letter in
 * each, colouring the chosen one; onTouchEvent maps the finger's y to a cell, stores it in choose
 * and calls the listener only when the cell changes. Lifting or cancelling clears both choose and
 * the tint.
 */
package com.selvolix.afu.passenger.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的 A-Z 索引条：把触摸的纵坐标换算成字母（大写），变化时回调监听；按住时显示灰底。
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means nothing is pressed; it never equals an index 0–25, so the first touch always
     * notifies.
     */
    private int choose = -1;
    private boolean showBg;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#d62f2f") : Color.parseColor("#666666"));
            // Baseline is cell top plus half of cell height plus text size: with h 40 and text
            // size 24 it is 40i + 32, roughly centring each glyph.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            showBg = true;
            // Height fraction times 26: on a 520 px view, y 130 gives 6.5, truncated to 6, which
            // is G. A y slightly above the top truncates to 0 and still picks A.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // A finger dragged beyond the bottom gives an index of 26 or more, which is ignored
            // while choose keeps its last letter.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
            }
        } else {
            // Any other action, ACTION_UP and ACTION_CANCEL included, resets, so pressing the same
            // letter again notifies again.
            showBg = false;
            choose = -1;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events keep arriving here.
        return true;
    }
}
