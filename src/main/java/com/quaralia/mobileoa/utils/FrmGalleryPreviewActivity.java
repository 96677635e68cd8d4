/*
 * Previews every selected photo as a full-width image in a list. The adapter reads the static
 * PhotoSelector.selectedPhotos on each call and keeps no copy. Its count and images therefore
 * follow that list as it is at draw time.
 */
package com.quaralia.mobileoa.utils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selectphotos.a.PhotoSelector;

/**
 * 预览已选图片
 */
public class FrmGalleryPreviewActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_gallery_preview);
        getNbBar().setNBTitle("预览");
        ((ListView) findViewById(R.id.frm_gallery_list)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return PhotoSelector.selectedPhotos.size();
            }

            @Override
            public Object getItem(int position) {
                return PhotoSelector.selectedPhotos.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions double as ids; there is no stable id per photo.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // A recycled row is reused as it is. Only a new ImageView gets the list-child
                // layout params and adjustViewBounds, which lets the wrap_content height follow
                // the image's aspect ratio.
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setAdjustViewBounds(true);
                }
                ImageLoader.getInstance().displayImage("file://" + PhotoSelector.selectedPhotos.get(position).imagePath, imageView);
                return imageView;
            }
        });
    }
}
