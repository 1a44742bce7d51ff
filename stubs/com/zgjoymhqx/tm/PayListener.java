// Stand-in for the ad and payment SDK's purchase listener.
package com.zgjoymhqx.tm;

public interface PayListener {
    void onSuccess(int payId);

    void onFalse(int payId);

    void onCancel(int payId);
}
