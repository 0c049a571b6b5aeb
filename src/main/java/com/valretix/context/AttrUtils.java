package com.valretix.context;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class AttrUtils {

    /**
     * 获取维度资源 id 值或维度值
     *
     * @param typedArray
     * @param index
     * @param defaultValue
     * @return
     */
    public static float getDimension(TypedArray typedArray, int index, float defaultValue) {
        float value = defaultValue;
        // An absent attribute returns defaultValue unchanged.
        if (typedArray.hasValue(index)) {
            // -1 means the attribute is an inline value, not a resource reference.
            int resId = typedArray.getResourceId(index, -1);
            if (resId != -1) {
                // Resource references are resolved through Resources; the result is in pixels, as
                // with TypedArray.getDimension.
                value = typedArray.getResources().getDimension(resId);
            } else {
                value = typedArray.getDimension(index, defaultValue);
            }
        }

        return value;
    }

    public static String getString(TypedArray typedArray, int index) {
        // Returns "" when the attribute is absent, never the null of an unset value.
        String value = "";

        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, -1);
            if (resId != -1) {
                value = typedArray.getResources().getString(resId);
            } else {
                value = typedArray.getString(index);
            }
        }

        return value;
    }

    /**
     * Same rule as getDimension: a resource reference is resolved, an inline color is read
     * directly, and an absent attribute gives defaultValue.
     */
    public static int getColor(TypedArray typedArray, int index, int defaultValue) {
        int value = defaultValue;

        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, -1);
            if (resId != -1) {
                value = typedArray.getResources().getColor(resId);
            } else {
                value = typedArray.getColor(index, defaultValue);
            }
        }

        return value;
    }

    /**
     * Returns null when the attribute is absent.
     */
    public static Drawable getDrawable(TypedArray typedArray, int index) {
        Drawable value = null;
        if (typedArray.hasValue(index)) {
            value = typedArray.getDrawable(index);
        }

        return value;
    }
}
