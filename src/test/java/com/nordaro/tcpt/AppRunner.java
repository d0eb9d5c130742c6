package com.nordaro.tcpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

import com.nordaro.tcpt.service.UploadQsLocationAndObserverOrderService;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app under Robolectric the way Android would: activities and services the app starts
 * are created and driven, bound services answer with their binder, permission requests are
 * granted, and the main looper runs in step with real time so network and Rx threads can finish.
 * The backend stand-in runs in-process; the app is pointed at it through tcpt.api / tcpt.wechat.api.
 */
public class AppRunner {
    private static Backend backend;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Object, Boolean> handledPermissions = new IdentityHashMap<>();
    private int toastsSeen;

    /** One backend for the whole test JVM: the app's Retrofit singleton keeps its base URL. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            String url = "http://127.0.0.1:" + backend.port() + "/";
            System.setProperty("tcpt.api", url);
            System.setProperty("tcpt.wechat.api", url);
        }
        return backend;
    }

    public AppRunner() {
        backend();
        // Each test is a fresh process: no screens tracked from an earlier test.
        com.nordaro.tcpt.Utils.ActivityManagers.activityManagers = null;
        // A device has an ANDROID_ID (DeviceUtils sends it as deviceId); Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "8f3a61c0d2b7e945");
        bindServices();
    }

    /** Grants every permission the manifest asks for, as a user tapping "allow" would. */
    public AppRunner grantAll() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The device's location fix, as an emulator's location setting gives it. */
    public AppRunner setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return this;
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** The top activity that is not finishing, or null. */
    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> cls) {
        Activity a = current();
        return cls.isInstance(a) ? (T) a : null;
    }

    /** One step: the main looper runs for the given time, then whatever the app started is driven. */
    public void step(long millis) {
        try {
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    /** Runs the app until the condition holds; false after the given seconds of app time. */
    public boolean waitFor(BooleanSupplier condition, int seconds) {
        long end = SystemClock.uptimeMillis() + seconds * 1000L;
        while (SystemClock.uptimeMillis() < end) {
            step(50);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the app for the given seconds of app time. */
    public void run(int seconds) {
        waitFor(() -> false, seconds);
    }

    /** Starts activities and services the app asked for, grants its permission requests, ends finished activities. */
    public void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName cn = next.resolveActivity(app.getPackageManager());
            if (cn == null || !cn.getPackageName().equals(app.getPackageName()) && !cn.getClassName().startsWith("com.zhihu")) {
                System.out.println("[run] intent for outside the app: " + next);
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
                if (singleTaskTop(cls, next)) {
                    continue;
                }
                System.out.println("[run] start " + cls.getSimpleName());
                activities.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> sc = service(next.getComponent());
            if (sc != null) {
                sc.withIntent(next).startCommand(0, 1);
            }
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> sc = services.remove(classOf(next.getComponent()));
            if (sc != null) {
                sc.destroy();
                bindServices();
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            Activity a = c.get();
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request != null && !handledPermissions.containsKey(request)) {
                handledPermissions.put(request, true);
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                System.out.println("[run] granted " + String.join(",", request.requestedPermissions));
                a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            if (a.isFinishing() && !a.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        activities.removeIf(c -> c.get().isDestroyed());
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Work stopped and every screen closed, so nothing stays on the app-wide EventBus and ActivityManagers. */
    public void closeApp() {
        UploadQsLocationAndObserverOrderService work = service(UploadQsLocationAndObserverOrderService.class);
        if (work != null) work.stopUploadLocation();
        for (int i = 0; i < activities.size(); i++) activities.get(i).get().finish();
        follow();
    }

    /** A singleTask/singleTop activity already on top gets onNewIntent instead of a second instance. */
    private boolean singleTaskTop(Class<? extends Activity> cls, Intent intent) {
        for (ActivityController<? extends Activity> c : activities) {
            Activity a = c.get();
            if (a.getClass() == cls && !a.isFinishing() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
                try {
                    int mode = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
                    if (mode != 0) {
                        c.newIntent(intent);
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        return false;
    }

    private Class<?> classOf(ComponentName cn) {
        try {
            return Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> sc = services.get(cls);
        return sc == null ? null : (T) sc.get();
    }

    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(ComponentName cn) {
        Class<?> cls = cn == null ? null : classOf(cn);
        if (cls == null) {
            return null;
        }
        ServiceController<? extends Service> sc = services.get(cls);
        if (sc == null) {
            sc = Robolectric.buildService((Class<? extends Service>) cls).create();
            services.put(cls, sc);
        }
        return sc;
    }

    /** Each service of the manifest exists and answers bindService with its own binder, as with BIND_AUTO_CREATE. */
    private void bindServices() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo si : info.services == null ? new ServiceInfo[0] : info.services) {
                ComponentName cn = new ComponentName(app.getPackageName(), si.name);
                Intent intent = new Intent().setComponent(cn);
                ServiceController<? extends Service> sc = service(cn);
                if (sc != null) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn, sc.get().onBind(intent));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public View find(String idName) {
        Activity a = current();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = a == null ? null : a.findViewById(id);
        Dialog d = ShadowDialog.getLatestDialog();
        if (v == null && d != null && d.isShowing()) {
            v = d.findViewById(id);
        }
        return v;
    }

    public void tap(String idName) {
        View v = find(idName);
        if (v == null) {
            throw new IllegalStateException("no view " + idName + " on " + current());
        }
        v.performClick();
        step(50);
    }

    /** Opens the home map's drawer; true once it is open and shows this phone and name. */
    public boolean drawerShows(String phone, String name) {
        tap("main_account");
        DrawerLayout drawer = (DrawerLayout) find("main_drawer");
        // Each drawn frame moves the opening drawer on (View.draw calls computeScroll); tests draw no frames.
        return waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) && phone.equals(((TextView) find("user_phone")).getText().toString())
                    && name.equals(((TextView) find("user_name")).getText().toString());
        }, 15);
    }

    /** Swipes the ViewPager with this id to the given page and taps that page. */
    public void tapPage(String pagerId, int page) {
        ViewPager pager = (ViewPager) find(pagerId);
        pager.setCurrentItem(page, false);
        step(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
            }
        }
        step(50);
    }

    /** The texts a user sees on the current screen and on a showing dialog. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity a = current();
        if (a != null) {
            collect(a.getWindow().getDecorView(), out);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The app's order sound plays as a 1 s clip; the media players the app makes from now, in order. */
    public static List<MediaPlayer> players() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.nordaro.tcpt/" + R.raw.order_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** Draws the current screen to a PNG (needs native graphics). */
    public File screenshot(File dir, String name) throws Exception {
        Activity a = current();
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bmp);
            c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    // ---- accounts and orders a test needs before the app's part, made straight on the backend ----

    private static int phones;

    /** A phone number no earlier test of this JVM (one backend) has used. */
    public static synchronized String newMobile() {
        return String.format("13%09d", ++phones);
    }

    /** One backend call over HTTP, as a form post with the TOKEN header; a reply other than "200" throws. */
    public static JSONObject post(String path, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tcpt.api") + path).openConnection();
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("TOKEN", token);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            try (InputStream in = c.getInputStream()) {
                JSONObject reply = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                if (!"200".equals(reply.getString("code"))) throw new IllegalStateException(path + ": " + reply);
                return reply;
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer signed up with the SMS code the backend made, then a password; returns the token. */
    public static String customer(String mobile, String password) {
        try {
            post("api/user/sendMsg", null, "mobile", mobile, "type", "");
            post("api/user/msgRegister", null, "mobile", mobile, "code", backend().lastSmsCode(mobile), "deviceId", "dev");
            return post("api/user/setPwd", null, "mobile", mobile, "password", password, "type", "", "deviceId", "dev")
                    .getJSONObject("data").getString("token");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The customer's delivery order (淮北站 to 相山公园) released and paid from the balance; its id. */
    public static String paidOrder(String customerToken) {
        try {
            String id = post("api/index/releaseTask", customerToken, "taskId", "0", "typeId", "2", "km", "3", "fromAddress", "淮北站",
                    "toAddress", "相山公园", "fromLat", "33.9612", "fromLng", "116.8318", "toLat", "33.976", "toLng", "116.7928",
                    "areaId", "340603", "desc", "易碎").getJSONObject("data").getString("taskId");
            post("api/pay/dopay", customerToken, "id", id, "payType", "money");
            return id;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A courier at work at the given point, as the courier app leaves one: registered with the SMS
     * code the backend made, verified by the admin, work opened and the location reported.
     * Returns the courier's token.
     */
    public static String addCourier(String mobile, double lat, double lng) {
        try {
            post("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
            String token = post("rider/user/register", null, "mobile", mobile, "password", "secret1", "deviceId", "courier-" + mobile,
                    "code", backend().lastSmsCode(mobile)).getJSONObject("data").getString("token");
            backend().verifyRider(mobile);
            post("rider/index/open", token, "id", "1");
            com.amap.api.services.core.PlacesTable.Place place = com.amap.api.services.core.PlacesTable.nearest(lat, lng);
            post("rider/index/getLocation", token, "lng", String.valueOf(lng), "lat", String.valueOf(lat), "areaId", place == null ? "" : place.adcode);
            return token;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
