/* Stand-in for the Cocos Creator 3 script bridge: the script is written to the log under this class's name. */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logged here; Cocos Creator evaluates the script in its JavaScript engine.
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
