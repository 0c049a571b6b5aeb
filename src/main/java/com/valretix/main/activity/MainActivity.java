/*
 * Hosts three tab fragments that a RadioGroup swaps into one container, and at startup asks for
 * storage write permission and checks the server for a newer app version. Selecting a tab replaces
 * the content with the fragment at that tab's index. The third tab needs stored user info; without
 * it the user is sent to sign-in and the first tab is selected again. A denied permission brings
 * up a dialog that can open this app's settings page, and a newer version brings up a dialog that
 * downloads the package. The back key needs two presses within two seconds to end the process.
 */
package com.valretix.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.install.ApkInstaller;
import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.BaseBean;
import com.valretix.base.bean.UpgradeModelImpl;
import com.valretix.base.bean.VersionBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.main.fragment.CampusFragment;
import com.valretix.main.fragment.PersonalFragment;
import com.valretix.main.fragment.ServiceApplicationFragment;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup tabGroup;
    private RadioButton tab1Button;

    /**
     * Static, so the pending-exit flag and its reset handler are shared by every instance of the
     * activity.
     */
    private static boolean exitPending = false;
    /**
     * Any message it receives clears the flag; handleBackPress posts one two seconds after the
     * first press.
     */
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    /**
     * Indexed by the position of the checked tab within tabGroup, so the order here must match the
     * order of the tabs in the layout.
     */
    Fragment[] fragments = {new CampusFragment(), new ServiceApplicationFragment(), new PersonalFragment()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The request uses code 1, which onRequestPermissionsResult checks, and is made before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initProgressView() {
        super.initProgressView();
        setContentView(R.layout.activity_main);
        // initView uses these two fields, so it depends on this method having run first.
        tabGroup = (RadioGroup) findViewById(R.id.tabs);
        tab1Button = (RadioButton) findViewById(R.id.tab1);
    }

    @Override
    protected void initView() {
        Bundle arguments = new Bundle();
        arguments.putInt("ACTIVITY_TYPE", 0);
        // Only the second fragment gets ACTIVITY_TYPE 0, and it is set before that fragment is
        // ever attached.
        fragments[1].setArguments(arguments);

        // The listener is set before tab1 is checked, so checking it fires onCheckedChanged and
        // shows the first fragment.
        tabGroup.setOnCheckedChangeListener(this);
        tab1Button.setChecked(true);

        //版本更新
        new UpgradeModelImpl(getApplicationContext()).upgrade(new BlockingBaseObserver<BaseBean<VersionBean>>() {
            @Override
            public void onNext(BaseBean<VersionBean> baseBean) {
                handleVersion(baseBean);
            }

            public void handleVersion(BaseBean<VersionBean> baseBean){
                // Only a "200" response is acted on; other codes show nothing, and errors reaching
                // onError are ignored.
                if ("200".equals(baseBean.code)){
                    // Versions are compared as integers after the dots are removed; e.g. a server
                    // verno of 1.2.0 becomes 120, which beats the local 119 and shows the dialog,
                    // while 1.1.9 gives 119 and shows nothing.
                    String versionNo = baseBean.data.verno.replaceAll("\\.","");
                    String localVersion = "1.1.9";
                    String replaceVersion = localVersion.replaceAll("\\.","");
                    if (Integer.parseInt(versionNo) > Integer.parseInt(replaceVersion)) {
                        showUpdateDialog(baseBean.data.download);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void showUpdateDialog(final String url){
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.contentHasUpdate))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on the Yes button and passes the server's download URL and a
                        // fixed file name to the installer; the No button just closes the dialog.
                        ApkInstaller.downloadApk(getApplicationContext(),url,"valretix.apk");
                    }
                }).setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Converts the checked button's id into its child index, which selects the fragment.
        int checkedRadioButtonId = group.indexOfChild(group.findViewById(checkedId));
        // Checking tab1 here calls this listener again, so the first fragment is shown in place of
        // the third.
        if (checkedId==R.id.tab3 && PrefsHelper.getUserInfo(this)==null) {
            ActivityNavigator.launchSignIn(this);
            tab1Button.setChecked(true);
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, fragments[checkedRadioButtonId]);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 2 or 3 returns the selection to the first tab and shows its
        // fragment again.
        if (requestCode == 3 || requestCode == 2) {
            tab1Button.setChecked(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of the request made in onCreate is handled; a grant needs no action.
        if (requestCode==1 && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_DENIED){
            new AlertDialog.Builder(this)
                    .setMessage(R.string.hintApkNeedStoragePermission)
                    .setPositiveButton(R.string.sure, (dialog, which) -> openAppSettings())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    private void openAppSettings(){
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the two-press exit logic and is not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // The first press sets the flag and shows a press-again toast. A second press before the
        // delayed message clears the flag finishes the activity and ends the process with
        // System.exit.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
