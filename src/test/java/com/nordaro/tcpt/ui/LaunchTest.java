package com.nordaro.tcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start from the launcher: splash, permissions, first-launch guide, home; and the client chooser. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launcher(AppRunner run) {
        return run.app.getPackageManager().getLaunchIntentForPackage(run.app.getPackageName());
    }

    @Test
    public void firstLaunchShowsGuideThenHomeAndNextLaunchGoesHome() {
        AppRunner run = new AppRunner().setLocation(33.9563, 116.7987);
        SplashActivity splash = run.start(SplashActivity.class, launcher(run));
        ViewPager guide = splash.findViewById(com.nordaro.tcpt.R.id.vp_introduction);
        assertTrue("guide after the permissions", run.waitFor(guide::isShown, 10));
        assertNotNull("third-party services started on resume", BaseApplication.mWxApi);

        run.tapPage("vp_introduction", 2);
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
        assertTrue(SharePreferenceUtils.getBoolean("FirstEnter"));

        run.current().finish();
        run.follow();
        run.start(SplashActivity.class, launcher(run));
        assertTrue("second launch goes straight home", run.waitFor(() -> run.current() instanceof MainActivity, 10));
    }

    @Test
    public void chooserOpensTheScreenOfEachClientType() {
        AppRunner run = new AppRunner();
        run.start(SplashActivity.class, launcher(run).putExtra("showFragment", "1"));
        run.tap("tv_qishou");
        assertTrue(run.waitFor(() -> run.current() instanceof QishouLoginActivity, 5));
        assertEquals("QS", SharePreferenceUtils.getString("SelectClientId"));

        run.start(SplashActivity.class, launcher(run).putExtra("showFragment", "1"));
        run.tap("tv_user");
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
        assertEquals("USER", SharePreferenceUtils.getString("SelectClientId"));
        assertTrue(SharePreferenceUtils.getBoolean("FirstEnter"));
    }
}
