package com.quaralia.mobileoa.frgs;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.actys.common.FrmScanActivity;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.NbImageView;
import com.quaralia.frame.core.controls.PopMenu;
import com.quaralia.frame.core.controls.PopMenuListener;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.frame.core.k.DeviceUtil;
import com.quaralia.mobileim.d.d;
import com.quaralia.mobileoa.a.AppGridAdapter;
import com.quaralia.mobileoa.action.AppConfigStore;
import com.quaralia.mobileoa.action.NotificationAction;
import com.quaralia.mobileoa.actys.MOAAboutActivity;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.actys.MOAMailEditActivity;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.mobileoa.actys.MOATodoDetailActivity;
import com.quaralia.mobileoa.b.TodoListTask;
import com.quaralia.mobileoa.b.AppConfigTask;
import com.quaralia.mobileoa.model.MOAAppConfigModel;
import com.quaralia.mobileoa.model.MOATodoHandleModel;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.TBCommonAction;
import com.quaralia.webloader.BaseWebLoader;
import com.google.gson.JsonObject;
import com.google.zxing.a.a.a;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 主界面的应用页
 */
public class FrmMainAppFragment extends MOABaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        CallbackTask.Callback {
    /**
     * Its appList is indexed directly by both click handlers and is replaced, never edited, when
     * the module config changes.
     */
    private AppGridAdapter adapter;
    private GridView gv;
    private ImageLoader imageLoader;
    NbImageView nbRight;
    FrameLayout navLeftCustom;
    TextView nbTitle;
    a integrator;
    /**
     * Built on the first tap of nbRight and reused after that, so titles, icons and the listener
     * are fixed once created.
     */
    PopMenu popupWindow;
    private NotificationAction notificationAction;
    //未办件统计
    private TextView textcount;
    //待办文件列表
    List<MOATodoHandleModel> todolist = new ArrayList<MOATodoHandleModel>();
    //标题时间
    TextView time, title;
    //已办待办切换布局
    LinearLayout ll_todo;
    LinearLayout ll_tododone;
    RelativeLayout rl_todo;
    /**
     * Stays false until the first onResume finishes, so that resume skips reloading the list that
     * onActivityCreated has just built.
     */
    private boolean firstEnter;

    public void GetTodoListTask() {
        TodoListTask task = new TodoListTask(3, this);
        task.currentPageIndex = "1";
        task.senderName = "";
        task.messageType = "";
        task.keyWord = "";
        task.pageSize = "1";
        task.startTask();
    }

    /**
     * The reply reaches refresh() as action 1 with a Boolean; on true the grid is reloaded from
     * AppConfigStore.getModules().
     */
    public void loadAppConfig() {
        //获取配置信息
        AppConfigTask theCheckTask = new AppConfigTask(1, this);
        theCheckTask.startTask();
    }

