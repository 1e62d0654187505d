// Stand-in for the jaaksi pickerview wheel: a list of choices where a tap selects and centres a row, drawn with the static defaults.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real PickerView, a wheel whose centred row becomes the selection when a drag or fling
 * stops, this stub is a ListView: scrolling selects nothing, and only a tap selects a row and
 * scrolls it to the middle.
 */
public class PickerView extends ListView {
    public static int sDefaultItemSize = 50;
    public static boolean sDefaultIsCirculation = false;
    public static int sOutTextSize = 14;
    public static int sCenterTextSize = 16;
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;
    // Rows shown at once; the selected one sits in the middle.
    private static final int VISIBLE_ITEMS = 5;
    private static final int LOOPS = 1000;
    private final DefaultCenterDecoration decoration = new DefaultCenterDecoration();
    private final boolean circulation = sDefaultIsCirculation;
    private final int itemSize;
    private List<? extends CharSequence> items = new ArrayList<>();
    private int selected;
    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(PickerView view, int position);
    }

    public PickerView(Context context) {
        super(context);
        itemSize = (int) (sDefaultItemSize * getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        setOnItemClickListener((p, v, pos, id) -> {
            setSelectedPosition(pos % items.size());
            if (listener != null) listener.onSelected(this, selected);
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) { this.listener = listener; }

    public void setItems(List<? extends CharSequence> items, int selected) {
        this.items = items;
        adapter.notifyDataSetChanged();
        setSelectedPosition(selected);
    }

    public int getSelectedPosition() { return selected; }

    // Selects a row (0-based index into the items) and scrolls it to the middle.
    public void setSelectedPosition(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        adapter.notifyDataSetChanged();
        int row = circulation && !items.isEmpty() ? items.size() * (LOOPS / 2) + selected : selected;
        setSelectionFromTop(row, itemSize * (VISIBLE_ITEMS / 2));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemSize * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if ((getFirstVisiblePosition() + i) % Math.max(1, items.size()) == selected)
                decoration.draw(canvas, getResources().getDisplayMetrics().density, 0, c.getTop(), getWidth(), c.getBottom());
        }
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return circulation ? items.size() * LOOPS : items.size(); }
        @Override public Object getItem(int p) { return items.get(p % items.size()); }
        @Override public long getItemId(int p) { return p; }

        @Override
        public View getView(int p, View convert, ViewGroup parent) {
            TextView t = convert instanceof TextView ? (TextView) convert : new TextView(parent.getContext());
            boolean center = p % items.size() == selected;
            t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
            t.setGravity(Gravity.CENTER);
            t.setSingleLine(true);
            t.setText(items.get(p % items.size()));
            t.setTextSize(center ? sCenterTextSize : sOutTextSize);
            t.setTextColor(center ? sCenterColor : sOutColor);
            return t;
        }
    };
}
