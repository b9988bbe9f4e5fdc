/*
 * Holds the external storage root path, computed once when the class loads, and deletes a file
 * only if it exists.
 */
package com.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    //外部存储根目录，以 "/" 结尾
    public static String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";

    //删除文件（存在时）
    public static void deleteFileByPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
