/*
 * Pull-to-refresh header view that inflates a layout holding an arrow image and a title text, then
 * updates both from PtrFrameLayout callbacks. When a refresh is prepared, the arrow spins half a
 * turn. When a refresh begins, and while a drag crosses the refresh offset, the title is chosen
 * from frame.isPullToRefresh(). When a refresh completes, the title is set to the loading text.
 * Position callbacks compare the current and previous Y with the frame's refresh offset to catch
 * the moment the threshold is crossed in either direction.
 */
package com.valretix.modules.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义的头部ListHeader View
 */
public class PtrClassicHeader extends FrameLayout implements PtrUIHandler {
    private ImageView arrowImage;
    private TextView titleText;

    public PtrClassicHeader(Context context) {
        super(context);
        initView();
    }

    public PtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrClassicHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // this view, so both lookups search the header itself.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_push_header_layout, this);
        arrowImage = (ImageView) header.findViewById(R.id.header_iv);
        titleText = (TextView) header.findViewById(R.id.header_tv);
        arrowImage.setImageResource(R.drawable.ic_campus_consult_chekced);
    }
    public void rotateArrow() {
        // Each call builds a new animator from 0 to 180 degrees over 500 ms, so the arrow always
        // restarts from 0 whatever its current angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImage, "rotation",0f,180f);
        animator.setDuration(500);
        animator.start();
    }
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        rotateArrow();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if(frame.isPullToRefresh()) {
            titleText.setText("释放刷新");
        } else {
            titleText.setText("下拉加载");
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        titleText.setText("加载中...");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Example with offsetToRefresh 100: last 105 and current 95 means a move back above the
        // threshold, which calls updateHeaderText. Last 95 and current 105 means a move past it,
        // which calls showReleaseHint. A current position equal to 100 matches neither branch.
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = indicator.getCurrentPosY();
        int lastPos = indicator.getLastPosY();
        // 只在手指拖动且状态为 2 时，越过刷新位置才更新提示
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            if (isUnderTouch && status == 2) {
                updateHeaderText(frame);
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
            }
        }
    }
    /**
     * Sets the release text only when frame.isPullToRefresh() is false. Otherwise the text is left unchanged.
     */
    private void showReleaseHint(PtrFrameLayout frame) {
        if(!frame.isPullToRefresh()) {
            titleText.setText("释放刷新");
        }

    }
    /**
     * Makes the same text choice as onUIRefreshBegin.
     */
    private void updateHeaderText(PtrFrameLayout frame) {
        if(frame.isPullToRefresh()) {
            titleText.setText("释放刷新");
        } else {
            titleText.setText("下拉加载");
        }

    }
}
