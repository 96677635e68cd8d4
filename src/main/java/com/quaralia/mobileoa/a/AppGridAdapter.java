/*
 * Adapter for a grid of app modules: each cell shows the module name, an icon loaded from a
 * platform URL, and a numeric badge read from ConfigStore under the module's class name. The list
 * is held by reference in a public field, so callers can change it and then refresh the grid.
 */
package com.quaralia.mobileoa.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.mobileoa.model.MOAAppConfigModel;
import com.quaralia.tb.action.TBCommonAction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 应用九宫格:图标、名称和以类名为键保存的数量角标
 */
public class AppGridAdapter extends BaseAdapter {
    public List<MOAAppConfigModel> appList;
    private Context context;

    public AppGridAdapter(List<MOAAppConfigModel> list, Context context) {
        this.appList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one; views are looked up again on every call since no
        // holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moa_app_grid_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.moa_app_icon);
        TextView name = (TextView) convertView.findViewById(R.id.moa_app_name);
        TextView count = (TextView) convertView.findViewById(R.id.moa_app_count);
        MOAAppConfigModel model = appList.get(position);
        name.setText(model.moduleName);
        ImageLoader.getInstance().displayImage(TBCommonAction.getPlatformAppIconUrl(model.icon), icon, OptionsFactory.create(0, 0, true, true));
        int num = 0;
        try {
            // Any failure to read or parse the stored count, such as a missing or non-numeric
            // value, leaves num at 0.
            num = Integer.parseInt(com.quaralia.frame.core.c.a.ConfigStore.get(model.className));
        } catch (Exception e) {
            // 没有保存数量
        }
        // Zero or negative counts hide the badge; GONE also clears it from a recycled cell that
        // showed one before.
        if (num > 0) {
            count.setText(String.valueOf(num));
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        return convertView;
    }
}
