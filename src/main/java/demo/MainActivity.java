/*
 * Forwards the activity's creation, resume and pause to JSBridge, passing this activity as both
 * arguments of init so the bridge gets an activity and a context.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.init(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.onPauese();
    }
}
