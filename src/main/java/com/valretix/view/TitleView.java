/*
 * Title bar inflated from view_title, with a title text and left and right icons. XML attributes
 * set the initial title, size, colour and icons, and the public setters change them later. By
 * default the left icon calls onBackPressed on the host.
 */
package com.valretix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.context.AttrUtils;

public class TitleView extends FrameLayout {

    private TextView titleView;
    private ImageView leftIcon, rightIcon;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_title, this);
        titleView = (TextView) findViewById(R.id.title);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        rightIcon = (ImageView) findViewById(R.id.right_icon);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        setTitle(AttrUtils.getString(ta, R.styleable.TitleView_titleText));
        // The default size is the font_default dimension in pixels. setTitleSize applies it as px,
        // so it is not scaled a second time.
        setTitleSize(AttrUtils.getDimension(ta, R.styleable.TitleView_titleSize, getResources().getDimensionPixelSize(R.dimen.font_default)));
        // The title colour falls back to black when the attribute is absent.
        setTitleColor(AttrUtils.getColor(ta, R.styleable.TitleView_titleColor, Color.BLACK));
        setLeftIcon(AttrUtils.getDrawable(ta, R.styleable.TitleView_titleLeftIcon));
        setRightIcon(AttrUtils.getDrawable(ta, R.styleable.TitleView_titleRightIcon));
        // Recycled only after every attribute has been read, and the array is not used afterwards.
        ta.recycle();
        // Casts the context to Activity. setOnLeftIconClickListener replaces this default back
        // action.
        leftIcon.setOnClickListener(v -> ((Activity) context).onBackPressed());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        // The size is taken as raw pixels, not sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLeftIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
    }

    public void setOnLeftIconClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setOnRightIconClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }
}
