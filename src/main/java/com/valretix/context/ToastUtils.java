/*
 * Reuses one static Toast, so a new message replaces the one showing. init must run before either
 * show method; otherwise the field is null.
 */
package com.valretix.context;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void init(Context context) {
        if (toast == null) {
            // Only the first init creates the toast; contexts passed later are ignored.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
    }

    public static void show(CharSequence text, int duration) {
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }

    public static void show(CharSequence text) {
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
