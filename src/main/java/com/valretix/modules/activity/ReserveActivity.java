/*
 * Equipment reservation screen with two tabs: a form for date, hour range, equipment and people
 * count, and a paged list of existing reservations. The form's values are read back through the
 * getter methods at the end, and submit hands off to EquipmentReservePresenter. List pages arrive
 * in showPage and are appended to the adapter, with further pages requested through
 * ReserveStateListener. Equipment choices come from a list cached by PrefsHelper; when that cache
 * is null or empty, EquipmentListPresenter loads the list, and the result comes back through
 * showEquipments, which caches it and opens the popup. initView relies on the views assigned in
 * initProgressView.
 */
package com.valretix.modules.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.application.callback.EquipmentView;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.application.task.EquipmentListPresenter;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.adapter.BaseRecyclerAdapter;
import com.valretix.base.bean.EquipmentBean;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.ReserveBean;
import com.valretix.common.callback.PageView;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.adapter.EquipmentReserveListAdapter;
import com.valretix.modules.detail.TaskDetailContract;
import com.valretix.modules.picker.DateTimePopup;
import com.valretix.modules.picker.EquipmentPopup;
import com.valretix.modules.picker.TimeRangePopup;
import com.valretix.modules.presenter.EquipmentReservePresenter;
import com.valretix.modules.presenter.ReservePagePresenter;
import com.valretix.view.XRecyclerView;

import java.util.List;

/**
 * desc: 设备预约
 */
public class ReserveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EquipmentView, PageView<ReserveBean>, TaskDetailContract {
    public RadioGroup tabGroup;
    public View reserveView;
    public TextView dateText, timeText;
    public TextView equipmentText, peopleNumText;
    public XRecyclerView recyclerView;
    private EquipmentReservePresenter reservePresenter;
    private ReservePagePresenter listPresenter;
    public EquipmentReserveListAdapter adapter;
    /**
     * List load callback whose loadData forwards to the list presenter's loadNextPage().
     */
    public static class ReserveStateListener extends BaseRecyclerAdapter.LoadCallback<ReservePagePresenter> {
        public ReserveStateListener(ReservePagePresenter presenter) {
            super(presenter);
        }

        @Override
        public void loadData() {
            presenter.loadNextPage();
        }

    }

    @Override
    protected void initProgressView() {
        super.initProgressView();
        setContentView(R.layout.activity_reserve);
        tabGroup = (RadioGroup) findViewById(R.id.tabsView);
        reserveView = findViewById(R.id.reserveVG);
        dateText = (TextView) findViewById(R.id.dateRightView);
        timeText = (TextView) findViewById(R.id.timeRightView);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        equipmentText = (TextView) findViewById(R.id.equipmentRightView);
        peopleNumText = (TextView) findViewById(R.id.peopleNumRightView);
    }

