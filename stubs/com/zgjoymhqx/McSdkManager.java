// Stand-in for the ad and payment SDK: ads and billing are not rebuilt. An ad shows at once and a video
// plays to its end; the store answers unpaid unless a test's own call sets it to pay.
package com.zgjoymhqx;

import android.app.Activity;
import android.util.Log;

import com.zgjoymhqx.tm.PayListener;
import com.zgjoymhqx.tm.jf;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class McSdkManager {
    private static final String TAG = "McSdkManager";
    private static McSdkManager instance;

    /** The listener of the ad on screen: a click, a close or a failure reaches it. */
    public jf ad;
    private boolean pays;
    private final List<Integer> paidOrders = new ArrayList<>();

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    /** For tests only: the store pays (true) or answers unpaid (false). */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void ysxy(Activity activity) {
        Log.d(TAG, "ysxy " + activity);
    }

    public void more() {
        Log.d(TAG, "more");
    }

    public void shilingtishi(Activity activity, int age, String content) {
        Log.d(TAG, "shilingtishi " + age + " " + content);
    }

    public void aqed(jf listener) {
        Log.d(TAG, "aqed");
    }

    public void hideHengfObg() {
        Log.d(TAG, "hideHengfObg");
    }

    public void nativeCpingObg(int x, int y, int size, jf listener) {
        Log.d(TAG, "nativeCpingObg " + x + " " + y + " " + size);
    }

    public void hideNativeCpingObg() {
        Log.d(TAG, "hideNativeCpingObg");
    }

    public int getLanguageType() {
        return Locale.getDefault().getLanguage().equals("zh") ? 0 : 1;
    }

    public int getGGValue() {
        return 0;
    }

    public void mcpay(int payId, float price, String item, PayListener listener) {
        Log.d(TAG, "mcpay " + payId + " " + price + " " + item + (pays ? " paid" : " unpaid"));
        if (pays) {
            paidOrders.add(payId);
            listener.onSuccess(payId);
        } else {
            listener.onFalse(payId);
        }
    }

    public void doQuery(PayListener listener) {
        List<Integer> orders = pays ? paidOrders : List.of();
        Log.d(TAG, "doQuery " + orders);
        for (int payId : orders) {
            listener.onSuccess(payId);
        }
    }

    public void eaetrfut(jf listener) {
        Log.d(TAG, "eaetrfut");
        ad = listener;
        listener.onGgShow();
    }

    public void nklrkc(jf listener) {
        Log.d(TAG, "nklrkc");
        ad = listener;
        listener.onGgShow();
        listener.onCompleteAward();
        listener.onClose(true);
    }
}
