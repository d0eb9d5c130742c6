/*
 * Wraps an AlertDialog.Builder for one caller: the setters forward to the builder and return it
 * for chaining, and show builds, displays and keeps the dialog. isShow, disimiss and cancel act on
 * that kept dialog. isShow is false before show, while disimiss and cancel need show to have run
 * first. Each show builds a new dialog and replaces the kept reference.
 */
package com.nordaro.tcpt.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;

public class DialogUtils {
    Context mContext;
  AlertDialog.Builder alertDialog;
  AlertDialog dialog ;

  View customView;

    public DialogUtils(Context context) {
        mContext = context;
        alertDialog=  new AlertDialog.Builder(context);
    }

    public AlertDialog.Builder setMessage(String message){
        alertDialog.setMessage(message);
        return alertDialog;
    }

    /**
     * api需要大于等于17
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void  setOnDismissListener(DialogInterface.OnDismissListener onDissmiss){
        alertDialog.setOnDismissListener(onDissmiss);
    }
    public  void  onDisimiss(){}

    public AlertDialog.Builder setTitle(String message){
        alertDialog.setTitle(message);
        return alertDialog;
    }

    /**
     *需要api大于等于21
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AlertDialog.Builder setView(@LayoutRes int layoutResId){
        customView= LayoutInflater.from(mContext).inflate(layoutResId,null);
        alertDialog.setView(layoutResId);
        return alertDialog;
    }
    public AlertDialog.Builder setView(View view){
        alertDialog.setView(view);
        return alertDialog;
    }

    public void show(){

        dialog=alertDialog.show();

    }

    public void disimiss()
    {
                dialog.dismiss();
                dialog.hide();

    }

    /**
     * The listener only calls onSure; closing the dialog is left to the callback, for example by
     * calling disimiss.
     */
    public void setCustomSure(View sure, final DialogSure dialogSure){

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogSure.onSure();
            }
        });
    }
    /**
     * Like setCustomSure, this only forwards the click; the dialog stays open unless onCancel
     * closes it.
     */
    public void setCustomCancel(View cancel,final DialogCancel dialogCancel){
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogCancel.onCancel();
            }
        });

    }
    
    public boolean isShow(){
        // The dialog is null before the first show, and in that case this reports false instead of
        // failing.
        return dialog != null ? dialog.isShowing() : false;
    }
    
    public void cancel(){
        dialog.cancel();
    }


    public interface  DialogSure{
        void onSure();
    }
    public interface  DialogCancel{
        void onCancel();
    }
}
