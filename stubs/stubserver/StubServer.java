/*
 * Stand-in for the app's platform server (MobilePlatform6: SOAP login and version check, module config,
 * icons, app files) and business server (MobileService JSON interfaces), which cannot be had here.
 * State lives in memory, loaded from stubs/stubserver/seed.json (or the path in the system property
 * "stubserver.seed"); every answer is computed from it and writes change it. Binds 127.0.0.1 only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers every request on one HttpServer context, and handle is synchronized, so all requests run
 * one at a time over the shared data and tokens maps. handle picks a branch by path and HTTP
 * method. SOAP posts go to soap, which takes the Body's first element as the call name and its
 * child elements as parameters, then wraps an epoint body in a response envelope. Config GETs go
 * to config, which writes module XML, draws a 48x48 icon coloured from the file name's hash, or
 * returns an app file's text. JSON posts go to business. The two login calls there issue a UUID
 * token mapped to the user object. Every other known call needs that token, reads or edits that
 * same user object, and builds its reply through reply, list and pick. Any exception becomes a 500
 * reply with the exception's text.
 */
public class StubServer implements HttpHandler {
	private static final String SOAP_PATH = "/MobilePlatform6/services/MobileOaManageNew";
	private static final String CONFIG_PATH = "/MobilePlatform6/mobileconfig/moduleupdatefile/";
	private static final String PICTURE_PATH = "/MobileService/frame/usermanage/ReadUserPicture.jspx";
	private static final String TODO_CLASS = "com.quaralia.mobileoa.actys.MOATodoListActivity";
	/** The user list of each app guid's role. */
	private static final Map<String, String> ROLES = Map.of("APP_GUID_0", "staff", "APP_GUID_1", "bidders", "APP_GUID_2", "experts");
	private static final Set<String> TOKEN_CALLS = new HashSet<String>(Arrays.asList("Personal_GetDetail_V6",
			"PersonalMobile_Edit_V6", "PersonalTelephoneOffice_Edit_V6", "PersonalTelephoneHome_Edit_V6", "PersonalEmail_Edit_V6",
			"PersonalPasswod_Edit_V6", "PersonalPhoto_Edit_V6", "Handle_GetUnHandleList_V6_Center", "Handle_GetWaitHandleDetail_V6_Center",
			"OnlineMessage_GetSysAlertNum_V6", "OnlineMessage_GetSysAlertMessageList_V6", "Address_GetAllUserList_V6",
			"WebInfo_GetCategoryTree_V6", "WebInfo_GetInfoList_V6"));

	private final HttpServer server;
	private final JsonObject data;
	/** token -> the user object in data */
	private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();

