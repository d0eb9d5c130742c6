/*
 * Splash screen that waits out a short timer, then checks three runtime permissions and asks for
 * the missing ones. Once location is granted, or nothing needed asking, premissionOk either shows
 * the host SplashActivity's guide fragment on a first start or opens MainActivity. initView fills
 * the permission array and starts the timer, and the timer's completion calls requestPremission.
 * The system's answer comes back through onRequestPermissionsResult with request code 111.
 */
package com.nordaro.tcpt.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nordaro.tcpt.BaseFragment;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.ui.MainActivity;
import com.nordaro.tcpt.ui.SplashActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseFragment {
    @BindView(R.id.iv_spalsh_main)
    ImageView ivSpalshMain;
    /**
     * The tag is SplashActivity's class name, so these logs appear under the activity's tag.
     */
    private static final String TAG = SplashActivity.class.getName();
    /**
     * Filled in initView and read by fixed index, so index 2 must stay the location permission
     * that requestPremission treats specially.
     */
    String premissionList[] = new String[3];
    /**
     * Rebuilt on each requestPremission call.
     */
    ArrayList<String> deniedPremissionList;
    Disposable timer;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        premissionList[0] = Manifest.permission.READ_PHONE_STATE;
        premissionList[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        premissionList[2] = Manifest.permission.ACCESS_FINE_LOCATION;
        // intervalRange(1, 5, 0, 1, SECONDS) emits 1 to 5 at 0, 1, 2, 3 and 4 seconds and
        // completes after the fifth. So requestPremission runs about four seconds after the view
        // is set up; the ticks themselves are ignored.
        timer = Observable.intervalRange(1, 5, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void run() throws Exception {
                        requestPremission();
                    }
                }).subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the splash before the last tick stops the timer, so no permission check runs
        // on a detached fragment.
        timer.dispose();
    }


    /**
     * If the "FirstEnter" flag reads false, as on a first start, the guide fragment is shown and
     * the app stays here. If it reads true, MainActivity is started and then finishAll runs. The
     * host must be SplashActivity, since getActivity() is cast to it.
     */
    private void premissionOk() {
            Log.d(TAG, "premissionOk: SharePreferenceUtils.getBoolean(SpParams.ISFIRSTENTER)= " + SharePreferenceUtils.getBoolean("FirstEnter"));
            if (!SharePreferenceUtils.getBoolean("FirstEnter")) {
                ((SplashActivity) getActivity()).showGuideFragment();
                return;
            }
                ActivityUtils.startAvtivity(getActivity(), MainActivity.class);
            ActivityManagers.getInstance().finishAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressReceiver) {

    }



    /**
     * Only the permissions not yet granted are asked for, plus location with any of them. When all
     * are already granted, the app goes straight on to the main screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPremission() {
        //判断是否拥有权限

        deniedPremissionList = new ArrayList<>();

        // Example: phone state refused with storage and location granted gives [READ_PHONE_STATE,
        // ACCESS_FINE_LOCATION]; all three granted gives an empty list and premissionOk runs at
        // once.
        if (ContextCompat.checkSelfPermission(mContext,
                premissionList[0]) != PackageManager.PERMISSION_GRANTED) {
            deniedPremissionList.add(premissionList[0]);
        }
        if (ContextCompat.checkSelfPermission(mContext,
                premissionList[1]) != PackageManager.PERMISSION_GRANTED) {
            deniedPremissionList.add(premissionList[1]);
        }

        // Location is asked for with any other permission, even when already granted, because its
        // result decides in onRequestPermissionsResult whether to go on.
        if (!deniedPremissionList.isEmpty() || ContextCompat.checkSelfPermission(mContext, premissionList[2]) != PackageManager.PERMISSION_GRANTED) {
            deniedPremissionList.add(premissionList[2]);
        }

        if (deniedPremissionList.size() > 0) {

            // Request code 111 must match the case in onRequestPermissionsResult.
            requestPermissions(deniedPremissionList.toArray(new String[deniedPremissionList.size()]), 111);
        } else {
            premissionOk();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        Log.d("splashFragment", "onRequestPermissionsResult:  " + requestCode + "permissions size=  " + permissions.length);
        for (int i = 0; i < permissions.length; i++) {
            Log.d("splashFragment", "onRequestPermissionsResult: permission= " + permissions[i] + "  result= " + grantResults[i]);
        }
        switch (requestCode) {
            case 111:

                // An empty result, as when the request is interrupted, leads to nothing further.
                if (grantResults.length != 0) {
                    for (int i = 0; i < permissions.length; i++) {

                        // Only the location result decides; phone state and storage may be refused
                        // and the app still goes on. If location is refused, nothing runs and the
                        // splash stays up.
                        if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                                // Posting with zero delay runs premissionOk in a later main-thread
                                // message, after this callback has returned.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        premissionOk();
                                    }
                                }, 0);
                            }
                        }
                    }
                }

                break;
            default:
                break;

        }
    }
}
