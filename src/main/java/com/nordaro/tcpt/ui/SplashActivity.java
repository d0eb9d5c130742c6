/*
 * Runs the launch screen as a full-screen activity that stacks splash, guide-page and
 * client-choose fragments in one container and switches between them by hiding and showing. On a
 * normal start all three are added and the splash is shown. When the launching intent carries a
 * non-empty "showFragment" extra, only the client-choose fragment is created and shown. Each show
 * method first commits a hide-everything transaction, then a separate show transaction, both with
 * state loss allowed.
 */
package com.nordaro.tcpt.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.BaseFragment;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.fragment.ClientChooseFragment;
import com.nordaro.tcpt.fragment.GuidePageFragment;
import com.nordaro.tcpt.fragment.SplashFragment;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    /**
     * Each fragment field stays null until it is added; in the "showFragment" path only
     * clientChooseFragment is ever created.
     */
    BaseFragment splashFragment;
    BaseFragment guideFragment;
    BaseFragment clientChooseFragment;
    ArrayList<String> deniedPremissionList;

    FragmentManager fragmentManager;

    /**
     * Only tested for emptiness; any non-empty value selects the client-choose screen.
     */
    String showFragment;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagers.getInstance().addActivity(this);
        // Hides the status and navigation bars; the LAYOUT flags keep content laid out as if the
        // bars were absent, and IMMERSIVE_STICKY lets a swipe reveal them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        showFragment = getIntent().getStringExtra("showFragment");
        // For example, a value of "x" skips the splash and guide fragments entirely, while a
        // missing or empty extra takes the else branch.
        if (!TextUtils.isEmpty(showFragment)) {
            showClientChooseFragment();
        } else {
            // Adding must come first so splashFragment exists when showSplashFragment hides the
            // others and shows it.
            addAllFragment(fragmentManager);
            showSplashFragment(fragmentManager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first start.
        BaseApplication.initThirdService();
    }

    public void showSplashFragment(FragmentManager fragmentManager) {
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(splashFragment).commitAllowingStateLoss();
    }

    public void showGuideFragment() {
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(guideFragment).commitAllowingStateLoss();
    }

    public void showClientChooseFragment() {
        // The fragment is added and committed before the hide transaction, so it can be found and
        // hidden there like the others.
        addClientChooseFragment(fragmentManager);
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(clientChooseFragment).commitAllowingStateLoss();
    }

    /**
     * The null checks let this run whether all three fragments or only the client-choose one have
     * been created.
     */
    private void hideAllFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (splashFragment != null) {
            fragmentTransaction.hide(splashFragment);
        }
        if (guideFragment != null) {
            fragmentTransaction.hide(guideFragment);
        }
        if (clientChooseFragment != null) {
            fragmentTransaction.hide(clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each fragment is created and added only when its field is null, so calling this again adds
     * no duplicates.
     */
    private void addAllFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
            fragmentTransaction.add(R.id.fl_container, splashFragment);
            fragmentTransaction.detach(splashFragment);
            fragmentTransaction.attach(splashFragment);
        }
        if (guideFragment == null) {
            guideFragment = new GuidePageFragment();
            fragmentTransaction.add(R.id.fl_container, guideFragment);
        }
        if (clientChooseFragment == null) {
            clientChooseFragment = new ClientChooseFragment();
            fragmentTransaction.add(R.id.fl_container, clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Leaves the splash and guide fields untouched, so they stay null unless addAllFragment has
     * already run.
     */
    private void addClientChooseFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (clientChooseFragment == null) {
            clientChooseFragment = new ClientChooseFragment();
            fragmentTransaction.add(R.id.fl_container, clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the manager drops this activity once it is
        // destroyed.
        ActivityManagers.getInstance().removeActivity(this);
    }
}
