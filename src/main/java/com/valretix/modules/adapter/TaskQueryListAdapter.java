/*
 * Binds task rows in a SuperAdapter list. Each row shows a title that puts the task type in
 * brackets before the task title, plus the content, time and state. Missing fields fall back to
 * empty text. A tap starts TaskDetailActivity with the task id as an extra.
 */
package com.valretix.modules.adapter;

import android.content.Context;
import android.content.Intent;

import com.valretix.R;
import com.valretix.base.bean.TaskItemBean;
import com.valretix.context.StringUtils;
import com.valretix.modules.activity.TaskDetailActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TaskQueryListAdapter extends SuperAdapter<TaskItemBean> {

    public TaskQueryListAdapter(Context context, List<TaskItemBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int layoutPosition, final TaskItemBean item) {
        // The bean is read from the adapter's data at layoutPosition instead of the item argument,
        // and the click listener captures it.
        TaskItemBean itemBean = getData().get(layoutPosition);

        // 标题
        String tasktitle = "";
        if (!StringUtils.isEmpty(itemBean.tasktypename)) {
            // Type A and title B give 【A】 B. With no type the title stands alone, with only a type
            // the text ends in a space, and with neither the title is empty.
            tasktitle = "【" + StringUtils.trimToEmpty(itemBean.tasktypename) + "】" + " ";
        }
        if (!StringUtils.isEmpty(itemBean.tasktitle)) {
            tasktitle += StringUtils.trimToEmpty(itemBean.tasktitle);
        }
        holder.setText(R.id.titleView, tasktitle);

        // 内容
        if (!StringUtils.isEmpty(itemBean.taskcontent)) {
            holder.setText(R.id.contentView, StringUtils.trimToEmpty(itemBean.taskcontent));
        } else {
            holder.setText(R.id.contentView, "");
        }

        // 时间
        if (!StringUtils.isEmpty(itemBean.createtime)) {
            // Unlike the other fields, the time is shown without trimming.
            holder.setText(R.id.timeView, itemBean.createtime);
        } else {
            holder.setText(R.id.timeView, "");
        }

        // 状态
        if (!StringUtils.isEmpty(itemBean.statename)) {
            holder.setText(R.id.stateTV, StringUtils.trimToEmpty(itemBean.statename));
        } else {
            holder.setText(R.id.stateTV, "");
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TaskDetailActivity.class);
            // The extra is passed under the KEY_TASK_ID string, and the receiving screen has to
            // read the same key to get the id.
            intent.putExtra("KEY_TASK_ID", itemBean.taskid);
            v.getContext().startActivity(intent);
        });
    }
}
