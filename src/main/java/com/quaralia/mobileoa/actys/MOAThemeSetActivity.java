/*
 * Lists four theme names, each drawn in its colour, and on a tap stores that colour's int as a
 * string in ConfigStore and recolours this screen's bar at once; other screens pick it up in their
 * onResume.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.controls.ToastUtil;

/**
 * 主题设置：the chosen colour is saved under MOA_KEY_ThemeColor and used by every nav bar.
 */
public class MOAThemeSetActivity extends MOABaseActivity implements AdapterView.OnItemClickListener {
    String[] names = new String[]{"蓝色", "红色", "绿色", "橙色"};
    int[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_themeset_layout);
        getNbBar().setNBTitle("主题设置");
        // colors must keep the same order and length as names, since both are indexed by the row
        // position.
        colors = new int[]{getResources().getColor(R.color.frm_nb_bg), getResources().getColor(R.color.moa_theme_red),
                getResources().getColor(R.color.moa_theme_green), getResources().getColor(R.color.moa_theme_orange)};
        ListView themeListView = (ListView) findViewById(R.id.themeListView);
        // Each row is written in its own colour.
        themeListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(colors[position]);
                return view;
            }
        });
        themeListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved in decimal, the form getThemeColor parses back with Integer.parseInt; an opaque
        // colour is a negative int, e.g. -16777216 for black.
        ConfigStore.put("MOA_KEY_ThemeColor", String.valueOf(colors[position]));
        // The base class only recolours on resume, so this call updates the bar right away.
        getNbBar().setBackgroundColor(colors[position]);
        ToastUtil.show(this, "主题设置成功");
    }
}
