/*
 * Decides from a path's last extension whether it names an image, and which MIME type to use, by
 * looking up the lowercased extension in a fixed table.
 */
package com.obnetix.android.networklib.upload;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按扩展名判断图片文件及其 MIME 类型
 */
public class MediaFile {
    private static final Map<String, String> IMAGE_TYPES = new HashMap<String, String>();

    static {
        IMAGE_TYPES.put("jpg", "image/jpeg");
        IMAGE_TYPES.put("jpeg", "image/jpeg");
        IMAGE_TYPES.put("png", "image/png");
        IMAGE_TYPES.put("gif", "image/gif");
        IMAGE_TYPES.put("bmp", "image/x-ms-bmp");
        IMAGE_TYPES.put("webp", "image/webp");
    }

    public static boolean isImageFileType(String path) {
        return getImageFileType(path) != null;
    }

    /**
     * 图片的 MIME 类型；不是图片时为 null
     */
    public static String getImageFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // For example, photo.JPG gives the extension JPG, lowered to jpg, which returns
        // image/jpeg. A null path or one with no dot gives null.
        return dot < 0 ? null : IMAGE_TYPES.get(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
