/*
 * Starts SplashActivity with the package's launcher intent and follows where it leads. It covers
 * the first launch through the introduction pager to MainActivity, a second launch that skips the
 * pager because FirstEnter was stored, and a splash where location permission was already granted.
 * It also checks that the pager's dot group tracks the page, that closing the splash before its
 * timer ends raises no RxJava error, and that the client chooser (opened with the showFragment
 * extra) routes each client type to its own screen and stores it. Each test builds its own
 * AppRunner locally, so nothing is shared between tests.
 */
package com.nordaro.tcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.BaseApplication;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start from the launcher: splash, permissions, first-launch guide, home; and the client chooser. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launcher(AppRunner run) {
        // The manifest's launcher intent for this package, so the splash starts the way a launcher
        // tap would start it.
        return run.app.getPackageManager().getLaunchIntentForPackage(run.app.getPackageName());
    }

    @Test
    public void firstLaunchShowsGuideThenHomeAndNextLaunchGoesHome() {
        // Built without grantAll, unlike the other test classes' runners. The guide assertion
        // below is labelled as coming after the permissions.
        AppRunner run = new AppRunner().setLocation(33.9563, 116.7987);
        SplashActivity splash = run.start(SplashActivity.class, launcher(run));
        ViewPager guide = splash.findViewById(com.nordaro.tcpt.R.id.vp_introduction);
        assertTrue("guide after the permissions", run.waitFor(guide::isShown, 10));
        // The static mWxApi must already be set once the guide shows.
        assertNotNull("third-party services started on resume", BaseApplication.mWxApi);

        // Taps page index 2, the third pager page, which is expected to lead to MainActivity.
        run.tapPage("vp_introduction", 2);
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
        assertTrue(SharePreferenceUtils.getBoolean("FirstEnter"));

        // The home screen is finished and the runner follows it, then the same launcher intent
        // starts a new splash. FirstEnter, stored earlier, should send it straight home.
        run.current().finish();
        run.follow();
        run.start(SplashActivity.class, launcher(run));
        assertTrue("second launch goes straight home", run.waitFor(() -> run.current() instanceof MainActivity, 10));
    }

    @Test
    public void locationGrantedBeforeStillLeadsOnToTheGuide() {
        AppRunner run = new AppRunner().setLocation(33.9563, 116.7987);
        // Robolectric pre-grants only fine location, so the splash still has the other permissions
        // to ask for before the guide.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = run.start(SplashActivity.class, launcher(run));
        ViewPager guide = splash.findViewById(com.nordaro.tcpt.R.id.vp_introduction);
        assertTrue("guide after the other permissions", run.waitFor(guide::isShown, 10));
    }

    @Test
    public void guideDotFollowsThePageAfterOtherViewsTookGeneratedIds() {
        // Advances the platform's generated-id counter before the splash exists, so any ids the
        // screen takes from it do not start at the first value.
        View.generateViewId();
        AppRunner run = new AppRunner().setLocation(33.9563, 116.7987);
        SplashActivity splash = run.start(SplashActivity.class, launcher(run));
        ViewPager guide = splash.findViewById(com.nordaro.tcpt.R.id.vp_introduction);
        assertTrue(run.waitFor(guide::isShown, 10));
        RadioGroup dots = splash.findViewById(com.nordaro.tcpt.R.id.rg_dot);
        // The checked id is mapped back to a child index. An id that matches no child gives -1 and
        // fails the check.
        assertEquals(0, dots.indexOfChild(dots.findViewById(dots.getCheckedRadioButtonId())));
        guide.setCurrentItem(1);
        // The page change is applied, then the runner steps before the dot is read again.
        run.step(100);
        assertEquals(1, dots.indexOfChild(dots.findViewById(dots.getCheckedRadioButtonId())));
    }

    @Test
    public void leavingTheSplashBeforeItsTimerEnds() {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Errors RxJava cannot deliver go into the list instead of to the thread's
        // uncaught-exception handler, so a late timer error can be asserted rather than ending the
        // run.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            AppRunner run = new AppRunner().setLocation(33.9563, 116.7987);
            SplashActivity splash = run.start(SplashActivity.class, launcher(run));
            // The splash is finished one unit in, then the runner runs six more, past the splash
            // timer, with no screen left.
            run.run(1);
            splash.finish();
            run.follow();
            run.run(6);
            assertNull(run.current());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Resetting to null in finally restores RxJava's default handling for later tests,
            // even when an assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void chooserOpensTheScreenOfEachClientType() {
        AppRunner run = new AppRunner();
        // The extra showFragment set to "1" opens the client chooser instead of the usual splash
        // flow.
        run.start(SplashActivity.class, launcher(run).putExtra("showFragment", "1"));
        run.tap("tv_qishou");
        assertTrue(run.waitFor(() -> run.current() instanceof QishouLoginActivity, 5));
        assertEquals("QS", SharePreferenceUtils.getString("SelectClientId"));

        run.start(SplashActivity.class, launcher(run).putExtra("showFragment", "1"));
        run.tap("tv_user");
        assertTrue(run.waitFor(() -> run.current() instanceof MainActivity, 5));
        assertEquals("USER", SharePreferenceUtils.getString("SelectClientId"));
        // Choosing the customer client also marks the first launch as done.
        assertTrue(SharePreferenceUtils.getBoolean("FirstEnter"));
    }
}
