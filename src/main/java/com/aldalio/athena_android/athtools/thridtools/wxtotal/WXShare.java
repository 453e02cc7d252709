/*
 * Shares content to WeChat: web pages, mini-program cards for several page paths, and images taken
 * either from a Bitmap or from a network URL. Most entry points start a background Thread because
 * they download the image with URL.openStream, and Android does not allow network access on the
 * main thread. Each downloaded image is scaled to a fixed thumbnail size and PNG-encoded by
 * bmpToByteArray. It is then wrapped, with a time-based transaction id, into a
 * SendMessageToWX.Req, and every send goes through the shared APP.iwxapi. shareToWX passes its
 * arguments through static fields that the wxShare runnable reads later, so the runnable sees
 * whatever values the latest call stored.
 */
package com.aldalio.athena_android.athtools.thridtools.wxtotal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.utils.Parties;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class WXShare {
    private final static String TAG = "JetWXShare";
    /**
     * These static fields are the inputs for the wxShare runnable; shareToWX writes them just
     * before the thread starts.
     */
    private static String mimageurl;
    private static String mtitle;
    private static String murl;
    private static Bitmap imagemap;
    private static byte[] imagedata;
    private static String mdescriptionurl;
    /**
     * A value of 1 selects the timeline scene in wxShare; any other value selects a chat session.
     */
    private static int msharetype;

    /**
     * 微信分享 url
     */
    public static void shareToWX(Context context, String _title, String _imageurl, String _url, String _description, int _sharetype) {
        // This local client is only registered here; the request itself is sent through
        // APP.iwxapi.
        IWXAPI iwxDown = WXAPIFactory.createWXAPI(context, Parties.WX_APP_ID, true);
        iwxDown.registerApp(Parties.WX_APP_ID);
        mimageurl = _imageurl;
        mtitle = _title;
        murl = _url;
        mdescriptionurl = _description;
        msharetype = _sharetype;
        // The single shared wxShare runnable reads the static fields set above, so they must be
        // assigned before start() is called.
        new Thread(wxShare).start();
    }

    /**
     * Builds a web-page message from the static fields, downloads the image at mimageurl and
     * shrinks it to a 120x120 thumbnail. Any failure is caught by the broad catch and only
     * printed, and then nothing is sent. Failures include a bad URL, a download error, or an image
     * that does not decode, which makes createScaledBitmap throw on the null bitmap.
     */
    private static Runnable wxShare = new Runnable() {
        @Override
        public void run() {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = murl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = mtitle;
                msg.mediaObject = webpage;
                msg.description = mdescriptionurl;
                Bitmap bmp = BitmapFactory.decodeStream(new URL(mimageurl).openStream());
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                // The full-size bitmap is recycled once the thumbnail exists; bmpToByteArray then
                // recycles the thumbnail as well, because needRecycle is true.
                bmp.recycle();
                msg.thumbData = bmpToByteArray(thumbBmp, true);
                Req req = new Req();
                req.transaction = buildTransaction("Jet");
                req.message = msg;
                // For example, msharetype 1 gives WXSceneTimeline, while 0 or 2 gives
                // WXSceneSession.
                if (msharetype == 1) {
                    req.scene = Req.WXSceneTimeline;
                } else {
                    req.scene = Req.WXSceneSession;
                }
                APP.iwxapi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Appends the current time in milliseconds to the prefix. For example, "Jet" at time 42 gives
     * "Jet42", and a null prefix gives just "42".
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG into memory and returns the bytes; PNG is lossless, so the quality
     * value of 100 has no effect. When needRecycle is true, the bitmap is recycled after encoding,
     * so the caller must not use it afterward.
     */
    public static byte[] bmpToByteArray(Bitmap bm, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bm.recycle();
        }
        // The bytes are copied out before the stream is closed, and closing a
        // ByteArrayOutputStream does not affect the returned array.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

   /**
    * Shares a mini-program card from a background thread. The path carries id and group_buy_mode,
    * so id 7 and mode 1 give pages/index/courseDetail/courseDetail?id=7&group_buy_mode=1.
    */
   public static void shareXIAO(String title,String imageURL , final String webpageUrl,String id, String group_buy_mode ) {
        new Thread(new Runnable() { //开启线程分享
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//初使化一个WXMiniProgramObject，填写url
                    miniProgramObj.webpageUrl = webpageUrl;  //分享的URL地址  传进来的
                    miniProgramObj.userName = "gh_000000000000"; //小程序原始 id
                    miniProgramObj.path = "pages/index/courseDetail/courseDetail?id=" + id + "&group_buy_mode="+group_buy_mode;//小程序对应的路径
                    Log.e("wxxiaochengxu",""+miniProgramObj.path);
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);//用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
                    msg.title = title ; //分享名称
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imageURL).openStream());
                    // If the downloaded content does not decode as an image, the thread ends
                    // without sharing anything; only IOException is caught in this method.
                    if (bmp == null) return;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    bmp.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);//转换成二进制
                    Req req = new Req();
                    req.transaction = buildTransaction("webpage");//唯一标识
                    req.message = msg;
                    req.scene = Req.WXSceneSession;//会话
                    APP.iwxapi.sendReq(req);//请求分享
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 微信小程序 砍价
     */
    public static void sharexiao_bargain(String title,String imageURL , final String webpageUrl,String id ,String bargain_id) {
        // Follows the same flow as shareXIAO with a bargain path, so id 7 and bargain_id 3 give
        // pages/index/index/?type=bargain&course_id=7&bargain_id=3.
        new Thread(new Runnable() { //开启线程分享
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//初使化一个WXMiniProgramObject，填写url
                    miniProgramObj.webpageUrl = webpageUrl;  //分享的URL地址  传进来的
                    miniProgramObj.userName = "gh_000000000000"; //小程序原始 id
                    miniProgramObj.path = "pages/index/index/?type=bargain&course_id=" + id + "&bargain_id=" + bargain_id;//小程序对应的路径
                    Log.e("wxxiaochengxu",""+miniProgramObj.path);
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);//用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
                    msg.title = title ; //分享名称
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imageURL).openStream());
                    if (bmp == null) return;
                    // This card uses a 300x240 thumbnail instead of the 120x120 used by the other
                    // URL-based shares.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 240, true);
                    bmp.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);//转换成二进制
                    Req req = new Req();
                    req.transaction = buildTransaction("webpage");//唯一标识
                    req.message = msg;
                    req.scene = Req.WXSceneSession;//会话
                    APP.iwxapi.sendReq(req);//请求分享
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 分享小程序 拼团分享
    public static void shareGroup(String title, String imageURL, final String webpageUrl, String course_id, String group_id, String groupType) {
        // Follows the same flow again with a group path, where a fixed handle_state=join comes
        // between course_id and group_id. For example, 7, 9 and 2 give
        // pages/index/group/group?course_id=7&handle_state=join&group_id=9&groupType=2.
        new Thread(new Runnable() { //开启线程分享
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//初使化一个WXMiniProgramObject，填写url
                    miniProgramObj.webpageUrl = webpageUrl;  //分享的URL地址
                    miniProgramObj.userName = "gh_000000000000"; //小程序原始 id
                    miniProgramObj.path = "pages/index/group/group?course_id=" + course_id + "&handle_state=join&group_id=" + group_id + "&groupType=" + groupType;//小程序对应的路径
                    Log.e("wxgroup",""+miniProgramObj.path);
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);//用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
                    msg.title = title ; //分享名称
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imageURL).openStream());
                    if (bmp == null) return;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    bmp.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);//转换成二进制
                    Req req = new Req();
                    req.transaction = buildTransaction("webpage");//唯一标识
                    req.message = msg;
                    req.scene = Req.WXSceneSession;//会话
                    APP.iwxapi.sendReq(req);//请求分享
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 微信分享 图片 bitmap 格式
     */
    public static void sharePicture(Bitmap _shareBitmap, int shareType) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(_shareBitmap);
        // Runs on the caller's thread because no download is needed; _shareBitmap is recycled
        // below, so the caller must not use it after this call.
        WXMediaMessage msg = new WXMediaMessage();
        // 在 WXMediaMessage 对象中设置 mediaObject
        msg.mediaObject = imgObj;
        // 配置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(_shareBitmap, 90, 90, true);
        // The bitmap is recycled only after both the image object and the 90x90 thumbnail have
        // been made from it.
        _shareBitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBitmap, true);
        // 构造一个Req
        Req req = new Req();
        // The scene set below is the raw shareType with no mapping, so callers must pass one of
        // the Req scene constants.
        req.transaction = buildTransaction("imgshareappdata");
        // 在req.message中设置上mediaMessage
        req.message = msg;
        // 发送的目标场景(是发送给微信朋友圈还对话好友呢)
        req.scene = shareType;
        // 调用api接口发送数据到微信
        APP.iwxapi.sendReq(req);
    }


    // 分享网络图片  shareType 1 朋友圈 0 朋友
    public static void sharePic(String imgUrl, int shareType) {
        // Downloads imgUrl on a background thread and shares the decoded bitmap as the image, with
        // a 120x120 copy as the thumbnail; shareType goes straight into req.scene.
        new Thread(new Runnable() { //开启线程分享
            @Override
            public void run() {
                try {
                    // 初始化一个WXImageObject对象
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
                    // If the download does not decode as an image, the method stops without
                    // sharing.
                    if (bmp == null) return;
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage m = new WXMediaMessage();
                    // 在 WXMediaMessage 对象中设置 mediaObject
                    m.mediaObject = imgObj;
                    // 配置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    bmp.recycle();
                    m.thumbData = bmpToByteArray(thumbBmp, true);
                    // 构造一个Req
                    Req req = new Req();
                    req.transaction = buildTransaction("imgshareappdata");
                    // 在req.message中设置上mediaMessage
                    req.message = m;
                    // 发送的目标场景(是发送给微信朋友圈还对话好友呢)
                    req.scene = shareType;
                    // 调用api接口发送数据到微信
                    APP.iwxapi.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
