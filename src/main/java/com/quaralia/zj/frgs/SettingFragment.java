/*
 * Runs the settings screen: a list of setting entries, each row running its entry's own click
 * action, a logout control that wipes WebView storage and cookies before leaving, and a circular
 * progress display for a data sync. Sync progress arrives by broadcast into synPercent. A Handler
 * loop started by synDataAndShowWaitUI advances the drawn percentage one step every 30 ms until it
 * reaches 100 or synPercent drops to zero or below. updateCache and the sync-finished branch both
 * rewrite an entry's tips and refresh the adapter.
 */
package com.quaralia.zj.frgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.circleprogressbar.CircleProgressbar;
import com.quaralia.frame.R;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.e.FileUtil;
import com.quaralia.mobileoa.action.FileSizeFormatter;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.model.SetItem;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.zj.util.QHZJ_SettingAction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 设置界面
 */
public class SettingFragment extends MOABaseFragment
        implements AdapterView.OnItemClickListener {

    @InjectView(R.id.setListView)
    ListView setListView;

    List<SetItem> itemList;

    @InjectView(R.id.quitButton)
    TextView quitButton;
    @InjectView(R.id.circleProgressbar)
    CircleProgressbar circleProgressbar;
    @InjectView(R.id.circleProgressbarLayout)
    LinearLayout circleProgressbarLayout;
    /**
     * Latest sync progress in whole percent, written by the receiver and read by the handler loop.
     * Starting at 1 keeps the loop running until the first broadcast arrives, while a value of 0
     * or below ends it without the success toast.
     */
    private int synPercent = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNbBar().setNBTitle("设置");
        // The list, button and progress fields are used only after setLayout; they are the fields
        // the view injector assigns.
        setLayout(R.layout.moa_setting);
        getNbBar().nbBack.setVisibility(View.GONE);
        setListView.setOnItemClickListener(this);
        // itemList is filled before the adapter is set, since getCount and getView read it
        // directly.
        itemList = new QHZJ_SettingAction(getActivity()).initSetItem();
        setListView.setAdapter(new SetListAdapter());


        quitButton.setText("退出当前账号(" + MOABaseInfo.getUserLoginId() + ")");

        circleProgressbar.setNormalBorderColor(Color.LTGRAY);
        circleProgressbar.setFinishedBorderColor(Color.WHITE);

        IntentFilter filter = new IntentFilter("BroadCast_SynPercent_Action");
        // Paired with the unregister in onDestroyView; unregistering a receiver that is not
        // registered throws, so moving one call without the other breaks the screen's teardown.
        getActivity().registerReceiver(synPercentReceiver, filter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(synPercentReceiver);
    }

    BroadcastReceiver synPercentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0. A float of 0.42 becomes 42, and the cast truncates, so
            // 0.999 gives 99.
            float percent = intent.getFloatExtra("Percent", 0);

            synPercent = (int) (percent * 100);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        // Positions index straight into itemList because the adapter serves the same list in the
        // same order.
        itemList.get(position).listener.click();
    }

    /**
     * Clears WebView data and cookies before calling quitUserPage, so the clearing runs while the activity
     * is still available.
     */
    @OnClick(R.id.rl_quitButton)
    public void quitLogin() {
        clearWebViewCache();
        clearCookies(getActivity());

        com.quaralia.zb.action.TBCommonAction.quitUserPage(getActivity());
    }


    /**
     * The sync manager instance is created before CookieManager is used, then every cookie is
     * removed; the method is static and needs only a Context.
     */
    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public void clearWebViewCache() {

        //清理Webview缓存数据库

        try {

            // Both databases are resolved through the activity's context. An exception here is
            // printed, and the file cleanup below still runs.
            getActivity().deleteDatabase("webview.db");

            getActivity().deleteDatabase("webviewCache.db");

        } catch (Exception e) {

            e.printStackTrace();

        }


        //WebView 缓存文件

        File appCacheDir = new File(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());

        // The webviewCache subfolder sits inside the same cache directory that appCacheDir points
        // to.
        File webviewCacheDir = new File(getActivity().getCacheDir().getAbsolutePath() + "/webviewCache");


        //删除webview 缓存目录

        if (webviewCacheDir.exists()) {

            // The subfolder is deleted first, then the whole application cache directory that
            // holds it; each deletion is skipped when its directory does not exist.
            FileUtil.delete(webviewCacheDir);

        }

        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {

            FileUtil.delete(appCacheDir);

        }

    }

    /**
     * Makes both progress views visible and starts the loop at 0; the Handler then re-posts itself
     * until the sync ends.
     */
    public void synDataAndShowWaitUI() {
        circleProgressbar.setVisibility(View.VISIBLE);
        circleProgressbarLayout.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = 0;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int percent = (Integer) msg.obj;
            // The loop continues only while the drawn value is under 100 and synPercent is
            // positive. Otherwise the progress views are hidden, and a positive synPercent counts
            // as success.
            if (!(percent < 100 && synPercent > 0)) {
                circleProgressbar.setVisibility(View.GONE);
                circleProgressbarLayout.setVisibility(View.GONE);
                if (synPercent > 0) {
                    com.quaralia.frame.core.controls.ToastUtil.show(getActivity(), "同步成功");

                    if (setListView != null && setListView.getAdapter() != null) {
                        // The adapter entry at position 3 gets the sync time stored in ConfigStore
                        // under Key_Syn_Time as its tips.
                        SetItem item = (SetItem) setListView.getAdapter().getItem(3);
                        item.tips = ConfigStore.get("Key_Syn_Time");
                        ((SetListAdapter) setListView.getAdapter()).notifyDataSetChanged();
                    }

                }

            } else {
                Message msg2 = new Message();
                msg2.what = 0;
                msg2.obj = percent;
                // The drawn value advances only while it trails synPercent. With synPercent 40 it
                // draws 0 through 39, one step every 30 ms, then re-posts 40 unchanged until a
                // broadcast raises synPercent. With 100 the value reaches 100 and the next tick
                // ends the loop.
                if (synPercent > percent) {
                    circleProgressbar.setPercent(percent);
                    percent = percent + 1;
                    msg2.obj = percent;
                }
                handler.sendMessageDelayed(msg2, 30);
            }
        }
    };

    public void updateCache() {
        int fileSize = FileUtil.getFolderSizeKB(ImageLoader.getInstance().getDiskCache().getDirectory());
        // The 1024L factor widens the KB count to long, so 2048 KB becomes 2097152 bytes without
        // int overflow. The formatted text goes into the entry at position 4.
        long sizeByte = 1024L * fileSize;
        itemList.get(4).tips = FileSizeFormatter.format(sizeByte);
        ((SetListAdapter) setListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Row view references cached in each row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView titleItem;
        public ImageView ivArrow;
        public TextView tipsItem;
    }

    class SetListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so onItemClick's id argument does not tell rows apart;
            // position is used instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no row is free for reuse, so a new row is inflated and its
            // holder stored as the tag. Otherwise the holder comes back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.moa_setlist_adapter, null);
                holder.titleItem = (TextView) convertView
                        .findViewById(R.id.titleItem);
                holder.ivArrow = (ImageView) convertView
                        .findViewById(R.id.ivArrow);
                holder.tipsItem = (TextView) convertView
                        .findViewById(R.id.tipsItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SetItem item = itemList.get(position);
            holder.titleItem.setText(item.title);

            // Tips are set on every bind, recycled rows included, so a row does not keep text from
            // an earlier entry.
            holder.tipsItem.setText(item.tips);

            return convertView;
        }

    }

}
