// Stand-in for the ad and payment SDK's preference helper: keeps int values in the app's SharedPreferences.
package com.zgjoymhqx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SPUtil {
    private static final String TAG = "SPUtil";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SPUtil", Context.MODE_PRIVATE);
    }

    public static int getValue(Context context, String key, int defaultValue) {
        int value = preferences(context).getInt(key, defaultValue);
        Log.d(TAG, "getValue " + key + " " + value);
        return value;
    }

    public static void putValue(Context context, String key, int value) {
        Log.d(TAG, "putValue " + key + " " + value);
        preferences(context).edit().putInt(key, value).apply();
    }
}
