/*
 * Contacts tab. onActivityCreated sets the layout and title, hides the back button and attaches an
 * adapter over users. It then starts one CallbackTask, id 1, that asks Address_GetAllUserList_V6
 * for every user with an empty parameter object. refresh passes the reply to ResponseHandler, and
 * on success the rows are replaced and redrawn. There is no paging and no loading indicator.
 */
package com.quaralia.mobileoa.frgs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class FrmContactsFragment extends MOABaseFragment implements CallbackTask.Callback {

    /**
     * 一个联系人
     */
    public static class UserItem {
        public String UserGuid;
        public String DisplayName;
        public String OUName;
        public String Mobile;
    }

    /**
     * The adapter is built on this same list object, so the list is only changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<UserItem> users = new ArrayList<UserItem>();
    private UserAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.frm_contacts);
        getNbBar().setNBTitle("通讯录");
        getNbBar().nbBack.setVisibility(View.GONE);
        adapter = new UserAdapter(users);
        ((ListView) findViewById(R.id.frm_contacts_list)).setAdapter(adapter);
        new CallbackTask(1, this) {
            @Override
            public Object execute() {
                return TBCommonAction.request(new JsonObject(), "Address_GetAllUserList_V6");
            }
        }.startTask();
    }

    @Override
    public void refresh(int taskId, final Object obj) {
        // ResponseHandler takes a BaseActivity, so the hosting activity must be one or this cast
        // throws ClassCastException.
        new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj, new ResponseHandler.OnSuccess() {
            @Override
            public void deal() {
                // Clearing first makes a repeated load replace the rows instead of appending
                // duplicates.
                users.clear();
                users.addAll(TBCommonAction.getListDataFromJson(obj, UserItem.class));
                adapter.notifyDataSetChanged();
            }
        }, null, null, null).handle();
    }

    class UserAdapter extends ArrayAdapter<UserItem> {

        UserAdapter(List<UserItem> list) {
            super(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            UserItem item = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.DisplayName);
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.OUName + "  " + item.Mobile);
            return view;
        }
    }
}
