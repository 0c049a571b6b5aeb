/*
 * Draws a fixed six-step progress timeline for an application. Steps up to the current one get the
 * blue done style, and later steps get the gray waiting style. setCurrentStep stores the step and
 * redraws the list. The list stays empty until the step is within 0 to 5, so the initial -1, or
 * any out-of-range value, shows nothing.
 */
package com.valretix.modules.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.R;

public class LookApplyProgressAdapter extends RecyclerView.Adapter {

    // 已申请，办理查询，网上核名，工业园区审批，沁园受理材料，已出营业执照
    private String[] statusNames = {
            "已申请",
            "办理查询",
            "网上核名",
            "工业园区审批",
            "沁园受理材料",
            "已出营业执照"
    };

    /**
     * The -1 start keeps getItemCount at 0 until a valid step is set. bindStep treats positions 0
     * through currentStep as done.
     */
    private int currentStep = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStepViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStep((ViewHolder) holder, position);
    }

    /**
     * 设置当前步骤
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        // A full refresh is needed because the item count itself can change between 0 and 6, as
        // well as each row's style.
        notifyDataSetChanged();
    }

    public ViewHolder createStepViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_look_apply_progress, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindStep(ViewHolder holder, int position) {
        // The first row hides its upper connector and the last row hides its lower one, so lines
        // appear only between circles.
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // 如果当前的position大于currentStep，则都显示未通过
        if (position > currentStep) {
            holder.contentView.setBackgroundResource(R.drawable.bg_status_wait);
            holder.contentView.setTextColor(holder.contentView.getResources().getColor(R.color.bg_divider2));
            holder.topLine.setBackgroundResource(R.color.bg_divider2);
            holder.bottomLine.setBackgroundResource(R.color.bg_divider2);
            holder.orderView.setBackgroundResource(R.drawable.bg_gray_circle);
        } else {
            // This branch is reached for positions at or below currentStep. For example, with
            // currentStep 2, rows 0 to 2 are blue and rows 3 to 5 are gray.
            holder.contentView.setBackgroundResource(R.drawable.bg_status_accomplish);
            // The text colour is given as a raw ARGB int, opaque white, rather than as a colour
            // resource.
            holder.contentView.setTextColor(0xffffffff);
            holder.topLine.setBackgroundResource(R.color.bg_blue1);
            holder.bottomLine.setBackgroundResource(R.color.bg_blue1);
            holder.orderView.setBackgroundResource(R.drawable.bg_blue_circle);
        }
        // Shows a 1-based step number, so position 0 reads 1.
        holder.orderView.setText(String.valueOf(position + 1));
        // position stays below statusNames.length because getItemCount returns either 0 or the
        // array's length.
        holder.contentView.setText(statusNames[position]);
    }

    @Override
    public int getItemCount() {
        // The bound 5 is the last index of the six names. A step outside 0 to 5 hides the whole
        // timeline rather than being clamped.
        if (currentStep < 0 || currentStep > 5) {
            return 0;
        }
        return statusNames.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View topLine;
        private final View bottomLine;
        private final TextView orderView;
        private final TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.topLine);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            orderView = (TextView) itemView.findViewById(R.id.orderView);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
