/*
 * Stand-in for the jhworks image selector library (com.jhworks.library), which no registry here
 * serves: its picking screen, built in code.
 */
package com.jhworks.library;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (MediaStore) in a grid; a tap picks or unpicks one, up to count.
 * "完成" returns the picked paths; "拍照" (when the camera is shown) takes one with the camera app
 * and returns it. With openCameraOnly the camera app opens at once.
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<String>();
    private final ArrayList<String> picked = new ArrayList<String>();
    private int count;
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = intent.getIntExtra(ImageSelector.EXTRA_COUNT, 9);
        if (!intent.getBooleanExtra(ImageSelector.EXTRA_MULTI, false)) {
            count = 1;
        }
        ArrayList<String> origin = intent.getStringArrayListExtra(ImageSelector.EXTRA_ORIGIN);
        if (origin != null) {
            picked.addAll(origin);
        }
        if (intent.getBooleanExtra(ImageSelector.EXTRA_CAMERA_ONLY, false)) {
            openCamera();
            return;
        }
        loadImages();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (intent.getBooleanExtra(ImageSelector.EXTRA_SHOW_CAMERA, true)) {
            bar.addView(button("拍照", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                }
            }));
        }
        bar.addView(button("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        }));
        layout.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(intent.getIntExtra(ImageSelector.EXTRA_SPAN_COUNT, 3));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        if (picked.remove(path)) {
            adapter.notifyDataSetChanged();
        } else if (picked.size() >= count) {
            Toast.makeText(this, "最多选择" + count + "张", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    private void openCamera() {
        cameraFile = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            ArrayList<String> result = new ArrayList<String>(picked);
            result.add(cameraFile.getAbsolutePath());
            finishWith(result);
        } else if (adapter == null) {
            // camera only, and no photo taken
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                view = new ImageView(ImageSelectorActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = images.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap thumb = BitmapFactory.decodeFile(path, options);
            view.setImageBitmap(thumb);
            view.setPadding(8, 8, 8, 8);
            view.setBackgroundColor(picked.contains(path) ? Color.parseColor("#1565C0") : Color.TRANSPARENT);
            return view;
        }
    }
}
