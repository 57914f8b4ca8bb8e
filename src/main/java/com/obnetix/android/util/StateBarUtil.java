/*
 * Reads the platform status_bar_height dimension in pixels, looking the resource up by name on
 * every call and returning 0 when it is not found.
 */
package com.obnetix.android.util;

import android.content.Context;

/**
 * 状态栏工具
 */
public class StateBarUtil {

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStateBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
