// Stand-in for the Android-PickerView time picker: the app only declares a field of this type and never uses it.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
