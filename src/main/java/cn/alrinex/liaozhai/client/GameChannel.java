/*
 * Static strings shared client-wide, each empty until some code assigns it.
 */
package cn.alrinex.liaozhai.client;

public class GameChannel {
	public static String hRet = "";
	public static String status = "";
	public static String custId = "";
	public static String mobilePhone = "";
	public static String md5code = "";
}
