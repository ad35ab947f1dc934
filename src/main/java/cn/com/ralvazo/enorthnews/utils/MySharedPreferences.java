/*
 * Persists a set of app values on the device, each one in its own private SharedPreferences file
 * whose name equals the single key stored inside it. The constructor opens every file once from
 * the given Context. Each setter then opens a new Editor on the matching file, puts one value and
 * commits it before returning, and each getter reads that value back with a fixed default. Apart
 * from two int screen sizes, every value is a String whose getter returns null when nothing was
 * stored. No setter reads or changes another value's file, so calls can come in any order.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Instances hold no values of their own: two instances made from the same application context read
 * and write the same named files, so a value set through one is returned by the other.
 */
public class MySharedPreferences {
	/**
	 * One handle per stored value, each bound in the constructor to a file named like the key it
	 * holds; every getter and setter below relies on these being set, which the only constructor
	 * does.
	 */
	private SharedPreferences preferences_screenW;
	private SharedPreferences preferences_screenH;
	private SharedPreferences preferences_imei;
	private SharedPreferences preferences_username;
	private SharedPreferences preferences_password;
	private SharedPreferences preferences_type;
	private SharedPreferences preferences_font;
	private SharedPreferences preferences_pic_url;
	private SharedPreferences preferences_carnum;
	private SharedPreferences preferences_openudid;
	private SharedPreferences preferences_news_changetime;
	private SharedPreferences preferences_info_changetime;
	private SharedPreferences preferences_carnumver;
	private SharedPreferences preferences_userTrueName;
	private SharedPreferences preferences_userTelNum;
	private SharedPreferences preferences_push;
	private SharedPreferences preferences_tjttid;
	private SharedPreferences preferences_tjtclubid;
	private SharedPreferences preferences_tjtactiveid;
	private SharedPreferences preferences_tjtactiveurl;
	private SharedPreferences preferences_uploadTitle;
	private SharedPreferences preferences_uploadContent;
	private SharedPreferences preferences_uploadVideo;
	
	
	
	/**
	 * Each editor field is replaced by a fresh Editor at the start of its setter and used only
	 * within that call, so no edit from an earlier call is carried over or committed again.
	 */
	private Editor screenW;
	private Editor screenH;
	private Editor imei;
	private Editor username;
	private Editor password;
	private Editor type;
	private Editor font;
	private Editor pic_url;
	private Editor carnum;
	private Editor openudid;
	private Editor news_changetime;
	private Editor info_changetime;
	private Editor carnumver;
	private Editor userTrueName;
	private Editor userTelNum;
	private Editor push;
	private Editor tjttid;
	private Editor tjtclubid;
	private Editor tjtactiveid;
	private Editor tjtactiveurl;
	private Editor uploadTitle;
	private Editor uploadContent;
	private Editor uploadVideo;
	
