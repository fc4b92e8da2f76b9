package com.quavoto;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the tests read back: the log lines of one tag, and assets other than the shipped ones. */
public class TestSupport {
    /**
     * Messages of one tag, in the order they were logged.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to ten seconds for a line of tag that reads message. */
    public static boolean awaitLog(String tag, String message) throws InterruptedException {
        // 100 polls of 100 ms make the ten seconds. The last check catches a line that arrives
        // after the final poll.
        for (int i = 0; i < 100 && !logs(tag).contains(message); i++) {
            Thread.sleep(100);
        }
        return logs(tag).contains(message);
    }

    /** The application, with an asset folder that holds only the given file. */
    public static Context withAsset(String name, String text) throws Exception {
        // The zip is laid out like an APK, with the file under assets/, so AssetManager can open
        // it as an asset path.
        File apk = File.createTempFile("assets", ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/" + name));
        zip.write(text.getBytes("UTF-8"));
        zip.close();
        // A fresh AssetManager holds only this path, which hides the application's own assets.
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Every call except getAssets still goes to the application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
