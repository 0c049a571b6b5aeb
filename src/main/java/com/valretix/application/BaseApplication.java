/*
 * Builds the app's one Retrofit ApiService when the process starts and hands it out through a
 * static getter. getApiService returns null until onCreate has run. ToastUtils is initialised
 * first with the application context. Every service call goes through a factory that wraps
 * RxJava2's: requests run on Schedulers.io() and their results are observed on the Android main
 * thread.
 */
package com.valretix.application;

import android.app.Application;

import com.valretix.R;
import com.valretix.common.api.ApiService;
import com.valretix.context.ToastUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApplication extends Application {

    /**
     * Null until onCreate assigns it; every caller of getApiService shares this one instance.
     */
    private static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        // The base URL comes from the base_url string resource, so tests can point it at a local
        // server. Gson converts the bodies, and the factory below picks the call adapter.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * Presenters subscribe and touch their views without a scheduler of their own: every call runs
     * on an io thread and delivers on the main thread.
     */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {

        private final CallAdapter.Factory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Delegates to the RxJava2 factory, which returns null for return types it cannot
            // adapt. Passing that null on lets Retrofit try other factories or fail with its own
            // error.
            CallAdapter<Object, Object> rxAdapter = (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
            if (rxAdapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return rxAdapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Assumes ApiService methods return Observable: any other Rx type the delegate
                    // produces would fail this cast at call time.
                    return ((Observable<?>) rxAdapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
