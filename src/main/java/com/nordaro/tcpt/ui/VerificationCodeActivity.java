package com.nordaro.tcpt.ui;

import android.support.v7.app.AppCompatActivity;

public class VerificationCodeActivity extends AppCompatActivity {
}