	/**
	 * Opens all twenty-three files with MODE_PRIVATE, so they belong to this app only. Opening a
	 * file creates no keys, which is why every getter supplies a default. When adding a value, the
	 * key string used in its setter and its getter must match, or reads will only ever see the
	 * default.
	 */
	public MySharedPreferences(Context context){
        preferences_screenW = context.getSharedPreferences( "screenW", Context.MODE_PRIVATE);
        preferences_screenH = context.getSharedPreferences( "screenH", Context.MODE_PRIVATE);
        preferences_imei = context.getSharedPreferences( "imei", Context.MODE_PRIVATE);
        preferences_username = context.getSharedPreferences( "username", Context.MODE_PRIVATE);
        preferences_password = context.getSharedPreferences( "password", Context.MODE_PRIVATE);
        preferences_type = context.getSharedPreferences( "type", Context.MODE_PRIVATE);
        preferences_font = context.getSharedPreferences( "font", Context.MODE_PRIVATE);
        preferences_pic_url = context.getSharedPreferences( "pic_url", Context.MODE_PRIVATE);
        preferences_carnum = context.getSharedPreferences( "carnum", Context.MODE_PRIVATE);
        preferences_openudid = context.getSharedPreferences( "openudid", Context.MODE_PRIVATE);
        preferences_news_changetime = context.getSharedPreferences( "news_changetime", Context.MODE_PRIVATE);
        preferences_info_changetime = context.getSharedPreferences( "info_changetime", Context.MODE_PRIVATE);
        preferences_carnumver = context.getSharedPreferences( "carnumver", Context.MODE_PRIVATE);
        preferences_userTrueName = context.getSharedPreferences( "userTrueName", Context.MODE_PRIVATE);
        preferences_userTelNum = context.getSharedPreferences( "userTelNum", Context.MODE_PRIVATE);
        preferences_push = context.getSharedPreferences( "push", Context.MODE_PRIVATE);
        preferences_tjttid = context.getSharedPreferences( "tjttid", Context.MODE_PRIVATE);
        preferences_tjtclubid = context.getSharedPreferences( "tjtclubid", Context.MODE_PRIVATE);
        preferences_tjtactiveid = context.getSharedPreferences( "tjtactiveid", Context.MODE_PRIVATE);
        preferences_tjtactiveurl = context.getSharedPreferences( "tjtactiveurl", Context.MODE_PRIVATE);
        preferences_uploadTitle = context.getSharedPreferences( "uploadTitle", Context.MODE_PRIVATE);
        preferences_uploadContent = context.getSharedPreferences( "uploadContent", Context.MODE_PRIVATE);
        preferences_uploadVideo = context.getSharedPreferences( "uploadVideo", Context.MODE_PRIVATE);
        
	}
	
	
    public void setSharedPreferencesUploadTitle(String _uploadTitle){
	  	 // commit applies the change before the method returns, so a getter called afterwards sees
	  	 // the new title; its boolean result is not passed on to the caller.
	  	 uploadTitle =  preferences_uploadTitle.edit();
	  	 // Android treats a null value in putString as removing the key, so passing null makes the
	  	 // getter return its null default again.
	  	 uploadTitle.putString("uploadTitle", _uploadTitle);
	  	 uploadTitle.commit();
    }
    public String getSharedPreferencesUploadTitle(){
        // Returns null until a title has been set, or after null was set.
        return preferences_uploadTitle.getString("uploadTitle", null);
    }
    public void setSharedPreferencesUploadContent(String _uploadContent){
	  	 uploadContent =  preferences_uploadContent.edit();
	  	 uploadContent.putString("uploadContent", _uploadContent);
	  	 uploadContent.commit();
    }
    public String getSharedPreferencesUploadContent(){
        return preferences_uploadContent.getString("uploadContent", null);
    }
    public void setSharedPreferencesUploadVideo(String _uploadVideo){
	  	 uploadVideo =  preferences_uploadVideo.edit();
	  	 uploadVideo.putString("uploadVideo", _uploadVideo);
	  	 uploadVideo.commit();
    }
    public String getSharedPreferencesUploadVideo(){
        return preferences_uploadVideo.getString("uploadVideo", null);
    }
	
    
    /**
     * Same pattern as the upload setters: a new Editor per call and a synchronous commit of one
     * key into its own file.
     */
    public void setSharedPreferencesContent_userTrueName(String _userTrueName) {
    	userTrueName =  preferences_userTrueName.edit();
    	userTrueName.putString("userTrueName", _userTrueName);
    	userTrueName.commit();		
	}
    public String getSharedPreferencesContent_userTrueName() {
		return preferences_userTrueName.getString("userTrueName",null);
	}
    public void setSharedPreferencesContent_userTelNum(String _userTelNum) {
    	userTelNum =  preferences_userTelNum.edit();
    	userTelNum.putString("userTelNum", _userTelNum);
    	userTelNum.commit();		
	}
    public String getSharedPreferencesContent_userTelNum() {
		return preferences_userTelNum.getString("userTelNum",null);
	}
    
    /**
     * Stores the width as an int, unlike most values here; for example, setting 1080 makes the
     * getter return 1080 on later runs of the app until it is overwritten.
     */
    public void setSharedPreferencesContent_screenW(int screen_W) {
    	screenW =  preferences_screenW.edit();
    	screenW.putInt("screenW", screen_W);
    	screenW.commit();		
	}
    /**
     * Falls back to 0 when no width was ever saved, so a result of 0 cannot be told apart from a
     * stored width of 0.
     */
    public int getSharedPreferencesContent_screenW() {
		return preferences_screenW.getInt("screenW",0);
	}
    public void setSharedPreferencesContent_screenH(int screen_H) {
    	screenH =  preferences_screenH.edit();
    	screenH.putInt("screenH", screen_H);
    	screenH.commit();		
	}
    /**
     * Same default of 0 as the width; the two sizes live in separate files, so one can be stored
     * while the other still reads 0.
     */
    public int getSharedPreferencesContent_screenH() {
		return preferences_screenH.getInt("screenH",0);
	}
    
    
    
    /**
     * The value is stored exactly as passed, with no check; an empty string is kept and returned
     * as empty rather than null.
     */
    public void setSharedPreferencesContent_imei(String _imei) {
    	imei =  preferences_imei.edit();
    	imei.putString("imei", _imei);
    	imei.commit();		
	}
    public String getSharedPreferencesContent_imei() {
		return preferences_imei.getString("imei",null);
	}
    
    /**
     * Username and password go to separate files through separate commits, so setting both makes
     * two writes, and each can be read back, or missing, independently of the other.
     */
    public void setSharedPreferencesContent_username(String name) {
    	username =  preferences_username.edit();
    	username.putString("username", name);
    	username.commit();		
	}
    public String getSharedPreferencesContent_username() {
		return preferences_username.getString("username",null);
	}
    
    public void setSharedPreferencesContent_password(String pass) {
    	password =  preferences_password.edit();
    	password.putString("password", pass);
    	password.commit();		
	}
    public String getSharedPreferencesContent_password() {
		return preferences_password.getString("password",null);
	}
    
