package com.selvolix.afu.passenger.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.DriveRouteResult;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;

import org.jaaksi.pickerview.widget.PickerView;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;

import static com.selvolix.afu.passenger.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps shared by the booking tests: tabs, picker, rider, address and station screens. */
public final class BookingSteps {
    private BookingSteps() {
    }

    /** Starts the app and waits on MainActivity until the location fix has named the start. */
    public static MainActivity main() throws Exception {
        AppRunner.launch();
        MainActivity main = (MainActivity) AppRunner.next(15000);
        AppRunner.pump(500);
        return main;
    }

    /** Opens a booking type through the "全部类型" panel (R.id.llType1..5). */
    public static void tab(MainActivity main, int llType) {
        click(main.findViewById(R.id.llChooseType));
        click(main.findViewById(llType));
    }

    public static void click(View v) {
        v.performClick();
        AppRunner.pump(200);
    }

    /** Opens the use-time picker, taps the given day and time rows and confirms. */
    public static void pickTime(View trigger, int day, int time) {
        click(trigger);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PickerView[] wheels = new PickerView[2];
        find(d, wheels, 0);
        wheels[0].performItemClick(null, day, day);
        wheels[1].performItemClick(null, time, time);
        click(findText(d, "确定"));
    }

    private static int find(View v, PickerView[] out, int n) {
        if (v instanceof PickerView) {
            out[n++] = (PickerView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n = find(((ViewGroup) v).getChildAt(i), out, n);
            }
        }
        return n;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(text(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps "选择车型": the route is searched, then ChooseCarActivity is started with the booking. */
    public static CarTypeRequest chooseCar(View search) {
        click(search);
        AppRunner.pump(300);
        Intent next = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(ChooseCarActivity.class.getName(), next.getComponent().getClassName());
        return (CarTypeRequest) next.getSerializableExtra("carTypeRequest");
    }

    /** Taps the trigger and opens the screen the app starts. */
    public static Activity open(View trigger) throws Exception {
        trigger.performClick();
        return AppRunner.next(5000);
    }

    /** Hands the child screen's result back to the screen that started it. */
    public static void back(Activity parent, Activity child) {
        ShadowActivity s = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
        AppRunner.pump(300);
    }

    /** Taps a row of a list as the user would, once its rows are laid out. */
    public static void row(Activity a, int list, int pos) {
        ListView l = a.findViewById(list);
        shadowOf(l).populateItems();
        l.performItemClick(l.getChildAt(pos), pos, l.getItemIdAtPosition(pos));
        AppRunner.pump(200);
    }

    /** Taps the row of a list that shows the text. */
    public static void pick(Activity a, int list, String text) {
        row(a, list, shadowOf((ListView) a.findViewById(list)).findIndexOfItemContainingText(text));
    }

    /** Sets the rider through ContactActivity. */
    public static void rider(Activity parent, View trigger, String name, String phone) throws Exception {
        Activity c = open(trigger);
        ((EditText) c.findViewById(R.id.etName)).setText(name);
        ((EditText) c.findViewById(R.id.etPhone)).setText(phone);
        click(((cn.bingoogolapple.titlebar.BGATitleBar) c.findViewById(R.id.titlebar)).getRightCtv());
        back(parent, c);
    }

    /** Types into AddNewAddressActivity and picks the first input tip. */
    public static void address(Activity parent, View trigger, String typed) throws Exception {
        Activity a = open(trigger);
        ((EditText) a.findViewById(R.id.etAddress)).setText(typed);
        AppRunner.pump(300);
        row(a, R.id.lvAddress, 0);
        back(parent, a);
    }

    /** Builds a map service's answer through its hidden constructor. */
    public static <T> T make(Class<T> type, Object... args) throws Exception {
        Constructor<?> c = type.getDeclaredConstructors()[0];
        c.setAccessible(true);
        return type.cast(c.newInstance(args));
    }

    /** A route search's answer that holds no drivable path. */
    public static DriveRouteResult noPaths() throws Exception {
        DriveRouteResult r = make(DriveRouteResult.class, (Object) null);
        Field paths = DriveRouteResult.class.getDeclaredField("paths");
        paths.setAccessible(true);
        paths.set(r, Collections.emptyList());
        return r;
    }

    /** Picks the airport or station of that name in PlaneTrainActivity, then lets the geocoder answer. */
    public static void station(Activity parent, View trigger, String name) throws Exception {
        Activity a = open(trigger);
        AppRunner.pump(1000);
        pick(a, R.id.lvPlane, name);
        back(parent, a);
    }
}
