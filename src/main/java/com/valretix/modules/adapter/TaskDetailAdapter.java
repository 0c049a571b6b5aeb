/*
 * Lists the replies of a task, each row showing the trimmed reply text and its time. setReplies
 * swaps in a new list and redraws it. Until setReplies is called, or after it is passed null, the
 * list has no rows.
 */
package com.valretix.modules.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.base.bean.TaskDetailBean;
import com.valretix.context.StringUtils;

import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied, so later edits to the caller's list appear only after a
     * redraw.
     */
    private List<TaskDetailBean.ReplyBean> replies;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReplyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReply((ViewHolder) holder, position);
    }

    public void setReplies(List<TaskDetailBean.ReplyBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public ViewHolder createReplyViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_activity_task_detail, null);
        // 给当前item添加params
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating without a parent drops the root's layout attributes, so a match-parent width
        // and a wrap-content height are set here by hand.
        view.setLayoutParams(params);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindReply(ViewHolder holder, int position) {
        // position always falls within getItemCount's range, which is 0 when replies is null, so
        // replies is non-null here.
        TaskDetailBean.ReplyBean replyBean = replies.get(position);
        holder.replyView.setText(StringUtils.trimToEmpty(replyBean.replycontent));
        holder.replyTimeView.setText(StringUtils.trimToEmpty(replyBean.createtime));
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView replyView;
        private final TextView replyTimeView;

        public ViewHolder(View itemView) {
            super(itemView);
            replyView = (TextView) itemView.findViewById(R.id.replyTV);
            replyTimeView = (TextView) itemView.findViewById(R.id.replyTimeTV);
        }
    }
}
