// Stand-in for the ad-conversion library: a report to the store's ad platform is sent nowhere, only logged.
package oaidutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OaidManager {
    public enum Channel { VIVO, OPPO, HUAWEI }

    private static final String TAG = "OaidManager";
    private static OaidManager instance;

    public Channel gamechannel;
    public boolean isNewApi;
    private String appId;

    public static OaidManager getInstance() {
        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public void appinit(Context context, String appId, Channel channel, boolean isNewApi) {
        Log.d(TAG, "appinit " + channel + " " + appId + " newApi=" + isNewApi);
        this.appId = appId;
        this.gamechannel = channel;
        this.isNewApi = isNewApi;
    }

    public void sendAdAction(String action, Activity activity) {
        Log.d(TAG, "sendAdAction " + gamechannel + " " + appId + " " + action);
    }
}
