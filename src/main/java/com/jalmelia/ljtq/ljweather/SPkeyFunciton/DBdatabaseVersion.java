/*
 * Persists integer version numbers for several data sets in SPUtil, with one key per data set made
 * from the LjDataBase prefix plus a name such as CityVersion. Each setter stores the number as its
 * decimal string. Each getter parses the string back with Integer.valueOf and returns a default
 * when the stored string is empty. City, Port and TravelArea default to 0; TravelLine,
 * TravelRoute, TravelAreaPort and Start default to -1.
 */
package com.jalmelia.ljtq.ljweather.SPkeyFunciton;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.utils.SPUtil;

public class DBdatabaseVersion {

	/**
	 * Prefix shared by every key below; for example, LjDataBase plus CityVersion gives the key
	 * LjDataBaseCityVersion.
	 */
	private static final String FileName="LjDataBase";
	
	/**
	 * An empty stored string means no version was saved and yields 0; any other non-numeric text
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public static int getCityDatabaseVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"CityVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return 0;
		}
	}
	/**
	 * Stored as text, so 5 is written as "5" and parsed back by the matching getter.
	 */
	public static void setCityDatabaseVersion(Context context,int version){
		SPUtil.encode(FileName+"CityVersion", version+"");
	}
	public static int getPortDatabaseVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"PortVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return 0;
		}
	}
	public static void setPortDatabaseVersion(Context context,int version){
		SPUtil.encode(FileName+"PortVersion", version+"");
	}
	
	public static int getTravelAreaDataVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"TravelAreaVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return 0;
		}
	}
	public static void setTravelAreaDataVersion(Context context,int version){
		SPUtil.encode(FileName+"TravelAreaVersion", version+"");
	}
	/**
	 * Unlike the City, Port and TravelArea getters, an unset value here yields -1, so a stored 0
	 * can be told apart from nothing stored.
	 */
	public static int getTravelLineDataVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"TravelLineVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return -1;
		}
	}
	public static void setTravelLineDataVersion(Context context,int version){
		SPUtil.encode(FileName+"TravelLineVersion", version+"");
	}
	public static int getTravelRouteDataVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"TravelRouteVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return -1;
		}
	}
	public static void setTravelRouteDataVersion(Context context,int version){
		SPUtil.encode(FileName+"TravelRouteVersion", version+"");
	}
	public static int getTravelAreaPortDataVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"TravelAreaPortVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return -1;
		}
	}
	public static void setTravelAreaPortDataVersion(Context context,int version){
		SPUtil.encode(FileName+"TravelAreaPortVersion", version+"");
	}
	
	public static int getStartDatabaseVersion(Context context){
		String VersionString=SPUtil.decodeString(FileName+"StartVersion");
		if(!(VersionString.equals(""))){
			return Integer.valueOf(VersionString);
		}else{
			return -1;
		}
	}
	public static void setStartDatabaseVersion(Context context,int version){
		SPUtil.encode(FileName+"StartVersion", version+"");
	}
}
