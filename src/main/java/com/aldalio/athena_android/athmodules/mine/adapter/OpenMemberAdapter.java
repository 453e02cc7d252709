/*
 * Shows a vertical list of membership segments. Each row has a title, a nested horizontal list and
 * a "more" area. Binding a row tags its nested RecyclerView with the segment id and sends a signed
 * request for that segment's sub-modules. The callback drops the response if the recycler has
 * since been rebound to another segment. Otherwise it picks a nested adapter and a "more"
 * destination from the segment type; type "3" first sends a second request for review tasks.
 * Clicking "more" reads an is_expired flag from the first entry of `strings` and either opens the
 * segment's detail screen or shows a membership dialog.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.mine.activity.EbookActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberDiscounActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberLiveActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ReviewActivity;
import com.aldalio.athena_android.athmodules.mine.activity.StructuredActivity;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberEbookBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps the list, context and strings references it is given. Later changes to those
 * lists are seen on the next bind or click, but the view only refreshes when the caller notifies
 * the adapter.
 */
public class OpenMemberAdapter extends RecyclerView.Adapter {
    private String TAG = "OpenMemberAdapter";
    /**
     * Segments shown as rows, indexed by adapter position. The click listeners read this list
     * again at click time, using the position captured when the row was bound.
     */
    private List<InterestBeans.SegsBean> list;
    /**
     * Membership info passed through to every nested adapter. Only element 0 is read here, as a
     * JSON object holding "is_expired"; the whole list's toString() length decides whether it is
     * read at all.
     */
    private List<String> strings;
    private Context context;
    /**
     * Supplies the user id and token sent with every request made by this adapter.
     */
    private SPUtils spUtils;
    /**
     * Overwritten by every create and bind, so it only refers to the last holder touched. The
     * network callbacks use the recycler captured at bind time, not this field.
     */
    private OpenMemberHolder memberHolder;
    /**
     * Each of these nested-adapter fields holds only the most recent adapter built by any row's
     * response. Each row's recycler keeps its own adapter.
     */
    private InterViewAdapter interViewAdapter;
    private OpenMemberEbookAdapter ebookAdapter;
    /**
     * Public field returned by getCourse_show_type(); no code in this class assigns it.
     */
    public List<InterestBeans.SegsBean> course_show_type;
    private OpenDiscounAdapter discounAdapter;
    private StructuredOutAdapter outAdapter;
    /**
     * Static, so one value is shared by every OpenMemberAdapter instance and read through the
     * static isMember().
     */
    static boolean isMember;
    /**
     * Used as the title passed to nested adapters and detail screens, and inserted twice into the
     * membership dialog's text.
     */
    private final String course_title;
    private OpenReviewAdapter openReviewAdapter;

    /**
     * Stores its arguments by reference and builds one SPUtils from the context, which every
     * request reuses.
     */
    public OpenMemberAdapter(List<InterestBeans.SegsBean> list, Context context, List<String> strings, String course_title) {
        this.list = list;
        this.context = context;
        this.strings = strings;
        this.course_title = course_title;
        spUtils = new SPUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same open_member_item layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.open_member_item, null);
        memberHolder = new OpenMemberHolder(view);
        return memberHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind, including rebinding a scrolled-back row, sends a new network request for that
        // row. The response then sets the adapter on the recycler captured here, if that recycler
        // still shows this row.
        memberHolder = (OpenMemberHolder) holder;
        memberHolder.open_member_interview_txt.setText(list.get(position).getTitle());
        // The tag is keyed by the recycler's own view id and holds the segment id. isBoundTo later
        // compares this tag with the id captured by a pending request, so it must be set before
        // the request below is sent.
        memberHolder.open_member_item_recycler.setTag(R.id.open_member_item_recycler, list.get(position).getId());

