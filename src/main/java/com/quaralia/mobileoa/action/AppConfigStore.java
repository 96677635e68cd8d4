/*
 * Parses the module configuration XML saved under MOA_KEY_AppConfig into models with a pull
 * parser. Each module start tag opens a new model and its end tag closes it; child tags in between
 * fill the matching fields by name.
 */
package com.quaralia.mobileoa.action;

import android.util.Xml;

import com.quaralia.mobileoa.model.MOAAppConfigModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的应用配置(androidphone.xml)
 */
public class AppConfigStore {

    public static List<MOAAppConfigModel> getModules() {
        List<MOAAppConfigModel> list = new ArrayList<MOAAppConfigModel>();
        String xml = com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_AppConfig");
        // An empty stored string yields an empty list without parsing.
        if (xml.length() == 0) {
            return list;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            MOAAppConfigModel model = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("module".equals(name)) {
                        // The model is added as soon as its tag opens, so a parse error midway
                        // still returns the modules read so far, including a partly filled last
                        // one.
                        model = new MOAAppConfigModel();
                        list.add(model);
                    } else if (model != null) {
                        String text = parser.nextText().trim();
                        if ("type".equals(name)) {
                            model.type = text;
                        } else if ("className".equals(name)) {
                            model.className = text;
                        } else if ("params".equals(name)) {
                            model.params = text;
                        } else if ("moduleName".equals(name)) {
                            model.moduleName = text;
                        } else if ("packageName".equals(name)) {
                            model.packageName = text;
                        } else if ("appUrl".equals(name)) {
                            model.appUrl = text;
                        } else if ("icon".equals(name)) {
                            model.icon = text;
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "module".equals(parser.getName())) {
                    // Clearing the model keeps tags between modules from writing into the previous
                    // one.
                    model = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
