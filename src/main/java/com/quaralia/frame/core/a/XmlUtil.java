package com.quaralia.frame.core.a;

/**
 * xml 标签读取 (plain string search); "" when xml is null or the tag is absent.
 */
public class XmlUtil {

    /**
     * 第一个 tag 元素的内容
     */
    public static String getText(String xml, String tag) {
        if (xml == null) {
            return "";
        }
        int start = xml.indexOf("<" + tag + ">");
        if (start < 0) {
            return "";
        }
        start += tag.length() + 2;
        int end = xml.indexOf("</" + tag + ">", start);
        if (end < 0) {
            return "";
        }
        return xml.substring(start, end);
    }

    /**
     * 第一个 tag 元素 (含标签)
     */
    public static String getElement(String xml, String tag) {
        if (xml == null) {
            return "";
        }
        int start = xml.indexOf("<" + tag + ">");
        if (start < 0) {
            return "";
        }
        String close = "</" + tag + ">";
        int end = xml.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return xml.substring(start, end + close.length());
    }
}
