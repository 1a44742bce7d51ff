// Stand-in for the game engine's Java-to-script bridge: the engine is not rebuilt; a call logs what the game's
// script would receive.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.d("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + value);
    }
}
