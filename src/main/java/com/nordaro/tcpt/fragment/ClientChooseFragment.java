/*
 * Lets the user pick which client to run. Tapping one option stores the matching ClientType name
 * under "SelectClientId" and opens QishouLoginActivity or MainActivity. Either way it then marks
 * "FirstEnter" true and finishes the host activity, so this screen is left behind.
 */
package com.nordaro.tcpt.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordaro.tcpt.BaseFragment;
import com.nordaro.tcpt.Enum.ClientType;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.ActivityUtils;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.qishou.ui.activity.QishouLoginActivity;
import com.nordaro.tcpt.ui.MainActivity;

public class ClientChooseFragment extends BaseFragment {
    /**
     * Used only to tag the log line in initView.
     */
    private static final String TAG = ClientChooseFragment.class.getName();
    @BindView(R.id.tv_qishou)
    TextView tvQishou;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView: first size= " + ActivityManagers.getInstance().getSize());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client_choose;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressReceiver) {

    }

    @OnClick({R.id.tv_qishou, R.id.tv_user})
    public void onViewClicked(View view) {
        // The name of the enum constant is stored, not its ordinal, so readers must compare
        // against ClientType names.
        switch (view.getId()) {
            case R.id.tv_qishou:
                SharePreferenceUtils.put("SelectClientId", ClientType.QS.name());
                ActivityUtils.startAvtivity(getActivity(), QishouLoginActivity.class);
                break;
            case R.id.tv_user:
                SharePreferenceUtils.put("SelectClientId", ClientType.USER.name());
                ActivityUtils.startAvtivity(getActivity(), MainActivity.class);
                break;
        }
        // Runs after either case, since only these two views are bound to this handler.
        SharePreferenceUtils.put("FirstEnter", true);
        getActivity().finish();
    }
}
