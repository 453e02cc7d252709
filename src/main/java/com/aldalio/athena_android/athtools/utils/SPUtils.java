/*
 * Typed read and write accessors over one private SharedPreferences file named by PREFS_FILE_NAME,
 * plus two static helpers that keep a string map as JSON in a separate file named "map". Each
 * instance opens the file once in its constructor and keeps one Editor. Every setter passes its
 * value to the saveDataToPrefs overload for its type, which stages the value on that shared Editor
 * and commits it synchronously. Getters read sp directly and give a default when the key is
 * absent, and the default differs per key (null, "", false, 0, 2 or true). Some key strings are
 * shared by several constants or come from callers, so distinct accessors can reach the same
 * entry.
 */
package com.aldalio.athena_android.athtools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class SPUtils {
    /**
     * Only the instance members use this file. setMap and getMap use the file "map", so clearData
     * leaves the stored map untouched.
     */
    public static final String PREFS_FILE_NAME = "prefs";


    public static final String ISUMTAG = "isumtag";
    public static final String WRONG = "wrong";
    public static final String MODE = "mode";
    public static final String SIZE = "size";
    public static final String FILE_NAME = "filename";
    public static final String ANSWER_NUM="answer_num";
    public static final String UMTAG = "umtag";
    public static final String OPTIONA = "optiona";
    public static final String OPTIONB="optionb";
    public static final String OPTIONC = "optionc";
    public static final String OPTIOND = "optiond";
    public static final String OPTIONE = "optione";
    public static final String OPTIONF = "optionf";
    public static final String DBYJD="SCHEDULE";
    public static final String WXBIND="WXBIND";
    public static final String SHOW_VIP="show_vip";
    public static final String FIND_PAGE="find_page";
    public static final String LOGIN_STATE = "loginState";
    public static final String MY_COURSE = "my_course";
    public static final String QUESTION_FIRST = "question_first";
    public static final String COURSE_FIRST = "course_first";
    public static final String VIDEO_FIRST = "video_first";
    public static final String INTERNET = "internet";
    public static final String TABLE_PLAQUE = "table_plaque";
    public static final String JUST_LOOK = "just_look";
    public static final String OFFLINE_VIDEO = "offline_video";
    public static final String COURSE_NOTICE = "course_notice";
    public static final String SHOW_SHARE = "show_share";
    public static final String WRONG_PDF = "wrong_pdf";
    public static final String AGREE_FIRST = "agree_first";

    public static final String WXUNIONID = "unionid";
    public static final String MO = "mo";

    /**
     * SUBJECT_TYPE, EXAM_LEVEL_TYPE, PROVINCE_TYPE and EXAM_TYPE all hold "examtype", so any
     * accessor keyed by one of them reads and writes the same entry. In this class only
     * setExamTypeNum and getExamTypeNum use it.
     */
    public static final String SUBJECT_TYPE = "examtype";
    public static final String EXAM_LEVEL_TYPE = "examtype";
    public static final String PROVINCE_TYPE = "examtype";
    public static final String EXAM_TYPE = "examtype";

    public static final String PROVINCE_NUM = "provincenum";
    public static final String EXAM_TYPE_NUM = "examtypenum";
    public static final String SUBJECT_NUM = "subjectnum";
    public static final String EXAM_LEVEL_NUM = "examlevelnum";

    /**
     * Unlike the constants, this is a mutable static. It is the key under which setMap writes and
     * getMap reads inside the "map" file, so reassigning it at runtime switches which stored map
     * both methods address, for every caller in the process.
     */
    public static String examtype = "examtype";


    public static final String USER_TOKEN = "token";
    public static final String USER_AVATAR = "avatar";
    public static final String USER_BIG_IMG = "user_big_img";
    public static final String USER_ID = "userid";
    public static final String NICK_NAME = "nickname";
    public static final String USER_NAME = "username";
    public static final String CIDS = "cids";




    /**
     * Opened once per instance in the constructor; every getter reads from it.
     */
    private SharedPreferences sp;
    /**
     * A single Editor created up front and reused by every saveDataToPrefs overload and by
     * removeKey. clearData does not use it and opens a fresh editor instead.
     */
    private SharedPreferences.Editor editor;

    /**
     * The Context is used only to open the preferences file and is not kept. MODE_PRIVATE limits
     * the file to the calling app.
     */
    public SPUtils(Context context) {
        sp = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * ISUMTAG ("isumtag") is a boolean entry separate from the UMTAG string entry written by
     * setUMTag, so the two never overwrite each other.
     */
    public boolean setIsUmTag(boolean isUmTag){
        return saveDataToPrefs(ISUMTAG,isUmTag);
    }

    public boolean isUmTag(){
        return sp.getBoolean(ISUMTAG,false);
    }


    public boolean setIsWrong(boolean isWrong){
        return saveDataToPrefs(WRONG,isWrong);
    }

    public boolean isWrong(){
        return sp.getBoolean(WRONG,false);
    }

    /**
     * Several accessors use inline string literals rather than the constants above, so the key
     * exists only inside the getter and setter pair. Renaming it in one of them would leave the
     * other addressing a different entry.
     */
    public boolean selectPro(){
        return sp.getBoolean("select_pro",false);
    }

    public boolean setSelectPro(boolean b){
        return saveDataToPrefs("select_pro",b);
    }

    public int get_home_ad_count(){
        return sp.getInt("home_ad_count",0);
    }
    public boolean set_home_ad_count(int b){
        return saveDataToPrefs("home_ad_count",b);
    }

    /**
     * Defaults to true when the key was never written, whereas most booleans here default to
     * false.
     */
    public boolean home_has_ad(){
        return sp.getBoolean("home_has_ad",true);
    }
    /**
     * Takes an int but stores a boolean: zero becomes false, and any other value, for example 5 or
     * -1, becomes true.
     */
    public boolean set_home_has_ad(int b){
        return saveDataToPrefs("home_has_ad",b != 0);
    }

    public boolean setAnswerNum(String number){
        return saveDataToPrefs(ANSWER_NUM,number);
    }

    public String getAnswerNum(){
        return sp.getString(ANSWER_NUM,null);
    }


    public boolean isLogin(){
        return sp.getBoolean(LOGIN_STATE,false);
    }

    public boolean setIsLogin(boolean isLogin){
        return saveDataToPrefs(LOGIN_STATE,isLogin);
    }

    public boolean setMo(String mo){
        return saveDataToPrefs(MO,mo);
    }

    public String getMo(){
        return sp.getString(MO,null);
    }

    public boolean setCids(String cids){
        return saveDataToPrefs(CIDS,cids);
    }

    public String getCids(){
        return sp.getString(CIDS,null);
    }


    /**
     * The Boolean parameter is unboxed to select the boolean overload of saveDataToPrefs. Passing
     * null throws NullPointerException at this call, before that method's try block can catch
     * anything.
     */
    public boolean setLookOther(Boolean a){
        return saveDataToPrefs("look_other",a);
    }

    public boolean getLookOther(){
        return sp.getBoolean("look_other",false);
    }


    public boolean setAdCount(String count){
        return saveDataToPrefs("ad_count",count);
    }

    public String getAdCount(){
        return sp.getString("ad_count",null);
    }


    public boolean setAdCycle(String cycle){
        return saveDataToPrefs("ad_cycle",cycle);
    }

    public String getAdCycle(){
        return sp.getString("ad_cycle",null);
    }


    public boolean setUserName(String name){
        return saveDataToPrefs(USER_NAME,name);
    }

    public String getUserName(){
        return sp.getString(USER_NAME,null);
    }


    public boolean setNickName(String name){
        return saveDataToPrefs(NICK_NAME,name);
    }

    public String getNickName(){
        return sp.getString(NICK_NAME,null);
    }

    public boolean setUserID(String id){
        return saveDataToPrefs(USER_ID,id);
    }

    public String getUserID(){
        return sp.getString(USER_ID,null);
    }

    public boolean setUserAvatar(String url){
        return saveDataToPrefs(USER_AVATAR,url);
    }

    public String getUserAvatar(){
        return sp.getString(USER_AVATAR,null);
    }


    public boolean setUserBigImg(String url){
        return saveDataToPrefs(USER_BIG_IMG,url);
    }

    public String getUserBigImg(){
        return sp.getString(USER_BIG_IMG,null);
    }

    public boolean setUserToken(String token){
        return saveDataToPrefs(USER_TOKEN,token);
    }

    public String getUserToken(){
        return sp.getString(USER_TOKEN,null);
    }


    /**
     * Writes under EXAM_TYPE ("examtype"), while setExamType below writes under EXAM_TYPE_NUM
     * ("examtypenum"), so the two pairs hold separate values.
     */
    public boolean setExamTypeNum(String examTypeNum){
        return saveDataToPrefs(EXAM_TYPE,examTypeNum);
    }

    public String getExamTypeNum(){
        return sp.getString(EXAM_TYPE,null);
    }


    /**
     * This method writes: it stores its argument under "first_show_identity" exactly as
     * setShowIdentity does. No getter for that key appears in this class.
     */
    public boolean isShowIdentity(boolean isShowIdentity) {
        return saveDataToPrefs("first_show_identity", isShowIdentity);
    }

    public boolean setShowIdentity(boolean setShowIdentity) {
        return saveDataToPrefs("first_show_identity", setShowIdentity);
    }

    public boolean setOccupation(String occupation){
        return saveDataToPrefs("job",occupation);
    }

    public String getOccupation(){
        return sp.getString("job","");
    }


    public boolean setProvince(String province){
        return saveDataToPrefs(PROVINCE_NUM,province);
    }

    public String getProvince(){
        return sp.getString(PROVINCE_NUM,"");
    }


    public String getCity(){
        return sp.getString("examcity","");
    }

    public boolean setCity(String city){
        return saveDataToPrefs("examcity",city);
    }



    public boolean setExamType(String examType){
        return saveDataToPrefs(EXAM_TYPE_NUM,examType);
    }

    public String getExamType(){
        return sp.getString(EXAM_TYPE_NUM,"");
    }


    public boolean setSubject(String subject){
        return saveDataToPrefs(SUBJECT_NUM,subject);
    }

    public String getSubject(){
        return sp.getString(SUBJECT_NUM,"");
    }

    public boolean setExamLevel(String examLevel){
        return saveDataToPrefs(EXAM_LEVEL_NUM,examLevel);
    }

    /**
     * Defaults to null, whereas the province, exam type and subject getters above default to "".
     */
    public String getExamLevel(){
        return sp.getString(EXAM_LEVEL_NUM,null);
    }

    public boolean setwxUnionid(String unionid){
        return saveDataToPrefs(WXUNIONID,unionid);
    }

    public String getWxunionid(){
        return sp.getString(WXUNIONID,null);
    }


    public boolean setwxName(String wxname){
        return saveDataToPrefs("wxName",wxname);
    }

    public String getWxName(){
        return sp.getString("wxName","");
    }

    public boolean setWxHead(String wxHead){
        return saveDataToPrefs("wxHead",wxHead);
    }

    public String getWxHead(){
        return sp.getString("wxHead","");
    }


    public boolean setwxBind(String wxbind){
        return saveDataToPrefs(WXBIND,wxbind);
    }

    public String getWxBind(){
        return sp.getString(WXBIND,null);
    }

    public boolean setmode(int mode){
        return saveDataToPrefs(MODE,mode);
    }

    public int getmode(){
        return sp.getInt(MODE,0);
    }

    public boolean setSize(int size){
        return saveDataToPrefs(SIZE,size);
    }

    /**
     * When no size was stored, the default is 2, not 0.
     */
    public int getSize(){
        return sp.getInt(SIZE,2);
    }

    public boolean setFileName(String name){
        return saveDataToPrefs(FILE_NAME,name);
    }

    public String getFileName(){
        return sp.getString(FILE_NAME,null);
    }

    /**
     * UMTAG and "um_list" are separate keys, so setUMTag and setUMTagList do not affect each
     * other.
     */
    public boolean setUMTag(String umTag){
        return saveDataToPrefs(UMTAG,umTag);
    }

    public String getUMTagList(){
        return sp.getString("um_list",null);
    }

    public boolean setUMTagList(String umTagList){
        return saveDataToPrefs("um_list",umTagList);
    }

    public String getUMTag(){
        return sp.getString(UMTAG,null);
    }

    public boolean setInternet(boolean isInternet){
        return saveDataToPrefs(INTERNET,isInternet);
    }

    public boolean isInternet(){
        return sp.getBoolean(INTERNET,false);
    }

    /**
     * The caller's id is used as the key itself, with no prefix. setDBY, setProgerss and
     * setDBYStatus therefore write into the same key space as each other and as the fixed keys,
     * and an id passed to two of them overwrites the earlier value. An id equal to a fixed key
     * such as "mode" would replace that entry with a string, after which the int getter for it
     * throws ClassCastException.
     */
    public boolean setDBY(String id,String isDby){
        return saveDataToPrefs(id,isDby);
    }

    public String getDBY(String id){
        return sp.getString(id,null);
    }

    /**
     * Same storage as setDBY: for a given id, getProgerss, getDBY and getDBYStatus all return the
     * same value.
     */
    public boolean setProgerss(String id,String isDby){
        return saveDataToPrefs(id,isDby);
    }

    public String getProgerss(String id){
        return sp.getString(id,null);
    }

    public boolean setDBYStatus(String id,String isCanDby){
        return saveDataToPrefs(id,isCanDby);
    }

    public String getDBYStatus(String id){
        return sp.getString(id,null);
    }

    public boolean setOptionA(String option1){
        return saveDataToPrefs(OPTIONA,option1);
    }

    public String getOptionA(){
        return sp.getString(OPTIONA,null);
    }

    public boolean setOptionB(String option2){
        return saveDataToPrefs(OPTIONB,option2);
    }

    public String getOptionB(){
        return sp.getString(OPTIONB,null);
    }

    public boolean setOptionC(String option3){
        return saveDataToPrefs(OPTIONC,option3);
    }

    public String getOptionC(){
        return sp.getString(OPTIONC,null);
    }

    public boolean setOptionD(String option4){
        return saveDataToPrefs(OPTIOND,option4);
    }

    public String getOptionD(){
        return sp.getString(OPTIOND,null);
    }


    public boolean setOptionE(String option5){
        return saveDataToPrefs(OPTIONE,option5);
    }

    public String getOptionE(){
        return sp.getString(OPTIONE,null);
    }


    public boolean setOptionF(String option6){
        return saveDataToPrefs(OPTIONF,option6);
    }

    public String getOptionF(){
        return sp.getString(OPTIONF,null);
    }

    public boolean setCourse_first(boolean isFirst){
        return saveDataToPrefs(COURSE_FIRST,isFirst);
    }

    public boolean isCourse_first(){
        return sp.getBoolean(COURSE_FIRST,false);
    }

    public boolean setQuestion_first(boolean isFirst){
        return saveDataToPrefs(QUESTION_FIRST,isFirst);
    }

    public boolean isQuestion_first(){
        return sp.getBoolean(QUESTION_FIRST,false);
    }

    public boolean setVideo_first(boolean isFirst){
        return saveDataToPrefs(VIDEO_FIRST,isFirst);
    }

    public boolean isVideo_first(){
        return sp.getBoolean(VIDEO_FIRST,false);
    }

    public boolean setMy_course(boolean isFirst){
        return saveDataToPrefs(MY_COURSE,isFirst);
    }

    public boolean isMy_course(){
        return sp.getBoolean(MY_COURSE,false);
    }

    public boolean setJustLook(int number){
        return saveDataToPrefs(JUST_LOOK,number);
    }

    public int getJustlook(){
        return sp.getInt(JUST_LOOK,0);
    }

    public boolean setTable_Plaue(boolean isStatus){
        return saveDataToPrefs(TABLE_PLAQUE,isStatus);
    }

    public boolean isTable_Plaue(){
        return sp.getBoolean(TABLE_PLAQUE,false);
    }

    public boolean setOpenScreen(String time){
        return saveDataToPrefs("open_the_screen",time);
    }

    public String getOpenScreen(){
        return sp.getString("open_the_screen","");
    }


    public boolean setOfflineVideo(String offlineVideo){
        return saveDataToPrefs(OFFLINE_VIDEO,offlineVideo);
    }

    public String getOfflineVideo(){
        return sp.getString(OFFLINE_VIDEO,null);
    }

    public boolean setCourseNotice(int notice){
        return saveDataToPrefs(COURSE_NOTICE,notice);
    }

    public int getCourseNotice(){
        return sp.getInt(COURSE_NOTICE,0);
    }

    public boolean setFindPage(String page){
        return saveDataToPrefs(FIND_PAGE,page);
    }

    public String getFindPage(){
        return sp.getString(FIND_PAGE,null);
    }

    public boolean setShowVip(String shows){
        return saveDataToPrefs(SHOW_VIP,shows);
    }

    public String getShowVip(){
        return sp.getString(SHOW_VIP,"");
    }

    public boolean setShowShare(String shows){
        return saveDataToPrefs(SHOW_SHARE,shows);
    }

    public String getShowShare(){
        return sp.getString(SHOW_SHARE,"");
    }

    public boolean setShowCourseImg(String shows){
        return saveDataToPrefs("show_course_img",shows);
    }

    public String getShowCourseImg(){
        return sp.getString("show_course_img","");
    }


    public boolean setComment_tag(String tag){
        return saveDataToPrefs("comment_tag",tag);
    }

    public String getComment_tag(){
        return sp.getString("comment_tag","");
    }



    public boolean setWrongPdf(String type){
        return saveDataToPrefs(WRONG_PDF,type);
    }

    public String getWrongPdf(){
        return sp.getString(WRONG_PDF,null);
    }





    public boolean setAgree_first(boolean isFirst){
        return saveDataToPrefs(AGREE_FIRST,isFirst);
    }

    public boolean isTAgree_first(){
        return sp.getBoolean(AGREE_FIRST,false);
    }

    /**
     * The title is used directly as a boolean key. getNew returns false for any title never
     * stored, and it throws ClassCastException for a title that already holds a string value.
     */
    public boolean setIsNew(String title, boolean m){
        return saveDataToPrefs(title,m);
    }

    public boolean getNew(String title){
        return sp.getBoolean(title,false);
    }


    /**
     * Shared write path for string values. putString stages the value on the shared editor, and
     * commit writes it before returning, so the getter sees it immediately. SharedPreferences
     * treats a null value as removal of the key, so the matching getter then returns its default.
     */
    public boolean saveDataToPrefs(String constant, String s) {
        try {
            editor.putString(constant, s);
            // The boolean that commit returns is not used. This method returns false only when an
            // exception is thrown and caught here; otherwise it returns true.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Boolean counterpart of the string overload, with the same commit and catch handling. Java
     * selects it for primitive boolean arguments and for unboxed Boolean ones.
     */
    public boolean saveDataToPrefs(String constant, boolean s) {
        try {
            editor.putBoolean(constant, s);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Int counterpart, used by the mode, size, counter and notice setters. A key written here must
     * be read back with getInt.
     */
    public boolean saveDataToPrefs(String constant,int s){
        try {
            editor.putInt(constant,s);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 清空当前用户的SP 偏好缓存值
     */
    public void clearData() {
        // Uses a fresh editor rather than the shared one and commits synchronously. It removes
        // every key in the "prefs" file, including login state and token, but leaves the "map"
        // file written by setMap untouched.
        sp.edit().clear().commit();
    }


    // Stores the map as a JSON array of {"year": key, "month": value} objects
    public static void setMap(Context context,Map<String,String>map){
        JSONStringer jsonObject=null;
        // When map is null, nothing is written and any previously stored map remains.
        if(map!=null){
            jsonObject = new JSONStringer();
            try {
                jsonObject.array();
                // Emits one object per entry, in the map's own iteration order. For example,
                // {"a":"b","c":"d"} becomes [{"year":"a","month":"b"},{"year":"c","month":"d"}]
                // with the element order set by the map type, and an empty map becomes [].
                for(String key:map.keySet()){
                    jsonObject.object();
                    jsonObject.key("year");
                    jsonObject.value(key);
                    jsonObject.key("month");
                    jsonObject.value(map.get(key));
                    jsonObject.endObject();
                }
                jsonObject.endArray();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Written with apply, so the in-memory value updates at once and the disk write
            // happens in the background. The key used is the current value of the static examtype
            // field.
            context.getSharedPreferences("map", Context.MODE_PRIVATE).edit().putString(examtype,jsonObject.toString()).apply();
        }
    }

    /**
     * Reverses setMap: it reads the JSON text stored under examtype in the "map" file and rebuilds
     * a HashMap from each element's "year" and "month" fields.
     */
    public static Map<String,String> getMap(Context context){
        Map<String,String> map=new HashMap<>();
        // An absent key yields "", which skips parsing and returns an empty map.
        String jsonObjectStr=context.getSharedPreferences("map", Context.MODE_PRIVATE).getString(examtype,"");
        if(jsonObjectStr.length()>0) {
            JSONTokener jsonParser = new JSONTokener(jsonObjectStr);
            try {
                // nextValue parses the first JSON value, and the cast expects an array in the form
                // setMap writes. Only JSONException is handled below.
                JSONArray jsonArray=(JSONArray)jsonParser.nextValue();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // A missing "year" or "month" field throws JSONException. Entries already put
                    // before that element stay in the returned map.
                    map.put(jsonObject.getString("year"),jsonObject.getString("month"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public boolean setCollegeManager(boolean isManager){
        return saveDataToPrefs("manager",isManager);
    }

    public boolean getCollegeManager(){
        return sp.getBoolean("manager",false);
    }

    public boolean setHot(String shot){
        return saveDataToPrefs("home_hot",shot);
    }

    public String getHot(){
        return sp.getString("home_hot","");
    }

    public boolean setHotCount(String count){
        return saveDataToPrefs("home_hot_count",count);
    }

    public String getHotCount(){
        return sp.getString("home_hot_count","");
    }

    public boolean setCourseCount(String count){
        return saveDataToPrefs("course_count",count);
    }

    public String getCourseCount(){
        return sp.getString("course_count","");
    }

    /**
     * Stores the whole history as one string, so any list structure is up to the caller. The
     * getter returns "" when nothing was saved.
     */
    public boolean setSearchHistory(String search){
        return saveDataToPrefs("search_history",search);
    }

    public String getSearchHistory(){
        return sp.getString("search_history","");
    }
    public boolean setEvaTeacher(boolean isManager){
        return saveDataToPrefs("teacher_eva",isManager);
    }

    public boolean getEvaTeacher(){
        return sp.getBoolean("teacher_eva",false);
    }


    public boolean setShowCollege(boolean Shows){
        return saveDataToPrefs("show_college",Shows);
    }

    public boolean getShowCollege(){
        return sp.getBoolean("show_college",false);
    }


    public boolean setAnswer(boolean Shows){
        return saveDataToPrefs("answer_set",Shows);
    }

    public boolean getAnswer(){
        return sp.getBoolean("answer_set",false);
    }


    public boolean setCanvasCount(String CanvasCount){
        return saveDataToPrefs("canvas_count",CanvasCount);
    }

    public String getCanvasCount(){
        return sp.getString("canvas_count","");
    }
    public boolean setRightBotton(String RightBotton){
        return saveDataToPrefs("right_botton",RightBotton);
    }

    public String getRightBotton(){
        return sp.getString("right_botton","");
    }

    /**
     * Stages the removal on the shared editor and uses apply, which updates memory immediately and
     * writes to disk in the background, unlike the synchronous commit used by the setters.
     */
    public void removeKey(String key){
        editor.remove(key);
        editor.apply();
    }


}
