/*
 * Device helpers: one checks whether external storage is mounted, one stops the soft keyboard for
 * two input fields, and one returns a device identifier. When no telephony id is available, that
 * identifier falls back to a generated value stored in preferences, so it stays the same across
 * calls.
 */
package com.norleria.userapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.common.base.ui.BaseActivity;
import com.common.utils.StringUtils;
import com.common.utils.UUID;
import com.norleria.userapp.application.CustomerApplication;

import java.lang.reflect.Method;

/**
 * 描述：工具类
 */
public class Util {

    public static boolean checkSdCard(){
        // Returns true only for MEDIA_MOUNTED, so storage that is read-only, removed or unmounted
        // gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 解决金额的输入软键盘问题
     *
     * @param baseActivity
     * @param et_amount
     * @param et_except
     */
    public static void dontShowKeyBoard(BaseActivity baseActivity, EditText et_amount, EditText et_except) {
        //键盘时候使用问题
        if (Build.VERSION.SDK_INT <= 10) {
            // On API 10 and below, both fields get no input type, which keeps the soft keyboard
            // from opening for them.
            et_amount.setInputType(InputType.TYPE_NULL);
            et_except.setInputType(InputType.TYPE_NULL);
        } else {
            // Newer versions hide the keyboard for the whole window and also call
            // setShowSoftInputOnFocus(false) on both fields through reflection. If the lookup or
            // call fails, the error is printed and only the window mode applies.
            baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_amount, false);
                setShowSoftInputOnFocus.invoke(et_except, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设备唯一识别码。
     */
    public static String getDeviceId() {
        TelephonyManager telephonyMgr = (TelephonyManager) CustomerApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

        String szImei;
        //没有读取手机状态的权限时，首先取本地保存的。如果本地为空再UUID。
        if (ActivityCompat.checkSelfPermission(CustomerApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            szImei = SpUtil.readString("App_Deviceid_UUID");
            if (StringUtils.isEmpty(szImei)) {
                szImei = UUID.randomUUID().toString();
                SpUtil.writeString("App_Deviceid_UUID", szImei);
            }
        } else {
            szImei = telephonyMgr.getDeviceId();
        }
        // A null or empty telephony id falls back to the same stored value, so both paths share
        // one persisted identifier.
        if (StringUtils.isEmpty(szImei)) {
            //取不到IMEI号时，首先取本地保存的。如果本地为空再UUID。
            szImei = SpUtil.readString("App_Deviceid_UUID");
            if (StringUtils.isEmpty(szImei)) {
                szImei = UUID.randomUUID().toString();
                SpUtil.writeString("App_Deviceid_UUID", szImei);
            }
        }
        return szImei;
    }
}
