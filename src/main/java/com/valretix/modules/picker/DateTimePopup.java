/*
 * Bottom popup for choosing a date, a time or both. show dims the activity window, hides the
 * keyboard, parses the given text into a starting value and seeds the pickers. The picker
 * callbacks keep the selected fields current, and the confirm button sends them to the
 * OnDateTimeSetListener before dismissing. Dismissing the popup by any route restores the window's
 * full opacity.
 */
package com.valretix.modules.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.valretix.R;
import com.valretix.context.ActivityUtils;
import com.valretix.context.DateUtils;
import com.valretix.context.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class DateTimePopup implements View.OnClickListener, DatePicker.OnDateChangedListener,
    TimePicker.OnTimeChangedListener {
  private final View sureView;
  private final View cancelView;
  private final DatePicker datePicker;
  private final TimePicker timePicker;

  private final Activity activity;
  private final Window window;
  private PopupWindow popupWindow;

  /**
   * Selected fields. The month keeps the DatePicker's zero-based numbering until onClick adds one.
   */
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  private int selectedHour;
  private int selectedMinute;
  private OnDateTimeSetListener listener;

  public DateTimePopup(Activity activity) {
    this.activity = activity;
    View view = View.inflate(activity, R.layout.pop_data_selector, null);
    this.sureView = view.findViewById(R.id.sureTV);
    this.cancelView = view.findViewById(R.id.cancelTV);
    this.datePicker = (DatePicker) view.findViewById(R.id.datePicker);
    this.timePicker = (TimePicker) view.findViewById(R.id.timePicker);
    // The date listener is attached later, through datePicker.init in show.
    this.timePicker.setOnTimeChangedListener(this);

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
   * @param dateStr, eg:"2017-07-10"
   * @param timeStr, eg:"8:23" or "08:23" or "20:19"
   * @param formatter, eg:"yyyy-MM-dd HH:mm" or "yyyy-MM-dd"
   */
  public void show(String dateStr, String timeStr, String formatter, int selectType) {
    ActivityUtils.hideKeyboard(activity);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = 0.5f;
    window.setAttributes(lp);

    // Date and time are joined with a space and then trimmed, so an empty time leaves just the
    // date and an empty date leaves just the time.
    String dateTime = StringUtils.trimToEmpty(
        StringUtils.trimToEmpty(dateStr)
            .concat(" ")
            .concat(StringUtils.trimToEmpty(timeStr)));
    // Type 1 shows only the date picker and keeps the pattern's date part. Type 2 shows only the
    // time picker and keeps the pattern's time part when there is one. Type 3 changes neither
    // visibility nor pattern, so the pickers keep what the last call set. For example, with
    // "yyyy-MM-dd HH:mm", type 2 and time "08:23", the text "08:23" is parsed with "HH:mm".
    switch (selectType){
      case 1:
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
        formatter = formatter.split(" ")[0];
        break;
      case 2:
        datePicker.setVisibility(View.GONE);
        timePicker.setVisibility(View.VISIBLE);
        String[] strs = formatter.split(" ");
        if(strs.length>1){
          formatter = formatter.split(" ")[1];
        }
        break;
      case 3:

        break;
    }


    Date date;
    // With neither string given, the current moment is used; otherwise the parsed date seeds every
    // picker field.
    if(StringUtils.isEmpty(dateTime)){
      date = Calendar.getInstance().getTime();
    }else{
      date = DateUtils.parse(dateTime,formatter);
    }
    selectedYear=DateUtils.getYear(date);
    selectedMonth=DateUtils.getMonth(date);
    selectedDay=DateUtils.getDay(date);
    selectedHour=DateUtils.getHour(date);
    selectedMinute=DateUtils.getMinute(date);
    datePicker.init(selectedYear,selectedMonth,selectedDay,this);
    // Both pickers are seeded whatever the type, so confirming reports the seeded value for any
    // field the user could not see.
    timePicker.setCurrentHour(selectedHour);
    timePicker.setCurrentMinute(selectedMinute);

    popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  public void setOnCheckedListener(OnDateTimeSetListener listener) {
    this.listener = listener;
  }

  @Override public void onTimeChanged(TimePicker view, int hour, int minute) {
    selectedHour = hour;
    selectedMinute = minute;
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    selectedYear = year;
    selectedMonth = monthOfYear;
    selectedDay = dayOfMonth;
  }

  @Override public void onClick(View v) {
    if (listener != null) {
      // The month is shifted to the range 1 to 12 for the listener, so picker month 0 is reported
      // as 1.
      listener.onDateTimeSelected(selectedYear, selectedMonth + 1, selectedDay, selectedHour,
          selectedMinute);
    }
    popupWindow.dismiss();
  }

  public interface OnDateTimeSetListener {
    void onDateTimeSelected(int year, int month, int day, int hour, int minute);
  }
}
