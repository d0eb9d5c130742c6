/*
 * Gives splash-screen fragments one fixed setup order. onAttach keeps the host context in
 * mContext. onCreateView then inflates the subclass layout, binds ButterKnife fields, and calls
 * initView followed by initData before returning the view.
 */
package com.nordaro.tcpt;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nordaro.tcpt.bean.AddressBean;

/**
 * Base for the splash-screen fragments: subclasses supply the layout, views and data.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    public abstract void updateUIFromBaseFragment(int type, AddressBean addressReceiver);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached, so subclasses must not rely on it
        // any earlier.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so the annotated view fields are already set when
        // subclasses use them.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }
}
