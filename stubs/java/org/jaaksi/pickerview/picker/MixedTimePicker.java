// Stand-in for the jaaksi MixedTimePicker: a bottom Dialog with a top bar and date/time wheels over a range; confirm hands the chosen Date to the listener.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.PickerView;

public class MixedTimePicker {
    // Bits of the Builder's type: which wheels are shown; also the fieldType given to the formatter.
    public static final int TYPE_DATE = 1, TYPE_TIME = 2;
    private final Builder b;
    private final Dialog dialog;
    private final DefaultTopBar topBar;
    private final PickerView dateView, timeView;
    private final List<Date> days = new ArrayList<>(), times = new ArrayList<>();
    private final long first;

    public interface OnTimeSelectListener {
        void onTimeSelect(MixedTimePicker picker, Date date);
    }

    public static class DefaultFormatter {
        public CharSequence format(MixedTimePicker picker, int fieldType, Date date, int index) {
            return new SimpleDateFormat(fieldType == TYPE_DATE ? "yyyy-MM-dd" : "HH:mm", Locale.getDefault()).format(date);
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private boolean containsEnd = true;
        private int minuteOffset = 1;
        private long start, end;
        private DefaultFormatter formatter = new DefaultFormatter();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setContainsEndDate(boolean containsEnd) { this.containsEnd = containsEnd; return this; }
        public Builder setTimeMinuteOffset(int minuteOffset) { this.minuteOffset = minuteOffset; return this; }
        public Builder setRangDate(long start, long end) { this.start = start; this.end = end; return this; }
        public Builder setFormatter(DefaultFormatter formatter) { this.formatter = formatter; return this; }
        public MixedTimePicker create() { return new MixedTimePicker(this); }
    }

    private MixedTimePicker(Builder b) {
        this.b = b;
        Context c = b.context;
        topBar = new DefaultTopBar(c);
        dateView = new PickerView(c);
        timeView = new PickerView(c);
        LinearLayout wheels = new LinearLayout(c);
        if ((b.type & TYPE_DATE) != 0) wheels.addView(dateView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if ((b.type & TYPE_TIME) != 0) wheels.addView(timeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(topBar.getTopBarView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topBar.getBtnCancel().setOnClickListener(v -> dialog.dismiss());
        topBar.getBtnConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            if (!times.isEmpty()) b.listener.onTimeSelect(this, times.get(timeView.getSelectedPosition()));
        });
        // First choice: the range start rounded up to a whole multiple of the minute offset.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(b.start);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() < b.start) cal.add(Calendar.MINUTE, 1);
        int rest = cal.get(Calendar.MINUTE) % b.minuteOffset;
        if (rest != 0) cal.add(Calendar.MINUTE, b.minuteOffset - rest);
        first = cal.getTimeInMillis();
        List<CharSequence> labels = new ArrayList<>();
        for (long day = DateUtil.startOfDay(first); inRange(Math.max(day, first)); day = nextDay(day)) {
            days.add(new Date(day));
            labels.add(b.formatter.format(this, TYPE_DATE, days.get(labels.size()), labels.size()));
        }
        dateView.setItems(labels, 0);
        dateView.setOnSelectedListener((v, p) -> fillTimes());
        fillTimes();
    }

    private boolean inRange(long t) { return b.containsEnd ? t <= b.end : t < b.end; }

    private static long nextDay(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static int minuteOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    // Lists the times of the selected day, keeping the chosen time of day when the new day has it.
    private void fillTimes() {
        int keep = times.isEmpty() ? -1 : minuteOfDay(times.get(timeView.getSelectedPosition()));
        times.clear();
        if (!days.isEmpty()) {
            long day = days.get(dateView.getSelectedPosition()).getTime(), next = nextDay(day);
            Calendar c = Calendar.getInstance();
            for (c.setTimeInMillis(Math.max(day, first)); c.getTimeInMillis() < next && inRange(c.getTimeInMillis()); c.add(Calendar.MINUTE, b.minuteOffset))
                times.add(c.getTime());
        }
        List<CharSequence> labels = new ArrayList<>();
        int sel = 0;
        for (int i = 0; i < times.size(); i++) {
            labels.add(b.formatter.format(this, TYPE_TIME, times.get(i), i));
            if (minuteOfDay(times.get(i)) == keep) sel = i;
        }
        timeView.setItems(labels, sel);
    }

    public Dialog getPickerDialog() { return dialog; }

    public DefaultTopBar getTopBar() { return topBar; }

    public void show() { dialog.show(); }
}
