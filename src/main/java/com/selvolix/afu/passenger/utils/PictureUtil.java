/*
 * Two picture helpers: a recursive delete that clears a directory depth first before removing it,
 * and a reader that takes the Uri from an activity result and, on Android N and later, rewraps a
 * file-scheme Uri through the app's FileProvider authority.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 头像图片工具：清空工作目录；从相册结果取图片 Uri（N 及以上把 file:// 换成 FileProvider 的 Uri）。
 */
public class PictureUtil {

    /** Deletes the directory's files and subfolders, then the directory itself. */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for an I/O error or a plain file; then only dir itself is deleted.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirWihtFile(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    public static Uri getImageUri(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // Content Uris pass through unchanged; file Uris are converted, since sharing them with
        // other apps on N and later raises FileUriExposedException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(uri.getScheme())) {
            return FileProvider.getUriForFile(context, "com.selvolix.afu.passenger.provider", new File(uri.getPath()));
        }
        return uri;
    }
}
