/*
 * Holds page addresses built from one base string; each is concatenated once at class
 * initialization, so reassigning ip later leaves them unchanged.
 */
package com.quaralia.zj.util;

public class Page_Config {
	public static String ip = "http://203.0.113.10/ejs.m7.bidding";
	public static String ZZXX = ip + "/pages/pw/evade/subjectInfo.html";
	public static String WDYJ = ip + "/pages/pw/evade/bidding_signdetail.html";
	public static String HOME = ip + "/pages/pw/homepage/homepage.html";
	public static String Register = ip + "/pages/pw/homepage/login_usersign.html";
}
