/*
 * Key names AccountsListParser uses to read the PBX reply: envelope keys for the outer object and
 * per-account keys for each entry of its data array.
 */
package com.zalralor;

public class JsonConstants {
	/**
	 * Of the envelope keys the parser reads only STATUS and DATA, and it requires status 200
	 * before it looks at data.
	 */
	public static String STATUS	= "status";
	public static String CODE 		= "code";
	public static String MSG   		= "msg";
	public static String DATA  		= "data";
	
	public static String ACCOUNTCODE = "accountcode";//json items under "data"
	public static String CRETIME = "cretime";
	public static String PASSWORD = "password";
	public static String USERSECRET = "usersecret";
	public static String DEVICEPROTO = "deviceproto";
	public static String DEVICENUMBER = "devicenumber";
	public static String DEVICESTRING = "devicestring";
	public static String EXTENGROUP = "extengroup";
	public static String DIALLOCAL_FAILD = "diallocal_failed";
	public static String TRANSFERNUMBER = "transfernumber";
	public static String CALLRECORD = "callrecord";
	public static String CALLERID = "callerid"; 
	public static String INFO_EMAIL = "info_email";
	public static String INFO_REMARK = "info_remark";
	
	public static String URGENCY = "urgency";	
	public static String DEFAULTDOMAIN = "default_domain";

}
