/*
 * Binds article rows in a SuperAdapter list. Each row shows an optional picture, a trimmed title
 * and a creation time, and a tap asks the hosting screen to open the article. Rows read their bean
 * from the adapter's own data at the bound position. A time string in the T-separated form is
 * rewritten on the bean itself into a space-separated form before it is shown.
 */
package com.valretix.modules.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valretix.R;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.context.StringUtils;
import com.valretix.modules.detail.PageBeanView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class CommonListAdapter extends SuperAdapter<CommonItemBean> {

    public CommonListAdapter(Context context, List<CommonItemBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int layoutPosition, final CommonItemBean item) {
        // The bean comes from getData() at layoutPosition rather than from the item argument, and
        // the click listener below captures this same bean.
        CommonItemBean itemBean = getData().get(layoutPosition);

        // 是否有图片连接
        if (!StringUtils.isEmpty(itemBean.articlepicture)) {
            // Visibility is set on every bind, in both branches, because a row without a picture
            // must hide the view that a recycled row may have shown.
            holder.setVisibility(R.id.imageView, View.VISIBLE);
            Glide.with(holder.findViewById(R.id.imageView)).load(itemBean.articlepicture).into((ImageView) holder.findViewById(R.id.imageView));
        } else {
            holder.setVisibility(R.id.imageView, View.GONE);
        }

        // 标题
        holder.setText(R.id.contentView, StringUtils.trimToEmpty(itemBean.articletitle));

        // 时间
        if (!TextUtils.isEmpty(itemBean.createtime)) {
            // Only strings containing T are reparsed. The pattern needs a millisecond part, so a
            // value without one throws ParseException; the stack trace is printed and the raw text
            // is shown unchanged. The converted text is written back onto the bean, so a later
            // bind of the same row finds no T and skips this step.
            if (itemBean.createtime.contains("T")) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    Date date = simpleDateFormat.parse(itemBean.createtime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    itemBean.createtime = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.setText(R.id.timeView, StringUtils.trimToEmpty(itemBean.createtime));
        } else {
            holder.setText(R.id.timeView, StringUtils.trimToEmpty(itemBean.createtime));
        }

        // The tap opens the article only when the view's context implements PageBeanView; under
        // any other context the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (v.getContext() instanceof PageBeanView) {
                PageBeanView pageBeanView = (PageBeanView) v.getContext();
                pageBeanView.openArticle(itemBean.id);
            }
        });

    }

}
