/*
 * Browses a tree of info categories one level at a time, loading from local storage first and from
 * the network when nothing is stored locally. initData takes an optional "categoryguid" as the
 * starting parent, binds the adapter to mDatas and starts the local task. refresh fills the list
 * and starts the network task if the local result is empty. Tapping a category opens its children
 * from WebInfoCategoryStore, or opens MOAWebInfoListActivity when it has none. Back (hardware or
 * bar) climbs levels through parentCategoryGuid before leaving, and the right button refetches the
 * current level from the network.
 */
package com.quaralia.mobileoa.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.mobileoa.a.WebInfoCategoryAdapter;
import com.quaralia.mobileoa.action.WebInfoCategoryStore;
import com.quaralia.mobileoa.b.WebInfoCategoryTask;
import com.quaralia.mobileoa.model.MOAWebInfoCateGoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MOAWebInfoCategoryActivity extends MOABaseActivity implements AdapterView.OnItemClickListener,CallbackTask.Callback {

    @InjectView(R.id.lv)
    ListView listView;

    /**
     * The adapter holds this list, so every update clears and refills it in place rather than
     * assigning a new list.
     */
    private List<MOAWebInfoCateGoryModel> mDatas;
    private WebInfoCategoryAdapter adapter;
    //从本地获取信息分类
    private int WebInfoGetCateGoryTree_Local_Task_ID = 2;
    //从网络获取信息分类
    private int WebInfoGetCateGoryTreeTask_Net_ID = 1;
    /**
     * Loads the level under the current parentCategoryGuid.
     */
    private void getWebInfoListTask(boolean isfromlocal){
        getWebInfoListTask(isfromlocal,parentCategoryGuid);
    }

    private void getWebInfoListTask(boolean isfromlocal,String pguid){
        // The task id picks which branch of refresh handles the result.
        WebInfoCategoryTask task = new WebInfoCategoryTask(isfromlocal ? WebInfoGetCateGoryTree_Local_Task_ID : WebInfoGetCateGoryTreeTask_Net_ID, this);
        task.isLocal = isfromlocal;
        task.parentGuid = pguid;
        task.startTask();

    }

    /**
     * null means no parent level is left to climb to, so onNBBack falls through to the default
     * back.
     */
    private String parentCategoryGuid = null;
    private void initData(){

        if(getIntent().hasExtra("categoryguid")){
            parentCategoryGuid = getIntent().getStringExtra("categoryguid");
            // An empty extra is treated like no extra.
            if(TextUtils.isEmpty(parentCategoryGuid))
                parentCategoryGuid = null;
        }

        // Hidden in refresh once local data arrives or the network task returns.
        showProgress();

        mDatas = new ArrayList<>();
        adapter = new WebInfoCategoryAdapter(this,mDatas);
        listView.setAdapter(adapter);
        getWebInfoListTask(true);
    }

    /**
     * Routes hardware back through onNBBack so it steps up a level instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        this.onNBBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_webinfocategory_layout);

        getNbBar().nbRight.setImageResource(R.drawable.img_refresh_icon);
        getNbBar().nbRight.setVisibility(View.VISIBLE);

        initData();
    }

    @OnItemClick(R.id.lv)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No children means a leaf, which opens its item list. Otherwise the list descends one
        // level.
        List<MOAWebInfoCateGoryModel> data = WebInfoCategoryStore.getChildren(mDatas.get(position).CategoryGuid);
        if(data.isEmpty()){

            Intent intent = new Intent(getContext(),MOAWebInfoListActivity.class);
            intent.putExtra("viewtitle",mDatas.get(position).CategoryName);
            intent.putExtra("CategoryGuid",mDatas.get(position).CategoryGuid);
            startActivity(intent);
        }else{
            // Records the level being left, before mDatas is overwritten. Example: with root items
            // whose parent is "P", tapping "A" stores "P", and back later reloads
            // getChildren("P").
            parentCategoryGuid = mDatas.get(position).ParentCategoryGuid;
            mDatas.clear();
            mDatas.addAll(data);
            adapter.notifyDataSetChanged();
            // Turns null into "" so onNBBack still sees a level to return to after descending from
            // the top.
            parentCategoryGuid = (parentCategoryGuid == null) ? "" : parentCategoryGuid;

        }
    }

    @Override
    public void onNBBack() {
        // Steps up while the list is empty or the shown level's parent differs from the stored
        // guid. When they match, the top level is on screen and the default back runs.
        if(parentCategoryGuid != null && (mDatas == null || mDatas.size() <= 0 || !parentCategoryGuid.equals(mDatas.get(0).ParentCategoryGuid))){
            mDatas.clear();
            mDatas.addAll(WebInfoCategoryStore.getChildren(parentCategoryGuid));
            adapter.notifyDataSetChanged();
            parentCategoryGuid = WebInfoCategoryStore.getParentGuid(parentCategoryGuid);
        }else
            super.onNBBack();
    }

    @Override
    public void onNBRight() {
        //刷新当前节点
        showLoading();
        // Refreshes the level on screen, identified by its first item's parent guid. An empty list
        // falls back to parentCategoryGuid.
        if(mDatas != null && mDatas.size() > 0)
          getWebInfoListTask(false,mDatas.get(0).ParentCategoryGuid);
        else
            getWebInfoListTask(false);

    }

    @Override
    public void refresh(int taskId, Object obj) {
        if(taskId == WebInfoGetCateGoryTree_Local_Task_ID){
            mDatas.clear();
            mDatas.addAll((List)obj);
            adapter.notifyDataSetInvalidated();

            // With nothing stored locally, the progress view stays up until the network result
            // arrives.
            if(mDatas.isEmpty()){
                //本地没数据不显示加载页面
                getWebInfoListTask(false);
            }else
                hideProgress();
        }else if(WebInfoGetCateGoryTreeTask_Net_ID == taskId){
            // Both views are hidden because either may be showing: progress from initData, loading
            // from the right button.
            hideProgress();
            hideLoading();
            // A successful network task returns an ArrayList. Anything else, including null, is
            // handed to ResponseHandler as a JsonObject response.
            if(obj == null || !(obj instanceof ArrayList)){
                new ResponseHandler(this, (JsonObject) obj,null,null,null,null).handle();
            }else {
                mDatas.clear();
                mDatas.addAll((List) obj);
                adapter.notifyDataSetInvalidated();
            }
        }

    }
}
