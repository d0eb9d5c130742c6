/*
 * Robolectric tests of the address picker. Starring a row in the nearby or saved tab is checked
 * three ways: the toast, the star icon and the server's saved address. A chosen saved address must
 * fill the receiver field and come back as the default on a new order screen. A saved address must
 * keep its id and mobile through a Parcel. The search list must follow only the latest text in the
 * box.
 */
package com.nordaro.tcpt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.ui.AddAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address picker: starring in both tabs, choosing a saved address, the starred one as the next default. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own signed-in run; close()
     * ends it afterwards so nothing carries into the next test.
     */
    private final OrderRun o = new OrderRun().signIn();

    @After
    public void close() {
        o.close();
    }

    /** Taps the star of the row; returns the toast and the star state shown, and the server's star of the saved address. */
    private String star(View page, int row) {
        View item = ((RecyclerView) page.findViewById(R.id.recycler)).getChildAt(row);
        // The wait below ends once the toast differs from this one, so the star tap has had its
        // reply before the server is read.
        String before = o.toast();
        item.findViewById(R.id.fl_collection).performClick();
        assertTrue(o.run.waitFor(() -> o.toast() != before, 5));
        // Assumes the starred address is the server's first common address; e.g.
        // "收藏成功|true|淮北万达广场1" is toast, icon selected, then address followed by its star flag.
        AddressBean saved = o.api.getCommonAddress().blockingFirst().getData().get(0);
        return o.toast() + "|" + item.findViewById(R.id.iv_star).isSelected() + "|" + saved.getAddress() + saved.getIsStar();
    }

    @Test
    public void bothTabsShowTheirListsAgainWhenTheirViewsAreRecreated() throws Exception {
        o.api.addAreaCollection("淮北站", "车站路", 116.8318, 33.9612, "340000", "340603").blockingFirst();
        o.open("main_help_buy");
        o.pickAddress("ll_buy_address", p -> {
            o.savedTab(p);
            // Exactly one row: the station added through addAreaCollection above.
            assertTrue(o.run.waitFor(() -> o.rows(o.page(p, 1), R.id.recycler) == 1, 5));
            // The tabs' views go and come back, as when the picker returns from the back stack.
            FragmentManager fm = p.getSupportFragmentManager();
            // Walks a copy of the fragment list; commitNow tears each view down and rebuilds it at
            // once, before the wait.
            for (Fragment f : fm.getFragments().toArray(new Fragment[0])) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
            // After recreation both tabs must load again: nearby with more than one row, saved
            // with its single row.
            assertTrue(o.run.waitFor(() -> o.rows(o.page(p, 0), R.id.recycler) > 1 && o.rows(o.page(p, 1), R.id.recycler) == 1, 5));
            o.tapRow(o.page(p, 1), R.id.recycler, 0, R.id.rl_rv_container);
        });
        assertEquals("淮北站", o.text("tv_receiver_address"));
    }

    @Test
    public void starInBothTabsThenStarredAddressIsTheDefault() throws Exception {
        o.open("main_help_buy");
        // The receiver field starts empty, so the later value can only come from the pick.
        assertEquals("", o.text("tv_receiver_address"));
        o.pickAddress("ll_buy_address", p -> {
            View near = o.page(p, 0);
            assertTrue(o.run.waitFor(() -> o.rows(near, R.id.recycler) > 1, 5));
            // Three taps on the same nearby row: the server's star flag goes 1, 0, 1 in step with
            // the toast and icon.
            assertEquals("收藏成功|true|淮北万达广场1", star(near, 1));
            assertEquals("已取消收藏|false|淮北万达广场0", star(near, 1));
            assertEquals("收藏成功|true|淮北万达广场1", star(near, 1));
            o.savedTab(p);
            View saved = o.page(p, 1);
            assertTrue(o.run.waitFor(() -> o.rows(saved, R.id.recycler) == 1, 5));
            // A row starred from the nearby tab must already show starred in the saved tab.
            assertTrue(((RecyclerView) saved.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_star).isSelected());
            assertEquals("已取消收藏|false|淮北万达广场0", star(saved, 0));
            assertEquals("收藏成功|true|淮北万达广场1", star(saved, 0));
            o.tapRow(saved, R.id.recycler, 0, R.id.rl_rv_container);
        });
        assertEquals("淮北万达广场", o.text("tv_receiver_address"));

        // A fresh order screen must fill in the starred address as the default and the signed-in
        // mobile.
        o.run.current().finish();
        o.run.step(100);
        o.run.tap("main_help_buy");
        assertTrue(o.run.waitFor(() -> o.run.find("tv_receiver_address") != null && o.text("tv_receiver_address").equals("淮北万达广场"), 10));
        assertEquals(o.mobile, o.text("et_bring_number"));
    }

    @Test
    public void savedAddressKeepsItsIdAndMobileBetweenScreens() {
        o.api.addAreaCollection("淮北站", "车站路", 116.8318, 33.9612, "340000", "340603").blockingFirst();
        AddressBean saved = o.api.getCommonAddress().blockingFirst().getData().get(0);
        // As the picker hands it back (a Parcelable extra) when the OS parcels the result.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AddressBean got = AddressBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // A positive id keeps a zero default from passing the comparison below.
        assertTrue(saved.getId() > 0);
        assertEquals(saved.getId() + "|" + o.mobile, got.getId() + "|" + got.getMobile());
    }

    @Test
    public void searchListsOnlyWhatTheBoxHoldsNow() {
        SharePreferenceUtils.put("current_lat", "33.9563"); // the home map's fix, which the nearby tab reads
        SharePreferenceUtils.put("current_lng", "116.7987");
        AddAddressActivity p = o.run.start(AddAddressActivity.class);
        EditText box = p.findViewById(R.id.et_address_input);
        View root = p.getWindow().getDecorView();
        box.setText("淮北"); // four hits
        // Set at once, so the answer for "淮北" may arrive after this query; run(1) lets any late
        // reply land before the count is checked.
        box.setText("淮北站"); // one hit, typed before the first answer
        assertTrue(o.run.waitFor(() -> o.rows(root, R.id.rv_recycler) > 0, 5));
        o.run.run(1);
        assertEquals(1, o.rows(root, R.id.rv_recycler));

        box.setText("淮北");
        // Cleared right after a query: the list must stay empty even once the "淮北" reply arrives.
        box.setText("");
        o.run.run(1);
        assertEquals("cleared box: no list", 0, o.rows(root, R.id.rv_recycler));
    }
}
