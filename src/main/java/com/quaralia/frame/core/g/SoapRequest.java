/*
 * Wraps one namespaced method element holding the added parameters in a SOAP 1.1 envelope and
 * posts it with a SOAPAction of namespace + "/" + method. It then pulls the first return element
 * out of the reply with a regular expression. Parameters accumulate in the order they are added.
 */
package com.quaralia.frame.core.g;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SOAP 1.1 调用: addParam(name, value) adds a parameter, call() posts the envelope and returns the text of the
 * reply's return element ("" on failure).
 */
public class SoapRequest {
    /**
     * Matches return with or without a prefix, with attributes, or self-closing; DOTALL lets the
     * content span lines, and the lazy group stops at the first closing tag.
     */
    private static final Pattern RETURN = Pattern.compile("<(\\w+:)?return(\\s[^>]*)?(/>|>(.*?)</(\\w+:)?return>)", Pattern.DOTALL);

    private String url;
    private String method;
    private String namespace;
    private StringBuilder params = new StringBuilder();

    public SoapRequest(String url, String method, String namespace) {
        this.url = url;
        this.method = method;
        this.namespace = namespace;
    }

    public void addParam(String name, String value) {
        params.append("<ns:").append(name).append(">").append(escape(value)).append("</ns:").append(name).append(">");
    }

    public String call() {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + method + " xmlns:ns=\"" + namespace + "\">" + params + "</ns:" + method + ">"
                + "</soap:Body></soap:Envelope>";
        String reply = HttpUtil.post(url, body, "text/xml; charset=utf-8", namespace + "/" + method);
        if (reply == null) {
            return "";
        }
        Matcher m = RETURN.matcher(reply);
        // A self-closing return leaves group 4 null, which gives "" just as a missing one does.
        if (!m.find() || m.group(4) == null) {
            return "";
        }
        // Reply text of &lt;Version&gt;2&lt;/Version&gt; comes back as <Version>2</Version>, which
        // XmlUtil can then read.
        return unescape(m.group(4));
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        // & is replaced first so that the entities added afterwards are not escaped a second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    private static String unescape(String text) {
        // &amp; is replaced last, so &amp;lt; becomes &lt; rather than <.
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
