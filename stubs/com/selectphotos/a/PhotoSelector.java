// Stand-in for the photo selector library's shared selection state, which is not served here: the
// photos picked so far, the most allowed, and the open selection screens.
package com.selectphotos.a;

import android.app.Activity;
import android.content.Intent;

import com.selectphotos.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelector {
    public static List<ImageItem> selectedPhotos = new ArrayList<ImageItem>();
    public static int maxCount = 1;
    /**
     * Open selection screens; the first one answers the caller.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Gives the selection ("imageList") to the first selection screen's caller and closes all of them.
     */
    public static void finishSelection() {
        if (!activities.isEmpty()) {
            Intent data = new Intent();
            data.putExtra("imageList", new ArrayList<ImageItem>(selectedPhotos));
            activities.get(0).setResult(Activity.RESULT_OK, data);
            for (Activity activity : activities)
                activity.finish();
        }
        activities.clear();
        selectedPhotos.clear();
    }
}
