// Part of the backend stand-in (see StubServer): the API paths of the login part (log-in, SMS codes, register,
// password reset, guest log-in, exam settings, WeChat's token service and binding, addresses and areas, an order's
// delivery address, profile, avatar upload, change of phone, account deletion), answered from the shared users
// table and this part's data (login.json; its logistics rows join those of mine.json).
// An SMS code is "sent" by storing it in the table sms (mobile, kind, code), where a test reads it as a user
// reads a text message; a code is good for one use.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- log-in ----
        s.route("/api/user/loginByMobile", req -> {
            JSONObject u = db.one("users", "mobile", req.str("mobile"));
            if (u == null) return StubServer.err(21, "用户不存在");
            if (!String.valueOf(req.str("md5pass")).equalsIgnoreCase(u.getString("md5pass"))) return StubServer.err(24, "密码错误");
            return loginAnswer(db, u);
        });
        s.route("/api/user/sendMobLogin", req -> {
            if (db.one("users", "mobile", req.str("mobile")) == null) return StubServer.err(21, "用户不存在");
            return send(db, req.str("mobile"), "login");
        });
        s.route("/api/user/loginByMobileCode", req -> {
            JSONObject u = db.one("users", "mobile", req.str("mobile"));
            if (u == null) return StubServer.err(21, "用户不存在");
            if (!useCode(db, req.str("mobile"), "login", req.str("mob_code"))) return codeError();
            return loginAnswer(db, u);
        });
        StubServer.Route loginByUdid = req -> {
            String udid = req.str("guest_udid");
            if (udid == null || udid.isEmpty()) return StubServer.err(1, "缺少设备号");
            JSONObject u = db.one("users", "guest_udid", udid);
            if (u == null) {
                u = new JSONObject(true);
                u.put("mobile", "0");
                u.put("md5pass", "");
                u.put("guest_udid", udid);
                u.put("wx_unionid", "");
                u.put("headimgurl", "");
                u.put("is_xueyuan_manager", "0");
                JSONObject setting = new JSONObject(true);
                for (String k : new String[]{"province", "exam_type", "exam_level", "subject", "city_id", "job"}) setting.put(k, "");
                u.put("user_setting", setting);
                db.insert("users", u);
                avatarRoute(s, u.getString("id"));
                u.put("nickname", "游客" + u.get("id"));
                u.put("token", newToken());
            }
            return loginAnswer(db, u);
        };
        s.route("/api/user/loginByUdid", loginByUdid);
        // WeChat's token service (a sign-in service, on the host the code names): the code WeChat gave the app
        // for an access token, openid and unionid, each made from the code; a result with no code (a cancelled
        // log-in, which the app sends as "null") is refused as WeChat refuses a bad code
        s.route("/sns/oauth2/access_token", req -> {
            // Any code other than an empty one or "null" is accepted here, as often as it is sent,
            // and no other request parameter is read. WeChat's own service takes each code only
            // once and checks the app's id and secret.
            String code = req.str("code", "");
            JSONObject o = new JSONObject(true);
            if (code.isEmpty() || "null".equals(code)) {
                o.put("errcode", 40029);
                o.put("errmsg", "invalid code");
                return o;
            }
            // Every value below is built from the code, so two sign-ins with different codes get
            // different openid and unionid. WeChat gives the same user the same openid for an app
            // and the same unionid every time, whatever code the app sends.
            o.put("access_token", "wx-token-" + code);
            o.put("expires_in", 7200);
            o.put("refresh_token", "wx-refresh-" + code);
            o.put("openid", "wx-openid-" + code);
            o.put("scope", "snsapi_userinfo");
            o.put("unionid", "wx-unionid-" + code);
            return o;
        });
        s.route("/api/user/loginByWxunionid", req -> {
            String unionid = req.str("wx_unionid");
            JSONObject u = unionid == null || unionid.isEmpty() ? null : db.one("users", "wx_unionid", unionid);
            if (u == null) return StubServer.err(21, "用户不存在");
            return loginAnswer(db, u);
        });

        // ---- register and password ----
        s.route("/api/user/sendRegCode", req -> {
            if (db.one("users", "mobile", req.str("mobile")) != null) return StubServer.err(45, "该手机号已注册");
            return send(db, req.str("mobile"), "reg");
        });
        s.route("/api/user/register", req -> {
            String mobile = req.str("mobile");
            if (db.one("users", "mobile", mobile) != null) return StubServer.err(45, "该手机号已注册");
            String unionid = req.str("wx_unionid", "");
            if (!unionid.isEmpty() && db.one("users", "wx_unionid", unionid) != null) return StubServer.err(46, "该微信已注册");
            if (!useCode(db, mobile, "reg", req.str("mob_code"))) return codeError();
            JSONObject u = new JSONObject(true);
            u.put("mobile", mobile);
            u.put("md5pass", req.str("md5pass"));
            u.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            u.put("headimgurl", "");
            u.put("wx_unionid", unionid);
            u.put("is_xueyuan_manager", "0");
            u.put("user_setting", null);
            u.put("token", newToken());
            db.insert("users", u);
            avatarRoute(s, u.getString("id"));
            JSONObject data = new JSONObject(true);
            data.put("id", u.getString("id"));
            data.put("token", u.getString("token"));
            JSONObject ok = StubServer.ok(data);
            ok.put("message", "注册成功");
            return ok;
        });
        s.route("/api/user/sendFindsec", req -> {
            if (db.one("users", "mobile", req.str("mobile")) == null) return StubServer.err(21, "用户不存在");
            return send(db, req.str("mobile"), "find");
        });
        s.route("/api/user/changePassByCode", req -> {
            JSONObject u = db.one("users", "mobile", req.str("mobile"));
            if (u == null) return StubServer.err(21, "用户不存在");
            if (!useCode(db, req.str("mobile"), "find", req.str("mob_code"))) return codeError();
            u.put("md5pass", req.str("md5pass_new"));
            return message("密码修改成功");
        });
        s.route("/api/user/checkpassword", req -> {
            JSONObject u = db.one("users", "mobile", req.str("mobile"));
            if (u == null) return StubServer.err(21, "用户不存在");
            if (!String.valueOf(req.str("md5pass")).equalsIgnoreCase(u.getString("md5pass"))) return StubServer.err(24, "密码错误");
            return message("验证通过");
        });

        // ---- exam settings ----
        s.route("/api/user/updateUserSetting", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject setting = new JSONObject(true);
            for (String k : new String[]{"province", "exam_type", "exam_level", "subject", "city_id", "job"}) setting.put(k, req.str(k, ""));
            u.put("user_setting", setting);
            return message("修改成功");
        });

        // ---- WeChat ----
        s.route("/api/user/bindWxunionid", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String unionid = req.str("wx_unionid", "");
            JSONObject other = unionid.isEmpty() ? null : db.one("users", "wx_unionid", unionid);
            if (other != null && other != u) return StubServer.err(46, "该微信已绑定其他账号");
            u.put("wx_unionid", unionid);
            return message("绑定成功");
        });
        s.route("/api/user/sendUnbindWXMobileCode", req -> {
            if (db.one("users", "mobile", req.str("mobile")) == null) return StubServer.err(21, "用户不存在");
            return send(db, req.str("mobile"), "unbind_wx");
        });
        s.route("/api/user/unbindWX", req -> {
            JSONObject u = checkAccount(db, req, "unbind_wx");
            if (u.containsKey("status")) return u;
            u.put("wx_unionid", "");
            return message("解绑成功");
        });

        // ---- change or bind the phone, delete the account ----
        s.route("/api/user/sendUpdateMobileCode", req -> {
            if (db.one("users", "mobile", req.str("mobile")) != null) return StubServer.err(45, "该手机号已注册");
            return send(db, req.str("mobile"), "update_mobile");
        });
        s.route("/api/user/updateMobile", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String mobile = req.str("new_mobile");
            if (db.one("users", "mobile", mobile) != null) return StubServer.err(45, "该手机号已注册");
            if (!useCode(db, mobile, "update_mobile", req.str("new_mobile_code"))) return codeError();
            u.put("mobile", mobile);
            return message("修改成功");
        });
        s.route("/api/user/sendGuestBindMobileCode", req -> {
            if (db.one("users", "mobile", req.str("mobile")) != null) return StubServer.err(45, "该手机号已注册");
            return send(db, req.str("mobile"), "guest_bind");
        });
        s.route("/api/user/guestBindMobile", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String mobile = req.str("mobile");
            if (db.one("users", "mobile", mobile) != null) return StubServer.err(45, "该手机号已注册");
            if (!useCode(db, mobile, "guest_bind", req.str("mob_code"))) return codeError();
            u.put("mobile", mobile);
            if (req.str("md5pass") != null) u.put("md5pass", req.str("md5pass"));
            return message("绑定成功");
        });
        s.route("/api/user/sendCancelAccountMobileCode", req -> {
            if (db.one("users", "mobile", req.str("mobile")) == null) return StubServer.err(21, "用户不存在");
            return send(db, req.str("mobile"), "cancel");
        });
        s.route("/api/user/cancelAccount", req -> {
            JSONObject u = checkAccount(db, req, "cancel");
            if (u.containsKey("status")) return u;
            db.table("users").remove(u);
            db.delete("addresses", "user_id", u.getString("id"));
            return message("注销成功");
        });

        // ---- profile and avatar ----
        s.route("/api/user/update", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            for (String k : new String[]{"nickname", "headimgurl", "user_desk_img_url"}) {
                String v = req.str(k);
                if (v != null) u.put(k, v);
            }
            return message("修改成功");
        });
        s.route("/api/user/aliOssAuth", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject data = new JSONObject(true);
            data.put("AccessKeyId", "STS.stand-in");
            data.put("AccessKeySecret", newToken());
            data.put("SecurityToken", newToken());
            return StubServer.ok(data);
        });
        // The file store of the uploads (the app's OSS endpoint names this machine): an avatar is put at
        // u/head/<md5 of the user id>/0.jpg, and read back at the same path. Each user's object path gets its
        // route here and when the user registers.
        for (Object o : new ArrayList<>(db.table("users"))) {
            avatarRoute(s, ((JSONObject) o).getString("id"));
        }

        // ---- shipping addresses ----
        s.route("/api/user/getUserAddresses", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> rows = db.where("addresses", "user_id", u.getString("id"));
            if ("1".equals(req.str("is_moren"))) {
                // the default address (status 2); the pay screens read any status but 0 as none, to add one
                rows.removeIf(r -> !"2".equals(r.getString("status")));
                if (rows.isEmpty()) return StubServer.err(1, "暂无默认地址");
            }
            JSONArray out = new JSONArray();
            for (JSONObject r : rows) out.add(addressOut(r));
            return StubServer.ok(out);
        });
        s.route("/api/user/addAddress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String bad = checkAddress(db, req);
            if (bad != null) return StubServer.err(50, bad);
            JSONObject r = new JSONObject(true);
            r.put("user_id", u.getString("id"));
            copyAddress(req, r);
            r.put("status", db.where("addresses", "user_id", u.getString("id")).isEmpty() ? "2" : "1");
            db.insert("addresses", r);
            return StubServer.ok(addressOut(r));
        });
        s.route("/api/user/updateAddress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> mine = db.where("addresses", "user_id", u.getString("id"));
            JSONObject r = null;
            for (JSONObject a : mine) if (a.getString("id").equals(req.str("address_id"))) r = a;
            if (r == null) return StubServer.err(50, "地址不存在");
            if (req.str("status") != null) {
                // status "2": this one becomes the default address, the others lose it
                if ("2".equals(req.str("status"))) for (JSONObject a : mine) a.put("status", "1");
                r.put("status", req.str("status"));
            }
            if (req.str("contact_name") != null) {
                String bad = checkAddress(db, req);
                if (bad != null) return StubServer.err(50, bad);
                copyAddress(req, r);
            }
            return message("修改成功");
        });
        s.route("/api/user/deleteAddress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            JSONObject r = null;
            for (JSONObject a : db.where("addresses", "user_id", u.getString("id"))) if (a.getString("id").equals(req.str("address_id"))) r = a;
            if (r == null) return StubServer.err(50, "地址不存在");
            db.table("addresses").remove(r);
            return message("删除成功");
        });
        // the delivery address of an order not yet sent (the logistics rows, keyed by user_id and order_id)
        s.route("/api/course/updateOrderAddress", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            List<JSONObject> orders = db.where("logistics", "user_id", u.getString("id"), "order_id", req.str("order_id"));
            if (orders.isEmpty()) return StubServer.err(50, "订单不存在");
            JSONObject order = orders.get(0);
            if (!"1".equals(order.getString("delivery_code")) || !"0".equals(order.getString("send_status"))) return StubServer.err(50, "订单已发货，不能修改地址");
            String bad = checkAddress(db, req);
            if (bad != null) return StubServer.err(50, bad);
            String old = order.getString("address");
            JSONObject address = old == null || old.isEmpty() ? new JSONObject(true) : JSON.parseObject(old, Feature.OrderedField);
            copyAddress(req, address);
            order.put("address", address.toJSONString());
            return message("修改成功");
        });
        s.route("/api/user/getSubAreaList", req -> {
            JSONObject u = req.user(db);
            if (u == null) return expired();
            String parent = req.str("cur_id", "0");
            JSONArray out = new JSONArray();
            for (JSONObject a : db.where("areas", "parent_id", parent)) {
                JSONObject o = new JSONObject(true);
                o.put("area_id", a.getString("area_id"));
                o.put("area_name", a.getString("area_name"));
                out.add(o);
            }
            return StubServer.ok(out);
        });
    }

    /** The log-in answer: the user, its settings (null when never chosen) and the app's start-up switches. */
    private static JSONObject loginAnswer(Db db, JSONObject u) {
        if (u.getString("token") == null || u.getString("token").isEmpty()) u.put("token", newToken());
        JSONObject d = new JSONObject(true);
        d.put("id", u.getString("id"));
        d.put("mobile", u.getString("mobile"));
        d.put("nickname", u.getString("nickname"));
        d.put("headimgurl", u.getString("headimgurl") == null ? "" : u.getString("headimgurl"));
        d.put("token", u.getString("token"));
        d.put("wx_unionid", u.getString("wx_unionid") == null ? "" : u.getString("wx_unionid"));
        d.put("is_xueyuan_manager", u.getString("is_xueyuan_manager") == null ? "0" : u.getString("is_xueyuan_manager"));
        d.put("user_setting", u.get("user_setting"));
        JSONArray startup = db.table("startup");
        d.put("startup", startup.isEmpty() ? new JSONObject() : startup.getJSONObject(0));
        return StubServer.ok(d);
    }

    /** "Sends" a four-digit code (the length the code screen takes) to the phone: stores it for (mobile, kind), replacing an older one. */
    private static JSONObject send(Db db, String mobile, String kind) {
        if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) return StubServer.err(20, "手机号格式不正确");
        db.table("sms").removeIf(o -> mobile.equals(((JSONObject) o).getString("mobile")) && kind.equals(((JSONObject) o).getString("kind")));
        JSONObject row = new JSONObject(true);
        row.put("mobile", mobile);
        row.put("kind", kind);
        row.put("code", String.format("%04d", RANDOM.nextInt(10_000)));
        row.put("time", System.currentTimeMillis() / 1000);
        db.table("sms").add(row);
        return message("验证码发送成功");
    }

    /** True (and the code is used up) when code is the one sent to mobile for kind. */
    private static boolean useCode(Db db, String mobile, String kind, String code) {
        for (JSONObject r : db.where("sms", "mobile", mobile, "kind", kind)) {
            if (r.getString("code").equals(code)) {
                db.table("sms").remove(r);
                return true;
            }
        }
        return false;
    }

    /** The user of mobile, when md5pass and the SMS code of kind are right; else the error answer. */
    private static JSONObject checkAccount(Db db, Req req, String kind) {
        JSONObject u = db.one("users", "mobile", req.str("mobile"));
        if (u == null) return StubServer.err(21, "用户不存在");
        if (!String.valueOf(req.str("md5pass")).equalsIgnoreCase(u.getString("md5pass"))) return StubServer.err(24, "密码错误");
        if (!useCode(db, req.str("mobile"), kind, req.str("mob_code"))) return codeError();
        return u;
    }

    private static String checkAddress(Db db, Req req) {
        if (req.str("contact_name", "").isEmpty()) return "请填写收货人";
        if (!req.str("contact_number", "").matches("^1[3-9]\\d{9}$")) return "请输入正确的手机号";
        if (req.str("postaddress", "").isEmpty()) return "请填写详细地址";
        return null;
    }

    private static void copyAddress(Req req, JSONObject r) {
        for (String k : new String[]{"area_id", "contact_name", "contact_number", "postprovince", "postcity", "postdist", "postaddress"}) {
            r.put(k, req.str(k, ""));
        }
    }

    private static JSONObject addressOut(JSONObject r) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "area_id", "contact_name", "contact_number", "postprovince", "postcity", "postdist", "postaddress", "status"}) {
            o.put(k, r.getString(k));
        }
        return o;
    }

    static void avatarRoute(StubServer s, String userId) {
        String path = "/u/head/" + md5(userId) + "/0.jpg";
        try {
            s.route(path, req -> {
                if ("PUT".equals(req.method)) {
                    s.db.putFile(path, req.body);
                    return new JSONObject();
                }
                byte[] file = s.db.file(path);
                return file != null ? file : StubServer.err(404, "NoSuchKey");
            });
        } catch (IllegalStateException alreadyThere) {
            // a user id seen again after a reload
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken() {
        return new BigInteger(128, RANDOM).toString(16);
    }

    private static JSONObject message(String message) {
        JSONObject o = StubServer.ok(null);
        o.put("message", message);
        return o;
    }

    private static JSONObject codeError() {
        return StubServer.err(22, "验证码错误");
    }

    private static JSONObject expired() {
        return StubServer.err(29, "身份信息过期请重新登录!");
    }
}
