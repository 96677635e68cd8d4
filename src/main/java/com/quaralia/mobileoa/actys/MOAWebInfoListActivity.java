/*
 * Lists the info items of one category, page by page. onCreate reads the CategoryGuid extra,
 * attaches an adapter over list and loads page 1; clicking the footer view loads the page after
 * currentPage. load uses the page number as the task id, so refresh knows which page replied. On
 * success refresh records that page and hands list, listView, footer and adapter to
 * TBCommonAction.updateListView, telling it whether this is page 1.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 某分类下的信息列表,每页 10 条,点列表底部加载下一页
 */
public class MOAWebInfoListActivity extends MOABaseActivity implements CallbackTask.Callback {
    private static final int PAGE_SIZE = 10;

    /**
     * 一条信息
     */
    public static class InfoItem {
        public String InfoGuid;
        public String Title;
        public String InfoDate;
    }

    private List<InfoItem> list = new ArrayList<InfoItem>();
    private ListView listView;
    private ListFootLoadView footLoadView;
    private InfoAdapter adapter;
    private String categoryGuid;
    /**
     * Last page that loaded successfully; it changes only in refresh. So after page 1 loads, a
     * failed request for page 2 leaves it at 1, and the next footer click asks for page 2 again.
     */
    private int currentPage = 1;

    /**
     * 任务号即页码
     */
    private void load(final int page) {
        showLoading();
        new CallbackTask(page, this) {
            @Override
            public Object execute() {
                JsonObject paras = new JsonObject();
                paras.addProperty("CategoryGuid", categoryGuid);
                // Page number and size go out as strings, for example "2" and "10".
                paras.addProperty("CurrentPageIndex", String.valueOf(page));
                paras.addProperty("PageSize", String.valueOf(PAGE_SIZE));
                return TBCommonAction.request(paras, "WebInfo_GetInfoList_V6");
            }
        }.startTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_webinfo_list);
        categoryGuid = getIntent().getStringExtra("CategoryGuid");
        listView = (ListView) findViewById(R.id.moa_webinfo_list);
        footLoadView = new ListFootLoadView(this);
        footLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(currentPage + 1);
            }
        });
        adapter = new InfoAdapter(list);
        listView.setAdapter(adapter);
        load(1);
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.OnSuccess() {
            @Override
            public void deal() {
                // Set before updateListView, which receives the new page number.
                currentPage = taskId;
                TBCommonAction.updateListView(getContext(), taskId == 1, list, obj, InfoItem.class, null,
                        currentPage, PAGE_SIZE, listView, footLoadView, adapter);
            }
        }, null, null, null).handle();
    }

    class InfoAdapter extends ArrayAdapter<InfoItem> {

        InfoAdapter(List<InfoItem> list) {
            super(MOAWebInfoListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or reuses the two-line row and writes the item's toString
            // into text1; the next lines overwrite that with Title and put InfoDate in text2.
            View view = super.getView(position, convertView, parent);
            InfoItem item = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.Title);
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.InfoDate);
            return view;
        }
    }
}
