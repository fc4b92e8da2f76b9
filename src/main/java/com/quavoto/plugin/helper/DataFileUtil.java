/*
 * Reads and writes whole UTF-8 text files by name. Reading falls back to a default on any failure,
 * and writing logs the failure.
 */
package com.quavoto.plugin.helper;

import com.quavoto.plugin.util.LogHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Small text files in the files folder of AppConfig's context.
 */
public class DataFileUtil {
    public static String readFromFile(String name, String defValue) {
        File file = new File(AppConfig.getContext().getFilesDir(), name);
        try {
            FileInputStream is = new FileInputStream(file);
            // The buffer is sized to the whole file, so readFully returns every byte; a missing
            // file throws and yields defValue.
            byte[] data = new byte[(int) file.length()];
            new DataInputStream(is).readFully(data);
            is.close();
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void saveToFile(String name, String text) {
        try {
            // FileOutputStream truncates an existing file, so saving replaces the text rather than
            // appending to it.
            FileOutputStream os = new FileOutputStream(new File(AppConfig.getContext().getFilesDir(), name));
            os.write(text.getBytes("UTF-8"));
            os.close();
        } catch (Exception e) {
            LogHelper.printE("save " + name + " error:" + e.getMessage());
        }
    }
}
