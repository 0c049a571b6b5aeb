/*
 * Runs the reservation form and the reservation list against the stub backend held in server. The
 * form test presses submit with one field missing at a time, awaits the toast for that field,
 * fills it, and at the end reads the last reservation the server stored. The list test adds 20
 * extra reservations so that a second page must be loaded. It then opens fresh list screens
 * against an emptied server and then a stopped one to reach the empty and error hints, and
 * restarts the server to check that a retry works.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.modules.activity.LookReserveListActivity;
import com.valretix.modules.activity.ReserveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.BackendServer;

/**
 * Jobs 18 and 19: the reservation form with its three pickers, and the reservation lists.
 */
public class ReserveTest extends AppTest {

    /**
     * Robolectric's application shadow records popups from every activity, so this returns the
     * latest one shown anywhere, or null if none was shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void formPicksEquipmentDateAndTimeThenSubmits() {
        signIn();
        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        // The form is visible and the list hidden at start. Checking tab2 swaps them, and tab1 is
        // checked again so the form stays active for the rest of the test.
        assertEquals(View.VISIBLE, reserve.reserveView.getVisibility());
        assertEquals(View.GONE, reserve.recyclerView.getVisibility());
        await(() -> reserve.adapter.getItems().size() == 1);
        ((RadioButton) reserve.findViewById(R.id.tab2)).setChecked(true);
        assertEquals(View.VISIBLE, reserve.recyclerView.getVisibility());
        ((RadioButton) reserve.findViewById(R.id.tab1)).setChecked(true);

        reserve.submit(null);
        awaitToast("请选择设备");
        ViewGroup decor = (ViewGroup) reserve.getWindow().getDecorView();
        // The decor view's child count must not change when the equipment picker opens, so the
        // picker must show in a PopupWindow and not as a view added to the activity window.
        int decorChildren = decor.getChildCount();
        reserve.selectEquipment(null);
        await(() -> latestPopup() != null && latestPopup().isShowing());
        assertEquals(decorChildren, decor.getChildCount());
        assertEquals(3, PrefsHelper.getEquipmentList(reserve).size());
        RecyclerView equipment = (RecyclerView) latestPopup().getContentView();
        await(() -> equipment.getChildCount() == 3);
        // Clicking the second of the three rows fills in its name and stores id "2" as the tag,
        // and that id is later sent as equipmentid.
        equipment.getChildAt(1).performClick();
        assertEquals("3D打印机", reserve.equipmentText.getText().toString());
        assertEquals("2", reserve.equipmentText.getTag());

        reserve.submit(null);
        awaitToast("请输入使用人数");
        reserve.peopleNumText.setText("5");
        reserve.submit(null);
        awaitToast("请选择使用日期");
        reserve.selectDate(null);
        ((DatePicker) latestPopup().getContentView().findViewById(R.id.datePicker)).updateDate(2026, 11, 20);
        latestPopup().getContentView().findViewById(R.id.sureTV).performClick();
        assertEquals("2026/12/20", reserve.dateText.getText().toString());

        reserve.submit(null);
        awaitToast("请选择使用时间");
        reserve.selectTime(null);
        ((TimePicker) latestPopup().getContentView().findViewById(R.id.startTimePicker)).setCurrentHour(8);
        ((TimePicker) latestPopup().getContentView().findViewById(R.id.endTimePicker)).setCurrentHour(10);
        latestPopup().getContentView().findViewById(R.id.sureTV).performClick();
        // Hours are shown padded to two digits. Reopening the picker must restore the chosen end
        // hour, 10.
        assertEquals("08点到10点", reserve.timeText.getText().toString());
        reserve.selectTime(null);
        assertEquals(10, (int) ((TimePicker) latestPopup().getContentView().findViewById(R.id.endTimePicker)).getCurrentHour());
        latestPopup().dismiss();

        reserve.submit(null);
        awaitToast("提交成功");
        assertTrue(reserve.isFinishing());
        // The stored reservation joins the picked date with each hour. Here that gives a start of
        // 2026/12/20 08:00 and an end of 2026/12/20 10:00.
        BackendServer.Reservation sent = server.data.reservations.get(server.data.reservations.size() - 1);
        assertEquals("2", sent.equipmentid);
        assertEquals("2026/12/20 08:00", sent.starttime);
        assertEquals("2026/12/20 10:00", sent.endtime);
    }

    @Test
    public void listPagesReservationsAndShowsItsHints() throws Exception {
        for (int i = 0; i < 20; i++) {
            BackendServer.Reservation more = new BackendServer.Reservation();
            more.equipmentid = "3";
            more.companyid = "2";
            more.staffnum = "2";
            more.starttime = "2026/12/2 09:00";
            more.endtime = "2026/12/2 10:00";
            more.createtime = "2026-11-01T00:00:00.000";
            server.data.reservations.add(more);
        }
        LookReserveListActivity list = Robolectric.buildActivity(LookReserveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Both conditions are awaited so that the rows are bound, not just counted, before child
        // views are read.
        await(() -> rows.getAdapter().getItemCount() == 22 && rows.getChildCount() > 2);
        // Child 0 is the header, so child 1 is the first reservation row. Its 2026/12/1 times show
        // that it is not one of the rows seeded for 2026/12/2.
        View first = rows.getChildAt(1);
        assertEquals("星河科技有限公司", ((TextView) first.findViewById(R.id.enterpriseTV)).getText().toString());
        assertEquals("2026/12/1 09:00 - 2026/12/1 11:00", ((TextView) first.findViewById(R.id.timeTV)).getText().toString());
        assertEquals("8", ((TextView) first.findViewById(R.id.personNumTV)).getText().toString());
        // the next page's row is announced where it lands, after the header and the 20 rows
        List<Integer> inserted = new ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Scrolling far beyond the content reaches the end of the list, which loads the next page.
        // That page must arrive as one insertion at position 21, raising the count from 22 to 23.
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 23);
        assertEquals(Collections.singletonList(21), inserted);

        server.data.reservations.clear();
        // A new activity makes its own first request, so the cleared server must give the empty
        // hint.
        LookReserveListActivity empty = Robolectric.buildActivity(LookReserveListActivity.class).setup().get();
        TextView hint = empty.findViewById(R.id.hintView);
        await(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.hint_net_empty), hint.getText().toString());

        server.stop();
        // With the server stopped the request fails and the error hint shows. After a restart on
        // the default port, clicking the hint must reload the list and hide the hint again.
        LookReserveListActivity failed = Robolectric.buildActivity(LookReserveListActivity.class).setup().get();
        TextView error = failed.findViewById(R.id.hintView);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.hint_net_error), error.getText().toString());
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        error.performClick();
        RecyclerView retried = failed.findViewById(R.id.recycler);
        await(() -> retried.getAdapter().getItemCount() == 3 && error.getVisibility() == View.GONE);
    }
}
