// Stand-in for the ad and payment SDK's ad listener.
package com.zgjoymhqx.tm;

public interface jf {
    void onClose(boolean resp);

    void onCompleteAward();

    void onClick();

    void onGgShow();

    void onFailed(String err);
}
