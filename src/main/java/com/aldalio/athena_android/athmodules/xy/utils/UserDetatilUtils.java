/*
 * Opens the detail page for a user chosen by user id. It asks the server for brief user info,
 * signed over user_id. If the user is a college manager, it builds TeacherIntroBeans from the
 * response and opens TeacherIntroductionActivity; otherwise it opens OtherInfoActivity with the
 * user id. A parse failure of the response also opens OtherInfoActivity, while a non-zero status
 * or a request error opens nothing.
 */
package com.aldalio.athena_android.athmodules.xy.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athmodules.courselive.activity.TeacherIntroductionActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.TreeMap;

import org.json.JSONObject;

public class UserDetatilUtils {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static UserDetatilUtils userDetatilUtils= new UserDetatilUtils();

    public static UserDetatilUtils getInstance(){
        return userDetatilUtils;
    }

    //根据用户是否为学院管理员跳转到对应的详情页
    public void jumpDetatil(final Context context , final String user_id){
        try {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id",user_id);
            String[] param = {"user_id"};
            String sign = PhoneInfo.getSign(param, map);
            Obtain.getUserInfoBrief(user_id, sign, new NewUrlCallback() {
                @Override
                public void success(String string) {
                    try {
                        JSONObject object = new JSONObject(string);
                        // With any status other than "0", no page is opened and nothing is shown.
                        if (object.getString("status").equals("0")) {
                            JSONObject data = object.getJSONObject("data");
                            String is_xueyuan_manager = data.getString("is_xueyuan_manager");
                            String headimgurl = data.getString("headimgurl");
                            String nickname = data.getString("nickname");
                            String id = data.getString("id");
                            // The flag is compared as the string "1", so any other value,
                            // including "0", goes to the ordinary profile page.
                            if ("1".equals(is_xueyuan_manager)) {
                                // teacher_info is parsed as its own object; the avatar, nickname
                                // and id come from the outer data object and are set on the bean
                                // afterwards.
                                TeacherIntroBeans teacherIntroBeans = JSON.parseObject(data.getString("teacher_info"), TeacherIntroBeans.class);
                                teacherIntroBeans.setHead_url(headimgurl);
                                teacherIntroBeans.setNick_name(nickname);
                                teacherIntroBeans.setCollege_id(id);
                                Intent in = new Intent(context, TeacherIntroductionActivity.class);
                                in.putExtra("teacherIntroBeans", teacherIntroBeans);
                                // The "college" extra is passed alongside the bean and marks this
                                // entry path.
                                in.putExtra("college","college");
                                context.startActivity(in);
                            } else {
                                Intent intent = new Intent(context, OtherInfoActivity.class);
                                intent.putExtra("user_id", user_id);
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OtherInfoActivity.class);
                        intent.putExtra("user_id", user_id);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void error(int errorCode, String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
