/*
 * Shows a three-page intro in a ViewPager with a row of radio-button dots that follow the current
 * page. setDot builds the dots first so the first one can be checked before the pages exist. Each
 * page is an inflated ImageView holding one guide drawable. Tapping the third page marks
 * "FirstEnter" true, opens MainActivity and finishes the host, so the guide is skipped from then
 * on.
 */
package com.nordaro.tcpt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordaro.tcpt.BaseFragment;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.SharePreferenceUtils;
import com.nordaro.tcpt.adapter.SplashViewAdapter;
import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.ui.MainActivity;

import java.util.ArrayList;

public class GuidePageFragment extends BaseFragment {

    @BindView(R.id.rg_dot)
    RadioGroup rgDot;
    @BindView(R.id.vp_introduction)
    ViewPager vpIntroduction;
    ArrayList<Integer> imgs;
    SplashViewAdapter splashViewAdapter;
    ArrayList<ImageView> imageViewArrayList;
    ImageView vp_iv;

    @Override
    protected void initData() {

    }

    /**
     * The dots use plain integer ids 1 to 3 rather than resource ids, and those numbers are passed
     * to check below.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initView(View view) {
        setDot();
        // setDot gives the three dots ids 1 to 3 in the order they are added, so page position p
        // maps to id p + 1.
        rgDot.check(1);
        imgs = new ArrayList<>();
        imgs.add(R.drawable.guide1);
        imgs.add(R.drawable.guide2);
        imgs.add(R.drawable.guide3);
        imageViewArrayList = new ArrayList<>();
        //把要展示的view加进ArrayList里面

        for (int i = 0; i < 3; i++) {
            vp_iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.vp_item_iv, null);//获得layout
            vp_iv.setImageResource(imgs.get(i));
            imageViewArrayList.add(vp_iv);
        }
        // Only the last page reacts to taps; earlier pages are passed by swiping.
        imageViewArrayList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入过这个引导页就不用进第二次了
                SharePreferenceUtils.put("FirstEnter", true);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        vpIntroduction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TAG", "onPageSelected: position= " + position);
                // For example, swiping to position 2 checks the dot with id 3, the last one.
                rgDot.check(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //数据适配器
        splashViewAdapter = new SplashViewAdapter(mContext, imageViewArrayList);
        vpIntroduction.setAdapter(splashViewAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_pager;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressReceiver) {

    }

    /**
     * No case handles either id, so clicks on the pager or dot group do nothing here.
     */
    @OnClick({R.id.vp_introduction, R.id.rg_dot})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    //设置下方的导航按钮
    private void setDot() {
        // One layout params object is shared by the second and third dots.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 25;  //设置小点直接的距离
        for (int i = 0; i < 3; i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setPadding(10, 0, 10, 0);//设置点击区域
            radioButton.setButtonDrawable(R.drawable.shape_radio_check);
            radioButton.setId(i + 1);
            // The first dot is added without the left margin so the row starts flush; later dots
            // get the 25-pixel gap.
            if (i == 0) {
                rgDot.addView(radioButton);
            } else {
                rgDot.addView(radioButton, layoutParams);
            }
        }
    }
}
