/*
 * Shows a bottom-anchored, full-width list of company names and writes the chosen one back into a
 * TextView. The constructor builds the popup and dims the host activity's window right away. show
 * only hides the keyboard and displays the popup. Picking a row sets the anchor's text to the
 * company name and its tag to that company's id, then dismisses. Any dismissal restores full
 * window opacity.
 */
package com.valretix.sign.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.base.bean.CompanyBean;
import com.valretix.common.adapter.ListAdapter;
import com.valretix.context.ActivityUtils;

import java.util.List;

public class CompanyPopup {
    private PopupWindow popupWindow;
    private Activity activity;
    private TextView anchorView;

    public CompanyPopup(TextView anchorView, List<CompanyBean> list) {
        // Names are copied in list order, so one adapter position indexes both this array and
        // list.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).companyname;
        }
        activity = (Activity) anchorView.getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dimming starts here at construction, not in show, and only the dismiss listener sets
        // alpha back to 1.
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);
        this.anchorView = anchorView;
        RecyclerView recyclerView = (RecyclerView) View.inflate(activity, R.layout.pop_list, null);
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets taps outside the list dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new ListAdapter(strings, (position, text) -> {
            this.anchorView.setText(text);
            // The id goes into the tag rather than the text, so callers read the chosen company's
            // id with getTag.
            this.anchorView.setTag(list.get(position).companyid);
            popupWindow.dismiss();
        }));
        // The back key is consumed here so it closes the popup instead of going on to the
        // activity.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        popupWindow.setOnDismissListener(() -> {
            layoutParams.alpha = 1f;
            window.setAttributes(layoutParams);
        });
    }


    public void show() {
        ActivityUtils.hideKeyboard(activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
