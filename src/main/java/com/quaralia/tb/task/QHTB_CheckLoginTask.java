/*
 * Login task whose execute picks one of two paths. With a platform configured, checkPlatform first
 * sends a SOAP checkLoginInfo request with the device and app details. On a true status it stores
 * the business service URL, MQTT server and handwriting flag in ConfigStore, then calls
 * checkLogin. A false status becomes a login-shaped JSON reply carrying the platform's
 * description. Without a platform, checkLogin alone sends the credentials as a Phone_User_Login
 * request. The result is null when the SOAP reply has an empty EpointDataBody, or when checkLogin
 * returns null.
 */
package com.quaralia.tb.task;

import com.quaralia.frame.core.g.SoapRequest;
import com.quaralia.frame.core.j.BaseTask;
import com.quaralia.mobileoa.model.MOAPlatformLoginModel;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

public class QHTB_CheckLoginTask extends BaseTask {
	private Object checkPlatform() {
		String imei = MOABaseInfo.getAppDeviceId();
		String logintype = MOABaseInfo.getUserType();
		String InterfaceFlag = MOABaseInfo.getInterfaceFlag();
		String appguid = MOABaseInfo.getAppGuid();
		String serviceUrl = MOABaseInfo.getPlatformWebservice();
		String method = "checkLoginInfo";
		// Operation name and namespace for the checkLoginInfo SOAP call.
		String serviceNameSpace = "http://server.service.axis2";

		SoapRequest webService = new SoapRequest(serviceUrl, method, serviceNameSpace);
		webService.addParam("IMEI", imei);
		// The stored id is used when TBCommonAction.isLogin() is true; otherwise the typed loginId is trimmed, so it
		// must be non-null.
		webService.addParam("LoginId", TBCommonAction.isLogin() ? MOABaseInfo.getUserLoginId() : loginId.trim());
		webService.addParam("MobileVersion", MOABaseInfo.getMobileVersion());
		webService.addParam("InterfaceFlag", InterfaceFlag);
		webService.addParam("appguid", appguid);
		webService.addParam("userType", logintype);
		webService.addParam("VersionName", MOABaseInfo.getAppVersionInfo());
		String returninfo = webService.call();

		Object json = null;
		// An empty EpointDataBody skips all parsing and leaves the result null.
		if (!com.quaralia.frame.core.a.XmlUtil.getText(returninfo, "EpointDataBody").equals("")) {
			MOAPlatformLoginModel plr = new MOAPlatformLoginModel();
			String RetunrInfo = com.quaralia.frame.core.a.XmlUtil.getElement(returninfo, "ReturnInfo");
			plr.Status = com.quaralia.frame.core.a.XmlUtil.getText(RetunrInfo, "Status");
			plr.Description = com.quaralia.frame.core.a.XmlUtil.getText(RetunrInfo, "Description");
			// Compared after lowercasing, so "True" and "TRUE" both count as success.
			if (plr.Status.toLowerCase().equals("true")) {
				String UserArea = com.quaralia.frame.core.a.XmlUtil.getText(returninfo, "UserArea");
				plr.BusinessWebServiceUrl = com.quaralia.frame.core.a.XmlUtil.getText(UserArea, "BusinessWebServiceUrl");
				plr.needHandwrite = com.quaralia.frame.core.a.XmlUtil.getText(UserArea, "needHandwrite");
				plr.mqttServer = com.quaralia.frame.core.a.XmlUtil.getText(UserArea, "mqttServer");
				// Stored as "1" only when needHandwrite is "true" in any case, otherwise "0".
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_Key_WriteSign",
						plr.needHandwrite.toLowerCase().equals("true") ? "1" : "0");
				// All three platform values are stored before checkLogin runs.
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_MQTT_URI", plr.mqttServer);
				com.quaralia.frame.core.c.a.ConfigStore.put("MOA_Interface_Address", plr.BusinessWebServiceUrl);
				Object checkLoginResult = checkLogin();

				// A null login result leaves json null instead of reporting a platform message.
				if (checkLoginResult != null)
					json = checkLoginResult;
			} else {
				json = createPlatformMessageJson(plr.Description);
			}
		}
		return json;
	}

	// Builds a reply shaped like a login response that carries the platform's failure message
	private JsonObject createPlatformMessageJson(String description) {
		// For example a description "locked" gives ReturnInfo with Code "1" and an empty
		// Description, plus BusinessInfo with Code "0" and Description "locked".
		JsonObject o = new JsonObject();
		JsonObject returnInfo = new JsonObject();
		returnInfo.addProperty("Code", "1");
		returnInfo.addProperty("Description", "");
		o.add("ReturnInfo", returnInfo);
		JsonObject businessInfo = new JsonObject();
		businessInfo.addProperty("Code", "0");
		businessInfo.addProperty("Description", description);
		o.add("BusinessInfo", businessInfo);
		return o;
	}

	/**
	 * Set by the caller before execute; read only when TBCommonAction.isLogin() is false.
	 */
	public String loginId;
	public String psw;

	@Override
	public Object execute() {
		// Chooses the platform check, which reaches checkLogin only after a true status.
		if (MOABaseInfo.needPlatform()) {
			return checkPlatform();
		}
		return checkLogin();
	}

	private Object checkLogin() {
		JsonObject pb = new JsonObject();
		// When TBCommonAction.isLogin() is true the stored credentials are sent and loginId and psw are ignored.
		if (TBCommonAction.isLogin()) {
			pb.addProperty("loginid", MOABaseInfo.getUserLoginId());
			pb.addProperty("password", MOABaseInfo.getUserPassword());
		} else {
			pb.addProperty("loginid", loginId);
			pb.addProperty("password", psw);
		}

		// The JSON body is sent under the Phone_User_Login name, and its result is returned
		// unchanged.
		return TBCommonAction.request(pb, "Phone_User_Login");
	}

}
