/*
 * Runs a SOAP checkAppVersion call for the configured app guid inside a BaseTask, then reads
 * Version and DownloadUrl from the XML text that comes back. isNewer compares that version with
 * the installed version name one segment at a time. A newer version brings up a confirm dialog
 * whose positive action downloads the file into app storage with FileDownloader.
 */
package com.quaralia.frame.a;

import android.app.Activity;
import android.content.DialogInterface;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.g.SoapRequest;
import com.quaralia.frame.core.k.DialogUtil;
import com.quaralia.frame.core.k.DeviceUtil;
import com.quaralia.mobileoa.utils.MOABaseInfo;

/**
 * 版本更新检测: asks the platform for the latest version; a newer one is offered for download,
 * otherwise listener.deal() is called when a listener is given.
 */
public class UpdateAction {

    public static void check(final Activity activity, final NoUpdateListener listener) {
        com.quaralia.frame.core.j.BaseTask task = new com.quaralia.frame.core.j.BaseTask() {
            @Override
            public Object execute() {
                SoapRequest ws = new SoapRequest(MOABaseInfo.getPlatformWebservice(), "checkAppVersion", "http://server.service.axis2");
                ws.addParam("appguid", MOABaseInfo.getUpdateAppGuid());
                return ws.call();
            }
        };
        task.refreshHandler = new com.quaralia.frame.core.j.BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The cast matches the String that ws.call() returns in execute.
                String xml = (String) obj;
                String version = com.quaralia.frame.core.a.XmlUtil.getText(xml, "Version");
                final String url = com.quaralia.frame.core.a.XmlUtil.getText(xml, "DownloadUrl");
                if (isNewer(version, DeviceUtil.getAppVersionName(activity))) {
                    DialogUtil.confirm(activity, "版本更新", "发现新版本V" + version + ",是否下载?", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Keeps the text after the last '/', so a url ending in "/oa.apk" is
                            // saved as "<storage>/oa.apk"; FileDownloader then offers that .apk to
                            // the installer.
                            String path = AppUtil.getStoragePath() + "/" + url.substring(url.lastIndexOf('/') + 1);
                            new com.quaralia.frame.core.g.FileDownloader(activity, url, path).start();
                        }
                    }, null);
                } else if (listener != null) {
                    listener.deal();
                }
            }
        };
        task.start();
    }

    // 逐段比较版本号 (1.0.10 > 1.0.9)
    private static boolean isNewer(String version, String current) {
        String[] v1 = version.split("\\.");
        String[] v2 = current.split("\\.");
        // Missing segments count as 0, so "2.1" against "2.1.0" is equal and gives false; "1.0.10"
        // against "1.0.9" first differs at 10 versus 9 and gives true.
        for (int k = 0; k < Math.max(v1.length, v2.length); k++) {
            int n1 = k < v1.length ? number(v1[k]) : 0;
            int n2 = k < v2.length ? number(v2[k]) : 0;
            if (n1 != n2) {
                return n1 > n2;
            }
        }
        return false;
    }

    private static int number(String part) {
        // Every non-digit is dropped, so "3b" reads as 3 and a segment with no digits reads as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    public interface NoUpdateListener {
        void deal();
    }
}
