/*
 * Binds each company's name into a list row and, on tap, returns that company to the activity that
 * opened the list. The company goes back as JSON under "KEY_COMPANY_BEAN" with RESULT_OK, then the
 * activity finishes. SignUpActivity reads this in onActivityResult.
 */
package com.valretix.modules.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valretix.base.bean.CompanyBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class CompanyAdapter extends SuperAdapter<CompanyBean> {

    public CompanyAdapter(Context context, List<CompanyBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CompanyBean item) {
        // The bean is read from getData() at layoutPosition rather than from the item parameter.
        CompanyBean bean = getData().get(layoutPosition);
        // The row's root view is cast to a TextView, so item_company's root must be one.
        TextView titleTextView = (TextView) holder.itemView;
        titleTextView.setText(bean.companyname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                // Acts only when the adapter's context is an Activity; SimpleListActivity passes
                // itself.
                if (context instanceof Activity) {
                    // hand the chosen company back to the caller as JSON
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_COMPANY_BEAN", new Gson().toJson(bean)));
                    activity.finish();
                }
            }
        });
    }
}
