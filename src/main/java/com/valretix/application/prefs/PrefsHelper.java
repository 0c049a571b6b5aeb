/*
 * Keeps the signed-in user, the company list and the equipment list as Gson JSON strings in one
 * private SharedPreferences file, under fixed keys. The user and the equipment list are read back
 * by the same keys. Writes use apply(), so disk writes are asynchronous, but later reads in the
 * same process see them at once. clearPrefs wipes every key, which signs the user out and drops
 * the cached lists together.
 */
package com.valretix.application.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.EquipmentBean;
import com.valretix.base.bean.UserInfoBean;

import java.util.List;

/**
 * 本地保存的登录用户、企业和设备列表, 以 JSON 存在 SharedPreferences 中
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "valretix";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_COMPANIES = "companies";
    private static final String KEY_EQUIPMENTS = "equipments";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when no user is saved
     */
    public static UserInfoBean getUserInfo(Context context) {
        // With no stored string, getString returns null, and Gson's fromJson of a null string
        // returns null; that is how the null-when-absent rule is met.
        return new Gson().fromJson(prefs(context).getString(KEY_USER_INFO, null), UserInfoBean.class);
    }

    public static void saveUserInfo(Context context, UserInfoBean userInfo) {
        prefs(context).edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    public static void clearPrefs(Context context) {
        // Removes all keys in the file, not only the user entry.
        prefs(context).edit().clear().apply();
    }

    public static void saveCompanies(Context context, List<CompanyBean> companies) {
        prefs(context).edit().putString(KEY_COMPANIES, new Gson().toJson(companies)).apply();
    }

    /**
     * 注册表单的创建者: 当前登录用户的 id, 未登录时为 null
     */
    public static String getCreatorId(Context context) {
        UserInfoBean userInfo = getUserInfo(context);
        return userInfo == null ? null : userInfo.userid;
    }

    public static void saveEquipmentList(Context context, List<EquipmentBean> equipments) {
        prefs(context).edit().putString(KEY_EQUIPMENTS, new Gson().toJson(equipments)).apply();
    }

    /**
     * null when none is saved
     */
    public static List<EquipmentBean> getEquipmentList(Context context) {
        // The TypeToken keeps the element type, so Gson builds EquipmentBean items rather than
        // generic maps.
        return new Gson().fromJson(prefs(context).getString(KEY_EQUIPMENTS, null),
                new TypeToken<List<EquipmentBean>>() {
                }.getType());
    }
}
