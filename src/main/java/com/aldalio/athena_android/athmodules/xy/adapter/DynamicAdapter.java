/*
 * Renders a feed of posts, each row showing the source zone, a time, an avatar, the text and a
 * media grid. Items are held as Object, and only PostListBean entries get their content bound. For
 * those, a quoted post (quotes_post_info) supplies the time, avatar, author and text in place of
 * the post's own. The text uses [name](id) markup in an ExpandableTextView, is cut at 250
 * characters, and its link taps open a web page or a user page. showMedia parses the post's file
 * JSON into a nested photo and video grid, and row or grid taps report the position to the
 * listener.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.xy.beans.DyNamivBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PostPicBeans;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athmodules.xy.view.NoUnderlineSpan;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.MyHolder> {
    private final Context context;
    private OnItemClickListener listener;
    /**
     * Mixed item list. Entries that are not PostListBean get only the row click handler in
     * onBindViewHolder.
     */
    private final ArrayList<Object> dynamic_list;

    public DynamicAdapter(Context context, ArrayList<Object> dynamic_list) {
        this.context = context;
        this.dynamic_list = dynamic_list;
    }

    //背景接口回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Hidden first so a recycled holder never keeps the "view all" label from an earlier row.
        // The branches below show it again when needed.
        holder.query_all.setVisibility(View.GONE);
        if (dynamic_list.get(position) instanceof DyNamivBeans.DataBean.PostListBean) {
            final DyNamivBeans.DataBean.PostListBean postListBean = (DyNamivBeans.DataBean.PostListBean) dynamic_list.get(position);
            holder.dynamic_from.setText(postListBean.getZone_name());
            // A quoted post takes priority: its time, avatar, asker name and id, and content are
            // shown instead of the outer post's.
            if (postListBean.getQuotes_post_info() != null) {
                holder.dynamic_time.setText(TimerUtils.getTime(postListBean.getQuotes_post_info().getAdd_time()));
                Glide.with(context).load(postListBean.getQuotes_post_info().getAsk_user_head()).transform(new GlideCircleTransform(context)).into(holder.head);
                // The [nickname](id) form lets the expandable view turn the name into a tappable
                // self link. Those taps arrive in the SELF branch of the link listener below.
                String content = "[" + postListBean.getQuotes_post_info().getAsk_user_nickname() + "](" + postListBean.getQuotes_post_info().getAsk_user_id() + ")回答了：";
                content += postListBean.getQuotes_post_info().getPost_content();
                // The limit counts the name markup too. A 300-character string becomes its first
                // 250 characters plus "..." (253 in total), and query_all is shown.
                if (content.length() > 250) {
                    content = content.substring(0, 250);
                    content += "...";
                    holder.query_all.setVisibility(View.VISIBLE);
                } else {
                    holder.query_all.setVisibility(View.GONE);
                }
                holder.content_parent.setContent(content);
                // The avatar opens the quoted asker's page, matching the SELF link target.
                holder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDetatilUtils.getInstance().jumpDetatil(context, postListBean.getQuotes_post_info().getAsk_user_id());
                    }
                });
            } else {
                String comment = postListBean.getUser_nickname() + ": " + postListBean.getPost_content();
                SpannableStringBuilder sp = new SpannableStringBuilder(comment);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A80c0")), 0, postListBean.getUser_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dynamic_time.setText(TimerUtils.getTime(postListBean.getAdd_time()));
                Glide.with(context).load(postListBean.getUser_head()).transform(new GlideCircleTransform(context)).into(holder.head);
                // The full-width colon sits inside the brackets, so it becomes part of the
                // tappable name.
                String content = "[" + postListBean.getUser_nickname() + "：](" + postListBean.getUser_id() + ")";
                content += postListBean.getPost_content();
                // Same 250-character cut as the quoted branch, applied to the poster's own text.
                if (content.length() > 250) {
                    content = content.substring(0, 250);
                    content += "...";
                    holder.query_all.setVisibility(View.VISIBLE);
                } else {
                    holder.query_all.setVisibility(View.GONE);
                }
                holder.content_parent.setContent(content);
                holder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDetatilUtils.getInstance().jumpDetatil(context, postListBean.getUser_id());
                    }
                });
            }
             // Runs for both branches, so the media grid always comes from the outer post's file
             // JSON, even when the text comes from the quoted post.
             showMedia(holder,postListBean,position);
            holder.content_parent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContent) {
                    // URL links open HomeWebActivity with the address in the "url" extra, started
                    // from the application context held in APP.context.
                    if (type.equals(LinkType.LINK_TYPE)) {
                        Intent intent = new Intent(APP.context, HomeWebActivity.class);
                        intent.putExtra("url", content);
                        APP.context.startActivity(intent);
                    } else if (type.equals(LinkType.SELF)) {
                        // Self links resolve to the same user as the avatar: the quoted asker if
                        // there is a quote, otherwise the poster.
                        if (postListBean.getQuotes_post_info() != null) {
                            UserDetatilUtils.getInstance().jumpDetatil(context, postListBean.getQuotes_post_info().getAsk_user_id());
                        } else {
                            UserDetatilUtils.getInstance().jumpDetatil(context, postListBean.getUser_id());
                        }
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    private void setUrlMore(DyNamivBeans.DataBean.PostListBean postListBean, MyViewGroup content_parent) {
        TextView textView = new TextView(context);
        textView.setTextSize(14.0f);
        textView.setTextColor(context.getResources().getColor(R.color.text_color));
        String[] link = FileUtils.linkString(postListBean.getPost_content());
        if (link.length == 0) {
            textView.setText(postListBean.getPost_content());
            content_parent.addView(textView);
        } else {
            String strHtml = postListBean.getPost_content();
            if (link.length > 0) {
                for (int i = 0; i < link.length; i++) {
                    if (StringUtils.isNotBlank(link[i])) {
                        String html = "<img src=\"2131558750\"/>" + "<font color='#5A80C0'> <a href=" + link[i] + ">网页链接</a></font>";
                        strHtml = strHtml.replace(link[i], html);
                    }
                }
                Spanned html = Html.fromHtml(strHtml, imgGetter, null);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(html);
                NoUnderlineSpan.setSpan(textView, R.color.link_color);
                content_parent.addView(textView);
            }
        }
    }

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {

            Drawable drawable;
            int resId = Integer.parseInt(source);
            drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };


    //展示图片、视频
    private void showMedia(final MyHolder myHolder, final DyNamivBeans.DataBean.PostListBean bean, final int position) {
        // Images are added first and videos after them, so photos always come before videos in the
        // grid.
        ArrayList<UploadPunchBean> MediaList = new ArrayList<>();
        // Parsed with fastjson from the post's stored file JSON. Photo entries carry only
        // file_url; video entries carry id, cover and both file URLs.
        PostPicBeans postPicBeans = JSON.parseObject(bean.getPost_file_json(), PostPicBeans.class);
        List<PostPicBeans.ImgListBean> img_list = postPicBeans.getImg_list();
        for (int i = 0; i < img_list.size(); i++) {
            String file_url = img_list.get(i).getFile_url();
            UploadPunchBean uploadPunchBean = new UploadPunchBean();
            uploadPunchBean.setFile_url(file_url);
            MediaList.add(uploadPunchBean);
        }
        List<PostPicBeans.VideoListBean> video_list = postPicBeans.getVideo_list();
        for (int i = 0; i < video_list.size(); i++) {
            UploadPunchBean uploadPunchBean = new UploadPunchBean();
            String trans_file_url = video_list.get(i).getTrans_file_url();
            String ori_file_url = video_list.get(i).getOri_file_url();
            String video_id = video_list.get(i).getVideo_id();
            String cover_url = video_list.get(i).getCover_url();
            uploadPunchBean.setVideo_id(video_id);
            uploadPunchBean.setCover_url(cover_url);
            uploadPunchBean.setTrans_file_url(trans_file_url);
            uploadPunchBean.setOri_file_url( ori_file_url);
            MediaList.add(uploadPunchBean);
        }
        // A new PostPhotoAdapter and layout manager are built on every bind. The grid is hidden
        // when the post has no images and no videos.
        if (MediaList.size() > 0) {
            myHolder.dynamic_photo_rv.setVisibility(View.VISIBLE);
            PostPhotoAdapter postPhotoAdapter = new PostPhotoAdapter(context, MediaList);
            // Five columns, so seven items fill one full row and two cells of a second.
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            myHolder.dynamic_photo_rv.setLayoutManager(manager);
            myHolder.dynamic_photo_rv.setAdapter(postPhotoAdapter);
        } else {
            myHolder.dynamic_photo_rv.setVisibility(View.GONE);
        }
        // Taps inside the nested grid would not reach itemView, so ACTION_UP forwards the row
        // position to the listener. Returning false lets the grid still handle the event itself.
        myHolder.dynamic_photo_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP ) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including ones that are not PostListBean.
        return dynamic_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView content,query_all;
        private ImageView head;
        private TextView dynamic_from, dynamic_time;
        private RecyclerView dynamic_pdf_rv, dynamic_photo_rv, dynamic_audio_rv;
        /**
         * Receives the linked text built in onBindViewHolder and reports link taps through
         * setLinkClickListener.
         */
        private final ExpandableTextView content_parent;

        public MyHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            content = itemView.findViewById(R.id.content);
            dynamic_time = itemView.findViewById(R.id.dynamic_time);
            dynamic_from = itemView.findViewById(R.id.dynamic_from);
            dynamic_pdf_rv = itemView.findViewById(R.id.dynamic_pdf_rv);
            dynamic_photo_rv = itemView.findViewById(R.id.dynamic_photo_rv);
            dynamic_audio_rv = itemView.findViewById(R.id.dynamic_audio_rv);
            content_parent = itemView.findViewById(R.id.content_parent);
            query_all=itemView.findViewById(R.id.query_all);
        }
    }

    //回调接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
