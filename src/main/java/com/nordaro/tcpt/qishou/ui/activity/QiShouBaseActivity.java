package com.nordaro.tcpt.qishou.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * This is an empty base class for rider activities.
 */
public class QiShouBaseActivity extends AppCompatActivity {


}
