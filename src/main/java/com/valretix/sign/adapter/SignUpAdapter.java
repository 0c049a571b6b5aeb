/*
 * Renders the fixed list from SignFieldFactory.createSignFields as sign-up form rows.
 * getItemViewType returns each field's FieldType ordinal, so BUTTON gets the button layout and
 * EDIT and SELECT share the field-row layout. onBindViewHolder fills only field rows. The value of
 * -1 in iconRes or actionIconRes means no drawable.
 */
package com.valretix.sign.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.sign.form.SignFieldFactory;

import java.util.ArrayList;

public class SignUpAdapter extends RecyclerView.Adapter {
    /**
     * Built once per adapter, so the row count and order stay fixed.
     */
    private final ArrayList<SignFieldFactory.SignField> fields = SignFieldFactory.createSignFields();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than BUTTON's ordinal gets a field row.
        if (viewType != SignFieldFactory.FieldType.BUTTON.ordinal()) {
            // Inflated without a parent, so the holder constructor sets MATCH_PARENT by
            // WRAP_CONTENT layout params itself.
            return new FieldViewHolder(View.inflate(parent.getContext(), R.layout.item_signup, null));
        } else {
            return new ButtonViewHolder(View.inflate(parent.getContext(), R.layout.item_signup_button, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FieldViewHolder) {
            FieldViewHolder viewHolder = (FieldViewHolder) holder;
            // Holders are recycled, so every branch either sets or clears the icon. Otherwise a
            // row could show the previous row's icon.
            if (fields.get(position).iconRes != -1)
                viewHolder.iconView.setImageResource(fields.get(position).iconRes);
            else
                viewHolder.iconView.setImageDrawable(null);
            viewHolder.labelView.setText(fields.get(position).label);
            // An EDIT row shows only the edit box and a SELECT row shows only the value text.
            viewHolder.valueEdit.setVisibility(fields.get(position).type == SignFieldFactory.FieldType.EDIT ? View.VISIBLE : View.GONE);
            viewHolder.valueView.setVisibility(fields.get(position).type == SignFieldFactory.FieldType.SELECT ? View.VISIBLE : View.GONE);
            // The listener is cleared on non-select rows so a recycled view does not keep a select
            // handler.
            if (fields.get(position).type == SignFieldFactory.FieldType.SELECT)
                viewHolder.valueView.setOnClickListener(view -> {

                });
            else
                viewHolder.valueView.setOnClickListener(null);
            viewHolder.hintView.setText(fields.get(position).hint);
            if (fields.get(position).actionIconRes != -1) {
                Drawable drawable = viewHolder.valueView.getResources().getDrawable(fields.get(position).actionIconRes);
                // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic
                // size is set first. It is placed on the right side.
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                viewHolder.valueView.setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.valueView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public int getItemViewType(int position) {
        // EDIT maps to 0, SELECT to 1 and BUTTON to 2. For example, position 5 has type 1 and
        // position 6 has type 2.
        return fields.get(position).type.ordinal();
    }

    static class FieldViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView labelView, valueView, hintView;
        EditText valueEdit;

        FieldViewHolder(View itemView) {
            super(itemView);
            // Sets the width and height that inflating with a null parent leaves out.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.categoryTextView);
            valueEdit = (EditText) itemView.findViewById(R.id.valueEditText);
            valueView = (TextView) itemView.findViewById(R.id.valueTextView);
            hintView = (TextView) itemView.findViewById(R.id.hintTextView);
        }
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {

        public ButtonViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The button's listener is set once in the constructor, not on each bind.
            itemView.findViewById(R.id.sigUp).setOnClickListener(view -> {

            });
        }
    }
}
