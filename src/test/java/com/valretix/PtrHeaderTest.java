/*
 * Drives a PtrClassicHeader by hand through the UI callbacks of a PtrFrameLayout hosted in a
 * Robolectric activity. After each callback it checks the arrow's rotation or the status text. The
 * frame registers the header as both its header view and a UI handler, and its refresh offset is
 * the line that the position-change checks measure against.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.modules.activity.PtrClassicHeader;
import com.valretix.modules.activity.TaskTraceActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Job 25: the pull-to-refresh header follows its frame's callbacks.
 */
public class PtrHeaderTest extends AppTest {

    @Test
    public void headerFollowsTheFrame() {
        TaskTraceActivity activity = Robolectric.buildActivity(TaskTraceActivity.class).setup().get();
        PtrFrameLayout frame = new PtrFrameLayout(activity);
        PtrClassicHeader header = new PtrClassicHeader(activity);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        // The later position checks place 150 above this offset of 100 and 50 below it, and each
        // side expects its own status text.
        frame.setOffsetToRefresh(100);
        TextView text = header.findViewById(R.id.header_tv);

        header.onUIRefreshPrepare(frame);
        // Advancing the main looper by 600 ms lets any delayed or animated work posted by
        // onUIRefreshPrepare run, so the arrow's final rotation of 180 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(180f, ((ImageView) header.findViewById(R.id.header_iv)).getRotation(), 0f);

        frame.setPullToRefresh(true);
        header.onUIRefreshBegin(frame);
        assertEquals("释放刷新", text.getText().toString());
        header.onUIRefreshComplete(frame);
        assertEquals("加载中...", text.getText().toString());

        frame.setPullToRefresh(false);
        PtrIndicator indicator = new PtrIndicator();
        indicator.setCurrentPos(50);
        // setCurrentPos keeps the earlier value as the last position, so after these two calls the
        // indicator has moved from 50 to 150, across the offset.
        indicator.setCurrentPos(150);
        header.onUIPositionChange(frame, true, (byte) 2, indicator);
        assertEquals("释放刷新", text.getText().toString());
        // Moving back to 50 leaves the indicator below the offset again, so the same callback must
        // switch the text back to the pull prompt.
        indicator.setCurrentPos(50);
        header.onUIPositionChange(frame, true, (byte) 2, indicator);
        assertEquals("下拉加载", text.getText().toString());
    }
}
