/*
 * Drives CommonListActivity and CommonDetailActivity against the local BackendServer, using await
 * until network results reach the main looper. The list test takes one article type through its
 * first page, a row click into the detail screen, and a load of the next page. It then does a pull
 * to refresh after the server gains an article, and a failed refresh once the server is stopped.
 * The detail test checks one article's fields and the toast for an unknown id.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.valretix.modules.activity.CommonDetailActivity;
import com.valretix.modules.activity.CommonListActivity;
import com.valretix.view.LoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/**
 * Jobs 5 and 6: an article type paged into its list, and one article's detail.
 */
public class ArticleTest extends AppTest {

    /**
     * Reads a TextView's text by id under any view; it throws ClassCastException if the id belongs
     * to another kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesOneTypeAndOpensTheDetail() {
        Intent intent = new Intent().putExtra("KEY_TITLE", "园区公告").putExtra("KEY_ARTICLE_TYPE", "Bulletin");
        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, intent).setup().get();
        LoadMoreRecyclerView recycler = list.recyclerView;
        assertEquals("园区公告", text(list.getWindow().getDecorView(), R.id.title));
        // Waits for the first page of 20 and for at least three laid-out rows, since the third row
        // is read below.
        await(() -> list.adapter.getData().size() == 20 && recycler.getChildCount() > 2);

        View first = recycler.getChildAt(0);
        // Newest first: article 24 is the top row, and the list shows its time reformatted, unlike
        // the raw createtime on the detail screen.
        assertEquals("园区公告第24期", text(first, R.id.contentView));
        assertEquals("2026-10-24 09:00:00", text(first, R.id.timeView));
        // A row whose article has no picture hides its image view; the third row's image view is
        // visible.
        assertEquals(View.GONE, first.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, recycler.getChildAt(2).findViewById(R.id.imageView).getVisibility());

        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("24", detail.getStringExtra("KEY_ARTICLE_ID"));
        assertEquals("Bulletin", detail.getStringExtra("KEY_ARTICLE_TYPE"));

        // scrolling to the end loads the next page once, though it is asked for again on its way
        recycler.scrollBy(0, 100000);
        // Calls the load-more listener by reflection after the scroll has already fired it, to
        // check that the repeated request adds nothing.
        ReflectionHelpers.<LoadMoreRecyclerView.OnLoadMoreListener>getField(recycler, "loadMoreListener").onLoadMore();
        await(() -> list.adapter.getData().size() == 24);
        // Keeps the looper running after the count reaches 24, so a duplicate page arriving late
        // would break the assertion below.
        settle(300);
        assertEquals(24, list.adapter.getData().size());

        // pull to refresh puts the first page in place of the list
        BackendServer.Article newest = new BackendServer.Article();
        newest.id = 100;
        newest.articletype = "Bulletin";
        newest.articletitle = "园区公告第25期";
        newest.articlepicture = "";
        newest.createtime = "2026-10-25T09:00:00.000";
        // Adding to the server's data while it runs makes this article the newest one on the next
        // fetch.
        server.data.articles.add(newest);
        SwipeRefreshLayout refresh = list.findViewById(R.id.refreshView);
        // SwipeRefreshLayout's private listener is read by reflection to stand in for the pull
        // gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        refresh.setRefreshing(true);
        pull.onRefresh();
        await(() -> !refresh.isRefreshing());
        // The refresh replaces the list rather than appending: it is back to 20 items, with the
        // new article first.
        assertEquals(20, list.adapter.getData().size());
        assertEquals("园区公告第25期", list.adapter.getData().get(0).articletitle);

        // a failed load says so and stops the spinner
        server.stop();
        refresh.setRefreshing(true);
        pull.onRefresh();
        awaitToast("网络异常");
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void detailShowsTheArticleOrTheRefusal() {
        Intent intent = new Intent().putExtra("KEY_ARTICLE_ID", "3").putExtra("KEY_ARTICLE_TYPE", "Bulletin");
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> text(root, R.id.noticeTitleTV).length() > 0);
        // The screen title is picked by article type, while the time shows the createtime string
        // exactly as the server sent it.
        assertEquals(detail.getString(R.string.titleBulletinDetail), text(root, R.id.title));
        assertEquals("园区公告第3期", text(root, R.id.noticeTitleTV));
        assertEquals("公告", text(root, R.id.noticeTypeTV));
        assertEquals(View.VISIBLE, root.findViewById(R.id.noticeTypeTV).getVisibility());
        assertEquals("2026-10-03T09:00:00.000", text(root, R.id.timeTV));
        assertEquals("园区公告第3期：请各企业留意园区安排。", text(root, R.id.contentView).trim());

        // Reuses the same intent with an id the server does not have, and expects the 文章不存在 toast
        // instead of content.
        intent.putExtra("KEY_ARTICLE_ID", "999");
        Robolectric.buildActivity(CommonDetailActivity.class, intent).setup();
        awaitToast("文章不存在");
    }
}
