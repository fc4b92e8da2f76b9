/* Stand-in for the LayaBox engine's native bridge: the script is written to the log under this class's name. */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        // Only logged here; LayaBox runs the script in its engine.
        Log.i("ConchJNI", script);
    }
}
