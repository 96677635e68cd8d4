/*
 * Static accessors for the app's server addresses, identifiers and feature switches. Values saved
 * at login or in settings are read from ConfigStore by key. Several getters fall back to a fixed
 * default when the stored string is empty, and the rest return constants. Composite addresses such
 * as the web-service and config-file URLs are built on getPlatformURL, so they follow whichever
 * platform address is in effect.
 */
package com.quaralia.mobileoa.utils;

import android.os.Build;

import com.quaralia.easeim.frgs.Ease_ChatHistoryFragment;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.k.DeviceUtil;
import com.quaralia.frame.core.controls.a.TabModel;
import com.quaralia.mobileim.frgs.IMChatFragment;
import com.quaralia.mobileoa.frgs.FrmMainTabbarFragment;

/**
 * 基本信息，接口地址以及相关的配置信息.
 */
public class MOABaseInfo {

	/**
	 * 默认平台地址
	 */
	public static String getDefaultPlatformURL() {
		return "http://appmanage.example/MobilePlatform6";
	}

	/**
	 * 默认.net框架接口地址
	 */
	public static String getDefaultOAInterfaceURL() {
		return "http://203.0.113.10/MobileService";
	}

	/**
	 * 默认java框架接口地址
	 */
	public static String getDefaultFrameInterfaceURL() {
		return "http://203.0.113.10/MobileService";
	}

	/**
	 * 桌面标志 .
	 */
	public static String getInterfaceFlag() {
		return "6001";
	}

	/**
	 * app版本信息
	 */
	public static String getAppVersionInfo() {
		return String.format("android_Phone_%s(%s_%s_%s)", DeviceUtil.getAppVersionName(AppUtil.getApplicationContext()), Build.MANUFACTURER, Build.MODEL,
				Build.VERSION.SDK_INT + "");// 格式如: android_Phone_1.0.7(XiaoMi_2013022_22)
	}

	/**
	 * app guid
	 */
	public static String getAppGuid() {
		// Maps the stored Which_Login value "0", "1" or "2" to its GUID. Any other value, null
		// included, falls back to the same GUID as "0". ConfigStore is queried up to three times.
		if ("0".equals(ConfigStore.get("Which_Login"))) {
			return "APP_GUID_0";
		} else if ("1".equals(ConfigStore.get("Which_Login"))) {
			return "APP_GUID_1";
		} else if ("2".equals(ConfigStore.get("Which_Login"))) {
			return "APP_GUID_2";
		} else {
			return "APP_GUID_0";
		}

	}
	
	
	/**
	 * 版本更新使用的app guid
	 */
	public static String getUpdateAppGuid() {
		return "APP_GUID_0";
	}

	/**
	 * 设备ID(唯一)
	 */
	public static String getAppDeviceId() {
		String deviceId = DeviceUtil.getDeviceId(AppUtil.getApplicationContext());
		return deviceId;
	}

	/**
	 * 门户平台显示名称
	 */
	public static String getUserDisplayName() {
		String displayName = ConfigStore.get("MOA_KEY_DisplayName");
		return displayName;
	}

	/**
	 * 门户平台显示id
	 */
	public static String getUserGuid() {
		String useId = ConfigStore.get("MOA_KEY_UserGuid");
		return useId;

	}

	/**
	 * 用户所在OU的guid
	 */
	public static String getOUGuid() {
		String useId = ConfigStore.get("MOA_KEY_OUGuid");
		return useId;
	}

	/**
	 * 用户userid
	 */
	public static String getDJUserId() {
		return "androidtest001";
	}

	/**
	 * 用户登录名
	 */
	public static String getUserLoginId() {
		String loginId = ConfigStore.get("MOA_KEY_LoginId");
		return loginId;
	}

	/**
	 * webservice地址
	 */
	public static String getPlatformWebservice() {
		return String.format("%s/services/MobileOaManageNew?wsdl", getPlatformURL());

	}

	/**
	 * 用户密码
	 */
	public static String getUserPassword() {
		return ConfigStore.get("MOA_KEY_PSW");
	}

	/**
	 * 用户类型
	 */
	public static String getUserType() {
		return "2";
	}

	/**
	 * 应用配置文件地址
	 */
	public static String getAppConfigUrl() {
		// Built from getAppGuid, so the file path follows Which_Login. For example, value "1" puts
		// APP_GUID_1 into the path.
		return String.format("%s/mobileconfig/moduleupdatefile/%s/androidphone.xml", getPlatformURL(), getAppGuid());

	}