    /**
     * setLayout must run before any findViewById below. The adapter is built first from AppConfigStore.getModules(), so
     * the grid shows the stored config until loadAppConfig's reply replaces it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNbBar().hide();
        imageLoader = ImageLoader.getInstance();
        adapter = new AppGridAdapter(AppConfigStore.getModules(), getContext());
        setLayout(R.layout.frm_mainlayout);
        integrator = a.a(this);
        integrator.a(FrmScanActivity.class);
        integrator.a(false);

        textcount = (TextView) findViewById(R.id.textcount);
        title = (TextView) findViewById(R.id.mainview_title);
        time = (TextView) findViewById(R.id.mainview_time);
        ll_todo = (LinearLayout) findViewById(R.id.ll_todo);
        ll_tododone = (LinearLayout) findViewById(R.id.ll_tododone);
        rl_todo = (RelativeLayout) findViewById(R.id.rl_todo);
        ll_todo.setOnClickListener(this);
        rl_todo.setOnClickListener(this);

        textcount.setOnClickListener(this);
        navLeftCustom = (FrameLayout) findViewById(R.id.zbnavLeftCustom);
        nbTitle = (TextView) findViewById(R.id.zbnbTitle);
        nbRight = (NbImageView) findViewById(R.id.zbnbRight);
        navLeftCustom.setOnClickListener(this);
        nbRight.setOnClickListener(this);
        //获取配置文件
        loadAppConfig();
        gv = (GridView) findViewById(R.id.gv);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        // Expects FrmMainTabbarFragment.mainTabbarFragment to be set already; onCreateView there
        // assigns it before the tab fragments are added.
        if (MOABaseInfo.isWxxEnable() == 1) {
            FrmMainTabbarFragment.mainTabbarFragment.changeTips(MOABaseInfo.needWXX(), "" + d.b());
        }
    }

    @Override
    public void onClick(View view) {
        //点击待办数量时打开第一个应用
        if (view == textcount) {
            // The count tap opens the first grid entry by the same rules as onItemClick. An empty
            // list, bad params JSON or an unknown class throws, and the exception is only printed.
            try {
                MOAAppConfigModel model1 = adapter.appList.get(0);
                if (model1.type.equals("1") || model1.type.equals("2")) {
                    if (model1.className.trim().length() != 0) {
                        Intent intent1 = new Intent();
                        //处理参数
                        if (!TextUtils.isEmpty(model1.params)) {
                            JSONObject jsonobject = new JSONObject(model1.params);
                            Iterator it = jsonobject.keys();
                            // Every key in params becomes a String extra, with nested values
                            // flattened by toString.
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String value = jsonobject.get(key).toString();
                                if (BaseWebLoader.class.getName().equals(model1.className.trim()) && key.equals("PAGE_URL")) {
                                    value += "?" + "UserGuid=" + MOABaseInfo.getUserGuid();
                                    value += "&" + "UserName=" + MOABaseInfo.getUserDisplayName();
                                    value += "&" + "LoginID=" + MOABaseInfo.getUserLoginId();
                                } else if (BaseWebLoader.class.getName().equals(model1.className.trim()) && key.equals("ZTBPAGE_URL")) {
                                    // ZTBPAGE_URL is wrapped in a member-token login URL on the
                                    // frame interface, with the original address as uri, and is
                                    // also stored as PAGE_URL. If params also holds a PAGE_URL
                                    // key, whichever key the iterator reaches later decides the
                                    // final PAGE_URL.
                                    value = MOABaseInfo.getDefaultFrameInterfaceURL() + "/frame/loginbymembertoken?userToken=" + com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_Token") + "&uri=" + value;
                                    intent1.putExtra("PAGE_URL", value);
                                    intent1.putExtra("hrefEnable", true);
                                }
                                intent1.putExtra(key, value);
                            }
                        }
                        //通过类名生成对应的Class.
                        Class<?> cls = Class.forName(model1.className);
                        intent1.setClass(getActivity(), cls);
                        // 用Bundle携带数据
                        Bundle data1 = new Bundle();
                        // Added after the params loop, so a "viewtitle" key in params is
                        // overwritten by moduleName.
                        data1.putString("viewtitle", model1.moduleName);
                        intent1.putExtras(data1);
                        //开始Activity
                        getActivity().startActivity(intent1);
                    }
                } else if (model1.type.equals("3")) {
                    //判断是否已下载
                    if (DeviceUtil.isAppInstalled(getActivity(), model1.packageName)) {
                        //有内容则打开APP
                        ComponentName componetName = new ComponentName(model1.packageName, model1.className);
                        Intent intent = new Intent();
                        intent.setComponent(componetName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    } else {
                        //无内容则下载
                        final String appName = model1.appUrl;
                        // appUrl serves as the file name in the dialog text, the download URL and
                        // the local path.
                        com.quaralia.frame.core.k.DialogUtil.confirm(getActivity(), "下载应用", "是否下载" + appName + "?", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refuses to download when appName would resolve outside the apps
                                // folder.
                                if (!isInsideFolder(AppUtil.getStoragePath() + "/apps", appName)) {
                                    return;
                                }
                                //直接调用下载
                                String path = MOABaseInfo.getAppConfigUrl().replace("androidphone.xml", "app/" + appName);
                                new com.quaralia.frame.core.g.FileDownloader(getActivity(), path, AppUtil.getStoragePath() + "/apps/" + appName).start();
                            }
                        }, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 跳转到未办详细
        else if (view == rl_todo) {
            if (todolist == null || todolist.isEmpty()) {
                return;
            }
            Intent dockView = new Intent(getActivity(), MOATodoDetailActivity.class);
            MOATodoHandleModel item = todolist.get(0);
            // A missing or blank CanHanle counts as "0", which shows the PC-only toast and does
            // not open the detail page.
            if (item.CanHanle == null || item.CanHanle.equals(""))
                item.CanHanle = "0";
            if (item.CanHanle.equals("-1")) {
                com.quaralia.frame.core.controls.ToastUtil.show(getActivity(), "该待办请在PC端处理!");
            } else if (item.CanHanle.equals("0")) {
                com.quaralia.frame.core.controls.ToastUtil.show(getActivity(), "该待办请在PC端处理!");
                return;
            }
            dockView.putExtra("messageitemguid", item.MessageItemGuid);
            dockView.putExtra("istodo", "1");
            dockView.putExtra("CanHanle", item.CanHanle);
            startActivityForResult(dockView, 23);
        } else if (view == this.nbRight) {
            if (popupWindow == null) {
                String[] titles = new String[]{"扫一扫", "写邮件", "关于"};
                // Entries here line up by index with titles and with the switch cases in
                // iconClick.
                int[] resource = {R.drawable.zb_scan_nav_btn, R.drawable.zb_write_email_nav_btn, R.drawable.zb_about_nav_btn};
                popupWindow = new PopMenu(getActivity(), this.nbRight, titles, resource, new PopMenuListener() {
                    @Override
                    public void iconClick(int position) {
                        Intent intent = new Intent();
                        switch (position) {
                            case 0:
                                integrator.c();
                                break;
                            case 1:
                                intent.setClass(getContext(), MOAMailEditActivity.class);
                                Bundle data = new Bundle();
                                data.putString("viewtitle", "写邮件");
                                intent.putExtras(data);
                                startActivity(intent);
                                break;
                            case 2:
                                intent.setClass(getContext(), MOAAboutActivity.class);
                                Bundle data2 = new Bundle();
                                data2.putString("viewtitle", "关于");
                                intent.putExtras(data2);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            popupWindow.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes adapter.appList directly, so the list and the grid must stay in step;
            // notifyDataSetChanged follows every replacement of appList.
            MOAAppConfigModel model = adapter.appList.get(position);
            if (model.type.equals("1") || model.type.equals("2")) {
                if (model.className.trim().length() != 0) {
                    Intent intent = new Intent();
                    //处理参数
                    if (!TextUtils.isEmpty(model.params)) {
                        JSONObject jsonobject = new JSONObject(model.params);
                        Iterator it = jsonobject.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String value = jsonobject.get(key).toString();
                            if (BaseWebLoader.class.getName().equals(model.className.trim()) && key.equals("PAGE_URL")) {
                                value += "?" + "UserGuid=" + MOABaseInfo.getUserGuid();
                                value += "&" + "UserName=" + MOABaseInfo.getUserDisplayName();
                                value += "&" + "LoginID=" + MOABaseInfo.getUserLoginId();
                            } else if (BaseWebLoader.class.getName().equals(model.className.trim()) && key.equals("ZTBPAGE_URL")) {
                                // Unlike the count tap, this builds the login URL on the OA
                                // interface with loginbyusertoken.
                                value = MOABaseInfo.getOAInterfaceURL() + "/frame/loginbyusertoken?userToken=" + com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_Token") + "&uri=" + value;
                                intent.putExtra("PAGE_URL", value);
                                intent.putExtra("hrefEnable", true);
                            }
                            intent.putExtra(key, value);
                        }
                    }
                    //通过类名生成对应的Class.
                    Class<?> cls = Class.forName(model.className);
                    intent.setClass(getActivity(), cls);
                    // 用Bundle携带数据
                    Bundle data = new Bundle();
                    data.putString("viewtitle", model.moduleName);
                    intent.putExtras(data);
                    //开始Activity
                    getActivity().startActivity(intent);
                }

            } else if (model.type.equals("3")) {
                //判断是否已下载
                if (DeviceUtil.isAppInstalled(getActivity(), model.packageName)) {
                    //有内容则打开APP
                    ComponentName componetName = new ComponentName(model.packageName, model.className);
                    Intent intent = new Intent();
                    intent.setComponent(componetName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                } else {
                    //无内容则下载
                    final String appName = model.appUrl;
                    com.quaralia.frame.core.k.DialogUtil.confirm(getActivity(), "下载应用", "是否下载" + appName + "?", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isInsideFolder(AppUtil.getStoragePath() + "/apps", appName)) {
                                return;
                            }
                            //直接调用下载
                            String path = MOABaseInfo.getAppConfigUrl().replace("androidphone.xml", "app/" + appName);
                            new com.quaralia.frame.core.g.FileDownloader(getActivity(), path, AppUtil.getStoragePath() + "/apps/" + appName).start();
                        }
                    }, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. With base
     * "/s/apps", "x.apk" gives "/s/apps/x.apk" and returns true, while "../x.apk" gives "/s/x.apk"
     * and returns false. Adding the separator to the prefix means the folder itself and sibling
     * names such as "/s/apps2/x" also fail. A null name and an IOException both return false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onNBBack() {
        // Only a MOAMainActivity host opens the left menu; in any other activity this does
        // nothing.
        if (this.getActivity() instanceof MOAMainActivity) {
            ((MOAMainActivity) this.getActivity()).displayLeftMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        nbTitle.setText(getString(R.string.app_name));
        nbRight.setImageResource(R.drawable.zb_more_nav_btn);
        nbRight.setVisibility(View.GONE);
        // A fresh avatar view is inflated on each resume. removeAllViews below keeps the slot
        // holding only one, and tapping it goes through onNBBack.
        final FrameLayout fl = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.frm_nav_photo, null);
        RoundedImageView view = (RoundedImageView) fl.findViewById(R.id.icoPhoto);
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNBBack();
            }
        });
        Log.i("kk", "onResume: " + com.quaralia.zb.action.TBCommonAction.getCurrentUserPhotoUrl());
        imageLoader.displayImage(com.quaralia.zb.action.TBCommonAction.getCurrentUserPhotoUrl(), view, OptionsFactory.create(0, R.drawable.img_man_head_bg, false, false));
        navLeftCustom.removeAllViews();
        navLeftCustom.addView(fl);
        navLeftCustom.setVisibility(View.VISIBLE);

        // firstEnter is false on the first resume, when onActivityCreated has just built the
        // adapter from AppConfigStore.getModules(); only later resumes reload the list.
        if (firstEnter) {
            adapter.appList = AppConfigStore.getModules();
            adapter.notifyDataSetChanged();
        }
        firstEnter = true;

        // refresh reads this field in its 196608 and 196609 success handlers, so it has to be
        // assigned before those replies are handled.
        notificationAction = new NotificationAction(this);
        notificationAction.requestAlerts();

        setMainView();
    }


    /**
     * Action values match the codes given to the request objects: 1 from AppConfigTask and 3 from TodoListTask. For
     * 196608 and 196609 the data goes to ResponseHandler together with handlers for success, timeout and server
     * failure.
     */
    @Override
    public void refresh(int action, Object data) {
        // 应用配置下载回调
        if (action == 1) {
            // Unboxing throws if data is null. On false, the grid keeps the modules it already
            // shows.
            if ((Boolean) data) {
                adapter.appList = AppConfigStore.getModules();
                adapter.notifyDataSetChanged();
            }
        } else if (action == 196608) {
            // getActivity() must be a BaseActivity. On success the data goes to
            // notificationAction.a and the grid and the todo header are redrawn; timeout and server
            // failure only show a toast.
            new ResponseHandler((BaseActivity) getActivity(), (JsonObject) data, new ResponseHandler.OnSuccess() {

                @Override
                public void deal() {
                    notificationAction.saveCounts((JsonObject) data);
                    adapter.notifyDataSetChanged();
                    setMainView();
                }
            }, null, new ResponseHandler.OnNoData() {
                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "网络请求超时");
                }
            }, new ResponseHandler.OnReturnFail() {
                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "服务器请求失败");
                }
            }).handle();
        } else if (action == 196609) {
            new ResponseHandler((BaseActivity) getActivity(), (JsonObject) data, new ResponseHandler.OnSuccess() {
                @Override
                public void deal() {
                    notificationAction.showNotification((JsonObject) data);
                }
            }, null, new ResponseHandler.OnNoData() {
                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "网络请求超时");
                }
            }, new ResponseHandler.OnReturnFail() {
                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "服务器请求失败");
                }
            }).handle();
        } else if (action == 3) {
            // The parser can return null, which is guarded below. A null or empty result leaves
            // the previous title and time on screen.
            todolist = TBCommonAction.getListDataFromJson((JsonObject) data, MOATodoHandleModel.class);
            if (todolist != null && todolist.size() != 0) {
                time.setText(todolist.get(0).GenerateDate);
                title.setText(todolist.get(0).Title);
            }

        }
    }

    //设置显示界面
    public void setMainView() {
        int counttodo = 0;
        try {
            String status = com.quaralia.frame.core.c.a.ConfigStore.get("com.quaralia.mobileoa.actys.MOATodoListActivity");
            //待办数量
            counttodo = Integer.parseInt(status);
        } catch (Exception E) {
            E.printStackTrace();
        }
        //判断是否有待办数量来确定显示什么内容
        if (counttodo > 0) {
            // Shows the stored string as is; it only reaches here after it has parsed to a
            // positive int.
            textcount.setText(com.quaralia.frame.core.c.a.ConfigStore.get("com.quaralia.mobileoa.actys.MOATodoListActivity"));
            ll_tododone.setVisibility(View.GONE);
            ll_todo.setVisibility(View.VISIBLE);
            GetTodoListTask();//查询待办文件
        } else {
            ll_tododone.setVisibility(View.VISIBLE);
            ll_todo.setVisibility(View.GONE);
        }


    }
}
