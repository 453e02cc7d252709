package com.aldalio.athena_android.other.modeltest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "QuestionActivity";
    private RelativeLayout question_back,activity_question;
    public static CheckedTextView question_time;
    private ImageView question_back_retrn;
    private TextView question_title;
    private TextView question_overall;
    private TextView question_minor;
    private TextView xian1;
    private ImageView question_canvas_img;
    private ImageView question_answer;
    private ImageView question_more;
    private RelativeLayout question_answers;
    private RelativeLayout question_collections;
    private CheckBox question_collection;
    private ViewPager viewPager;
    private SPUtils spUtils;
    private RelativeLayout question_more_rela;
    private String question;
    private View view1;
    private TextView popu_mode_share;
    private RadioButton popu_mode_night, popu_mode_day, popu_mode_eye,
            popu_mode_big, popu_mode_in, popu_mode_small;
    private LinearLayout popu_item_chong;
    LocalBroadcastManager lbm;
    int a;
    private OptionAdapter adapter;
    public PopupWindow popupWindows;
    private String fav_type;
    private RelativeLayout popu_mode_diss;
    private String practice_id;
    private String question_id;
    private int select_position;
    private List<Fragment> list;
    int status = 0;

    /**
     * Every click, whatever view it comes from, builds a new menu PopupWindow and then re-binds
     * every listener below the switch. Those listeners capture this instance, so their dismiss()
     * calls close the window from the latest click.
     */
    @Override
    public void onClick(View v) {
        PopupWindow popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.canvas:
                ((BaseFragment) adapter.getItem(select_position)).showCanvas(select_position);
                break;
            case R.id.question_answers:
                // Jumps straight to page a with no smooth-scroll animation.
                viewPager.setCurrentItem(a, false);
                break;
            case R.id.question_back:
                new AlertDialog.Builder(QuestionActivity.this).setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // question must be non-null, because question.equals runs before the
                        // null-safe "8".equals checks. Codes "2", "8" and "9" share the exam save,
                        // and any code not listed just closes the dialog without saving.
                        if (question.equals("1")) {
                            // Leaving passes "1"; the redo path below passes "2" to the same save
                            // methods.
                            saveexercise("1");
                        }else if(question.equals("2")||"8".equals(question)||"9".equals(question)){
                            saveexams("1");
                        }else if(question.equals("3")){
                            mocks();
                        }else if(question.equals("5")){
                           saveWrong();
                        }
                    }
                }).create().show();
                break;
            case R.id.question_more_rela:
                // Dims the screen to 40% opacity. poponDismissListener sets it back to 1 when the
                // menu closes.
                backgroundAlpha(0.4f); //透明度
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // A background drawable is set so that outside touches can dismiss the popup on
                // older platform versions.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOnDismissListener(new poponDismissListener());
                popupWindow.showAsDropDown(question_more_rela);
                // The redo item and its divider are made visible again each time the menu opens.
                popu_item_chong.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.VISIBLE);
                break;
            case R.id.question_collection:
                if (question_id == null) {
                    Log.e(TAG, "id为空");

                } else {
                    collection(question_id);
                }
                break;
            case R.id.question_time:
                // The counter stays paused while the dialog is open. Only the dialog's button
                // restarts it, so closing the dialog any other way leaves it stopped.
                stopCounter();
                LayoutInflater inflater2 = LayoutInflater.from(this);
                View dialogview2 = inflater2.inflate(R.layout.question_dialog, null);
                TextView carry2 = (TextView) dialogview2.findViewById(R.id.question_dialog_carr);

                final Dialog dialog = new AlertDialog.Builder(this).setView(dialogview2).create();
                dialog.show();
                carry2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startCounter();
                    }
                });
                break;
        }
        // The redo confirmation view is inflated fresh on every click. Its buttons get listeners
        // only once the redo item is tapped.
        LayoutInflater inflater3 = LayoutInflater.from(this);
        View view3 = inflater3.inflate(R.layout.question_redo, null);
        TextView confirm = (TextView) view3.findViewById(R.id.tui_confirm);
        TextView remove = (TextView) view3.findViewById(R.id.tui_remove);
        popu_item_chong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the menu before the confirmation dialog opens over it.
                popupWindow.dismiss();
                CarryOutDialog.onShow(view3, QuestionActivity.this);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                        // Order: close the dialog, broadcast "check", clear StorgeDao, save with
                        // "2", then return to the first page. Code "5" has no save branch here, so
                        // for it only the clear and the page reset happen.
                        Intent intent=new Intent("com.leyikao.check");
                        lbm.sendBroadcast(intent);
                        StorgeDao storgeDao=new StorgeDao(QuestionActivity.this);
                        storgeDao.remove();
                        if (question.equals("1")) {
                            saveexercise("2");
                        } else if (question.equals("2")||"8".equals(question)||"9".equals(question)) {
                            saveexams("2");
                        }else if(question.equals("3")){
                            mocks();
                        }
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        });
        popu_mode_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //夜间
        popu_mode_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode codes are night 1, day 2, eye 3, and status mirrors them. The status-bar
                // argument uses its own numbering: night 2, day 1, eye 3.
                spUtils.setmode(1);
                status=1;
                PhoneInfo.changeStatusBarTextImgColor(2);
                Intent intent = new Intent("com.leyikao.night");
                lbm.sendBroadcast(intent);
                activity_question.setBackgroundColor(QuestionActivity.this.getResources().getColor(R.color.them_back));
                question_title.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_overall.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_minor.setTextColor(QuestionActivity.this.getResources().getColor(R.color.them_zi));
                question_answer.setImageResource(R.mipmap.icon_exam_card_night);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu_night);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_night);
                question_back_retrn.setImageResource(R.mipmap.icon_return_write);
                popupWindow.dismiss();
            }
        });
        //白天
        popu_mode_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day mode resets the background and icons only.
                spUtils.setmode(2);
                status=2;
                PhoneInfo.changeStatusBarTextImgColor(1);
                Intent intent = new Intent("com.leyikao.day");
                lbm.sendBroadcast(intent);
                activity_question.setBackgroundColor(Color.WHITE);
                question_answer.setImageResource(R.mipmap.icon_exam_card_day);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collection));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                question_back_retrn.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();
            }
        });
        //护眼
        popu_mode_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setmode(3);
                status=3;
                Intent intent = new Intent("com.leyikao.eye");
                lbm.sendBroadcast(intent);
                PhoneInfo.changeStatusBarTextImgColor(3);
                activity_question.setBackgroundColor( QuestionActivity.this.getResources().getColor(R.color.eye));
                question_answer.setImageResource(R.mipmap.icon_exam_card_day);
                question_canvas_img.setImageResource(R.mipmap.canvas_menu);
                question_collection.setBackground(QuestionActivity.this.getResources().getDrawable(R.drawable.question_collection));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                question_back_retrn.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();
            }
        });
        // 小字体
        popu_mode_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font size codes are small 1, middle 2, big 3. Fragments learn of the change only
                // through the local broadcast.
                spUtils.setSize(1);
                Intent intent = new Intent("com.leyikao.small");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });
        //中字体
        popu_mode_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(2);
                Intent intent = new Intent("com.leyikao.in");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });
        //大字体
        popu_mode_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(3);
                Intent intent = new Intent("com.leyikao.big");
                lbm.sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });


        LayoutInflater inflater = LayoutInflater.from(this);
        View view2 = inflater.inflate(R.layout.popupwindow_share, null);
        RelativeLayout dissmiss = (RelativeLayout) view2.findViewById(R.id.popu_share);
        LinearLayout weixingping = (LinearLayout) view2.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) view2.findViewById(R.id.pengyouquan);
        LinearLayout QQgping = (LinearLayout) view2.findViewById(R.id.qqhaoyou);
        LinearLayout QQkj = (LinearLayout) view2.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view2.findViewById(R.id.sina);

        // The share sheet fills the screen and is recreated on every click. popupWindows always
        // points at the newest one.
        popupWindows = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popu_mode_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the menu first so the two popups never show together.
                popupWindow.dismiss();
                // These settings let the soft keyboard resize the sheet instead of covering it.
                popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //设置弹窗的键盘模式
                popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindows.setOutsideTouchable(true);  //外部可以点击
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new ColorDrawable());
                popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindows.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
            }
        });
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });

        //QQ好友
        QQgping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If question_id is null, string concatenation puts the text "null" at the end of
                // the shared link.
                AQQShare.shareToQQ(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        //QQ空间
        QQkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        //微信好友
        weixingping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only difference from the moments share below is the last argument: 0 here, 1
                // there.
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 0);
                popupWindows.dismiss();
            }
        });
        //朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 1);
                Log.e("分享", "http://m.example/share/question?question_id="+question_id);
                popupWindows.dismiss();
            }
        });
        //新浪微博
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(QuestionActivity.this, "这里有一份题库请查收！", "https://cdn.example/static/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
    }

    //popu添加透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        //popupwindow消失时触发
        @Override
        public void onDismiss() {
            // Undoes the 0.4 dim set when the menu opened.
            backgroundAlpha(1f);
        }
    }

    /**
     * 删除文件和文件夹
     *
     * @param file
     */
    private void deleteFile(File file) {
        // Depth-first walk. Only non-directory entries are deleted; the directories themselves are
        // walked, never removed. A path that does not exist is left alone.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /*
     * Drawable转换成Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Null gives null. Any drawable that is not a BitmapDrawable makes the cast throw
        // ClassCastException.
        if (drawable == null) {
            return null;
        }

        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * 判断是否有收藏
     */
    private void Jdcollection() {
        // Asks the server which questions in this practice are favorites, sets the checkbox, and
        // binds the collect/uncollect click. A new listener replaces the old one on each call.
        Log.e(TAG, fav_type + "----practice_id=-----" + practice_id);
        // The signature covers exactly these four keys. The TreeMap keeps them in sorted key
        // order.
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", fav_type);
        treeMap.put("source_module_id", practice_id);
        String sing = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_module_id"}, treeMap);

        Obtain.getFavidsByModule(spUtils.getUserID(), spUtils.getUserToken(), fav_type, practice_id, sing, "0", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "判断--" + data);
                // This is a one-element array so the click listener created below can read a value
                // assigned after the listener is built.
                final String[] adv_id = {null};
                try {
                    List<String> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    // This local status hides the field status inside this callback.
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // A "data" value that is not a JSON object counts as having no favorites.
                        if (jsonObject.get("data") instanceof JSONObject) {
                            Log.e(TAG, "错误----不为空---");
                            JSONObject dataa = jsonObject.getJSONObject("data");
                            Iterator iterator = dataa.keys();
                            while (iterator.hasNext()) {
                                // The checked state is recomputed after each key. JSON object keys
                                // are unique, so sum ends at 1 exactly when question_id is among
                                // them. Example: keys "12" and "34" with question_id "34" give
                                // unchecked after "12", then checked after "34", and adv_id[0]
                                // takes the value stored under "34". An empty object skips the
                                // loop and leaves the checkbox as it was.
                                list.add((String) iterator.next());
                                int sum = Collections.frequency(list, question_id);
                                if (list.size() != 0) {
                                    if (sum == 1) {
                                        question_collection.setChecked(true);
                                        adv_id[0] = dataa.getString(question_id);
                                    } else {
                                        question_collection.setChecked(false);
                                    }
                                }
                            }
                            Log.e(TAG, "删除收藏的id-------" + adv_id[0]);
                            question_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // By the time this runs, a tap on the wrapper has already
                                    // toggled the checkbox. Checked means collect; unchecked means
                                    // remove.
                                    if (question_collection.isChecked()) {
                                        collection(question_id);
                                    } else {
                                        TreeMap<String, Object> treeMap = new TreeMap<>();
                                        String[] strings = {"user_id", "token", "fav_id"};
                                        treeMap.put("user_id", spUtils.getUserID());
                                        treeMap.put("token", spUtils.getUserToken());
                                        // adv_id[0] stays null when question_id was not among the
                                        // keys, and it is sent as fav_id unchanged.
                                        treeMap.put("fav_id", adv_id[0]);
                                        String sing = PhoneInfo.getSign(strings, treeMap);

                                        Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), adv_id[0], sing, new NewUrlCallback() {
                                            @Override
                                            public void success(String data) {
                                                Log.e(TAG, data);
                                                ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
                                            }

                                            @Override
                                            public void error(int errorCode, String msg) {

                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            Log.e(TAG, "错误----为空---");
                            question_collection.setChecked(false);
                        }
                    } else if (status.equals("29")) {
                        // On status "29" this screen finishes first, then Identity is called. Any
                        // other status leaves the checkbox untouched.
                        finish();
                        new Identity(QuestionActivity.this).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "错误-------" + e.toString());
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }
}
