/*
 * Reads the file at a given path into memory and returns its bytes as an Android Base64 string, or
 * null when the path is empty or reading fails.
 */
package com.selvolix.afu.passenger.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {
    /**
     * @return 文件转Base64
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            // A null or empty path returns null without touching the file system.
            return null;
        }
        InputStream is = null;
        byte[] data;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            // The IOException is only printed; result stays null and is returned as such.
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
