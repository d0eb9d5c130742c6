/*
 * Builds an AVLoadingIndicatorView whose animation is chosen by the simple class name of an
 * indicator in com.wang.avi.indicators. Indicators are created by reflection and cached by name in
 * a WeakHashMap, so views made with the same name share one Indicator instance while the entry
 * lives. The overload without a type uses defaultLoadingStyle's name, BallPulseIndicator.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.util.Log;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;
import com.wang.avi.indicators.BallClipRotateIndicator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 此功能用来创建加载框的样式
 */

public class DialogCreator {
	
	private static Map<String, Indicator> indicatorMap = new WeakHashMap<>();
	private static LoadingStyle defaultLoadingStyle = LoadingStyle.BallPulseIndicator;
	
	/**
	 * @param type Such as "BallBeatIndicator"
	 */
	public static AVLoadingIndicatorView createDialog(Context context, String type) {

		AVLoadingIndicatorView avLoadingIndicatorView=new AVLoadingIndicatorView(context);

		// A WeakHashMap entry can vanish once its key string is no longer strongly reachable; the
		// next call then builds a fresh indicator.
		if (indicatorMap.get(type)==null){
				 Indicator indicator =createIndicator(type);
				 indicatorMap.put(type,indicator);
		}
		Log.d("LoginPresenter", "createDialog: indicatorMap.get(type)==null "+(indicatorMap.get(type)==null));
		avLoadingIndicatorView.setIndicator(indicatorMap.get(type));

		return avLoadingIndicatorView;
	}
	
	public static AVLoadingIndicatorView createDialog(Context context) {
		return createDialog(context, defaultLoadingStyle.name());
	}
	
	/**
	 * Prefixes the package, so BallBeatIndicator becomes
	 * com.wang.avi.indicators.BallBeatIndicator. An unknown name, or one without an accessible
	 * no-arg constructor, yields BallClipRotateIndicator, which is then cached under that name. A
	 * class that is not an Indicator throws ClassCastException.
	 */
	private static Indicator createIndicator(String name) {
		StringBuilder drawableClassName = new StringBuilder();
			drawableClassName.append("com.wang.avi.indicators").append(".");
		drawableClassName.append(name);
		Indicator indicator;
		try {
			Class<?> drawableClass = Class.forName(drawableClassName.toString());
			indicator = (Indicator) drawableClass.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			indicator = new BallClipRotateIndicator();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			indicator = new BallClipRotateIndicator();
		} catch (InstantiationException e) {
			e.printStackTrace();
			indicator = new BallClipRotateIndicator();
		}
		return indicator;
	}
}
