/*
 * Keeps the broadcast switch and the stop_broadcast preference as opposites: the stored flag sets
 * the switch on creation, and every toggle writes the flag back.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;

/**
 * 听单设置：新订单是否语音播报，关闭时写 stop_broadcast=true，抢单弹窗据此不播报
 */
public class ListeningSettingActivity extends AppCompatActivity {
    @BindView(R.id.switch_broadcast)
    Switch switchBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_setting);
        ButterKnife.bind(this);
        // Runs after bind, so if this changes the switch state the bound listener fires and stores
        // !checked, which equals the value just read: false read, setChecked(true), false written.
        switchBroadcast.setChecked(!SharePreferenceUtils.getBoolean("stop_broadcast"));
    }

    @OnCheckedChanged(R.id.switch_broadcast)
    public void onCheckedChanged(boolean isChecked) {
        SharePreferenceUtils.put("stop_broadcast", !isChecked);
    }
}
