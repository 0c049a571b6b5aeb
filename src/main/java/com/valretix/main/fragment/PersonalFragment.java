/*
 * Runs the personal screen: it shows the app version, opens the password-change, task-trace,
 * complaint and suggestion screens, checks for an upgrade, and signs the user out. onViewCreated
 * only finds the views. onActivityCreated pads the title below the status bar, fills in the
 * version text, sets the listeners and creates the UpgradeModelImpl that the version click uses.
 * The upgrade check compares the server's version number with the built-in one, then either
 * downloads the new package or shows a toast saying the app is current. Sign-out clears the stored
 * preferences before it opens sign-in.
 */
package com.valretix.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.install.ApkInstaller;
import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.BaseBean;
import com.valretix.base.bean.UpgradeModelImpl;
import com.valretix.base.bean.VersionBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.context.StatusBarHelper;
import com.valretix.context.ToastUtils;
import com.valretix.main.activity.ModifyPasswordActivity;
import com.valretix.view.TitleView;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class PersonalFragment extends Fragment implements View.OnClickListener {

    private TitleView titleView;
    private View versionView;
    private TextView versionText;
    private View modifyPasswordView;

    private View exitView;
    private View taskTraceButton;
    private View complaintButton;
    private View suggestionButton;
    private UpgradeModelImpl upgradeModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TitleView) view.findViewById(R.id.titleView);
        versionView = view.findViewById(R.id.versionView);
        versionText = (TextView) view.findViewById(R.id.versionTV);
        modifyPasswordView = view.findViewById(R.id.modifyPasswordTV);
        exitView = view.findViewById(R.id.exitView);
        taskTraceButton = view.findViewById(R.id.taskTraceBtn);
        complaintButton = view.findViewById(R.id.complaintBtn);
        suggestionButton = view.findViewById(R.id.suggestionBtn);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setOnLeftIconClickListener(null);
        // Posted so that the title is attached when its top padding is set to the status-bar
        // height, which keeps the title content below the status bar.
        titleView.post(() -> {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
            titleView.setPadding(titleView.getPaddingLeft(), statusBarHeight, titleView.getPaddingRight(), titleView.getPaddingBottom());
        });

        // The version shown here is a literal, and checkVersion compares against the same literal,
        // so the two must change together or the screen and the update check will disagree.
        versionText.setText(String.format(getString(R.string.version), "1.1.9"));

        versionView.setOnClickListener(v -> onVersionClick(v));

        exitView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);

        taskTraceButton.setOnClickListener(v -> onTaskTraceClick(v));
        complaintButton.setOnClickListener(v -> onComplaintClick(v));
        suggestionButton.setOnClickListener(v -> onSuggestionClick(v));

        // Created after the listeners are set; clicks arrive only after this method returns, so
        // onVersionClick finds the model already set.
        upgradeModel = new UpgradeModelImpl(getContext());
    }

    private void onVersionClick(View v) {
        upgradeModel.upgrade(new BlockingBaseObserver<BaseBean<VersionBean>>() {

            @Override
            public void onNext(BaseBean<VersionBean> bean) {
                checkVersion(bean);
            }

            // Acts only when the response code is the string "200"; any other code does nothing.
            // Dots are removed and the rest is parsed as an int: a server version of 1.2.0 becomes
            // 120, which is greater than 119 from 1.1.9, so the package is downloaded as
            // campusapp.apk. An equal or lower number shows the latest-version hint.
            public void checkVersion(BaseBean<VersionBean> bean) {
                if ("200".equals(bean.code)) {
                    // versions are compared as numbers with the dots stripped
                    String localVersion = "1.1.9".replaceAll("\\.", "");
                    String remoteVersion = bean.data.verno.replaceAll("\\.", "");
                    if (Integer.parseInt(remoteVersion) > Integer.parseInt(localVersion)) {
                        ApkInstaller.downloadApk(getContext(), bean.data.download, "campusapp.apk");
                    } else {
                        ToastUtils.show(getResources().getString(R.string.hintLatestVersion));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request shows a single generic loading-error toast.
                ToastUtils.show(getResources().getString(R.string.errorLoading));
            }
        });
    }

    private void onSuggestionClick(View v) {
        ActivityNavigator.openTask(v.getContext(), getResources().getString(R.string.titleSuggestion), 2);
    }

    private void onComplaintClick(View v) {
        ActivityNavigator.openTask(v.getContext(), getResources().getString(R.string.titleComplaint), 3);
    }

    private void onTaskTraceClick(View v) {
        ActivityNavigator.openTaskQueryList(getActivity(), getResources().getString(R.string.titleTaskTrace));
    }

    @Override
    public void onClick(View v) {
        // Two ids share this listener. Password change starts ModifyPasswordActivity directly,
        // while exit clears the stored preferences before it opens sign-in.
        if (v.getId() == R.id.modifyPasswordTV) {
            Intent intent = new Intent(getContext(), ModifyPasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.exitView) {
            PrefsHelper.clearPrefs(getContext());
            ActivityNavigator.launchSignIn(getActivity());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
