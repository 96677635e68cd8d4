/*
 * Queries the media store for every image path, resets the shared PhotoSelector state to a
 * single-pick session, and hands the paths to the photo grid activity under request code 11.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.quaralia.mobileoa.utils.FrmShowAllPhotoActivity;
import com.selectphotos.a.PhotoSelector;
import com.selectphotos.model.ImageItem;

import java.util.ArrayList;

/**
 * 相册选图:列出系统图库的全部图片,选一张,结果以 "imageList" 回到请求 11
 */
public class AlbumAction {

    public static void open(Activity activity) {
        ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor leaves the list empty and the picker still opens.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(0);
                imageList.add(item);
            }
            cursor.close();
        }
        // Selections from any earlier session are dropped so only this pick is returned.
        PhotoSelector.selectedPhotos.clear();
        // 上次取消选择时留下的页面不能再接收结果
        PhotoSelector.activities.clear();
        // A maxCount of 1 limits the picker to one image.
        PhotoSelector.maxCount = 1;
        Intent intent = new Intent(activity, FrmShowAllPhotoActivity.class);
        intent.putExtra("imageList", imageList);
        intent.putExtra("folderName", "全部图片");
        activity.startActivityForResult(intent, 11);
    }
}
