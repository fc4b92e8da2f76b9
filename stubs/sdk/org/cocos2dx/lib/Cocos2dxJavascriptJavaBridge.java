/* Stand-in for the Cocos2d-x script bridge: the script is written to the log under this class's name. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logged here; Cocos2d-x evaluates the script in its JavaScript engine.
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
