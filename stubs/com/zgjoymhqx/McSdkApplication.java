// Stand-in for the ad and payment SDK's Application base class: the SDK is not rebuilt.
package com.zgjoymhqx;

import android.app.Application;

public class McSdkApplication extends Application {
}
