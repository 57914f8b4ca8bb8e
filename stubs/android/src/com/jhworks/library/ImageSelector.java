/*
 * Stand-in for the jhworks image selector library (com.jhworks.library), which no registry here
 * serves. Written from this app's callers; only the members they use.
 */
package com.jhworks.library;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens ImageSelectorActivity; its result carries the chosen file paths as the String ArrayList
 * extra "select_result" with RESULT_OK.
 */
public class ImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_ORIGIN = "origin";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_CAMERA_ONLY = "camera_only";
    static final String EXTRA_COUNT = "count";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_SPAN_COUNT = "span_count";

    private ArrayList<String> origin;
    private boolean showCamera = true;
    private boolean openCameraOnly;
    private boolean multi;
    private int count = 9;
    private int spanCount = 3;

    public static ImageSelector create() {
        return new ImageSelector();
    }

    /** several images may be picked, up to count */
    public ImageSelector multi() {
        multi = true;
        return this;
    }

    /** paths shown as already picked */
    public ImageSelector origin(ArrayList<String> origin) {
        this.origin = origin;
        return this;
    }

    public ImageSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelector openCameraOnly(boolean openCameraOnly) {
        this.openCameraOnly = openCameraOnly;
        return this;
    }

    public ImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public ImageSelector spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putStringArrayListExtra(EXTRA_ORIGIN, origin);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_CAMERA_ONLY, openCameraOnly);
        intent.putExtra(EXTRA_MULTI, multi);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_SPAN_COUNT, spanCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