	private StubServer(int port, JsonObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static StubServer start(int port) {
		return start(port, System.getProperty("stubserver.seed", "stubs/stubserver/seed.json"));
	}

	public static StubServer start(int port, String seedPath) {
		System.setProperty("java.awt.headless", "true");
		try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
			return new StubServer(port, JsonParser.parseReader(r).getAsJsonObject());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	/** The live state; answers are computed from it. */
	public JsonObject data() {
		return data;
	}

	public static void main(String[] args) {
		StubServer s = args.length > 1 ? start(Integer.parseInt(args[0]), args[1]) : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.baseUrl());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			if (path.contains("..")) {
				send(ex, 400, "text/plain", "bad path".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals(SOAP_PATH) && method.equals("POST")) {
				send(ex, 200, "text/xml; charset=utf-8", soap(body(ex)).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith(CONFIG_PATH) && method.equals("GET")) {
				config(ex, path.substring(CONFIG_PATH.length()).split("/"));
			} else if (path.equals(PICTURE_PATH) && method.equals("GET")) {
				JsonObject user = userByGuid(query(ex, "userGuid"));
				if (user == null || str(user, "Photo").isEmpty()) {
					notFound(ex);
				} else {
					byte[] photo = Base64.getMimeDecoder().decode(str(user, "Photo"));
					boolean png = photo.length > 3 && photo[1] == 'P' && photo[2] == 'N' && photo[3] == 'G';
					send(ex, 200, png ? "image/png" : "image/jpeg", photo);
				}
			} else if (path.startsWith("/MobileService/") && method.equals("POST")) {
				JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
				JsonObject paras = req.get("paras") instanceof JsonObject ? req.getAsJsonObject("paras") : new JsonObject();
				String token = req.has("ValidateData") && !req.get("ValidateData").isJsonNull() ? req.get("ValidateData").getAsString() : "";
				String reply = business(path.substring(path.lastIndexOf('/') + 1), paras, token).toString();
				send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				notFound(ex);
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- platform

	private String soap(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		Element call = firstChild((Element) doc.getElementsByTagNameNS("*", "Body").item(0));
		Map<String, String> p = new HashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				p.put(n.getLocalName(), n.getTextContent());
		}
		String name = call.getLocalName();
		String text;
		if (name.equals("checkLoginInfo")) {
			String role = ROLES.get(p.getOrDefault("appguid", ""));
			JsonObject user = role == null ? null : find(role, role.equals("bidders") ? "loginid" : "LoginID", p.get("LoginId"));
			text = user == null ? epoint(false, "用户不存在或无权登录此应用", "")
					: epoint(true, "", tag("BusinessWebServiceUrl", baseUrl() + "/MobileService") + tag("needHandwrite", "false")
							+ tag("mqttServer", str(data, "mqttServer")));
		} else if (name.equals("checkAppVersion")) {
			JsonObject app = app(p.get("appguid"));
			text = app == null ? epoint(false, "应用不存在", "")
					: epoint(true, "", tag("Version", str(app, "Version"))
							+ tag("DownloadUrl", baseUrl() + CONFIG_PATH + p.get("appguid") + "/app/" + str(app, "DownloadFile")));
		} else {
			throw new IllegalArgumentException("unknown method " + name);
		}
		String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ns:" + name + "Response xmlns:ns=\"" + esc(ns).replace("\"", "&quot;") + "\"><ns:return>" + esc(text) + "</ns:return></ns:" + name + "Response>"
				+ "</soapenv:Body></soapenv:Envelope>";
	}

	private static String epoint(boolean status, String description, String userArea) {
		return "<EpointDataBody><ReturnInfo>" + tag("Status", String.valueOf(status)) + tag("Description", description)
				+ "</ReturnInfo><UserArea>" + userArea + "</UserArea></EpointDataBody>";
	}

	/** parts: {appguid, "androidphone.xml"} | {appguid, "icon", file} | {appguid, "app", file} */
	private void config(HttpExchange ex, String[] parts) throws IOException {
		JsonObject app = app(parts[0]);
		if (app == null) {
			notFound(ex);
		} else if (parts.length == 2 && parts[1].equals("androidphone.xml")) {
			StringBuilder sb = new StringBuilder("<modules>");
			for (JsonElement e : app.getAsJsonArray("modules")) {
				JsonObject m = e.getAsJsonObject();
				String params = "";
				if (m.get("params") instanceof JsonObject && m.getAsJsonObject("params").size() > 0) {
					JsonObject o = new JsonObject();
					for (Map.Entry<String, JsonElement> pe : m.getAsJsonObject("params").entrySet())
						o.addProperty(pe.getKey(), pe.getValue().getAsString().replace("{server}", baseUrl()));
					params = o.toString();
				}
				sb.append("<module>").append(el("type", str(m, "type"))).append(el("moduleName", str(m, "moduleName")))
						.append(el("className", str(m, "className"))).append(el("params", params))
						.append(el("packageName", str(m, "packageName"))).append(el("appUrl", str(m, "appUrl")))
						.append(el("icon", str(m, "icon"))).append("</module>");
			}
			send(ex, 200, "text/xml; charset=utf-8", sb.append("</modules>").toString().getBytes(StandardCharsets.UTF_8));
		} else if (parts.length == 3 && parts[1].equals("icon") && hasIcon(app, parts[2])) {
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(parts[2].hashCode() & 0xFFFFFF));
			g.fillRect(0, 0, 48, 48);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
		} else if (parts.length == 3 && parts[1].equals("app") && app.getAsJsonObject("files").has(parts[2])) {
			send(ex, 200, "application/vnd.android.package-archive",
					str(app.getAsJsonObject("files"), parts[2]).getBytes(StandardCharsets.UTF_8));
		} else {
			notFound(ex);
		}
	}

	private static boolean hasIcon(JsonObject app, String file) {
		for (JsonElement e : app.getAsJsonArray("modules")) {
			if (str(e.getAsJsonObject(), "icon").equals(file))
				return true;
		}
		return false;
	}

	private JsonObject app(String guid) {
		JsonObject apps = data.getAsJsonObject("apps");
		return guid != null && apps.get(guid) instanceof JsonObject ? apps.getAsJsonObject(guid) : null;
	}

	// ---------------------------------------------------------------- business

	private JsonObject business(String name, JsonObject p, String token) {
		if (name.equals("UserLogin_PW")) {
			JsonObject user = find("staff", "LoginID", str(p, "LoginID"));
			if (user == null)
				user = find("experts", "LoginID", str(p, "LoginID"));
			if (user == null || !str(user, "Password").equalsIgnoreCase(str(p, "Password")))
				return reply("1", "", "0", "用户名或密码错误", null);
			JsonObject area = pick(user, "UserGuid", "DisplayName", "PingWeiGuid");
			area.addProperty("userToken", newToken(user));
			area.addProperty("ValidateType", "newtoken");
			return ok(area);
		}
		if (name.equals("Phone_User_Login")) {
			JsonObject user = find("bidders", "loginid", str(p, "loginid"));
			if (user == null || !str(user, "password").equals(str(p, "password")))
				return reply("1", "", "0", "用户名或密码错误", null);
			JsonObject area = pick(user, "sqstatus", "usertype", "phoneuserguid", "username", "userguid");
			area.addProperty("userToken", newToken(user));
			area.addProperty("ValidateType", "newtoken");
			return ok(area);
		}
		if (!TOKEN_CALLS.contains(name))
			return reply("0", "接口不存在", "0", "", null);
		JsonObject user = tokens.get(token);
		if (user == null)
			return reply("0", "令牌无效", "0", "", null);
		String guid = guid(user);
		switch (name) {
		case "Personal_GetDetail_V6": {
			JsonObject area = pick(user, "Mobile", "Email", "TelephoneHome", "TelephoneOffice");
			area.addProperty("PhotoUrl", str(user, "Photo").isEmpty() ? "" : baseUrl() + PICTURE_PATH + "?userGuid=" + guid);
			return ok(area);
		}
		case "PersonalMobile_Edit_V6":
			user.addProperty("Mobile", str(p, "Value"));
			return ok(new JsonObject());
		case "PersonalTelephoneOffice_Edit_V6":
			user.addProperty("TelephoneOffice", str(p, "Value"));
			return ok(new JsonObject());
		case "PersonalTelephoneHome_Edit_V6":
			user.addProperty("TelephoneHome", str(p, "Value"));
			return ok(new JsonObject());
		case "PersonalEmail_Edit_V6":
			user.addProperty("Email", str(p, "Value"));
			return ok(new JsonObject());
		case "PersonalPasswod_Edit_V6":
			if (!str(user, "Password").equalsIgnoreCase(str(p, "OldPassword")))
				return reply("1", "", "0", "旧密码不正确", null);
			user.addProperty("Password", str(p, "NewPassword").toLowerCase());
			return ok(new JsonObject());
		case "PersonalPhoto_Edit_V6":
			try {
				if (Base64.getMimeDecoder().decode(str(p, "Photo")).length == 0)
					return reply("1", "", "0", "图片不能为空", null);
			} catch (IllegalArgumentException e) {
				return reply("1", "", "0", "图片格式不正确", null);
			}
			user.addProperty("Photo", str(p, "Photo"));
			return ok(new JsonObject());
		case "Handle_GetUnHandleList_V6_Center":
			return ok(list(page(of("todos", "UserGuid", guid), p), "MessageItemGuid", "Title", "GenerateDate", "CanHanle"));
		case "Handle_GetWaitHandleDetail_V6_Center":
			for (JsonObject t : of("todos", "UserGuid", guid)) {
				if (str(t, "MessageItemGuid").equals(str(p, "MessageItemGuid")))
					return ok(pick(t, "MessageItemGuid", "Title", "SenderName", "GenerateDate", "Content", "CanHanle"));
			}
			return reply("1", "", "0", "待办不存在", null);
		case "OnlineMessage_GetSysAlertNum_V6": {
			List<JsonObject> nums = new ArrayList<JsonObject>();
			JsonElement counts = data.getAsJsonObject("moduleCounts").get(guid);
			if (counts instanceof JsonObject) {
				for (Map.Entry<String, JsonElement> e : counts.getAsJsonObject().entrySet())
					nums.add(num(e.getKey(), e.getValue().getAsString()));
			}
			nums.add(num(TODO_CLASS, String.valueOf(of("todos", "UserGuid", guid).size())));
			return ok(list(nums, "ClassName", "Num"));
		}
		case "OnlineMessage_GetSysAlertMessageList_V6": {
			List<JsonObject> unread = new ArrayList<JsonObject>();
			for (JsonObject a : of("alerts", "UserGuid", guid)) {
				if (!a.has("Read") || !a.get("Read").getAsBoolean())
					unread.add(a);
			}
			return ok(list(unread, "MessageGuid", "Title", "Content", "GenerateDate"));
		}
		case "Address_GetAllUserList_V6":
			return ok(list(of("staff", null, null), "UserGuid", "DisplayName", "OUName", "Mobile"));
		case "WebInfo_GetCategoryTree_V6":
			return ok(list(of("categories", null, null), "CategoryGuid", "CategoryName", "ParentCategoryGuid"));
		case "WebInfo_GetInfoList_V6":
			return ok(list(page(of("infos", "CategoryGuid", str(p, "CategoryGuid")), p), "InfoGuid", "Title", "InfoDate"));
		default:
			throw new IllegalStateException(name);
		}
	}

	private String newToken(JsonObject user) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, user);
		return token;
	}

	/** The user in the list whose idKey equals id, ignoring case. */
	private JsonObject find(String list, String idKey, String id) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (id != null && str(e.getAsJsonObject(), idKey).equalsIgnoreCase(id.trim()))
				return e.getAsJsonObject();
		}
		return null;
	}

	private JsonObject userByGuid(String guid) {
		for (String list : new String[]{"staff", "experts", "bidders"}) {
			for (JsonElement e : data.getAsJsonArray(list)) {
				if (guid(e.getAsJsonObject()).equals(guid))
					return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String guid(JsonObject user) {
		return user.has("UserGuid") ? str(user, "UserGuid") : str(user, "userguid");
	}

	/** The items of a list whose key equals value (all items when key is null). */
	private List<JsonObject> of(String list, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (key == null || str(e.getAsJsonObject(), key).equals(value))
				out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** CurrentPageIndex (1-based, default 1) and PageSize (default 10). */
	private static List<JsonObject> page(List<JsonObject> items, JsonObject p) {
		int size = Math.max(1, number(str(p, "PageSize"), 10));
		int from = (Math.max(1, number(str(p, "CurrentPageIndex"), 1)) - 1) * size;
		return from >= items.size() ? new ArrayList<JsonObject>() : items.subList(from, Math.min(from + size, items.size()));
	}

	private static int number(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static JsonObject num(String className, String n) {
		JsonObject o = new JsonObject();
		o.addProperty("ClassName", className);
		o.addProperty("Num", n);
		return o;
	}

	/** UserArea {"InfoList": [{"Info": {keys}}, ...]} */
	private static JsonObject list(List<JsonObject> items, String... keys) {
		JsonArray arr = new JsonArray();
		for (JsonObject item : items) {
			JsonObject info = new JsonObject();
			info.add("Info", pick(item, keys));
			arr.add(info);
		}
		JsonObject area = new JsonObject();
		area.add("InfoList", arr);
		return area;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys)
			o.addProperty(k, str(from, k));
		return o;
	}

	private static JsonObject ok(JsonObject userArea) {
		return reply("1", "", "1", "", userArea);
	}

	private static JsonObject reply(String returnCode, String returnDesc, String businessCode, String businessDesc, JsonObject userArea) {
		JsonObject o = new JsonObject();
		JsonObject ri = new JsonObject();
		ri.addProperty("Code", returnCode);
		ri.addProperty("Description", returnDesc);
		o.add("ReturnInfo", ri);
		JsonObject bi = new JsonObject();
		bi.addProperty("Code", businessCode);
		bi.addProperty("Description", businessDesc);
		o.add("BusinessInfo", bi);
		o.add("UserArea", userArea == null ? new JsonObject() : userArea);
		return o;
	}

	// ---------------------------------------------------------------- helpers

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static Element firstChild(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				return (Element) n;
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	private static String tag(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	/** A module element; empty ones are written as <name/>. */
	private static String el(String name, String value) {
		return value.isEmpty() ? "<" + name + "/>" : tag(name, value);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static String query(HttpExchange ex, String name) {
		String q = ex.getRequestURI().getRawQuery();
		if (q != null) {
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0 && kv.substring(0, i).equals(name))
					return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
