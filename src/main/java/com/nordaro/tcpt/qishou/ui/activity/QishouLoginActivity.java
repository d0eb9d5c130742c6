package com.nordaro.tcpt.qishou.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class QishouLoginActivity extends AppCompatActivity {
}
