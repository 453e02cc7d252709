/*
 * Shows the home screen's outline rows and, per row, a progress rating, a quick-practice generator
 * and a bottom popup listing earlier practice records. getView binds each row from list, and its
 * click handlers call history, listData and the Obtain request helpers. The popup keeps its state
 * in adapter fields: the paging counter page, the filter flag self_outline_his, and dataBeanList,
 * which the nested HistoryquesAdapter reads. Each opening of history resets that state and
 * rebuilds the popup, so only one popup's state is live at a time. Every request first builds a
 * TreeMap of parameters, passes it to PhoneInfo.getSign and sends the returned string as the sign
 * argument.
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
import android.widget.CompoundButton;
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
import com.aldalio.athena_android.athmodules.home.beans.OutLineBeans;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogPopu;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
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

/**
 * Row adapter whose row count and items come straight from list; the popup widgets below are
 * fields so that asynchronous callbacks and listeners can reach them after history returns.
 */
public class HomeListViewAdapter extends BaseAdapter {
    private String TAG = "HomeListViewAdapter";
    /**
     * Outline rows shown by getView; each row's getId and getSid are sent as ol_pro_id and
     * ol_std_id in the requests below.
     */
    private List<OutLineBeans.DataBean.OlListBean> list;
    private Context context;
    /**
     * Only element 0 is read, as the ol_type request parameter and extra, so this list must hold
     * at least one entry before any row's buttons are tapped.
     */
    private List<String> beanList;
    private SPUtils spUtils;
    /**
     * Filter flag sent to getPracticeLists: the popup checkbox sets "1" when checked and "0" when
     * unchecked, and history resets it to "0".
     */
    private String self_outline_his = "0";
    /**
     * Zero-based page number for getPracticeLists; load-more adds one, while refresh, filter
     * changes and deletions set it back to zero.
     */
    private int page = 0;
    CheckBox history_ques_check;
    TextView history_ques_clear;
    TextView history_ques_diss;
    View view1;
    ListView history_ques_listview;
    HistoryquesAdapter reportAdapter;
    private PopupWindow popupWindow;
    SmartRefreshLayout history_ques_refresh;
    /**
     * Backing list shared with reportAdapter, so every clear or addAll here must be followed by
     * notifyDataSetChanged before the popup list redraws.
     */
    List<HistoryQuesBeans.DataBean> dataBeanList;
    /**
     * One SlideManager shared by all rows; each row's SlideLayout reports its state changes to it.
     */
    private SlideManager manager;
    RelativeLayout history_ques_no;
    TextView history_ques_title;
    /**
     * Static, so the generate callback dismisses whichever DialogPopu this field holds when the
     * response arrives.
     */
    private static DialogPopu dialog;

    /**
     * Keeps the given list references as they are rather than copying them, so a caller that
     * changes list afterwards must call notifyDataSetChanged.
     */
    public HomeListViewAdapter(List<OutLineBeans.DataBean.OlListBean> list, Context context, List<String> beanList) {
        this.list = list;
        this.context = context;
        this.beanList = beanList;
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
        // The row position doubles as the id, so ids are not stable across changes to list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final MyViewHolder holder;
        // A null view means a new row is needed; otherwise the holder stored in the view's tag
        // gives the child views without repeated findViewById calls.
        if (view == null) {
            holder = new MyViewHolder();
            // Inflated with a null parent, so the root layout params in the item XML are not
            // applied by this inflate call.
            view = LayoutInflater.from(context).inflate(R.layout.home_listviewitem, null);
            holder.home_listview_title = view.findViewById(R.id.home_listview_title);
            holder.home_listview_count = view.findViewById(R.id.home_listview_count);
            holder.listview_item_section = view.findViewById(R.id.listview_item_section);
            holder.home_listview_user_count = view.findViewById(R.id.home_listview_user_count);
            holder.cretificate_internet = view.findViewById(R.id.cretificate_internet);
            holder.home_list_RatingBar = view.findViewById(R.id.home_list_RatingBar);
            holder.history_ques = view.findViewById(R.id.history_ques);
            holder.home_listview_slide = view.findViewById(R.id.home_listview_slide);
            holder.home_listview_delet = view.findViewById(R.id.home_listview_delet);
            holder.home_listview_question = view.findViewById(R.id.home_listview_question);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        // The adapter only receives positions below list.size(), so this check skips text and
        // rating work only when getView is called on an empty list.
        if (list.size() != 0) {
            holder.home_listview_title.setText(list.get(position).getName());
            holder.home_listview_count.setText(list.get(position).getCount());

            // Opens SubOutLineActivity with the row's id, name and the static
            // Fragment_home.ol_type; note that this path, unlike the generate and history
            // requests, does not use beanList for ol_type.
            holder.listview_item_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While Fragment_home.justlook is 1, this and the other row actions call
                    // LoginUtils.JumpBindPhone instead of their normal action.
                    if (Fragment_home.justlook == 1) {
                        LoginUtils.JumpBindPhone();
                    } else {
                        String ol_type = Fragment_home.ol_type;
                        Intent intent = new Intent(context, SubOutLineActivity.class);
                        intent.putExtra("pid", list.get(position).getId());
                        intent.putExtra("ol_type", ol_type);
                        intent.putExtra("title", list.get(position).getName());
                        context.startActivity(intent);
                    }
                }
            });

