/*
 * Draws solid dividers between the items of a RecyclerView laid out by a GridLayoutManager, with
 * separate colors and thicknesses for horizontal and vertical lines. getItemOffsets reserves space
 * only on the right and bottom of each item. It drops that space for the last span and the last
 * line, so the grid has no trailing gap. onDraw then paints filled rectangles into that space
 * beside each attached child, using two Paint objects built once in the constructor and reused on
 * every draw. Any other layout manager gets neither offsets nor dividers.
 */
package com.valretix.main.adappter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    // 横向的分隔符颜色
    private int horizontalDividerColor;
    // 纵向的分隔符颜色
    private int verticalDividerColor;

    // 横向的分隔符高度
    private int horizontalDividerHeight;
    // 纵向的分隔符宽度
    private int verticalDividerWidth;

    // 横向的分隔符的Paint
    private Paint horizontalPaint;
    // 纵向的分隔符的Paint
    private Paint verticalPaint;

    /**
     * 这是一个用于 {@link GridLayoutManager} 的 {@link RecyclerView.ItemDecoration}
     * <br/>
     * 你可以使用它给你的列表设置分隔符而不用关心到底有多少列或者是哪一行，又或者分隔符的宽度是多少
     *
     * @param color   分隔符的颜色
     * @param dividerSize 分隔符的大小
     */
    public GridItemDecoration(int color, int dividerSize) {
        // Uses one color for both paints and one thickness for both directions.
        this(color, color, dividerSize, dividerSize);
    }

    /**
     * 这是一个用于 {@link GridLayoutManager} 的 {@link RecyclerView.ItemDecoration}
     * <br/>
     * 你可以使用它给你的列表设置分隔符而不用关心到底有多少列或者是哪一行，又或者分隔符的宽度是多少
     *
     * @param horizontalDividerColor  横向分隔符的颜色
     * @param verticalDividerColor    竖向分隔符的颜色
     * @param horizontalDividerWidth  横向分隔符的宽度
     * @param verticalDividerWidth    竖向分隔符的宽度
     */
    public GridItemDecoration(int horizontalDividerColor, int verticalDividerColor, int horizontalDividerWidth,
                              int verticalDividerWidth) {
        this.horizontalDividerColor = horizontalDividerColor;
        this.verticalDividerColor = verticalDividerColor;

        // The horizontal divider's width argument becomes the thickness of the line under each
        // item; the vertical width is the thickness of the line to the right of each item.
        this.horizontalDividerHeight = horizontalDividerWidth;
        this.verticalDividerWidth = verticalDividerWidth;

        horizontalPaint = new Paint();
        horizontalPaint.setColor(this.horizontalDividerColor);
        horizontalPaint.setStyle(Paint.Style.FILL);

        verticalPaint = new Paint();
        verticalPaint.setColor(this.verticalDividerColor);
        verticalPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 重设item的宽高，给分隔符留下位置
     *
     * @param outRect 我们可以通过这个来设置item每边的偏移
     * @param view    item view
     * @param parent  {@link RecyclerView}
     * @param state   {@link RecyclerView.State}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int orientation = gridLayoutManager.getOrientation();

            // 共多少列
            int spanCount = gridLayoutManager.getSpanCount();
            // 当前view是第几个itemView
            int position = parent.getLayoutManager().getPosition(view);

            // 当前一共多少个itemView
            int count = parent.getAdapter().getItemCount();

            // 当前view是第几列
            int currentColumn = position % spanCount;
            // 共多少行
            int totalRows = count / spanCount + (count % spanCount == 0 ? 0 : 1);
            // 当前view是第几行
            int currentRow = position < spanCount ? 1 : position / spanCount + 1;

            // Worked example for a vertical grid with spanCount 3 and 7 items: totalRows is 7/3 +
            // 1 = 3. Position 5 is column 2, row 2, so it gets no right offset but keeps its
            // bottom offset. Position 6 is column 0, row 3, so it gets a right offset but no
            // bottom one.
            int rightOffset = verticalDividerWidth;
            int bottomOffset = horizontalDividerHeight;

            // In a horizontal grid the spans run down the screen, so the roles swap: the line
            // index (still named currentRow) decides the right offset and the span index decides
            // the bottom one.
            if (orientation == GridLayoutManager.VERTICAL) {
                // 最后一列不需要分隔符
                rightOffset = currentColumn == spanCount - 1 ? 0 : rightOffset;
                // 最后一排不需要分隔符
                bottomOffset = currentRow == totalRows ? 0 : bottomOffset;
            } else if (orientation == GridLayoutManager.HORIZONTAL) {
                // 最后一排不需要分隔符
                rightOffset = currentRow == totalRows ? 0 : rightOffset;
                // 最后一列不需要分隔符
                bottomOffset = currentColumn == spanCount - 1 ? 0 : bottomOffset;
            }
            // Left and top stay 0, so each item only makes room to its right and below it.
            outRect.set(0, 0, rightOffset, bottomOffset);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers drawn in onDraw sit under the item views; vertical lines are painted after
        // horizontal ones and cover them where they cross.
        super.onDraw(c, parent, state);

        // 绘制横向分隔符
        drawHorizontalDividers(c, parent, state);
        // 绘制竖向分隔符
        drawVerticalDividers(c, parent, state);
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            int totalCount = layoutManager.getItemCount();
            int childCount = parent.getChildCount();

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int orientation = gridLayoutManager.getOrientation();
            int spanCount = gridLayoutManager.getSpanCount();

            // 竖向分割线的top值
            int top = 0;

            // Children are walked in attach order, and position here is the child index modulo
            // spanCount, not the adapter position; top carries the upper edge of the current line
            // across iterations.
            for (int i = 0; i < childCount; i++) {

                int position = i % spanCount;
                View child = parent.getChildAt(i);

                // 最后一个不用绘制分隔符
                if (layoutManager.getPosition(child) == totalCount - 1) {
                    // Stopping at the last adapter item also skips any attached children after it,
                    // so that item gets no right-hand line.
                    break;
                }

                // left即竖向分割线的left
                int left = child.getRight();
                // right即竖向分割线的right
                int right = child.getRight() + verticalDividerWidth;
                // 竖向分割线的bottom值
                int bottom = child.getBottom();

                // For spanCount 2 in a vertical grid whose first row ends at y=100, children 0 and
                // 1 get lines from 0 to 100; top then becomes 100, so child 2's line starts at
                // 100.
                Rect verticalRect = new Rect(left, top, right, bottom);
                canvas.drawRect(verticalRect, verticalPaint);

                // 重设
                if (orientation == GridLayoutManager.VERTICAL) {
                    // 最后一列,top值设置为当前的bottom，因为换到下一行了
                    top = position == spanCount - 1 ? bottom : top;
                } else if (orientation == GridLayoutManager.HORIZONTAL) {
                    // 最后一列,top值设置为0
                    top = position == spanCount - 1 ? 0 : top;
                }
            }
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            int childCount = parent.getChildCount();

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int orientation = gridLayoutManager.getOrientation();
            int spanCount = gridLayoutManager.getSpanCount();

            // 横向分割线的left值
            int left = 0;

            // Unlike the vertical pass, this loop draws under every attached child, the last item
            // included; left carries the start of the line and begins at 0.
            for (int i = 0; i < childCount; i++) {
                int position = i % spanCount;
                View child = parent.getChildAt(i);

                // top即横向分割线的top
                int top = child.getBottom();
                // bottom即横向分割线的bottom
                int bottom = child.getBottom() + horizontalDividerHeight;
                // 横向分割线的right值
                int right = child.getRight();

                // In a vertical grid left only ever returns to 0, so each line starts at x=0; in a
                // horizontal grid it moves to the right edge of the child that closes each line of
                // spans.
                Rect horizontalRect = new Rect(left, top, right, bottom);

                canvas.drawRect(horizontalRect, horizontalPaint);

                // 重设
                if (orientation == GridLayoutManager.VERTICAL) {
                    // 最后一列,left值设置为0，因为换到下一行了
                    left = position == spanCount - 1 ? 0 : left;
                } else if (orientation == GridLayoutManager.HORIZONTAL) {
                    // 最后一列,left值设置为当前的right
                    left = position == spanCount - 1 ? right : left;
                }
            }
        }
    }
}
