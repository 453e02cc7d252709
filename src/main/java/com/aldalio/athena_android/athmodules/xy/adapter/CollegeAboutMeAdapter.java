/*
 * Builds a feed of activity aimed at the user, each row showing who acted, what they wrote and,
 * where relevant, what they responded to. onBindViewHolder runs three checks in order: a comment
 * or reply to the user, an answered question with no comment, and a question asked of the user.
 * Later checks overwrite what earlier ones set on the same holder. Only the question case shows
 * attached images and videos, through showMedia and a nested PostPhotoAdapter. Avatar taps open
 * user details through UserDetatilUtils.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAboutMeBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeQuotesBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PostPicBeans;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.ArrayList;
import java.util.List;

public class CollegeAboutMeAdapter extends RecyclerView.Adapter<CollegeAboutMeAdapter.MyHolder> {
    private final ArrayList<CollegeAboutMeBeans.DataBean.ListBean> list;
    private final Context context;
    private OnItemClickListener listener;

    public CollegeAboutMeAdapter(ArrayList<CollegeAboutMeBeans.DataBean.ListBean> list,Context context) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_college_about_me, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The zone name is set for every row, whatever its kind.
        holder.dynamic_from.setText(list.get(position).getZone_name());

        // Comment rows: the header names the commenter, the avatar and time come from the comment,
        // and now_content shows the comment text.
        if(list.get(position).getComment_info()!=null){

            holder.content.setVisibility(View.VISIBLE);
            holder.original_content.setVisibility(View.VISIBLE);
            // A comment whose parent comment exists with a non-null comment count is shown as a
            // reply. The quoted line is the parent's author (pnickname) and text, and the header
            // reads "回复了我" (replied to me). Otherwise the quoted line is the post's author and
            // content, and the header reads "评论了我" (commented on me).
            if(list.get(position).getComment_info().getParent_comment_info()!=null
                    && list.get(position).getComment_info().getParent_comment_info().getComment_count()!=null){
                String content = "<font color='#5A80c0'>"+ list.get(position).getComment_info().getPnickname()+"</font>"+":"+list.get(position).getComment_info().getParent_comment_info().getContent();
                holder.content.setText(Html.fromHtml(content));
                holder.aboutme.setText(Html.fromHtml("<font color='#5A80c0'>"+list.get(position).getComment_info().getNickname()+"</font>"+"回复了我"));

                Glide.with(context)
                        .load(list.get(position).getComment_info().getUser_head())
                        .transform(new GlideCircleTransform(context))
                        .into(holder.head);
                // The time shown is derived from the comment's create_time by TimerUtils.getTime.
                holder.dynamic_time.setText(TimerUtils.getTime(list.get(position).getComment_info().getCreate_time()));

            }else{
                String content = "<font color='#5A80c0'>"+ list.get(position).getPost_info().getUser_nickname()+"</font>"+":"+list.get(position).getPost_info().getPost_content();
                holder.content.setText(Html.fromHtml(content));
                holder.aboutme.setText(Html.fromHtml("<font color='#5A80c0'>"+list.get(position).getComment_info().getNickname()+"</font>"+"评论了我"));
                Glide.with(context)
                        .load(list.get(position).getComment_info().getUser_head())
                        .transform(new GlideCircleTransform(context))
                        .into(holder.head);
                holder.dynamic_time.setText(TimerUtils.getTime(list.get(position).getComment_info().getCreate_time()));
            }

            // The avatar opens the commenter's details, looked up by the comment's user id.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getComment_info().getUser_id());
                }
            });
            holder.now_content.setContent(list.get(position).getComment_info().getContent() );
        }

        // Answer rows are post type "3" with no comment attached. The header shows the post author
        // with "回答了提问" (answered a question), and now_content shows the post's own text.
        if("3".equals(list.get(position).getPost_info().getType()) && list.get(position).getComment_info() == null){

            holder.content.setVisibility(View.VISIBLE);
            holder.original_content.setVisibility(View.VISIBLE);
            holder.aboutme.setText(Html.fromHtml("<font color='#5A80c0'>"+list.get(position).getPost_info().getUser_nickname()+"</font>"+"回答了提问"));

            Glide.with(context)
                    .load(list.get(position).getPost_info().getUser_head())
                    .transform(new GlideCircleTransform(context))
                    .into(holder.head);

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getPost_info().getUser_id());
                }
            });

            // The quoted question is parsed into CollegeQuotesBeans only when quotes_post_info is
            // longer than four characters. It is then shown as the author in blue, a colon and the
            // question text.
            if(list.get(position).getPost_info().getQuotes_post_info().length()>4){
                String json = list.get(position).getPost_info().getQuotes_post_info().toString();
                CollegeQuotesBeans collegeQuotesBeans = JSON.parseObject(json, CollegeQuotesBeans.class);
                String q_content = "<font color='#5A80c0'>" + collegeQuotesBeans.getUser_nickname() + "</font>" + ":" + collegeQuotesBeans.getPost_content();
                holder.content.setText(Html.fromHtml(q_content));

            }

            holder.dynamic_time.setText(TimerUtils.getTime(list.get(position).getPost_info().getAdd_time()));
            holder.now_content.setContent(list.get(position).getPost_info().getPost_content() );

        }
        // The media grid starts hidden on every bind so a recycled holder does not keep another
        // row's media; only the question branch below can show it again.
        holder.dynamic_photo_rv.setVisibility(View.GONE);
        // Question rows: any ask_user_id other than "0" marks a post asked of the user. This check
        // runs last, so for such a row it hides the quoted block and replaces the header, avatar,
        // time and text set above. The header reads "向你提问" (asked you a question).
        if(!"0".equals(list.get(position).getPost_info().getAsk_user_id())){
            holder.content.setVisibility(View.GONE);
            holder.original_content.setVisibility(View.GONE);
            holder.aboutme.setText(Html.fromHtml("<font color='#5A80c0'>"+list.get(position).getPost_info().getUser_nickname()+"</font>"+"向你提问"));
            Glide.with(context)
                    .load(list.get(position).getPost_info().getUser_head())
                    .transform(new GlideCircleTransform(context))
                    .into(holder.head);
            holder.now_content.setContent(list.get(position).getPost_info().getPost_content() );
            String post_file_json = list.get(position).getPost_info().getPost_file_json();

            holder.dynamic_time.setText(TimerUtils.getTime(list.get(position).getPost_info().getAdd_time()));
            // post_file_json holds the attached files; it is parsed into PostPicBeans and handed
            // to showMedia.
            PostPicBeans post_pic_beans = JSON.parseObject(post_file_json, PostPicBeans.class);
            showMedia(holder,post_pic_beans);
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDetatilUtils.getInstance().jumpDetatil(context,list.get(position).getPost_info().getUser_id());
                }
            });

        }

        // Link taps in now_content: web links open HomeWebActivity with the link as the "url"
        // extra, started from APP.context rather than the adapter's context. Mentions are ignored.
        holder.now_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                switch (type){
                    case LINK_TYPE:
                        // 链接
                        Intent intent = new Intent(APP.context,HomeWebActivity.class);
                        intent.putExtra("url",content);
                        APP.context.startActivity(intent);
                        break;
                    case MENTION_TYPE:
                        // @
                        break;
                }
            }
        });

        // Reports the bound position to the optional listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)listener.onClick(position);
            }
        });
    }

    /**
     * Merges the parsed attachments into one UploadPunchBean list for PostPhotoAdapter: images
     * first, carrying only the file URL, then videos, carrying id, cover, transcoded and original
     * URLs. For example, two images and one video give three entries, with the images at 0 and 1
     * and the video at 2, shown in a five-column grid. With no entries the grid is hidden.
     */
    private void showMedia(MyHolder holder, PostPicBeans post_pic_beans) {

        ArrayList<String> dynamic_photo = new ArrayList<>();
            // A horizontal linear manager is set first; when there is at least one entry, it is
            // replaced by the five-column GridLayoutManager below.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.dynamic_photo_rv.setLayoutManager(linearLayoutManager);

            // Both img_list and video_list must be present in the parsed JSON, since their sizes
            // are read directly.
            List<PostPicBeans.ImgListBean> img_list = post_pic_beans.getImg_list();
            List<PostPicBeans.VideoListBean> video_lists = post_pic_beans.getVideo_list();

            ArrayList<UploadPunchBean> dynamic_pic_adapter_list = new ArrayList<>();

            for (int i = 0; i < img_list.size(); i++) {
                // Logs each image URL at error level under the tag "图片URL" (image URL).
                Log.e("图片URL","=="+img_list.get(i).getFile_url());
                String url = img_list.get(i).getFile_url();
                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                uploadPunchBean.setFile_url(url);

                dynamic_pic_adapter_list.add(uploadPunchBean);
            }
            for (int i = 0; i < video_lists.size(); i++) {

                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                String trans_file_url = video_lists.get(i).getTrans_file_url();
                String ori_file_url = video_lists.get(i).getOri_file_url();
                String video_id = video_lists.get(i).getVideo_id();
                String cover_url = video_lists.get(i).getCover_url();

                uploadPunchBean.setVideo_id(video_id);
                uploadPunchBean.setCover_url(cover_url);
                uploadPunchBean.setTrans_file_url(trans_file_url);
                uploadPunchBean.setOri_file_url(ori_file_url);
                dynamic_pic_adapter_list.add(uploadPunchBean);


            }
        // A new PostPhotoAdapter and layout manager are created on every bind of a row that has
        // media.
        if(dynamic_pic_adapter_list.size()>0){
            holder.dynamic_photo_rv.setVisibility(View.VISIBLE);
            PostPhotoAdapter dynamic_pic_adapter = new PostPhotoAdapter(context, dynamic_pic_adapter_list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            holder.dynamic_photo_rv.setLayoutManager(gridLayoutManager);
            holder.dynamic_photo_rv.setAdapter(dynamic_pic_adapter);
        }else{
            holder.dynamic_photo_rv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one row, looked up once per inflated layout.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ExpandableTextView now_content;
        private ImageView head;
        private TextView aboutme;
        private TextView dynamic_from;
        private TextView content;
        private TextView dynamic_time;
        private RelativeLayout original_content;
        private RecyclerView dynamic_pdf_rv;
        private RecyclerView dynamic_photo_rv;
        private RecyclerView dynamic_audio_rv;

        public MyHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.head);
            now_content = (ExpandableTextView) view.findViewById(R.id.now_content);
            aboutme = (TextView) view.findViewById(R.id.aboutme);
            content = (TextView) view.findViewById(R.id.content);
            dynamic_time = (TextView) view.findViewById(R.id.dynamic_time);
            dynamic_from = (TextView) view.findViewById(R.id.dynamic_from);
            original_content = (RelativeLayout) view.findViewById(R.id.original_content);
            dynamic_pdf_rv = (RecyclerView) view.findViewById(R.id.dynamic_pdf_rv);
            dynamic_photo_rv = (RecyclerView) view.findViewById(R.id.dynamic_photo_rv);
            dynamic_audio_rv = (RecyclerView) view.findViewById(R.id.dynamic_audio_rv);


        }
    }
    /**
     * Callback for row taps, given the adapter position.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
