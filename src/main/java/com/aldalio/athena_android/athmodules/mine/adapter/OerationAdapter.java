/*
 * Shows task records in a RecyclerView. Each row binds the author's avatar, name, text, comment
 * and like counts, time and teacher-review status. It also shows a three-column grid of images and
 * videos and a list of audio clips, both parsed from the record's JSON strings. Tapping the review
 * label or the row body stops audio and opens OerationCommentActivity with the record's fields as
 * extras. The like checkbox first stores its new state in thumkMap; its click then calls addPraise
 * or removePraise, whose server callbacks update the record and the checkbox kept in likeMap.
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
import com.aldalio.athena_android.athmodules.mine.beans.OerationBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OerationAdapter extends RecyclerView.Adapter {

    private String TAG = "OerationAdapter";

    private Context context;
    private List<OerationBeans.DataBean.RecordListBean> list;
    /**
     * Reassigned on every bind, so these three fields point at the holder and child adapters of
     * the row bound last, not of any particular row.
     */
    private OerationHolder oerationHolder;
    private PhotoAdapter photoAdapter;
    private PunchAudioAdapter punchAudioAdapter;
    private SPUtils spUtils ;
    /**
     * Like state per position, as last set by the checkbox's checked-change listener; the click
     * listener reads it to choose between adding and removing a like.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    /**
     * The like checkbox last bound for each position. The praise callbacks look it up so the new
     * count lands on the view on screen.
     */
    HashMap<Integer, View> likeMap = new HashMap<>();

    public OerationAdapter(List<OerationBeans.DataBean.RecordListBean> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.oeration_item, null, false);
        oerationHolder = new OerationHolder(view);

        return oerationHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        oerationHolder = (OerationHolder) viewHolder;

        // Stored before binding so addPraise and removePraise can find this row's checkbox by
        // position. A recycled checkbox can end up stored under several positions.
        likeMap.put(position, oerationHolder.oeration_item_like);

        GlideLoadUtils.getInstance().glideLoad(context,list.get(position).getUser_head(),oerationHolder.oeration_item_img,R.mipmap.head2);
        oerationHolder.oeration_item_name.setText(list.get(position).getNick_name());
        oerationHolder.oeration_item_content.setText(list.get(position).getContent());
        oerationHolder.oeration_item_comment.setText(list.get(position).getComment_count());
        oerationHolder.oeration_item_like.setText(list.get(position).getPraise_count());
        oerationHolder.peration_item_time.setText(TimerUtils.getDate2(list.get(position).getUpdate_time()));

        // Status "0" shows "waiting for review" in gray. Any other value shows "view review" in
        // the review color.
        if (list.get(position).getTeacher_comment_status().equals("0")){
            oerationHolder.oeration_item_teacher_comment.setText("等待点评");
            oerationHolder.oeration_item_teacher_comment.setTextColor(context.getResources().getColor(R.color.vip_gray));
        }else {
            oerationHolder.oeration_item_teacher_comment.setText("查看点评");
            oerationHolder.oeration_item_teacher_comment.setTextColor(context.getResources().getColor(R.color.tea_comm));
        }

        oerationHolder.oeration_item_teacher_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops playback before leaving the screen. This reaches the audio adapter held in
                // the field, which is the one from the latest bind.
                if (punchAudioAdapter != null){
                    punchAudioAdapter.ondest();
                }

                // Passes the raw record fields, including the three media JSON strings unparsed,
                // so the comment screen can redraw the record itself.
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
                //内容
                intent.putExtra("img_json",list.get(position).getImg_json());
                intent.putExtra("video_json",list.get(position).getVideo_json());
                intent.putExtra("audio_json", list.get(position).getAudio_json());
                //点赞
                intent.putExtra("is_praise",list.get(position).getIs_praise());


                intent.putExtra("comment_score", list.get(position).getComment_score());
                intent.putExtra("comment_content", list.get(position).getComment_content());
                intent.putExtra("student_comment_score", list.get(position).getStudent_comment_score());
                context.startActivity(intent);
            }
        });


        // Only the string "1" checks the box.
        if (list.get(position).getIs_praise().equals("1")){
            oerationHolder.oeration_item_like.setChecked(true);
        }else {
            oerationHolder.oeration_item_like.setChecked(false);
        }

        // imgList only feeds the log line below; uploadBeans drives the grid.
        List<String> imgList = new ArrayList<>();
        List<UploadPunchBean> uploadBeans = new ArrayList<>();
        String img_json = list.get(position).getImg_json();
        // Each element needs a file_url key. A missing key or malformed JSON throws, which ends
        // the loop and keeps the items added before it.
        try {
            JSONArray jsonArray = new JSONArray(img_json);
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String file_url = jsonObject.getString("file_url");
                imgList.add(file_url);
                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                uploadPunchBean.setFile_url(file_url);
                uploadBeans.add(uploadPunchBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        String video_json = list.get(position).getVideo_json();
        try {
            JSONArray array = new JSONArray(video_json);
            for (int i=0; i<array.length(); i++){
                JSONObject jsonObject = array.getJSONObject(i);
                String tra_url = jsonObject.getString("trans_file_url");
                String ori_url = jsonObject.getString("ori_file_url");

                String cover_url = jsonObject.getString("cover_url");
                UploadPunchBean uploadPunchBean1 =new UploadPunchBean();
                // An empty trans_file_url falls back to the original URL. Otherwise the transcoded
                // URL is stored in the ori_file_url slot, so PhotoAdapter reads one field either
                // way. Every video entry also needs cover_url.
                if (TextUtils.isEmpty(tra_url)){
                    imgList.add(ori_url);
                    uploadPunchBean1.setOri_file_url(ori_url);
                    uploadPunchBean1.setCover_url(cover_url);
                    uploadBeans.add(uploadPunchBean1);
                }else {
                    uploadPunchBean1.setOri_file_url(tra_url);
                    uploadBeans.add(uploadPunchBean1);
                    uploadPunchBean1.setCover_url(cover_url);
                    imgList.add(tra_url);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Images come before videos in the grid, each in the order of its JSON array.
        photoAdapter = new PhotoAdapter(context, uploadBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        oerationHolder.oeration_item_img_recy.setLayoutManager(gridLayoutManager);
        oerationHolder.oeration_item_img_recy.setAdapter(photoAdapter);
        Log.e(TAG, "------"+imgList.toString());

        //语音解析
        List<String> list1 = new ArrayList<>();
        // Same rule as for video: the transcoded URL wins unless it is empty, and a parse error
        // keeps the clips read before it.
        String audio_json = list.get(position).getAudio_json();
        try {

            JSONArray array = new JSONArray(audio_json);
            for (int i=0; i<array.length(); i++){
                JSONObject jsonObjectaudio = array.getJSONObject(i);
                String tra_audio_url = jsonObjectaudio.getString("trans_file_url");
                String ori_audio_url = jsonObjectaudio.getString("ori_file_url");
                if (TextUtils.isEmpty(tra_audio_url)){
                    list1.add(ori_audio_url);
                }else {
                    list1.add(tra_audio_url);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new audio adapter is made on each bind and replaces the field, so stopAudio and the
        // click handlers stop only this latest one.
        punchAudioAdapter = new PunchAudioAdapter(context,list1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        oerationHolder.oeration_item_audio_recy.setLayoutManager(layoutManager);
        oerationHolder.oeration_item_audio_recy.setAdapter(punchAudioAdapter);


        oerationHolder.oeration_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (punchAudioAdapter != null){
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
                //内容
                intent.putExtra("img_json",list.get(position).getImg_json());
                intent.putExtra("video_json",list.get(position).getVideo_json());
                intent.putExtra("audio_json", list.get(position).getAudio_json());
                //点赞
                intent.putExtra("is_praise",list.get(position).getIs_praise());

                intent.putExtra("comment_score", list.get(position).getComment_score());
                intent.putExtra("comment_content", list.get(position).getComment_content());
                intent.putExtra("student_comment_score", list.get(position).getStudent_comment_score());
                context.startActivity(intent);
            }
        });


        // CompoundButton toggles and fires this listener before it runs the click listener, so
        // thumkMap holds the new state by the time onClick reads it.
        oerationHolder.oeration_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thumkMap.put(position, isChecked);
            }
        });

        // Default for a position that has never been toggled. A tap always toggles first, so
        // onClick reads the toggled value, not this default.
        if (thumkMap.get(position)==null){
            thumkMap.put(position, false);
        }


        // A checked box means the user just liked the record, so an add is sent; unchecked sends a
        // remove. The box shows the new state at once, but the count text changes only after the
        // server answers with status "0".
        oerationHolder.oeration_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thumkMap.get(position)){
                    addPraise(position);
                }else {
                    removePraise(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sends a like for record i, signed over user_id, token, record_id, task_id and to_user_id,
     * together with the user's nickname and avatar. On status "0" the record's is_praise becomes
     * "1". Other statuses, parse errors and the error callback change nothing.
     */
    private void addPraise(final int i) {
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(i);
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("record_id", list.get(i).getId());
        treeMap.put("task_id", list.get(i).getTask_id());
        treeMap.put("to_user_id", list.get(i).getUser_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","record_id", "task_id","to_user_id"},treeMap);

        Obtain.addVipPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getId(), list.get(i).getTask_id(),
                list.get(i).getUser_id(), sign,spUtils.getNickName(),spUtils.getUserAvatar(),new NewUrlCallback() {
            @Override
            public void success(String data) {

                Log.e(TAG, "----点赞---"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("status").equals("0")){
                        // The record's count without this user's like, plus one. The record keeps
                        // it, so a row bound again shows the like.
                        int count = praiseBase(i) + 1;
                        answer_home_item_like.setText(count+"");
                        list.get(i).setIs_praise("1");
                        list.get(i).setPraise_count(count+"");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int s, String msg) {

            }
        });

    }

    /**
     * Mirror of addPraise, sent without nickname and avatar. On status "0" it sets is_praise to
     * "0" and the count to praiseBase on both the record and the checkbox taken from likeMap.
     */
    private void removePraise(final int i) {
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(i);
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("record_id", list.get(i).getId());
        treeMap.put("task_id", list.get(i).getTask_id());
        treeMap.put("to_user_id", list.get(i).getUser_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","record_id", "task_id","to_user_id"},treeMap);
        Obtain.removeVipPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getId(), list.get(i).getTask_id(),
                list.get(i).getUser_id(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {

                Log.e(TAG, "----取消点赞---"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("status").equals("0")){
                        // The record's count without this user's like.
                        int count = praiseBase(i);
                        answer_home_item_like.setText(count+"");
                        list.get(i).setIs_praise("0");
                        list.get(i).setPraise_count(count+"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int s, String msg) {

            }
        });

    }

    /**
     * Removes this user's own like from the stored count, so likes and unlikes can repeat without
     * drift. With count "5" and is_praise "1" it returns 4, so a like shows 5 and an unlike shows
     * 4. With is_praise "0" it returns 5. praise_count must parse as an int, and the callbacks
     * catch only JSONException.
     */
    private int praiseBase(int i) {
        int count = Integer.parseInt(list.get(i).getPraise_count());
        return list.get(i).getIs_praise().equals("1") ? count - 1 : count;
    }

    /**
     * Lets the owning screen stop playback; it reaches only the audio adapter made in the latest
     * bind.
     */
    public void stopAudio(){
        if (punchAudioAdapter != null){
            punchAudioAdapter.ondest();
        }
    }


    /**
     * Looks up every row view once when the holder is created, so rebinding avoids findViewById.
     */
    class OerationHolder extends RecyclerView.ViewHolder{

        private  ImageView oeration_item_img;
        private TextView oeration_item_name;
        private TextView oeration_item_content;
        private TextView peration_item_time;
        private TextView oeration_item_comment;
        private CheckBox oeration_item_like;

        private RecyclerView oeration_item_img_recy;
        private RecyclerView oeration_item_audio_recy;
        private RelativeLayout oeration_item_rela;
        private TextView oeration_item_teacher_comment;



        public OerationHolder(View view) {
            super(view);


            oeration_item_img = view.findViewById(R.id.oeration_item_img);
            oeration_item_name = view.findViewById(R.id.oeration_item_name);
            oeration_item_content = view.findViewById(R.id.oeration_item_content);
            peration_item_time = view.findViewById(R.id.peration_item_time);
            oeration_item_comment = view.findViewById(R.id.oeration_item_comment);
            oeration_item_like = view.findViewById(R.id.oeration_item_like);
            oeration_item_img_recy = view.findViewById(R.id.oeration_item_img_recy);
            oeration_item_audio_recy = view.findViewById(R.id.oeration_item_audio_recy);
            oeration_item_rela = view.findViewById(R.id.oeration_item_rela);
            oeration_item_teacher_comment = view.findViewById(R.id.oeration_item_teacher_comment);

        }
    }


}