            // The done count is shown capped at the total: with count 10 and user_count 12 the
            // label reads "10/", and with user_count 7 it reads "7/".
            int user_count = list.get(position).getUser_count();
            // getCount must be a decimal integer string, otherwise Integer.parseInt throws a
            // NumberFormatException and the row fails to bind.
            int count = Integer.parseInt(list.get(position).getCount());
            if (user_count > count) {
                holder.home_listview_user_count.setText(list.get(position).getCount() + "/");
            } else {
                holder.home_listview_user_count.setText(list.get(position).getUser_count() + "/");
            }

            // Band edges at 20%, 40%, 60%, 80% and 100% of count; the band that user_count falls
            // in picks the whole-star part of the rating, from 0 up to 5.
            double c20 = count * 0.2;
            double c40 = count * 0.4;
            double c60 = count * 0.6;
            double c80 = count * 0.8;
            double c100 = count * 1;

            float pr_c20 = PhoneInfo.getPercent(user_count, c20);
            float pr_c40 = PhoneInfo.getPercent(user_count, c40);
            float pr_c60 = PhoneInfo.getPercent(user_count, c60);
            float pr_c80 = PhoneInfo.getPercent(user_count, c80);
            float pr_c100 = PhoneInfo.getPercent(user_count, c100);
            // First band, 0 < user_count < c20: ratings 0.2 to 1. With count 10, user_count 1
            // lands here, since c20 is 2.0.
            if (user_count > 0 && user_count < c20) {
                // Inside a band, the value PhoneInfo.getPercent returns for that band's edge picks
                // the tenths step: 0 or below 0.2 gives .2, then .4, .6 and .8, and anything else,
                // including exact values 0.2, 0.4, 0.6 and 0.8, falls to the band's top rating.
                if (pr_c20 > 0 && pr_c20 < 0.2 || pr_c20 == 0) {
                    holder.home_list_RatingBar.setRating(0.2f);
                } else if (pr_c20 > 0.2 && pr_c20 < 0.4) {
                    holder.home_list_RatingBar.setRating(0.4f);
                } else if (pr_c20 > 0.4 && pr_c20 < 0.6) {
                    holder.home_list_RatingBar.setRating(0.6f);
                } else if (pr_c20 > 0.6 && pr_c20 < 0.8) {
                    holder.home_list_RatingBar.setRating(0.8f);
                } else {
                    holder.home_list_RatingBar.setRating(1f);
                }
            } else if (user_count > c20 && user_count < c40 || user_count == c20) {
                if (pr_c40 > 0 && pr_c40 < 0.2 || pr_c40 == 0) {
                    holder.home_list_RatingBar.setRating(1.2f);
                } else if (pr_c40 > 0.2 && pr_c40 < 0.4) {
                    holder.home_list_RatingBar.setRating(1.4f);
                } else if (pr_c40 > 0.4 && pr_c40 < 0.6) {
                    holder.home_list_RatingBar.setRating(1.6f);
                } else if (pr_c40 > 0.6 && pr_c40 < 0.8) {
                    holder.home_list_RatingBar.setRating(1.8f);
                } else {
                    holder.home_list_RatingBar.setRating(2f);
                }
            } else if (user_count > c40 && user_count < c60 || user_count == c40) {
                if (pr_c60 > 0 && pr_c60 < 0.2 || pr_c60 == 0) {
                    holder.home_list_RatingBar.setRating(2.2f);
                } else if (pr_c60 > 0.2 && pr_c60 < 0.4) {
                    holder.home_list_RatingBar.setRating(2.4f);
                } else if (pr_c60 > 0.4 && pr_c60 < 0.6) {
                    holder.home_list_RatingBar.setRating(2.6f);
                } else if (pr_c60 > 0.6 && pr_c60 < 0.8) {
                    holder.home_list_RatingBar.setRating(2.8f);
                } else {
                    holder.home_list_RatingBar.setRating(3f);
                }
            } else if (user_count > c60 && user_count < c80 || user_count == c60) {
                if (pr_c80 > 0 && pr_c80 < 0.2 || pr_c80 == 0) {
                    holder.home_list_RatingBar.setRating(3.2f);
                } else if (pr_c80 > 0.2 && pr_c80 < 0.4) {
                    holder.home_list_RatingBar.setRating(3.4f);
                } else if (pr_c80 > 0.4 && pr_c80 < 0.6) {
                    holder.home_list_RatingBar.setRating(3.6f);
                } else if (pr_c80 > 0.6 && pr_c80 < 0.8) {
                    holder.home_list_RatingBar.setRating(3.8f);
                } else {
                    holder.home_list_RatingBar.setRating(4f);
                }
            } else if (user_count > c80 && user_count < c100 || user_count == c80) {
                if (pr_c100 > 0 && pr_c100 < 0.2 || pr_c100 == 0) {
                    holder.home_list_RatingBar.setRating(4.2f);
                } else if (pr_c100 > 0.2 && pr_c100 < 0.4) {
                    holder.home_list_RatingBar.setRating(4.4f);
                } else if (pr_c100 > 0.4 && pr_c100 < 0.6) {
                    holder.home_list_RatingBar.setRating(4.6f);
                } else if (pr_c100 > 0.6 && pr_c100 < 0.8) {
                    holder.home_list_RatingBar.setRating(4.8f);
                } else {
                    holder.home_list_RatingBar.setRating(5f);
                }
            } else if (user_count == c100 || user_count > count) {
                holder.home_list_RatingBar.setRating(5f);
            } else {
                holder.home_list_RatingBar.setRating(0f);
            }
        }
        // Opens the practice history popup for this row unless justlook is 1.
        holder.history_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Fragment_home.justlook == 1) {
                    LoginUtils.JumpBindPhone();
                } else {
                    history(position);
                }
            }
        });

        // Forwards each slide layout's open and close events to the shared manager, which answers
        // closeAll for the row.
        holder.home_listview_slide.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onChange(SlideLayout slideLayout, boolean b) {
                manager.onChange(slideLayout, b);
            }

            @Override
            public boolean closeAll(SlideLayout slideLayout) {
                return manager.closeAll(slideLayout);
            }
        });
        // The delete action behind the slide closes the slide first, so the row is back in its
        // resting state, and then opens the same history popup as history_ques.
        holder.home_listview_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.home_listview_slide.close();
                history(position);
            }
        });
        /**
         * 快速生成做题目
         */
        holder.home_listview_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new loading dialog is created on every tap and stored in the static field
                // before the request starts.
                dialog = new DialogPopu(context, R.style.CustomDialog);
                dialog.show();

                // The five keys listed in key match the five entries put in treeMap, and the same
                // values go to the request itself, so a change to one must be mirrored in the
                // others.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("ol_pro_id", list.get(position).getId());
                treeMap.put("ol_std_id", list.get(position).getSid());
                treeMap.put("ol_type", beanList.get(0));
                String[] key = {"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"};
                String sign = PhoneInfo.getSign(key, treeMap);
                // The literal "0" is passed through as an extra argument after sign, and the
                // callback receives the raw response string.
                Obtain.getGeneratePractice(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), list.get(position).getSid(),
                        beanList.get(0), sign, "0", new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                Log.e(TAG, "生成练习----" + s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    // The status is read as a string first so that codes "0", "29"
                                    // and others can be routed before the full body is parsed into
                                    // GenerateBeans.
                                    if (status.equals("0")) {
                                        GenerateBeans bean = JSON.parseObject(s, GenerateBeans.class);
                                        if (bean.getStatus() == 0) {
                                            String json_file_url = bean.getData().getJson_file_url();
                                            // justlook is checked again here because it may have
                                            // changed while the request was running.
                                            if (Fragment_home.justlook == 1) {
                                                LoginUtils.JumpBindPhone();
                                            } else {
                                                // The activity gets the generated file URL from the
                                                // response plus the row's name, id and sid and
                                                // beanList's first element, with "1" as question and
                                                // "2" as fav_type.
                                                Intent intent = new Intent(context, QuestionActivity.class);
                                                intent.putExtra("subtitle", list.get(position).getName());
                                                intent.putExtra("question", "1");
                                                intent.putExtra("url", json_file_url);
                                                intent.putExtra("fav_type", "2");
                                                intent.putExtra("pid", list.get(position).getId());
                                                intent.putExtra("sid", list.get(position).getSid());
                                                intent.putExtra("ol_type", beanList.get(0));
                                                context.startActivity(intent);
                                            }
                                            dialog.dismiss();
                                        }
                                    } else if (status.equals("29")) {
                                        dialog.dismiss();
                                        Identity identity = new Identity(context);
                                        identity.getIdentity();
                                    } else {
                                        dialog.dismiss();
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(context, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void error(int code, String message) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Caches a row's child views; it is stored in the row view's tag so getView can reuse it for
     * recycled rows.
     */
    class MyViewHolder {
        private TextView home_listview_title, home_listview_count, home_listview_user_count;
        private RelativeLayout listview_item_section, cretificate_internet, history_ques, home_listview_question;
        private SimpleRatingBar home_list_RatingBar;
        private SlideLayout home_listview_slide;
        private TextView home_listview_delet;
    }

    /**
     * Builds and shows the bottom history popup for one row: it resets paging and the filter,
     * binds a new HistoryquesAdapter to the shared dataBeanList, loads page 0, and wires refresh,
     * load-more, filter, close and clear-all actions. Each call inflates a fresh popup and
     * replaces the popup fields that earlier listeners also use.
     */
    private void history(int position) {
        self_outline_his = "0";
        // The popup views are stored in fields because the listData callbacks update
        // history_ques_refresh and history_ques_no long after this method returns.
        view1 = LayoutInflater.from(context).inflate(R.layout.history_ques_popu, null);
        history_ques_diss = view1.findViewById(R.id.history_ques_diss);
        history_ques_check = view1.findViewById(R.id.history_ques_check);
        history_ques_title = view1.findViewById(R.id.history_ques_title);
        history_ques_clear = view1.findViewById(R.id.history_ques_clear);
        history_ques_listview = view1.findViewById(R.id.history_ques_listview);
        history_ques_refresh = view1.findViewById(R.id.history_ques_refresh);
        history_ques_no = view1.findViewById(R.id.history_ques_no);
        TextView history_ques_delet = view1.findViewById(R.id.history_ques_delet);
        RelativeLayout history_ques_popu_rela = view1.findViewById(R.id.history_ques_popu_rela);
        history_ques_title.setText("历史练习-" + list.get(position).getName());
        // Clearing the shared list and resetting page before the first load keeps rows from a
        // previous popup out of this one.
        dataBeanList.clear();
        page = 0;

        // The popup's inner container is set to 70% of the screen height; for a 2000-pixel screen
        // that is 1400 pixels.
        int screenHeight = (int) (CommonUtils.getScreenHeight(context) * 0.7);
        // reportAdapter must be assigned before listData runs, because the success callback calls
        // notifyDataSetChanged on whatever adapter this field holds.
        reportAdapter = new HistoryquesAdapter(dataBeanList, context, list.get(position).getName());
        history_ques_listview.setAdapter(reportAdapter);
        listData(history_ques_listview, position);

        // The container is pinned to the bottom of its parent with a fixed height, so the popup
        // window itself can use WRAP_CONTENT.
        RelativeLayout.LayoutParams layBtnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layBtnParams.height = screenHeight;
        history_ques_popu_rela.setLayoutParams(layBtnParams);

        // The popup is focusable, closes on outside touches and resizes for the soft keyboard; the
        // empty ColorDrawable background is what lets outside touches reach it.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);

        // Load-more fetches the next page and appends it to the list.
        history_ques_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and listData's error callback lowers it
                // again, so a failed page 2 leaves page at 1 and the next load-more asks for page
                // 2 again.
                page += 1;
                listData(history_ques_listview, position);
            }
        });

        // Pull-to-refresh empties the list and redraws it at once, then reloads from page 0.
        history_ques_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dataBeanList.clear();
                reportAdapter.notifyDataSetChanged();
                page = 0;
                listData(history_ques_listview, position);
            }
        });

        /**
         * 取消
         */
        history_ques_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        /**
         * 我的练习
         */
        history_ques_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching the filter resets paging and reloads under the new self_outline_his
                // value; the clear-all button is hidden while the checkbox is checked and shown
                // when it is unchecked.
                if (b) {
                    dataBeanList.clear();
                    page = 0;
                    self_outline_his = "1";
                    listData(history_ques_listview, position);
                    history_ques_clear.setVisibility(View.GONE);
                } else {
                    page = 0;
                    dataBeanList.clear();
                    self_outline_his = "0";
                    listData(history_ques_listview, position);
                    history_ques_clear.setVisibility(View.VISIBLE);
                }
                // Redraws at once so the cleared rows disappear before the new page arrives.
                reportAdapter.notifyDataSetChanged();
            }
        });

        // Second close control; it dismisses the popup without changing the loaded data.
        history_ques_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        /**
         * 清空本子目下所有练习
         */
        history_ques_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear-all first asks for confirmation through CarryOutDialog, with a prompt that
                // names the row.
                View dialog_view = LayoutInflater.from(context).inflate(R.layout.prace_dialog_item, null);
                TextView confirm_button = dialog_view.findViewById(R.id.prace_dialog_confirm);
                TextView prace_dialog_remove = dialog_view.findViewById(R.id.prace_dialog_remove);
                TextView prace_dialog_title = dialog_view.findViewById(R.id.prace_dialog_title);
                prace_dialog_title.setText("此操作将清空 " + list.get(position).getName() + " 下已做题数量和做题记录，且不可恢复，确认继续吗？");

                // The confirmation view is shown by CarryOutDialog, and both of its buttons end it
                // through CarryOutDialog.onDismiss.
                CarryOutDialog.onShow(dialog_view, context);

                prace_dialog_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });

                confirm_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Signs the same five keys as the generate request, using this row's id
                        // and sid and beanList's first element.
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("ol_pro_id", list.get(position).getId());
                        treeMap.put("ol_std_id", list.get(position).getSid());
                        treeMap.put("ol_type", beanList.get(0));
                        String[] key = {"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        // On success the response body is only logged; the success path runs
                        // without reading the response's status.
                        Obtain.delPracticeLog(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), list.get(position).getSid(),
                                beanList.get(0), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String s) {
                                        Log.e(TAG, "-----删除所有练习---" + s);

                                        // After deletion, Fragment_home.exam is called, the popup
                                        // is closed and the shared list is emptied, so the popup's
                                        // adapter shows no rows.
                                        Fragment_home.exam();

                                        popupWindow.dismiss();
                                        dataBeanList.clear();
                                        reportAdapter.notifyDataSetChanged();
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        CarryOutDialog.onDismiss();
                                    }

                                    @Override
                                    public void error(int code, String message) {

                                    }
                                });


                    }
                });
            }
        });
    }

    /**
     * 历史做题记录
     */
    private void listData(ListView history_ques_listview, int position) {
        // Requests one page of practice history for the given row and appends the rows to
        // dataBeanList. It then sets the list's click and long-click handlers, which read that
        // list by index. A new loading dialog is shown per call and is dismissed in the callbacks.
        final DialogUtils dialog = new DialogUtils(context, R.style.CustomDialog);
        dialog.show();
        Log.e(TAG, "-------做题的position-------" + position);

        // Only user_id and token go into the signature, while page, the row's id and sid, ol_type
        // and the filter flag are sent unsigned.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        final String[] params = {"user_id", "token"};
        String sign = PhoneInfo.getSign(params, treeMap);
        Obtain.getPracticeLists(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page),
                list.get(position).getId(), list.get(position).getSid(), beanList.get(0), self_outline_his,
                new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "----popu----" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            // The result is ignored; the call is there so that a response without
                            // a data key throws and is handled by the catch instead of being
                            // parsed.
                            jsonObject.getString("data");
                            if (status.equals("0")) {
                                HistoryQuesBeans historyQuesBeans = JSON.parseObject(s, HistoryQuesBeans.class);
                                // A data value whose string form is four characters or fewer is
                                // treated as no more rows; in that case load-more is marked as
                                // having no more data.
                                if (historyQuesBeans.getData().toString().length() > 4) {
                                    dataBeanList.addAll(historyQuesBeans.getData());
                                    reportAdapter.notifyDataSetChanged();
                                    history_ques_refresh.finishRefresh();
                                    history_ques_refresh.finishLoadmore();
                                } else {
                                    history_ques_refresh.finishRefresh();
                                    history_ques_refresh.finishLoadmore();
                                    history_ques_refresh.finishLoadmoreWithNoMoreData();
                                }
                                // The empty-state view follows the whole accumulated list, not
                                // just this page, so a short last page still shows the earlier
                                // rows.
                                if (dataBeanList.size() == 0) {
                                    history_ques_no.setVisibility(View.VISIBLE);
                                } else {
                                    history_ques_no.setVisibility(View.GONE);
                                }
                            }
                            // On the success path the loading dialog is closed even when status is
                            // not "0"; only a JSONException skips the dismissal.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        // Undoes the increment made by load-more, never going below zero, so the
                        // failed page is requested again next time.
                        if (page > 0) {
                            page -= 1;
                        }
                        history_ques_refresh.finishRefresh();
                        history_ques_refresh.finishLoadmore();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
        /**
         * 单个历史练习
         */
        history_ques_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Each listData call replaces this handler; it opens QuestionActivity with the tapped
            // record's title and file URL and the row's id, sid and ol_type.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("subtitle", dataBeanList.get(i).getOutline_title());
                intent.putExtra("question", "1");
                intent.putExtra("url", dataBeanList.get(i).getJson_file_url());
                intent.putExtra("pid", list.get(position).getId());
                intent.putExtra("sid", list.get(position).getSid());
                intent.putExtra("ol_type", beanList.get(0));
                intent.putExtra("fav_type", "2");
                context.startActivity(intent);
            }
        });
        /**
         * 长按删除单个练习
         */
        history_ques_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // A long press asks for confirmation and, if confirmed, deletes the one record at that
            // index through deletePracticeRecords.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int positions, long id) {
                new AlertDialog.Builder(context).setMessage("确定删除此练习？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The signed practice_id is read from dataBeanList at the long-pressed
                        // index, so the list must not change between the press and the
                        // confirmation.
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("practice_id", dataBeanList.get(positions).getId());
                        String[] params = {"user_id", "token", "practice_id"};
                        String sign = PhoneInfo.getSign(params, treeMap);
                        Obtain.deletePracticeRecords(spUtils.getUserID(), spUtils.getUserToken(), dataBeanList.get(positions).getId(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                Log.e(TAG, s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    String data = jsonObject.getString("data");
                                    // A deletion counts as done only when status is "0" and data
                                    // is "1"; any other reply leaves the list as it is, without a
                                    // message.
                                    if (status.equals("0") && data.equals("1")) {
                                        // After a deletion the list is reloaded from page 0 rather
                                        // than the single row being removed, so paging restarts
                                        // from the beginning.
                                        dataBeanList.clear();
                                        page = 0;
                                        listData(history_ques_listview, position);
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String message) {

                            }
                        });
                    }
                }).create().show();
                // Returning true consumes the long press, so the item click handler does not also
                // open the record.
                return true;
            }
        });
    }

}
