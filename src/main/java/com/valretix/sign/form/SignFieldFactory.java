/*
 * Defines the sign-up form's row model and builds its fixed list: five EDIT rows, one SELECT row
 * with an action icon, and a final BUTTON row. A drawable field holding -1 means no image.
 * SignUpAdapter shows the rows in list order.
 */
package com.valretix.sign.form;

import android.support.annotation.DrawableRes;

import com.valretix.R;

import java.util.ArrayList;

public class SignFieldFactory {
    /**
     * The ordinals double as RecyclerView view types in SignUpAdapter.
     */
    public enum FieldType {
        EDIT, SELECT, BUTTON
    }

    public static class SignField {
        public SignField(String label, String hint, @DrawableRes int iconRes, @DrawableRes int actionIconRes, FieldType type) {
            this.label = label;
            this.hint = hint;
            this.iconRes = iconRes;
            this.actionIconRes = actionIconRes;
            this.type = type;
        }

        public String label;
        public String hint;
        public @DrawableRes
        int iconRes;
        public @DrawableRes
        int actionIconRes;
        public FieldType type;
    }

    /**
     * Returns a new list on each call; its order is the order of the form.
     */
    public static ArrayList<SignField> createSignFields() {
        ArrayList<SignField> fields = new ArrayList<>();
        fields.add(new SignField("姓名：", "", R.drawable.ic_name, -1, FieldType.EDIT));
        fields.add(new SignField("手机号：", "", R.drawable.ic_phone, -1, FieldType.EDIT));
        fields.add(new SignField("验证码：", "获取验证码", R.drawable.ic_verification_code, -1, FieldType.EDIT));
        fields.add(new SignField("密码：", "", R.drawable.ic_password, -1, FieldType.EDIT));
        fields.add(new SignField("职业：", "", R.drawable.ic_profession, -1, FieldType.EDIT));
        fields.add(new SignField("选择企业：", "", R.drawable.ic_enterprise, R.drawable.ic_go_select_enterprise, FieldType.SELECT));
        // The button row has -1 for both icons; SignUpAdapter's button holder does not read them.
        fields.add(new SignField("注册", "", -1, -1, FieldType.BUTTON));
        return fields;
    }
}
