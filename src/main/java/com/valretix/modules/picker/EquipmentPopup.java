/*
 * Bottom popup listing equipment names to choose from. show keeps the list, dims the window and
 * fills a ListAdapter with the names in list order. A tap writes the chosen name into the target
 * text view and the matching equipment id into its tag, then dismisses. Dismissing restores the
 * window's opacity, and the back key on the list also dismisses.
 */
package com.valretix.modules.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DividerItemDecoration;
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
import com.valretix.base.bean.EquipmentBean;
import com.valretix.common.adapter.ListAdapter;
import com.valretix.context.ActivityUtils;

import java.util.List;

public class EquipmentPopup implements ListAdapter.OnItemClickListener<String> {
  private final Activity activity;
  private final TextView targetView;
  private final RecyclerView recyclerView;
  private final Window window;
  private PopupWindow popupWindow;
  /**
   * Set by each show and read on tap; adapter positions index into it directly.
   */
  private List<EquipmentBean> equipments;

  public EquipmentPopup(Activity activity, TextView targetView) {
    this.activity = activity;
    this.targetView = targetView;
    this.recyclerView = (RecyclerView) View.inflate(activity, R.layout.pop_list, null);
    this.window = activity.getWindow();

    popupWindow = new PopupWindow(activity);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setContentView(recyclerView);
    recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    popupWindow.setOnDismissListener(() -> {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.alpha = 1.0f;
      window.setAttributes(lp);
    });
    recyclerView.setOnKeyListener((view, keyCode, event) -> {
      // Consumes the back key so that it closes only the popup and not the activity.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        popupWindow.dismiss();
        return true;
      }
      return false;
    });
  }

  public void show(List<EquipmentBean> equipments) {
    this.equipments = equipments;
    ActivityUtils.hideKeyboard(activity);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = 0.5f;
    window.setAttributes(lp);

    // The names array runs parallel to the list, so position i in the adapter is
    // equipments.get(i); an empty list gives an empty popup.
    String[] values = new String[equipments.size()];
    for (int i = 0; i < equipments.size(); i++) {
      values[i] = equipments.get(i).equipmentname;
    }

    recyclerView.setAdapter(new ListAdapter(values, this));
    popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  @Override public void onItemClick(int position,String item) {
    targetView.setText(item);
    // The id is stored in the view's tag so the caller can read the choice back without looking it
    // up by name.
    targetView.setTag(equipments.get(position).equipmentid);
    popupWindow.dismiss();
  }
}
