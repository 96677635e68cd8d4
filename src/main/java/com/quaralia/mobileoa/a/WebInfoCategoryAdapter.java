/*
 * Lists categories in the platform's single-line text row, letting ArrayAdapter handle row
 * recycling and then overwriting the text with the category name.
 */
package com.quaralia.mobileoa.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaralia.mobileoa.model.MOAWebInfoCateGoryModel;

import java.util.List;

/**
 * 信息分类列表
 */
public class WebInfoCategoryAdapter extends ArrayAdapter<MOAWebInfoCateGoryModel> {

    public WebInfoCategoryAdapter(Context context, List<MOAWebInfoCateGoryModel> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the model's toString text that ArrayAdapter puts in the row by default.
        view.setText(getItem(position).CategoryName);
        return view;
    }
}
