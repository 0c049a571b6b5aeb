/*
 * Requests version information and delivers it to an observer supplied by the caller, keeping only
 * the latest observer. Each upgrade call disposes the previous observer before subscribing the new
 * one, so an earlier request that is still pending no longer reports.
 */
package com.valretix.base.bean;

import android.content.Context;

import com.valretix.application.BaseApplication;
import com.valretix.common.api.ApiService;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class UpgradeModelImpl {

    /**
     * 全局 Context
     */
    private Context mContext;

    /**
     * 服务
     */
    private ApiService mService;

    /**
     * 最近一次访问服务器接口返回的观察者
     */
    private BlockingBaseObserver<BaseBean<VersionBean>> mObserver;

    public UpgradeModelImpl(Context context) {
        // Stores the application context rather than the one passed in, so holding it does not
        // keep an activity alive.
        mContext = context.getApplicationContext();
        mService = BaseApplication.getApiService();
    }

    public void upgrade(BlockingBaseObserver<BaseBean<VersionBean>> observer) {
        if (mObserver != null) {
            mObserver.dispose();
        }
        mObserver = observer;
        mService.getVersionInfo().subscribe(mObserver);
    }
}
