/*
 * Binds a list of task records into RecyclerView rows. Each row shows the author, text, counts,
 * time and teacher-comment state, plus a grid of images and videos and a list of audio clips.
 * onBindViewHolder parses each record's img_json, video_json and audio_json strings into new
 * PhotoAdapter and PunchAudioAdapter instances. It also wires clicks that open RecordPunchActivity
 * or OerationCommentActivity with the record's fields. The like CheckBox writes its state into
 * thumkMap, and its click listener then calls addPraise or removePraise; on status "0" these write
 * is_praise and praise_count back into the shared list and update the CheckBox held in likeMap.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.mine.activity.OerationCommentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.RecordPunchActivity;
import com.aldalio.athena_android.athmodules.mine.beans.MyTaskBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTaskAdapter extends RecyclerView.Adapter {
    private String TAG = "MyTaskAdapter";
    /**
     * Records behind every row, read by position; the praise callbacks change is_praise and
     * praise_count on these objects in place.
     */
    private List<MyTaskBeans.DataBean.RecordListBean> list;
    private Context context;
    /**
     * Scratch reference that each onCreateViewHolder and onBindViewHolder call overwrites, so it
     * only names the holder being created or bound at that moment.
     */
    private OerationHolder oerationHolder;

    /**
     * Both child adapters are replaced on every bind, so after several rows are bound they hold
     * the adapters of the row bound last.
     */
    private PhotoAdapter photoAdapter;
    /**
     * The click handlers call ondest() on whatever adapter this field holds when the click
     * happens.
     */
    private PunchAudioAdapter punchAudioAdapter;

    /**
     * Source of the user id, token, nick name and avatar sent with each praise request.
     */
    private SPUtils spUtils;

    /**
     * Maps a position to the like box's newest checked state; the checked-change listener writes
     * it and the click listener reads it.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    /**
     * Maps a position to the like CheckBox last bound there, so the asynchronous praise callbacks
     * can set the count text once the request returns.
     */
    HashMap<Integer, View> likeMap = new HashMap<>();
    public static List<String> cacheVideoList = new ArrayList<>();

    /**
     * The list is kept by reference, so records changed here are the caller's own objects.
     */
    public MyTaskAdapter(List<MyTaskBeans.DataBean.RecordListBean> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the inflater does not apply the item root's XML layout parameters,
        // and RecyclerView gives the view its own defaults.
        View oeratonView = LayoutInflater.from(context).inflate(R.layout.oeration_item, null, false);
        oerationHolder = new OerationHolder(oeratonView);
        return oerationHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only OerationHolder instances.
        oerationHolder = (OerationHolder) viewHolder;

        // Stored on every bind so the praise methods can reach this row's like box by position.
        likeMap.put(position, oerationHolder.oeration_item_like);
        GlideLoadUtils.getInstance().glideLoad(context, list.get(position).getUser_head(),
                oerationHolder.oeration_item_img, R.mipmap.head2);

        oerationHolder.oeration_item_name.setText(list.get(position).getNick_name());
        oerationHolder.oeration_item_content.setText(list.get(position).getContent());
        oerationHolder.oeration_item_comment.setText(list.get(position).getComment_count());
        oerationHolder.oeration_item_like.setText(list.get(position).getPraise_count());
        oerationHolder.peration_item_time.setText(TimerUtils.getDate2(list.get(position).getUpdate_time()));

        // Set on every bind so a recycled holder always shows the modify button.
        oerationHolder.my_task_modify.setVisibility(View.VISIBLE);

        // Only the exact status "0" gets the gray waiting label; any other value shows the
        // view-comment label in the comment color.
        if (list.get(position).getTeacher_comment_status().equals("0")) {
            oerationHolder.oeration_item_teacher_comment.setText("等待点评");
            oerationHolder.oeration_item_teacher_comment.setTextColor(context.getResources().getColor(R.color.vip_gray));
        } else {
            oerationHolder.oeration_item_teacher_comment.setText("查看点评");
            oerationHolder.oeration_item_teacher_comment.setTextColor(context.getResources().getColor(R.color.tea_comm));
        }

        // Each listener captures the bind-time position and reads list.get(position) only when it
        // is clicked.
        oerationHolder.my_task_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecordPunchActivity.class);
                intent.putExtra("task_id", list.get(position).getTask_id());
                // The whole record goes across as a Serializable extra, next to its task_id.
                intent.putExtra("punch_content", (Serializable) list.get(position));
                context.startActivity(intent);
            }
        });

        oerationHolder.oeration_item_teacher_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the audio adapter currently held in the field before leaving the screen.
                if (punchAudioAdapter != null) {
                    punchAudioAdapter.ondest();
                }

                Intent intent = new Intent(context, OerationCommentActivity.class);
                intent.putExtra("record_id", list.get(position).getId());
                intent.putExtra("task_id", list.get(position).getTask_id());
                intent.putExtra("task_record_user_id", list.get(position).getUser_id());
                intent.putExtra("user_head", list.get(position).getUser_head());
                intent.putExtra("comment_count", list.get(position).getComment_count());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("nick_name", list.get(position).getNick_name());
                intent.putExtra("update_time", list.get(position).getUpdate_time());
                intent.putExtra("praise_count", list.get(position).getPraise_count());
                intent.putExtra("img_json", list.get(position).getImg_json());
                intent.putExtra("video_json", list.get(position).getVideo_json());
                intent.putExtra("audio_json", list.get(position).getAudio_json());
                intent.putExtra("is_praise", list.get(position).getIs_praise());
                intent.putExtra("comment_score", list.get(position).getComment_score());
                intent.putExtra("comment_content", list.get(position).getComment_content());
                intent.putExtra("student_comment_score", list.get(position).getStudent_comment_score());
                context.startActivity(intent);
            }
        });

        // Any checked-change listener left on a recycled holder from its earlier bind fires for
        // this call, because this bind installs its own listener only further down.
        if (list.get(position).getIs_praise().equals("1")) {
            oerationHolder.oeration_item_like.setChecked(true);
        } else {
            oerationHolder.oeration_item_like.setChecked(false);
        }

        // imgList collects every image and video URL for the log below; fileList carries the same
        // entries as beans for PhotoAdapter.
        List<String> imgList = new ArrayList<>();
        List<UploadPunchBean> fileList = new ArrayList<>();
        String img_json = list.get(position).getImg_json();
        // Each JSON block has its own try, so a bad img_json stops only the image loop and keeps
        // the entries added before the failing one.
        try {
            JSONArray addressArray = new JSONArray(img_json);
            for (int j = 0; j < addressArray.length(); j++) {
                // getString throws JSONException when an entry has no file_url, which ends the
                // image loop at that entry.
                String img = addressArray.getJSONObject(j).getString("file_url");
                imgList.add(img);

                UploadPunchBean punchBean = new UploadPunchBean();
                punchBean.setFile_url(img);
                fileList.add(punchBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The video entries are appended after the images, so the grid shows all images first and
        // then the videos, each in JSON order.
        String video_json = list.get(position).getVideo_json();
        try {
            JSONArray videoArray = new JSONArray(video_json);
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject jsonObj = videoArray.getJSONObject(i);
                String trans_file_url = jsonObj.getString("trans_file_url");
                String ori_file_url = jsonObj.getString("ori_file_url");
                String cover_url = jsonObj.getString("cover_url");

                // Prefer the transcoded video, fall back to the original upload
                UploadPunchBean punchBean = new UploadPunchBean();
                // For an entry with an empty trans_file_url, an ori_file_url of "a.mp4" and a
                // cover_url of "c.jpg", the bean gets a.mp4 as its ori_file_url plus the cover. A
                // non-empty trans_file_url is stored in the same ori_file_url field, so
                // PhotoAdapter reads a single field either way.
                if (TextUtils.isEmpty(trans_file_url)) {
                    imgList.add(ori_file_url);
                    punchBean.setOri_file_url(ori_file_url);
                    punchBean.setCover_url(cover_url);
                    fileList.add(punchBean);
                } else {
                    punchBean.setOri_file_url(trans_file_url);
                    fileList.add(punchBean);
                    punchBean.setCover_url(cover_url);
                    imgList.add(trans_file_url);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new PhotoAdapter is built from this row's fileList on each bind and laid out as a
        // three-column grid.
        photoAdapter = new PhotoAdapter(context, fileList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        oerationHolder.oeration_item_img_recy.setLayoutManager(gridLayoutManager);
        oerationHolder.oeration_item_img_recy.setAdapter(photoAdapter);

        // imgList is only logged here; the grid uses fileList.
        Log.e(TAG, "------" + imgList.toString());

        // Audio URLs follow the same rule as videos: the transcoded URL when it is present,
        // otherwise the original. A malformed audio_json leaves audioList with the entries read
        // before the error.
        List<String> audioList = new ArrayList<>();
        String audio_json = list.get(position).getAudio_json();
        try {
            JSONArray audioArray = new JSONArray(audio_json);
            for (int i = 0; i < audioArray.length(); i++) {
                JSONObject jsonObj = audioArray.getJSONObject(i);
                String trans_file_url = jsonObj.getString("trans_file_url");
                String ori_file_url = jsonObj.getString("ori_file_url");
                if (TextUtils.isEmpty(trans_file_url)) {
                    audioList.add(ori_file_url);
                } else {
                    audioList.add(trans_file_url);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Before the new adapter is attached, its barMap is cleared and every pending callback and
        // message on its seekbarhandler is removed.
        punchAudioAdapter = new PunchAudioAdapter(context, audioList);
        punchAudioAdapter.barMap.clear();
        punchAudioAdapter.seekbarhandler.removeCallbacksAndMessages(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        oerationHolder.oeration_item_audio_recy.setLayoutManager(linearLayoutManager);
        oerationHolder.oeration_item_audio_recy.setAdapter(punchAudioAdapter);

        // Tapping the row area opens the same comment screen, with the same extras, as the
        // teacher-comment label.
        oerationHolder.oeration_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (punchAudioAdapter != null) {
                    punchAudioAdapter.ondest();
                }

                Intent intent = new Intent(context, OerationCommentActivity.class);
                intent.putExtra("record_id", list.get(position).getId());
                intent.putExtra("task_id", list.get(position).getTask_id());
                intent.putExtra("task_record_user_id", list.get(position).getUser_id());
                intent.putExtra("user_head", list.get(position).getUser_head());
                intent.putExtra("comment_count", list.get(position).getComment_count());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("nick_name", list.get(position).getNick_name());
                intent.putExtra("update_time", list.get(position).getUpdate_time());
                intent.putExtra("praise_count", list.get(position).getPraise_count());
                intent.putExtra("img_json", list.get(position).getImg_json());
                intent.putExtra("video_json", list.get(position).getVideo_json());
                intent.putExtra("audio_json", list.get(position).getAudio_json());

                intent.putExtra("is_praise", list.get(position).getIs_praise());
                intent.putExtra("comment_score", list.get(position).getComment_score());
                intent.putExtra("comment_content", list.get(position).getComment_content());

                intent.putExtra("student_comment_score", list.get(position).getStudent_comment_score());
                context.startActivity(intent);
            }
        });

        // Replaces any earlier listener on this box, so from now on changes are recorded under
        // this bind's position.
        oerationHolder.oeration_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thumkMap.put(position, isChecked);
            }
        });

        // Ensures the position has an entry, so the Boolean read in the click listener finds a
        // value.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }

        // A CheckBox toggles and fires its checked-change listener before its click listener runs,
        // so thumkMap already holds the new state here. A newly checked box therefore adds a
        // praise, and an unchecked one removes it.
        oerationHolder.oeration_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumkMap.get(position)) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record; the JSON fields add child lists inside a row, not extra rows.
        return list.size();
    }

    /**
     * Looks up each row's views once at creation, so binding only sets their content.
     */
    class OerationHolder extends RecyclerView.ViewHolder {
        private ImageView oeration_item_img;
        private TextView oeration_item_name;
        private TextView oeration_item_content;
        private TextView peration_item_time;
        private TextView oeration_item_comment;
        private CheckBox oeration_item_like;
        private RecyclerView oeration_item_img_recy;
        private RecyclerView oeration_item_audio_recy;
        private TextView oeration_item_teacher_comment;
        private RelativeLayout oeration_item_rela;
        private TextView my_task_modify;

        public OerationHolder(View itemView) {
            super(itemView);
            oeration_item_img = (ImageView) itemView.findViewById(R.id.oeration_item_img);
            oeration_item_name = (TextView) itemView.findViewById(R.id.oeration_item_name);
            oeration_item_content = (TextView) itemView.findViewById(R.id.oeration_item_content);
            peration_item_time = (TextView) itemView.findViewById(R.id.peration_item_time);
            oeration_item_comment = (TextView) itemView.findViewById(R.id.oeration_item_comment);
            oeration_item_like = (CheckBox) itemView.findViewById(R.id.oeration_item_like);
            oeration_item_img_recy = (RecyclerView) itemView.findViewById(R.id.oeration_item_img_recy);
            oeration_item_audio_recy = (RecyclerView) itemView.findViewById(R.id.oeration_item_audio_recy);
            oeration_item_rela = (RelativeLayout) itemView.findViewById(R.id.oeration_item_rela);
            oeration_item_teacher_comment = (TextView) itemView.findViewById(R.id.oeration_item_teacher_comment);
            my_task_modify = (TextView) itemView.findViewById(R.id.my_task_modify);

        }
    }

    /**
     * Returns the record's praise count without the current user's like, which makes a repeated
     * success idempotent. With praise_count "6" and is_praise "1", the base is 5, so addPraise
     * shows 6 rather than 7. Integer.parseInt throws NumberFormatException when praise_count is
     * null or not numeric.
     */
    private int praiseBase(int position) {
        int count = Integer.parseInt(list.get(position).getPraise_count());
        return list.get(position).getIs_praise().equals("1") ? count - 1 : count;
    }

    /**
     * Sends a praise for the record at position. On status "0" it updates the record and the count
     * shown on that row's like box. On an error, or another status, the box stays toggled and the text is
     * unchanged.
     */
    private void addPraise(final int position) {
        // The box is fetched before the request, so the callback writes to the CheckBox that was
        // bound at this position when the click occurred.
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(position);

        // The TreeMap keeps the keys sorted. The same five keys are listed in the array passed to
        // getSign, and its result goes out with the request as newSign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("record_id", list.get(position).getId());
        treeMap.put("task_id", list.get(position).getTask_id());
        treeMap.put("to_user_id", list.get(position).getUser_id());

        String newSign = PhoneInfo.getSign(new String[]{"user_id", "token", "record_id", "task_id", "to_user_id"}, treeMap);
        // Unlike removeVipPraise, this request also sends the user's nick name and avatar.
        Obtain.addVipPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(),
                list.get(position).getTask_id(), list.get(position).getUser_id(), newSign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "----点赞---" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            // Any status other than "0" leaves the record and the text untouched,
                            // though the box keeps the state the user gave it.
                            if (status.equals("0")) {
                                // The record's count without this user's like, plus one: for
                                // praise_count "5" not yet liked, 6 is displayed.
                                int count = praiseBase(position) + 1;
                                answer_home_item_like.setText(count + "");
                                list.get(position).setIs_praise("1");
                                list.get(position).setPraise_count(count + "");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String status) {

                    }
                });
    }

    /**
     * Removes the praise for the record at position. It mirrors addPraise: the record and the count
     * text change only on status "0", and failures leave them as they are.
     */
    private void removePraise(final int position) {
        // Same lookup as in addPraise, so the response updates the box bound at this position when
        // the click occurred.
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(position);

        // The map is built with the same keys and values as in addPraise, so both requests are
        // signed over the same fields.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("record_id", list.get(position).getId());
        treeMap.put("task_id", list.get(position).getTask_id());
        treeMap.put("to_user_id", list.get(position).getUser_id());

        String newSign = PhoneInfo.getSign(new String[]{"user_id", "token", "record_id", "task_id", "to_user_id"}, treeMap);
        // Sends the same ids and sign as addPraise, but no nick name or avatar.
        Obtain.removeVipPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(),
                list.get(position).getTask_id(), list.get(position).getUser_id(), newSign, new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "----取消点赞---" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            // On success the record is marked not praised and stores the base
                            // count, so later binds show the unchecked box and the lowered number.
                            if (status.equals("0")) {
                                // The record's count without this user's like: for praise_count
                                // "5" already liked, 4 is displayed.
                                int count = praiseBase(position);
                                answer_home_item_like.setText(count + "");
                                list.get(position).setIs_praise("0");
                                list.get(position).setPraise_count(count + "");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String status) {

                    }
                });
    }

}
