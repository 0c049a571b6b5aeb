/*
 * Bottom popup for choosing a start hour and an end hour with two 24-hour time pickers. show dims
 * the window, takes the listener and seeds both pickers' hours. The confirm button reads the hours
 * straight from the pickers, passes them to the listener and dismisses. Dismissing restores the
 * window's opacity.
 */
package com.valretix.modules.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.valretix.R;
import com.valretix.context.ActivityUtils;

import java.util.Calendar;

public class TimeRangePopup implements View.OnClickListener {

    private final View sureView;
    private final View cancelView;
    private final TimePicker startPicker;
    private final TimePicker endPicker;

    private final Activity activity;
    private final Window window;
    private PopupWindow popupWindow;

    /**
     * Replaced on each show, so only the listener from the latest call is notified.
     */
    private OnTimeRangeSetListener listener;

    public TimeRangePopup(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.pop_time_selector, null);
        this.sureView = view.findViewById(R.id.sureTV);
        this.cancelView = view.findViewById(R.id.cancelTV);
        this.startPicker = (TimePicker) view.findViewById(R.id.startTimePicker);
        this.endPicker = (TimePicker) view.findViewById(R.id.endTimePicker);

        this.startPicker.setIs24HourView(true);
        this.endPicker.setIs24HourView(true);

        this.window = activity.getWindow();
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        });

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(v -> popupWindow.dismiss());
    }


    /**
     * Passing -1 for either hour starts that picker at the current hour; for example, show(-1, 18,
     * l) at 9:40 seeds 9 and 18.
     */
    public void show(final int startHour, final int endHour, OnTimeRangeSetListener listener) {
        this.listener = listener;
        ActivityUtils.hideKeyboard(activity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        // Date.getHours gives the hour of the day, 0 to 23, in the default time zone, which suits
        // the 24-hour pickers.
        final int st = startHour == -1 ? Calendar.getInstance().getTime().getHours() : startHour;
        final int et = endHour == -1 ? Calendar.getInstance().getTime().getHours() : endHour;

        startPicker.setCurrentHour(st);
        // Only hours are set; the minutes keep whatever the pickers already hold and are not
        // reported.
        endPicker.setCurrentHour(et);

        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnTimeRangeSetListener {
        void onTimeRangeSet(int sHour, int eHour);
    }

    @Override public void onClick(View v) {
        if (listener != null) {

            // The hours are read at click time rather than tracked through change listeners, so
            // they are whatever the pickers show when the user confirms.
            int sHour = startPicker.getCurrentHour();
            int eHour = endPicker.getCurrentHour();

            listener.onTimeRangeSet(sHour, eHour);
        }
        popupWindow.dismiss();
    }

}
