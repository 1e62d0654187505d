/*
 * Shows a short, centered toast whose custom layout depends on a type code: SUCCESS and ERROR each
 * inflate their own layout and write the message into its tvMessage TextView. showSuccess and
 * showError are shortcuts that pass the matching code to showToast.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolix.afu.passenger.R;

/**
 * Describe: 自定义toast
 */
public class CommonToast {
    /**
     * Type codes accepted by showToast; any other value falls to the default branch, which
     * attaches no custom view.
     */
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public static void showSuccess(Context mContext, String message) {
        showToast(mContext, message, SUCCESS);
    }

    public static void showError(Context mContext, String message) {
        showToast(mContext, message, ERROR);
    }

    public static void showToast(Context mContext, String message, int type) {
        Toast toast = new Toast(mContext);
        View view;
        switch (type) {
            case SUCCESS:
                // Both layouts must contain a TextView with id tvMessage; otherwise findViewById
                // returns null and setText throws NullPointerException.
                view = LayoutInflater.from(mContext).inflate(R.layout.dialog_success, null, false);
                TextView tvMsg = view.findViewById(R.id.tvMessage);
                tvMsg.setText(message);
                toast.setView(view);
                break;
            case ERROR:
                view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fail, null, false);
                TextView tvFailMessage = view.findViewById(R.id.tvMessage);
                tvFailMessage.setText(message);
                toast.setView(view);
                break;
            default:
                break;
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
