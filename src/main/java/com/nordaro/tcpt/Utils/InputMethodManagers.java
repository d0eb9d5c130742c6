package com.nordaro.tcpt.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodManagers {

    /**
     * Clears InputMethodManager's hidden reference to the activity's root view so the system
     * service does not keep the destroyed activity alive. Call from onDestroy.
     */
    public static void cancelInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            Field mmCurRootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
            mmCurRootViewField.setAccessible(true);
            View mmCurRootView = (View) mmCurRootViewField.get(imm);
            if (mmCurRootView != null) {
                Context context = mmCurRootView.getContext();
                if (context == activity) {
                    mmCurRootViewField.set(imm, null);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
