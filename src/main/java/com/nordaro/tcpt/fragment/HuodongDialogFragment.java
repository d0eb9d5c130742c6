package com.nordaro.tcpt.fragment;

import android.app.DialogFragment;

/**
 * 首页活动弹窗，由 MainActivity.showDilaog() 以 getFragmentManager() 显示。
 */
public class HuodongDialogFragment extends DialogFragment {
}
