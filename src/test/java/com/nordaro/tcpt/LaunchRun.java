package com.nordaro.tcpt;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command (not part of the test suite): starts the backend stand-in, then the app
 * as a launcher does, from the MAIN/LAUNCHER activity of the manifest, and follows every screen
 * it opens; for each screen it prints the visible texts and writes target/screens/NN-Name.png.
 * Settings (-D...): launch.location=lat,lng (default a place in 淮北市; "none" for no fix),
 * launch.starts=N (starts in a row on the same install), launch.extra=key=value (launch intent
 * extra, e.g. showFragment=1), launch.taps=id,id (views tapped in turn once a screen settles; pager@N swipes a
 * ViewPager to page N and taps it), launch.seconds=S (app time per start, default 12),
 * launch.couriers=lat,lng;lat,lng (couriers at work at these points before the start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private int shot;

    @Test
    public void launch() throws Exception {
        AppRunner run = new AppRunner();
        String where = System.getProperty("launch.location", "33.9563,116.7987");
        if (!"none".equals(where)) {
            String[] ll = where.split(",");
            run.setLocation(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
        }
        String[] couriers = System.getProperty("launch.couriers", "").split(";");
        for (int i = 0; i < couriers.length; i++) {
            if (couriers[i].contains(",")) {
                String[] ll = couriers[i].split(",");
                AppRunner.addCourier(String.format("1660000%04d", i + 1), Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
            }
        }
        int starts = Integer.getInteger("launch.starts", 1);
        int seconds = Integer.getInteger("launch.seconds", 12);
        String[] taps = System.getProperty("launch.taps", "").split(",");
        for (int s = 1; s <= starts; s++) {
            System.out.println("==== start " + s + " ====");
            Intent launch = run.app.getPackageManager().getLaunchIntentForPackage(run.app.getPackageName());
            String extra = System.getProperty("launch.extra", "");
            if (extra.contains("=")) {
                launch.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            run.start(cls, launch);
            follow(run, seconds);
            for (String tap : taps) {
                String id = tap.split("@")[0];
                if (!tap.isEmpty() && run.find(id) != null && run.find(id).isShown()) {
                    System.out.println("[tap] " + tap);
                    if (tap.contains("@")) {
                        run.tapPage(id, Integer.parseInt(tap.split("@")[1]));
                    } else {
                        run.tap(tap);
                    }
                    follow(run, seconds);
                }
            }
            while (run.current() != null) {
                run.current().finish();
                run.follow();
            }
        }
    }

    /** Runs the app, showing each screen the moment it changes and once more when the time is up. */
    private void follow(AppRunner run, int seconds) throws Exception {
        Activity shown = null;
        String lastTexts = null;
        for (int t = 0; t < seconds * 10; t++) {
            run.step(100);
            Activity now = run.current();
            if (now == null) {
                System.out.println("[run] no screen left");
                return;
            }
            String texts = String.valueOf(run.texts());
            if (now != shown || (t % 10 == 9 && !texts.equals(lastTexts))) {
                show(run, now);
                shown = now;
                lastTexts = texts;
            }
        }
    }

    private void show(AppRunner run, Activity a) throws Exception {
        List<String> texts = run.texts();
        String name = String.format("%02d-%s", ++shot, a.getClass().getSimpleName());
        File png = run.screenshot(dir, name);
        System.out.println("[screen] " + a.getClass().getSimpleName() + " " + texts + " -> " + png);
    }
}