        // The segment's course id and show type are captured here and forwarded to the nested
        // adapter and the detail screen once the response arrives.
        getVipSubModuleList(position, memberHolder.open_member_item_recycler, memberHolder.open_member_item_more,
                list.get(position).getCourse_id(), list.get(position).getCourse_show_type());

    }

    @Override
    public int getItemCount() {
        // One row per segment; an empty list shows no rows and sends no requests.
        return list.size();
    }

    /**
     * Reports whether the recycler still belongs to the given segment. Example: a row is bound to
     * segment "A" and then rebound to "B" before A's response arrives. The tag is now "B", so
     * isBoundTo(recycler, "A") is false and A's response is dropped.
     */
    private boolean isBoundTo(RecyclerView recycler, String seg_id) {
        Object tag = recycler.getTag(R.id.open_member_item_recycler);
        // A null tag only matches a null id. That happens when the segment id was null at bind
        // time, because setTag then stored null.
        return tag == null ? seg_id == null : tag.equals(seg_id);
    }

    /**
     * Fetches the sub-modules for the segment at position and fills the row's nested recycler and
     * "more" listener. Nothing in the row changes if the request fails, the status is not "0", the
     * response is not JSON, or the segment type is not 1 to 5.
     */
    private void getVipSubModuleList(final int position, final RecyclerView open_member_item_recycler, final RelativeLayout open_member_item_more, final String course_id, final String course_show_type) {

        // The sign covers user_id, token and seg_id taken from this map, by the names listed in
        // paramData. The values must match the ones passed to Obtain below or the sign will not
        // match them.
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("seg_id", list.get(position).getId());
        String paramData[] = {"user_id", "token", "seg_id"};
        String sign = PhoneInfo.getSign(paramData, map);
        // Besides the signed fields, a literal "0" is passed as an extra argument. The callback
        // captures position and the bound views, not the holder.
        Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(),
                list.get(position).getId(), sign, "0", new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        // Logs the whole raw response at error level on every bind.
                        Log.e(TAG, "-----" + data);
                        // Compares against the id at the captured position. A rebind to another
                        // segment, or a change of that list entry, makes the tag differ and the
                        // response is ignored.
                        if (!isBoundTo(open_member_item_recycler, list.get(position).getId())) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws JSONException when "status" is missing. The catch
                            // below then swallows it, and the row keeps its previous nested
                            // content.
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // Segment type picks the bean class, nested adapter and "more"
                                // screen: "1" live, "4" e-book, "5" discount, "3" review (second
                                // request), "2" structured. Any other type leaves the row as it
                                // was.
                                if (list.get(position).getType().equals("1")) {
                                    // fastjson maps the same response text that org.json has just
                                    // checked for status.
                                    OpenMemberLiveBeans beans = JSON.parseObject(data, OpenMemberLiveBeans.class);
                                    List<OpenMemberLiveBeans.DataBean.SubModulesBean> beansList = new ArrayList<>();
                                    // A missing data object or data.sub_modules leaves the list
                                    // empty.
                                    if (beans.getData() != null && beans.getData().getSub_modules() != null) {
                                        beansList.addAll(beans.getData().getSub_modules());
                                    }
                                    // The live adapter is the only nested adapter that also
                                    // receives course_show_type.
                                    interViewAdapter = new InterViewAdapter(context, beansList, strings, course_id, course_show_type, course_title);
                                    // A new horizontal layout manager is attached on each
                                    // response, replacing any that a recycled row still carried.
                                    LinearLayoutManager manager = new LinearLayoutManager(OpenMemberAdapter.this.context);
                                    manager.setOrientation(OrientationHelper.HORIZONTAL);
                                    open_member_item_recycler.setLayoutManager(manager);
                                    open_member_item_recycler.setAdapter(interViewAdapter);
                                    // Replaces whatever "more" listener a recycled row had. Each
                                    // type branch sets its own.
                                    open_member_item_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The check is on the list's string form, not its
                                            // size. An empty list prints "[]" (length 2), and a
                                            // single entry "abc" prints "[abc]" (length 5); both
                                            // take the else branch. A JSON object entry is
                                            // normally longer and takes this branch.
                                            if (strings.toString().length() > 5) {
                                                try {
                                                    // Element 0 must be a JSON object with "is_expired".
                                                    // If it is not, JSONException is caught below and
                                                    // the click does nothing.
                                                    JSONObject jsonObject1 = new JSONObject(strings.get(0));
                                                    String is_expired = jsonObject1.getString("is_expired");
                                                    // Exactly "1" shows the membership dialog. Any other
                                                    // value, such as "0", opens the detail screen and
                                                    // forwards that value.
                                                    if (is_expired.equals("1")) {
                                                        dialog(position);
                                                    } else {
                                                        //有会员
                                                        Intent intent = new Intent(context, MemberLiveActivity.class);
                                                        intent.putExtra("seg_id", list.get(position).getId());
                                                        intent.putExtra("title", list.get(position).getTitle());
                                                        intent.putExtra("course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("is_expired", is_expired);//0/1
                                                        intent.putExtra("course_show_type", course_show_type);
                                                        intent.putExtra("course_title", course_title);
                                                        context.startActivity(intent);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // With no usable membership info the screen still
                                                // opens, with is_expired forced to "1".
                                                Intent intent = new Intent(context, MemberLiveActivity.class);
                                                intent.putExtra("seg_id", list.get(position).getId());
                                                intent.putExtra("title", list.get(position).getTitle());
                                                intent.putExtra("course_id", list.get(position).getCourse_id());
                                                intent.putExtra("is_expired", "1");//0/1
                                                intent.putExtra("course_show_type", course_show_type);
                                                intent.putExtra("course_title", course_title);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });

                                } else if (list.get(position).getType().equals("4")) {
                                    //电子书模块会员课程
                                    OpenMemberEbookBeans beans = JSON.parseObject(data, OpenMemberEbookBeans.class);
                                    List<OpenMemberEbookBeans.DataBean.SubModulesBean> beansList = new ArrayList<>();
                                    if (beans.getData() != null && beans.getData().getSub_modules() != null) {
                                        beansList.addAll(beans.getData().getSub_modules());
                                    }
                                    ebookAdapter = new OpenMemberEbookAdapter(context, beansList, strings, course_id, course_title);
                                    LinearLayoutManager manager = new LinearLayoutManager(OpenMemberAdapter.this.context);
                                    manager.setOrientation(OrientationHelper.HORIZONTAL);
                                    open_member_item_recycler.setLayoutManager(manager);
                                    open_member_item_recycler.setAdapter(ebookAdapter);
                                    open_member_item_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Logs the membership strings and the segment title on
                                            // every "more" click in e-book rows.
                                            Log.e("测试", strings.toString() + "------" + list.get(position).getTitle());
                                            if (strings.toString().length() > 5) {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject(strings.get(0));
                                                    String is_expired = jsonObject1.getString("is_expired");
                                                    if (is_expired.equals("1")) {
                                                        dialog(position);
                                                    } else {
                                                        Intent intent = new Intent(context, EbookActivity.class);
                                                        intent.putExtra("seg_id", list.get(position).getId());
                                                        intent.putExtra("title", list.get(position).getTitle());
                                                        intent.putExtra("is_expired", is_expired);//0/1
                                                        intent.putExtra("course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("course_title", course_title);
                                                        context.startActivity(intent);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(context, EbookActivity.class);
                                                intent.putExtra("seg_id", list.get(position).getId());
                                                intent.putExtra("title", list.get(position).getTitle());
                                                intent.putExtra("is_expired", "1");//0/1
                                                intent.putExtra("course_id", list.get(position).getCourse_id());
                                                intent.putExtra("course_title", course_title);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });

                                } else if (list.get(position).getType().equals("5")) {
                                    //打折优惠
                                    OpenMemberLiveBeans beans = JSON.parseObject(data, OpenMemberLiveBeans.class);
                                    List<OpenMemberLiveBeans.DataBean.SubModulesBean> beansList = new ArrayList<>();
                                    if (beans.getData() != null && beans.getData().getSub_modules() != null) {
                                        beansList.addAll(beans.getData().getSub_modules());
                                    }
                                    discounAdapter = new OpenDiscounAdapter(context, beansList, strings, course_id, course_title);
                                    LinearLayoutManager manager = new LinearLayoutManager(OpenMemberAdapter.this.context);
                                    manager.setOrientation(OrientationHelper.HORIZONTAL);
                                    open_member_item_recycler.setLayoutManager(manager);
                                    open_member_item_recycler.setAdapter(discounAdapter);

                                    open_member_item_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断是否为会员
                                            if (strings.toString().length() > 5) {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject(strings.get(0));
                                                    String is_expired = jsonObject1.getString("is_expired");
                                                    if (is_expired.equals("1")) {
                                                        dialog(position);
                                                    } else {
                                                        Intent intent = new Intent(context, MemberDiscounActivity.class);
                                                        intent.putExtra("seg_id", list.get(position).getId());
                                                        intent.putExtra("title", list.get(position).getTitle());
                                                        intent.putExtra("is_expired", is_expired);//0/1
                                                        intent.putExtra("course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("course_title", course_title);
                                                        context.startActivity(intent);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(context, MemberDiscounActivity.class);
                                                intent.putExtra("seg_id", list.get(position).getId());
                                                intent.putExtra("title", list.get(position).getTitle());
                                                intent.putExtra("is_expired", "1");//0/1
                                                intent.putExtra("course_id", list.get(position).getCourse_id());
                                                intent.putExtra("course_title", course_title);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                                } else if (list.get(position).getType().equals("3")) {
                                    //复习模块会员课程
                                    getVipRootTaskList(list.get(position).getCourse_id(),
                                            list.get(position).getId(), open_member_item_recycler, course_id);
                                    // The listener is set now, before the second request returns,
                                    // so "more" works even if the task list never loads.
                                    open_member_item_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //判断是否为会员
                                            if (strings.toString().length() > 5) {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject(strings.get(0));
                                                    String is_expired = jsonObject1.getString("is_expired");
                                                    if (is_expired.equals("1")) {
                                                        dialog(position);
                                                    } else {
                                                        Intent intent = new Intent(context, ReviewActivity.class);
                                                        // The review screen receives the segment's course id
                                                        // under both "vip_course_id" and "course_id", and
                                                        // gets no is_expired extra.
                                                        intent.putExtra("vip_course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("vip_seg_id", list.get(position).getId());
                                                        intent.putExtra("title", list.get(position).getTitle());
                                                        intent.putExtra("course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("course_title", course_title);
                                                        context.startActivity(intent);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Unlike the other types, a review row with no
                                                // usable membership info shows the dialog instead of
                                                // opening the screen.
                                                dialog(position);
                                            }
                                        }
                                    });
                                } else if (list.get(position).getType().equals("2")) {
                                    //结构化模块会员课程
                                    OpenMemberLiveBeans beans = JSON.parseObject(data, OpenMemberLiveBeans.class);
                                    List<OpenMemberLiveBeans.DataBean.SubModulesBean> beansList = new ArrayList<>();
                                    if (beans.getData() != null && beans.getData().getSub_modules() != null) {
                                        beansList.addAll(beans.getData().getSub_modules());
                                    }
                                    // The nested adapter gets the course_id captured at bind time;
                                    // the "more" intent below re-reads the list entry at click
                                    // time.
                                    outAdapter = new StructuredOutAdapter(context, beansList, strings, course_id, course_title);
                                    LinearLayoutManager manager = new LinearLayoutManager(OpenMemberAdapter.this.context);
                                    manager.setOrientation(OrientationHelper.HORIZONTAL);
                                    open_member_item_recycler.setLayoutManager(manager);
                                    open_member_item_recycler.setAdapter(outAdapter);
                                    open_member_item_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (strings.toString().length() > 5) {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject(strings.get(0));
                                                    String is_expired = jsonObject1.getString("is_expired");
                                                    if (is_expired.equals("1")) {
                                                        dialog(position);
                                                    } else {
                                                        Intent intent = new Intent(context, StructuredActivity.class);
                                                        intent.putExtra("seg_id", list.get(position).getId());
                                                        intent.putExtra("title", list.get(position).getTitle());
                                                        intent.putExtra("is_expired", is_expired);//0/1
                                                        intent.putExtra("course_id", list.get(position).getCourse_id());
                                                        intent.putExtra("course_title", course_title);
                                                        context.startActivity(intent);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(context, StructuredActivity.class);
                                                intent.putExtra("seg_id", list.get(position).getId());
                                                intent.putExtra("title", list.get(position).getTitle());
                                                intent.putExtra("is_expired", "1");// 0/1
                                                intent.putExtra("course_id", list.get(position).getCourse_id());
                                                intent.putExtra("course_title", course_title);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored: the row keeps whatever nested adapter and "more"
                    // listener it already had, or none on a fresh row.
                    @Override
                    public void error(int errorCode, String error) {

                    }
                });

    }

    /**
     * Builds the membership prompt from vip_dialog_item and shows it through CarryOutDialog. Its
     * buttons use the course id at the given position, read when clicked.
     */
    private void dialog(final int position) {

        View view2 = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        TextView tui_confirm = view2.findViewById(R.id.tui_confirm);
        TextView tui_remove = view2.findViewById(R.id.tui_remove);
        Button member_more_bt = view2.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = view2.findViewById(R.id.dialog_item_title);
        // The view references are taken before showing, so setting the title and listeners after
        // onShow still applies to the displayed dialog.
        CarryOutDialog.onShow(view2, context);
        // Example: with course_title "X" the first line reads 该课时为X专享 and the second 开通X.
        dialog_item_title.setText("该课时为" + course_title + "专享\n开通" + course_title);
        // Opens the membership introduction without dismissing the dialog, so it is still shown
        // when the user comes back.
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberIntroduceActivity.class);
                intent.putExtra("course_id", list.get(position).getCourse_id());
                context.startActivity(intent);
            }
        });
        // Opens the membership screen first and then dismisses the dialog.
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Intent intent = new Intent(context, MemberActivity.class);
                intent.putExtra("course_id", list.get(position).getCourse_id());
                context.startActivity(intent);
                CarryOutDialog.onDismiss();
            }
        });
        // Only dismisses; no screen is opened.
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    /**
     * Loads the review task list for a type "3" row into its nested recycler. It is only called
     * from the sub-module response after the stale-row check has passed once; the check is
     * repeated here because the row may be rebound during this second request.
     */
    private void getVipRootTaskList(String vip_course_id, final String vip_seg_id, final RecyclerView open_member_item_recycler, final String course_id) {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("vip_course_id", vip_course_id);

        // vip_seg_id is sent but is not part of the signed fields, which are user_id, token and
        // vip_course_id.
        String[] str = {"user_id", "token", "vip_course_id"};
        String sign = PhoneInfo.getSign(str, map);

        Obtain.getVipRootTaskList(spUtils.getUserID(), spUtils.getUserToken(),
                vip_course_id, sign, vip_seg_id, new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "---会员--" + data);
                        // Uses the segment id passed in, the same value the first request checked,
                        // so a rebind during either request drops this response.
                        if (!isBoundTo(open_member_item_recycler, vip_seg_id)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // Unlike the other branches, this parses "data.task_list", not
                                // sub_modules.
                                ReviewBeans beans = JSON.parseObject(data, ReviewBeans.class);
                                List<ReviewBeans.DataBean.TaskListBean> beansList = new ArrayList<>();
                                // A missing data object or data.task_list leaves the list empty.
                                if (beans.getData() != null && beans.getData().getTask_list() != null) {
                                    beansList.addAll(beans.getData().getTask_list());
                                }
                                // The review adapter gets the course_id captured at bind time and
                                // the shared membership strings.
                                openReviewAdapter = new OpenReviewAdapter(context, beansList, strings, course_id, course_title);
                                LinearLayoutManager manager = new LinearLayoutManager(OpenMemberAdapter.this.context);
                                manager.setOrientation(OrientationHelper.HORIZONTAL);
                                open_member_item_recycler.setLayoutManager(manager);
                                open_member_item_recycler.setAdapter(openReviewAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures leave the row's nested list as it was, while the "more" listener
                    // set by the caller stays active.
                    @Override
                    public void error(int errorCode, String error) {

                    }
                });

    }

    /**
     * Returns the public field as it is; no code in this class assigns it.
     */
    public List<InterestBeans.SegsBean> getCourse_show_type() {
        return course_show_type;
    }

    public void setCourse_show_type(List<InterestBeans.SegsBean> course_show_type) {
    }

    /**
     * Reads the static flag shared by all instances; it is false until setMember is called.
     */
    public static boolean isMember() {
        return isMember;
    }

    /**
     * An instance method that writes the static flag, so a call on any adapter changes the value
     * every adapter reports.
     */
    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * Holds the three views each row needs; the nested recycler's id also serves as the key for
     * its segment tag.
     */
    class OpenMemberHolder extends RecyclerView.ViewHolder {
        private TextView open_member_interview_txt;
        private RecyclerView open_member_item_recycler;
        private RelativeLayout open_member_item_more;

        /**
         * The lookups assume open_member_item contains all three ids; a missing one leaves that
         * field null.
         */
        public OpenMemberHolder(View itemView) {
            super(itemView);
            open_member_interview_txt = itemView.findViewById(R.id.open_member_interview_txt);
            open_member_item_recycler = itemView.findViewById(R.id.open_member_item_recycler);
            open_member_item_more = itemView.findViewById(R.id.open_member_item_more);
        }
    }
}
