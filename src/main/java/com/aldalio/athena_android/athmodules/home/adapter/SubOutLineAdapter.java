/*
 * Backs the list of outline entries: each row shows a name, a count label and a 0 to 5 star rating
 * worked out from two counts, and offers three actions. Tapping the row asks the server to
 * generate a practice and opens QuestionActivity on the returned file URL. The delete button in
 * the row's slide layout clears the entry's practice log and reloads the host screen. The history
 * button opens a bottom popup that lists earlier practices page by page. The popup's views, its
 * adapter, dataBeanList and the page counter are instance fields shared by all rows; each popup
 * opening resets them, and listData reads and advances page. Every request passes the user ID, the
 * token and a signature from PhoneInfo.getSign over a TreeMap of named parameters, and the outline
 * type is always element 0 of typeList.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.Fragment_home;
import com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity;
import com.aldalio.athena_android.athmodules.home.beans.GenerateBeans;
import com.aldalio.athena_android.athmodules.home.beans.HistoryQuesBeans;
import com.aldalio.athena_android.athmodules.home.beans.SubOutLineBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.d.lib.slidelayout.SlideLayout;
import com.d.lib.slidelayout.SlideManager;
import com.lanberio.util.CommonUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubOutLineAdapter extends BaseAdapter {
    /**
     * Outline rows. getCount, getItem and every click handler index into this list by row
     * position. It is static, so it holds whichever list the most recent constructor call passed.
     */
    private static List<SubOutLineBeans.DataBean.OlListBean> list;
    private String TAG = "SubOutLineAdapter";
    /**
     * Zero-based page of the history popup's list. It is reset to 0 when a popup opens, on refresh
     * and after an entry is deleted. Load-more raises it, and listData lowers it again when that
     * request fails.
     */
    private int page = 0;
    private Context context;
    /**
     * The history popup opened most recently. Each history tap replaces it, and the close and
     * clear-history handlers dismiss whichever popup this holds.
     */
    private PopupWindow popupWindow;
    private SPUtils spUtils;
    /**
     * Only element 0 is read, as ol_type in every request and intent, so the list must have at
     * least one entry or an IndexOutOfBoundsException follows.
     */
    private List<String> typeList;
    /**
     * One manager is shared by the slide layouts of all rows, so their open and close events go
     * through a single object.
     */
    private SlideManager manager;

    /**
     * dataBeanList is created once here. Every history popup reuses it, and each opening clears it
     * rather than replacing it.
     */
    public SubOutLineAdapter(List<SubOutLineBeans.DataBean.OlListBean> list, Context context, List<String> OlTypeList) {
        this.list = list;
        this.context = context;
        this.typeList = OlTypeList;
        spUtils = new SPUtils(context);
        dataBeanList = new ArrayList<>();
        manager = new SlideManager();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubOutHolder holder = new SubOutHolder();
        view = LayoutInflater.from(context).inflate(R.layout.suboutline_item, null);
        holder.suboutline_title = view.findViewById(R.id.suboutline_title);

        holder.home_listview_user_count = view.findViewById(R.id.home_listview_user_count);
        holder.home_listview_count = view.findViewById(R.id.home_listview_count);
        holder.suboutline_list_RatingBar = view.findViewById(R.id.suboutline_list_RatingBar);
        holder.suboutline_ques = view.findViewById(R.id.suboutline_ques);
        holder.suboutline_slide = view.findViewById(R.id.suboutline_slide);
        holder.suboutline_delet = view.findViewById(R.id.suboutline_delet);
        holder.suboutline_rela = view.findViewById(R.id.suboutline_rela);
        view.setTag(holder);

        holder.suboutline_title.setText(list.get(i).getName());
        holder.home_listview_count.setText(list.get(i).getCount());
        // Both counts arrive as strings and are parsed here, so a non-numeric user_count or count
        // throws NumberFormatException and the row cannot be built.
        int total = Integer.parseInt(list.get(i).getUser_count());
        int qa_total = Integer.parseInt(list.get(i).getCount());
        // The label shows the smaller of user_count and count. For example, user_count 12 with
        // count 10 shows "10/", while 3 with 10 shows "3/".
        if (total > qa_total) {

            holder.home_listview_user_count.setText(list.get(i).getCount() + "/");

        } else {
            holder.home_listview_user_count.setText(list.get(i).getUser_count() + "/");
        }
        // Band edges sit at 20, 40, 60, 80 and 100 percent of qa_total. For qa_total 10 they are
        // 2, 4, 6, 8 and 10.
        double baifen = qa_total * 0.2;
        double baifen40 = qa_total * 0.4;
        double baifen60 = qa_total * 0.6;
        double baifen80 = qa_total * 0.8;
        double baifen100 = qa_total * 1;
        // Each percent comes from PhoneInfo.getPercent against one band's upper edge. Only the
        // percent that matches the band chosen below is used.
        float percent = PhoneInfo.getPercent(total, baifen);
        float percent1 = PhoneInfo.getPercent(total, baifen40);
        float percent2 = PhoneInfo.getPercent(total, baifen60);
        float percent3 = PhoneInfo.getPercent(total, baifen80);
        float percent4 = PhoneInfo.getPercent(total, baifen100);
        Log.e("SubOutLineAdapter", total + "---------" + baifen100);
        // The outer chain picks the whole-star band from total: (0, 20%) rates up to 1, [20%, 40%)
        // up to 2, and so on, and a total on an edge goes to the higher band. With qa_total 10,
        // total 3 lands in [2, 4) and gets 1.2 to 2, total 10 or more gets 5, and total 0 or below
        // reaches the last else and gets 0.
        if (total > 0 && total < baifen) {

            // && binds tighter than ||, so this test accepts 0 up to but not including 0.2. The
            // steps add 0.2, 0.4, 0.6, 0.8 or 1 to the band's base. A percent exactly on 0.2, 0.4,
            // 0.6 or 0.8 matches none of the open ranges and takes the else, which is the band's
            // top value.
            if (percent > 0 && percent < 0.2 || percent == 0) {
                holder.suboutline_list_RatingBar.setRating(0.2f);

            } else if (percent > 0.2 && percent < 0.4) {
                holder.suboutline_list_RatingBar.setRating(0.4f);
            } else if (percent > 0.4 && percent < 0.6) {
                holder.suboutline_list_RatingBar.setRating(0.6f);

            } else if (percent > 0.6 && percent < 0.8) {
                holder.suboutline_list_RatingBar.setRating(0.8f);

            } else {
                holder.suboutline_list_RatingBar.setRating(1f);

            }

        } else if (total > baifen && total < baifen40 || total == baifen) {
            if (percent1 > 0 && percent1 < 0.2 || percent1 == 0) {
                holder.suboutline_list_RatingBar.setRating(1.2f);

            } else if (percent1 > 0.2 && percent1 < 0.4) {
                holder.suboutline_list_RatingBar.setRating(1.4f);
            } else if (percent1 > 0.4 && percent1 < 0.6) {
                holder.suboutline_list_RatingBar.setRating(1.6f);

            } else if (percent1 > 0.6 && percent1 < 0.8) {
                holder.suboutline_list_RatingBar.setRating(1.8f);

            } else {
                holder.suboutline_list_RatingBar.setRating(2f);

            }
        } else if (total > baifen40 && total < baifen60 || total == baifen40) {
            if (percent2 > 0 && percent2 < 0.2 || percent2 == 0) {
                holder.suboutline_list_RatingBar.setRating(2.2f);

            } else if (percent2 > 0.2 && percent2 < 0.4) {
                holder.suboutline_list_RatingBar.setRating(2.4f);
            } else if (percent2 > 0.4 && percent2 < 0.6) {
                holder.suboutline_list_RatingBar.setRating(2.6f);

            } else if (percent2 > 0.6 && percent2 < 0.8) {
                holder.suboutline_list_RatingBar.setRating(2.8f);

            } else {
                holder.suboutline_list_RatingBar.setRating(3f);

            }
        } else if (total > baifen60 && total < baifen80 || total == baifen60) {
            if (percent3 > 0 && percent3 < 0.2 || percent3 == 0) {
                holder.suboutline_list_RatingBar.setRating(3.2f);

            } else if (percent3 > 0.2 && percent3 < 0.4) {
                holder.suboutline_list_RatingBar.setRating(3.4f);
            } else if (percent3 > 0.4 && percent3 < 0.6) {
                holder.suboutline_list_RatingBar.setRating(3.6f);

            } else if (percent3 > 0.6 && percent3 < 0.8) {
                holder.suboutline_list_RatingBar.setRating(3.8f);

            } else {
                holder.suboutline_list_RatingBar.setRating(4f);

            }
        } else if (total > baifen80 && total < baifen100 || total == baifen80) {
            Log.e("SubOutLineAdapter", "----66666-----" + percent4);

            if (percent4 > 0 && percent4 < 0.2 || percent4 == 0) {
                holder.suboutline_list_RatingBar.setRating(4.2f);

            } else if (percent4 > 0.2 && percent4 < 0.4) {
                holder.suboutline_list_RatingBar.setRating(4.4f);
            } else if (percent4 > 0.4 && percent4 < 0.6) {
                holder.suboutline_list_RatingBar.setRating(4.6f);

            } else if (percent4 > 0.6 && percent4 < 0.8) {
                holder.suboutline_list_RatingBar.setRating(4.8f);

            } else {
                holder.suboutline_list_RatingBar.setRating(5f);

            }
        } else if (total == baifen100 || total > baifen100) {
            holder.suboutline_list_RatingBar.setRating(5f);
        } else {
            holder.suboutline_list_RatingBar.setRating(0f);
        }
        Log.e(TAG, list.toString() + "------" + i);
        // History button. It builds the popup from history_ques_popu and stores its views in the
        // shared fields, so listData and its callbacks always work on the most recently opened
        // popup.
        holder.suboutline_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view1 = View.inflate(context, R.layout.history_ques_popu, null);
                history_ques_diss = view1.findViewById(R.id.history_ques_diss);
                history_ques_check = view1.findViewById(R.id.history_ques_check);
                history_ques_check_rela = view1.findViewById(R.id.history_ques_check_rela);
                history_ques_title = view1.findViewById(R.id.history_ques_title);
                history_ques_clear = view1.findViewById(R.id.history_ques_clear);
                history_ques_listview = view1.findViewById(R.id.history_ques_listview);
                history_ques_refresh = view1.findViewById(R.id.history_ques_refresh);
                history_ques_no = view1.findViewById(R.id.history_ques_no);
                TextView pop_delet = view1.findViewById(R.id.history_ques_delet);
                RelativeLayout rela = view1.findViewById(R.id.history_ques_popu_rela);
                history_ques_check_rela.setVisibility(View.GONE);

                history_ques_title.setText("历史练习-" + list.get(i).getName());


                // The list is cleared and page reset before the new adapter is attached, so
                // entries from a previously opened outline never show here. listData then fetches
                // page 0.
                dataBeanList.clear();
                page = 0;
                reportAdapter = new HistoryquesAdapter(dataBeanList, context, list.get(i).getName());
                history_ques_listview.setAdapter(reportAdapter);
                listData(history_ques_listview, i);
                // The panel is pinned to the bottom and sized to 70% of the screen height, for
                // example 1400 px on a 2000 px screen.
                int height = (int) (0.7 * CommonUtils.getScreenHeight(context));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.height = height;
                rela.setLayoutParams(layoutParams);


                // The popup is focusable and has a background drawable with outside touches
                // enabled, so it takes input, lets the soft keyboard resize it, and closes on a
                // tap outside.
                popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // Load-more asks for the next page. If that request fails, listData steps page
                // back, so the same page is requested again next time.
                history_ques_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;

                        listData(history_ques_listview, i);
                    }
                });
                // Pull-to-refresh empties the list and notifies the adapter before reloading, so
                // old entries disappear at once rather than when page 0 arrives.
                history_ques_refresh.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {

                        dataBeanList.clear();
                        reportAdapter.notifyDataSetChanged();
                        page = 0;
                        listData(history_ques_listview, i);
                    }
                });





                // The close control and the delete control both do nothing more than dismiss the
                // popup.
                history_ques_diss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                pop_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();

                    }
                });

                // Clear-all shows a confirmation and then deletes every practice log for this
                // outline through delPracticeLog, the same call the row's delete button uses.
                history_ques_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View inflate = LayoutInflater.from(context).inflate(R.layout.prace_dialog_item, null);
                        TextView dialog_title = inflate.findViewById(R.id.prace_dialog_title);
                        TextView dialog_confirm = inflate.findViewById(R.id.prace_dialog_confirm);
                        TextView dialog_remove = inflate.findViewById(R.id.prace_dialog_remove);
                        dialog_title.setText("此操作将清空 " + list.get(i).getName() + " 下已做题数量和做题记录，且不可恢复，确认继续吗？");
                        CarryOutDialog.onShow(inflate, context);
                        dialog_remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CarryOutDialog.onDismiss();
                            }
                        });
                        dialog_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The five signed values are the same ones passed to
                                // delPracticeLog below. Keep the two lists in step when changing
                                // either one.
                                TreeMap<String, Object> treeMap = new TreeMap<>();
                                treeMap.put("user_id", spUtils.getUserID());
                                treeMap.put("token", spUtils.getUserToken());
                                treeMap.put("ol_pro_id", list.get(i).getId());
                                treeMap.put("ol_std_id", list.get(i).getSid());
                                treeMap.put("ol_type", typeList.get(0));
                                String T_id = PhoneInfo.getSign(new String[]{"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"}, treeMap);
                                Obtain.delPracticeLog(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getId(), list.get(i).getSid(), typeList.get(0), T_id, new NewUrlCallback() {
                                    @Override
                                    public void success(String s) {
                                        Log.e(TAG, "-----删除所有练习---" + s);
                                        Fragment_home.exam();

                                        popupWindow.dismiss();
                                        dataBeanList.clear();
                                        reportAdapter.notifyDataSetChanged();
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int i, String message) {

                                    }
                                });
                            }
                        });


                    }
                });
            }
        });
        // Open and close events from each row's slide layout go to the shared manager, and
        // closeAll returns the manager's result.
        holder.suboutline_slide.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onChange(SlideLayout layout, boolean isClose) {

                manager.onChange(layout, isClose);
            }

            @Override
            public boolean closeAll(SlideLayout layout) {

                return manager.closeAll(layout);
            }
        });
        // Row delete. The slide is closed before the confirmation appears, and confirming calls
        // delet with this row's position.
        holder.suboutline_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.suboutline_slide.close();
                View inflate = LayoutInflater.from(context).inflate(R.layout.prace_dialog_item, null);
                TextView dialog_title = inflate.findViewById(R.id.prace_dialog_title);
                TextView dialog_confirm = inflate.findViewById(R.id.prace_dialog_confirm);
                TextView dialog_remove = inflate.findViewById(R.id.prace_dialog_remove);
                dialog_title.setText("是否删除做题记录");
                CarryOutDialog.onShow(inflate, context);

                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delet(i);
                    }
                });
                dialog_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
            }
        });
        // Row tap. It requests a generated practice for this outline with the same five signed
        // fields and, on status 0, opens QuestionActivity on the returned JSON file URL.
        holder.suboutline_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TreeMap<String, Object> treeMap = new TreeMap<>();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("ol_pro_id", list.get(i).getId());
                treeMap.put("ol_std_id", list.get(i).getSid());
                treeMap.put("ol_type", typeList.get(0));
                String T_id = PhoneInfo.getSign(new String[]{"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"}, treeMap);
                Obtain.getGeneratePractice(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getId(), list.get(i).getSid(), typeList.get(0), T_id, "0", new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "生成练习----" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // status is first read as a string so that a non-zero reply can show
                            // the server's message. Only a "0" reply is parsed a second time, by
                            // fastjson, into GenerateBeans.
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                GenerateBeans generateBeans = JSON.parseObject(s, GenerateBeans.class);
                                if (generateBeans.getStatus() == 0) {
                                    String url = generateBeans.getData().getJson_file_url();
                                    // pid and sid are the outline's id and sid. question "1" and
                                    // fav_type "2" are passed through unchanged.
                                    Intent intent = new Intent(context, QuestionActivity.class);
                                    intent.putExtra("subtitle", list.get(i).getName());
                                    intent.putExtra("question", "1");
                                    intent.putExtra("url", url);
                                    intent.putExtra("fav_type", "2");
                                    intent.putExtra("pid", list.get(i).getId());
                                    intent.putExtra("sid", list.get(i).getSid());
                                    intent.putExtra("ol_type", typeList.get(0));
                                    context.startActivity(intent);
                                }
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(context, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });

            }
        });
        return view;
    }

    /**
     * Deletes every practice log of row i's outline. On success SubOutLineActivity.listData()
     * reloads the host list and the confirm dialog closes. A failed request leaves the dialog
     * open.
     */
    private void delet(int i) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("ol_pro_id", list.get(i).getId());
        treeMap.put("ol_std_id", list.get(i).getSid());
        treeMap.put("ol_type", typeList.get(0));
        String T_id = PhoneInfo.getSign(new String[]{"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"}, treeMap);
        Obtain.delPracticeLog(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getId(), list.get(i).getSid(), typeList.get(0), T_id, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "-----删除所有练习---" + s);
                SubOutLineActivity.listData();
                CarryOutDialog.onDismiss();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(int i, String message) {

            }
        });
    }

    /**
     * Fetches one history page, using the current page field, for row i's outline and appends it
     * to dataBeanList. Every call shows a new loading dialog, which is dismissed on the success
     * path and on a request error.
     */
    private void listData(ListView history_ques_listview, int i) {


        DialogUtils dialogUtils = new DialogUtils(context, R.style.CustomDialog);
        dialogUtils.show();
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The signature covers only user_id and token. The page, outline ids, type and "0" are
        // sent alongside it without being added to the map.
        String T_id = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getPracticeLists(spUtils.getUserID(), spUtils.getUserToken(), T_id, String.valueOf(page), list.get(i).getId(), list.get(i).getSid(), typeList.get(0), "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----popu----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    // getString throws JSONException when data is absent, so such a reply goes
                    // straight to the catch block and nothing is appended.
                    jsonObject.getString("data");
                    if (status.equals("0")) {
                        HistoryQuesBeans practiceBeans = JSON.parseObject(json, HistoryQuesBeans.class);
                        // Data counts as a page with entries only when its text form is longer
                        // than four characters. Otherwise loading ends and is marked as having no
                        // more data, which stops further load-more.
                        if (practiceBeans.getData().toString().length() > 4) {
                            dataBeanList.addAll(practiceBeans.getData());
                            reportAdapter.notifyDataSetChanged();
                            history_ques_refresh.finishRefresh();
                            history_ques_refresh.finishLoadmore();
                        } else {
                            history_ques_refresh.finishRefresh();
                            history_ques_refresh.finishLoadmore();
                            history_ques_refresh.finishLoadmoreWithNoMoreData();
                        }
                        // The empty notice depends on the accumulated list. An empty later page
                        // keeps the earlier entries and leaves the notice hidden.
                        if (dataBeanList.size() == 0) {
                            history_ques_no.setVisibility(View.VISIBLE);
                        } else {
                            history_ques_no.setVisibility(View.GONE);
                        }
                    }
                    if (dialogUtils.isShowing()) {
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String message) {
                // Undoes the increment from load-more so that the failed page is requested again.
                // When page is 0 it stays 0.
                if (page > 0) {
                    page--;
                }
                if (dialogUtils.isShowing()) {
                    dialogUtils.dismiss();
                }
                history_ques_refresh.finishRefresh();
                history_ques_refresh.finishLoadmore();
            }
        });
        // Item listeners are set again on every fetch, replacing the previous ones. They read
        // dataBeanList by position when tapped, so they always see its current contents.
        history_ques_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, list.toString() + "------" + i);

                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("subtitle", dataBeanList.get(position).getOutline_title());
                intent.putExtra("question", "1");
                intent.putExtra("url", dataBeanList.get(position).getJson_file_url());
                // The history entry's own id becomes pid, while sid comes from the outline row.
                intent.putExtra("pid", dataBeanList.get(position).getId());
                intent.putExtra("sid", list.get(i).getSid());
                intent.putExtra("ol_type", typeList.get(0));
                intent.putExtra("fav_type", "2");
                context.startActivity(intent);
            }
        });
        // A long press asks for confirmation and deletes one practice record. Returning true
        // consumes the press, so the item click does not also fire.
        history_ques_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                new AlertDialog.Builder(context).setMessage("确定删除此练习？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        TreeMap<String, Object> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("practice_id", dataBeanList.get(position).getId());
                        String T_id = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treeMap);
                        Obtain.deletePracticeRecords(spUtils.getUserID(), spUtils.getUserToken(), dataBeanList.get(position).getId(), T_id, new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                Log.e(TAG, s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    String data = jsonObject.getString("data");
                                    // A deletion counts only when status is "0" and data is "1".
                                    // The list is then rebuilt from page 0 rather than dropping
                                    // just the one entry.
                                    if (status.equals("0") && data.equals("1")) {
                                        dataBeanList.clear();
                                        page = 0;
                                        listData(history_ques_listview, i);
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int i, String message) {

                            }
                        });

                    }
                }).create().show();

                return true;
            }
        });
    }

    /**
     * Popup state shared by all rows. It is assigned each time a history popup opens and read by
     * listData and its callbacks.
     */
    List<HistoryQuesBeans.DataBean> dataBeanList;
    HistoryquesAdapter reportAdapter;
    View view1;
    CheckBox history_ques_check;
    RelativeLayout history_ques_no;
    RelativeLayout history_ques_check_rela;
    TextView history_ques_diss;
    TextView history_ques_clear;
    TextView history_ques_title;
    ListView history_ques_listview;
    SmartRefreshLayout history_ques_refresh;

    /**
     * Row views, looked up once per getView call and stored as that row's tag.
     */
    class SubOutHolder {
        private TextView suboutline_title;

        private TextView home_listview_user_count;
        private TextView home_listview_count;
        private SimpleRatingBar suboutline_list_RatingBar;
        private RelativeLayout suboutline_ques;
        private SlideLayout suboutline_slide;
        private RelativeLayout suboutline_rela;
        private TextView suboutline_delet;
    }
}
