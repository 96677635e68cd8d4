/*
 * Performs a login check as a background task, taking either a two-step platform path or a direct
 * login, depending on MOABaseInfo.needPlatform(). On the platform path it sends device and app
 * details to a SOAP checkLoginInfo service. On success it stores the returned business service
 * address, MQTT server and handwriting flag in ConfigStore, and only then runs the direct login,
 * whose request goes through TBCommonAction. loginId and psw must be set before execute when no
 * user is logged in; once a user is logged in, the stored credentials are used instead.
 */
package com.quaralia.zj.task;

import com.quaralia.frame.core.g.SoapRequest;
import com.quaralia.frame.core.i.MD5Util;
import com.quaralia.frame.core.j.BaseTask;
import com.quaralia.mobileoa.model.MOAPlatformLoginModel;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

/**
 * 检测登录
 */
public class QHZJ_CheckLoginTask extends BaseTask {
	public String loginId;
	public String psw;

	/**
	 * Returns whatever the chosen path produces: a TBCommonAction response, a built failure JSON,
	 * or null.
	 */
	@Override
	public Object execute() {
		if (MOABaseInfo.needPlatform()) {
			return checkPlatform();
		} else {
			return checkLogin();
		}
	}

	/**
	 * 检测平台登录
	 */
	private Object checkPlatform() {
		Object result = null;

		String imei = MOABaseInfo.getAppDeviceId();
		String userType = MOABaseInfo.getUserType();
		String interfaceFlag = MOABaseInfo.getInterfaceFlag();
		String appguid = MOABaseInfo.getAppGuid();
		String nameSpace = MOABaseInfo.getPlatformWebservice();
		String ws = "checkLoginInfo";
		SoapRequest wss = new SoapRequest(nameSpace, ws,"http://server.service.axis2");
		wss.addParam("IMEI", imei);
		// Uses the stored login id when a user is already logged in, otherwise the trimmed loginId
		// field, which must then be non-null.
		wss.addParam("LoginId", TBCommonAction.isLogin() ? MOABaseInfo.getUserLoginId() : loginId.trim());
		wss.addParam("MobileVersion", MOABaseInfo.getMobileVersion());
		wss.addParam("InterfaceFlag", interfaceFlag);
		wss.addParam("appguid", appguid);
		wss.addParam("userType", userType);
		wss.addParam("VersionName", MOABaseInfo.getAppVersionInfo());
		String re = wss.call();
		String md = com.quaralia.frame.core.a.XmlUtil.getText(re, "EpointDataBody");
		if (!md.equals("")) {
			// 解析json
			MOAPlatformLoginModel mosPlatform = new MOAPlatformLoginModel();
			String json = com.quaralia.frame.core.a.XmlUtil.getElement(re, "ReturnInfo");
			mosPlatform.Status = com.quaralia.frame.core.a.XmlUtil.getText(json, "Status");
			mosPlatform.Description = com.quaralia.frame.core.a.XmlUtil.getText(json, "Description");
			// Status is compared case-insensitively, so "True" also counts as success.
			if (mosPlatform.Status.toLowerCase().equals("true")) {
				String userarea = com.quaralia.frame.core.a.XmlUtil.getText(re, "UserArea");
				mosPlatform.BusinessWebServiceUrl = com.quaralia.frame.core.a.XmlUtil.getText(userarea, "BusinessWebServiceUrl");
				mosPlatform.needHandwrite = com.quaralia.frame.core.a.XmlUtil.getText(userarea, "needHandwrite");
				mosPlatform.mqttServer = com.quaralia.frame.core.a.XmlUtil.getText(userarea, "mqttServer");
				// The handwriting flag is saved as "1" or "0"; all three entries are written to
				// ConfigStore before the login request is sent.
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_Key_WriteSign",
						mosPlatform.needHandwrite.toLowerCase().equals("true") ? "1" : "0");// 是否需要手写签字
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_MQTT_URI", mosPlatform.mqttServer);
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_Interface_Address", mosPlatform.BusinessWebServiceUrl);
				// 进入平台登录系统
				result = checkLogin();
				if (result == null) {
					result = null;
				}
			} else {
				result = createPlatformMessageJson(mosPlatform.Description);
			}
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Wraps the platform's failure description in a JSON with ReturnInfo Code "1" and a
	 * BusinessInfo Code "0" that carries the message; this is what the task returns when Status is
	 * not true.
	 */
	private JsonObject createPlatformMessageJson(String message) {
		JsonObject jo = new JsonObject();
		JsonObject returnInfo = new JsonObject();
		returnInfo.addProperty("Code", "1");
		returnInfo.addProperty("Description", "");
		jo.add("ReturnInfo", returnInfo);
		JsonObject businessJS = new JsonObject();
		businessJS.addProperty("Code", "0");
		businessJS.addProperty("Description", message);
		jo.add("BusinessInfo", businessJS);
		return jo;
	}

	/**
	 * 检测登录
	 */
	private Object checkLogin() {
		JsonObject jo = new JsonObject();
		// A logged-in user's stored password is sent as stored, whereas a typed psw is MD5-hashed
		// first.
		if (TBCommonAction.isLogin()) {
			jo.addProperty("LoginID", MOABaseInfo.getUserLoginId());
			jo.addProperty("Password", MOABaseInfo.getUserPassword());
		} else {
			jo.addProperty("LoginID", loginId);
			jo.addProperty("Password", MD5Util.md5(psw));
		}

		return TBCommonAction.request(jo, "UserLogin_PW");
	}
}