	/**
	 * 平台地址
	 */
	public static String getPlatformURL() {
		String url = ConfigStore.get("MOA_PLATFORM_ADDRESS");
		// Only the empty string selects the default. equals is called on the stored value, so a
		// null result from ConfigStore would throw instead of falling back.
		if (url.equals(""))
			return getDefaultPlatformURL();
		else
			return url;
	}

	/**
	 * java框架接口地址
	 */
	public static String getJavaFrameInterfaceURL() {
		String url = ConfigStore.get("MOAConfigKeys_JAVA_Interface_Address");
		// Same rule as getPlatformURL: an empty stored value yields the default frame interface
		// address.
		if (url.equals(""))
			return getDefaultFrameInterfaceURL();
		else
			return url;
	}

	/**
	 * MQTT服务器地址
	 */
	public static String getMQTTserverIP() {
		String str = ConfigStore.get("MOA_MQTT_URI");

		// An empty stored URI falls back to the built-in broker address. Any non-empty string is
		// returned unchecked.
		if (str.length() == 0) {
			String result = getDefaultMQTTServer();
			return result;
		} else {
			return str;
		}
	}

	public static String getDefaultMQTTServer() {
		String str = "tcp://192.168.202.165:1883";
		return str;
	}

	/**
	 * .net框架接口地址
	 */
	public static String getOAInterfaceURL() {
		String url = "";
		// needPlatform returns true, so the stored MOA_Interface_Address is used when non-empty,
		// and the else branch is not reached.
		if (needPlatform()) {
			url = ConfigStore.get("MOA_Interface_Address");
			if (url.length() == 0) {
				return getDefaultOAInterfaceURL();
			}
		} else {
			return getDefaultOAInterfaceURL();
		}
		return url;
	}

	/**
	 * 是否需要平台地址再配置
	 */
	public static boolean needPlatform() {
		return true;
	}

	// 其他设置扩展-----------------------

	/**
	 * 是否显示配置按钮
	 */
	public static boolean isDisplaySetConfigIcon() {
		return false;
	}

	/**
	 * 接口版本号
	 */
	public static String getMobileVersion() {
		return "1";
	}

	/**
	 * 平台是否为java接口 .
	 */
	public static boolean isJAVAInterface() {
		return true;
	}

	/**
	 * 用户是否需要检测手写签名 .
	 * 
	 * @return boolean
	 */
	public static boolean isUserNeedWriteSign() {
		String value = ConfigStore.get("MOA_Key_WriteSign");
		// Only the exact value "1" enables the check. Anything else, including an empty string,
		// returns false.
		if (value.equals("1")) {
			return true;
		}
		return false;
	}

	/**
	 * 获取签章验证类型 .
	 */
	public static int getSignWriteType() {
		return 1;
	}

	/**
	 * 获取签章写入类型 .
	 */
	public static String getWriteType() {
		return new StringBuffer().append("fullwrite;").toString();
	}

	public static int isWxxEnable() {
		return 0;
	}

	/**
	 * Returns the index of the first tab in FrmMainTabbarFragment.tabModels whose fragment matches
	 * the mode from isWxxEnable: mode 1 looks for IMChatFragment, mode 2 for
	 * Ease_ChatHistoryFragment. isWxxEnable returns 0, so the loop is skipped and the result is
	 * -1, the same value returned when no tab matches.
	 */
	public static int needWXX() {
		int enabeWXX = isWxxEnable();
		if (enabeWXX > 0) {
			for (int i = 0; i < FrmMainTabbarFragment.tabModels.length; i++) {
				TabModel model = FrmMainTabbarFragment.tabModels[i];
				if ((enabeWXX == 1 && model.fragment instanceof IMChatFragment) || (enabeWXX == 2 && model.fragment instanceof Ease_ChatHistoryFragment))
					return i;
			}
		}
		return -1;
	}

	/**
	 * 预览H5页面地址
	 */
	public static String getH5URL(){
		return "http://203.0.113.10/project.dcloud.bidding";
	}
	
	/**
	 * 跳转页面地址
	 */
	public static String getPageUrl(){
		return "http://203.0.113.10/project.dcloud.bidding";
	}
	
	/**
	 * h5跳转页面基础地址
	 */
	public static String getH5PageURL(){
		return "http://h5.example/ejs.m7/pages/";
	}
	
}