    @Override
    protected void initView() {
        // Both presenters receive this activity as their view, so they reach the form through the
        // getters and report back through the loading, error and page callbacks.
        reservePresenter = new EquipmentReservePresenter(this);
        listPresenter = new ReservePagePresenter(this);
        tabGroup.setOnCheckedChangeListener(this);
        adapter = new EquipmentReserveListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnStateChangedListener(new ReserveStateListener(listPresenter));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.onRetry();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // tab1 shows the form and hides the list, and tab2 does the reverse. Any other id leaves
        // visibility unchanged.
        if (checkId == R.id.tab1) {
            reserveView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (checkId == R.id.tab2) {
            recyclerView.setVisibility(View.VISIBLE);
            reserveView.setVisibility(View.GONE);
        }
    }

    public void selectDate(View view) {
        DateTimePopup dateTimePopup = new DateTimePopup(this);
        dateTimePopup.setOnCheckedListener((year, month, day, hour, minute) -> {
            // The parts are joined with slashes without zero padding, so a one-digit month or day
            // stays one digit.
            dateText.setText(year + "/" + month + "/" + day);
        });
        dateTimePopup.show(dateText.getText().toString(), null, "yyyy/MM/dd HH:mm", 1);
    }

    public void selectTime(View view) {
        TimeRangePopup timeRangePopup = new TimeRangePopup(this);
        // -1 for both means no earlier selection is passed to the popup.
        int startTime = -1;
        int endTime = -1;
        // 已选时间格式为 "HH点到HH点"
        if (!StringUtils.isEmpty(timeText.getText().toString())) {
            // Parsing relies on the format written by the callback below. For "08点到17点", the split
            // gives "08", which becomes 8. Then start is the index of 到 plus 1, which is 4, and
            // end is the length minus 1, which is 6, so the substring is "17", which becomes 17.
            startTime = Integer.valueOf(timeText.getText().toString().split("点到")[0]);
            int start = timeText.getText().toString().indexOf("到") + 1;
            int end = timeText.getText().toString().length() - 1;
            endTime = Integer.valueOf(timeText.getText().toString().substring(start, end));

        }
        timeRangePopup.show(startTime, endTime, (startHour, endHour) -> {
            String time = "";
            // Hours are padded to two digits. Start 8 and end 17 give "08点到17点", which the parsing
            // above reads back.
            if (startHour < 10) {
                time += "0";
            }
            time += startHour + "点到";
            if (endHour < 10) {
                time += "0";
            }
            time += endHour + "点";
            timeText.setText(time);
        });
    }


    public void submit(View view) {
        reservePresenter.submit();
    }

    public void selectEquipment(View view) {
        List<EquipmentBean> equipmentLists = PrefsHelper.getEquipmentList(getApplicationContext());
        // A non-empty cache opens the popup at once. A null or empty cache shows the progress view
        // and starts a load whose result is handled in showEquipments.
        if (equipmentLists != null && equipmentLists.size() != 0) {
            EquipmentPopup equipmentPopup = new EquipmentPopup(this, equipmentText);
            equipmentPopup.show(equipmentLists);
        } else {
            showProgress();
            new EquipmentListPresenter(this).loadEquipments();
        }

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.show(message);
    }

    /**
     * Caches resultBeans through PrefsHelper, and the popup opens from that cache when it is
     * non-empty.
     */
    @Override
    public void showEquipments(List<EquipmentBean> resultBeans) {
        hideProgress();
        // The list is saved and read back before use, so the popup shows the same cached list that
        // the next selectEquipment call will find.
        PrefsHelper.saveEquipmentList(getApplicationContext(), resultBeans);
        List<EquipmentBean> equipmentLists = PrefsHelper.getEquipmentList(getApplicationContext());
        if (equipmentLists != null && equipmentLists.size() > 0) {
            EquipmentPopup equipmentPopup = new EquipmentPopup(this, equipmentText);
            equipmentPopup.show(equipmentLists);
        }
    }

    @Override
    public void showPage(PageBean<ReserveBean> pageBean) {
        // The adapter's load state follows the page's hasnextpage flag before the new items are
        // appended, never replacing earlier pages.
        adapter.updateLoadState( pageBean.hasnextpage, 4);
        adapter.addItems(pageBean.pagedata);
    }

    /**
     * Any caller of getBaseContext on this activity gets the application context, not the
     * activity's base context.
     */
    @Override
    public Context getBaseContext() {
        return getApplicationContext();
    }

    @Override
    public String getEquipmentName() {
        return equipmentText.getText().toString();
    }

    @Override
    public String getEquipmentId() {
        // The id is the tag on the equipment text view, which is the view handed to
        // EquipmentPopup. It is null while no tag has been set.
        return (String) equipmentText.getTag();
    }

    @Override
    public String getPeopleNum() {
        return peopleNumText.getText().toString();
    }

    @Override
    public String getDate() {
        return dateText.getText().toString();
    }

    @Override
    public String getTimeRange() {
        return timeText.getText().toString();
    }
}
