/*
 * Footer row for LoadMoreRecyclerView, inflated from view_footer, with a progress bar and a
 * message line. showLoading clears the text and shows the spinner. showError shows the error text
 * without the spinner. hideLoading only hides the spinner and leaves the text as it was.
 */
package com.valretix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valretix.R;

class LoadMoreFooter extends FrameLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public LoadMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_footer, this);
        textView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    public void showLoading() {
        textView.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showError() {
        textView.setText(R.string.errorLoading);
        progressBar.setVisibility(View.GONE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