    public void setSharedPreferencesContent_type(String _type) {
    	type =  preferences_type.edit();
    	type.putString("type", _type);
    	type.commit();		
	}
    public String getSharedPreferencesContent_type() {
		return preferences_type.getString("type",null);
	}
    
    public void setSharedPreferencesContent_font(String _font) {
    	font =  preferences_font.edit();
    	font.putString("font", _font);
    	font.commit();		
	}
    public String getSharedPreferencesContent_font() {
		return preferences_font.getString("font",null);
	}
    
    public void setSharedPreferencesContent_pic_url(String _pic_url) {
    	pic_url =  preferences_pic_url.edit();
    	pic_url.putString("pic_url", _pic_url);
    	pic_url.commit();		
	}
    public String getSharedPreferencesContent_pic_url() {
		return preferences_pic_url.getString("pic_url",null);
	}
    
    /**
     * carnum and carnumver are kept in separate files, so updating one leaves the other's stored
     * value untouched.
     */
    public void setSharedPreferencesContent_carnum(String _carnum) {
    	carnum =  preferences_carnum.edit();
    	carnum.putString("carnum", _carnum);
    	carnum.commit();		
	}
    public String getSharedPreferencesContent_carnum() {
		return preferences_carnum.getString("carnum",null);
	}
    
    public void setSharedPreferencesContent_carnumver(String _carnumver) {
    	carnumver =  preferences_carnumver.edit();
    	carnumver.putString("carnumver", _carnumver);
    	carnumver.commit();		
	}
    public String getSharedPreferencesContent_carnumver() {
		return preferences_carnumver.getString("carnumver",null);
	}
    
    public void setSharedPreferencesContent_openudid(String _openudid) {
    	openudid =  preferences_openudid.edit();
    	openudid.putString("openudid", _openudid);
    	openudid.commit();		
	}
    public String getSharedPreferencesContent_openudid() {
		return preferences_openudid.getString("openudid",null);
	}
    
    /**
     * The change time is kept as the String given, not parsed, so the getter returns exactly the
     * text last set, whatever its format.
     */
    public void setSharedPreferencesContent_news_changetime(String _news_changetime) {
    	news_changetime =  preferences_news_changetime.edit();
    	news_changetime.putString("news_changetime", _news_changetime);
    	news_changetime.commit();		
	}
    public String getSharedPreferencesContent_news_changetime() {
		return preferences_news_changetime.getString("news_changetime",null);
	}
    
    public void setSharedPreferencesContent_info_changetime(String _info_changetime) {
    	info_changetime =  preferences_info_changetime.edit();
    	info_changetime.putString("info_changetime", _info_changetime);
    	info_changetime.commit();		
	}
    public String getSharedPreferencesContent_info_changetime() {
		return preferences_info_changetime.getString("info_changetime",null);
	}
    
    /**
     * Stored as a String, so a getter result of null means never set (or cleared with null),
     * distinct from any stored text.
     */
    public void setSharedPreferencesContent_push(String _push) {
    	push =  preferences_push.edit();
    	push.putString("push", _push);
    	push.commit();		
	}
    public String getSharedPreferencesContent_push() {
		return preferences_push.getString("push",null);
	}
    
    /**
     * The four tjt values below each have their own file and key, so any subset may be set while
     * the rest still return null.
     */
    public void setSharedPreferencesContent_tjttid(String _tjttid) {
    	tjttid =  preferences_tjttid.edit();
    	tjttid.putString("tjttid", _tjttid);
    	tjttid.commit();		
	}
    public String getSharedPreferencesContent_tjttid() {
		return preferences_tjttid.getString("tjttid",null);
	}
    
    public void setSharedPreferencesContent_tjtclubid(String _tjtclubid) {
    	tjtclubid =  preferences_tjtclubid.edit();
    	tjtclubid.putString("tjtclubid", _tjtclubid);
    	tjtclubid.commit();		
	}
    public String getSharedPreferencesContent_tjtclubid() {
		return preferences_tjtclubid.getString("tjtclubid",null);
	}
    
    public void setSharedPreferencesContent_tjtactiveid(String _tjtactiveid) {
    	tjtactiveid =  preferences_tjtactiveid.edit();
    	tjtactiveid.putString("tjtactiveid", _tjtactiveid);
    	tjtactiveid.commit();		
	}
    public String getSharedPreferencesContent_tjtactiveid() {
		return preferences_tjtactiveid.getString("tjtactiveid",null);
	}
    
    public void setSharedPreferencesContent_tjtactiveurl(String _tjtactiveurl) {
    	tjtactiveurl =  preferences_tjtactiveurl.edit();
    	tjtactiveurl.putString("tjtactiveurl", _tjtactiveurl);
    	tjtactiveurl.commit();		
	}
    /**
     * Like every getter here it only reads from the file opened in the constructor, so calling it
     * never changes stored data.
     */
    public String getSharedPreferencesContent_tjtactiveurl() {
		return preferences_tjtactiveurl.getString("tjtactiveurl",null);
	}
}
