/*
 * Parses a response string as JSON and returns true only when its "status" field reads "0";
 * invalid JSON or a missing status yields false after printing the stack trace.
 */
package com.aldalio.athena_android.athtools.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class checkService {
    public static boolean data(String data){
        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)){
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return false;
    }

}
