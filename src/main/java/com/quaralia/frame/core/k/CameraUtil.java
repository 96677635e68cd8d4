/*
 * Launches the camera aimed at a timestamped file and keeps that file's path for reading back once
 * the result arrives.
 */
package com.quaralia.frame.core.k;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;

/**
 * 拍照: the camera writes a new JPEG under the storage path's photo folder.
 */
public class CameraUtil {
    private String path;

    public void takePhoto(Activity activity, int requestCode) {
        File file = new File(AppUtil.getStoragePath() + "/photo/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // Set before launching: getPhotoPath is null until takePhoto runs, then the latest target
        // even if the shot was cancelled.
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 照片路径
     */
    public String getPhotoPath() {
        return path;
    }
}
