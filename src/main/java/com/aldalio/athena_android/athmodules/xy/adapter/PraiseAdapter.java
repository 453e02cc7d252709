/*
 * Binds a list of like notifications to rows inflated from item_my_praise, reading the list
 * through the reference the caller passed in. For each row, onBindViewHolder branches on the
 * notice type. Type 5 parses the JSON strings comment_info and praise_info, while type 4 parses
 * post_info and praise_info and, through setPic, fills a nested grid with the post's images. Both
 * branches set the liker's name, avatar, content and time, and a tap on the name opens that user's
 * detail through UserDetatilUtils. Every row then shows its zone name and reports taps on the row
 * or its image grid to the OnItemClickListener with the bound position.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.xy.beans.MyPraiseBean;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athmodules.xy.view.NoUnderlineSpan;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：点赞列表
 */
public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.MyHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied, and getItemCount reads its size, so the caller must notify
     * the adapter after changing it.
     */
    private final ArrayList<MyPraiseBean.DataBean.ListBean> praise_list;
    /**
     * Optional: both click paths check it for null, so taps do nothing until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener listener;
    /**
     * Html.fromHtml calls this for each img tag, and the tag's src is parsed as an integer
     * drawable resource id, so a non-numeric src throws NumberFormatException.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;            drawable =context.getResources().getDrawable(Integer.parseInt(source));
            // A drawable span needs bounds before it is drawn; the intrinsic size keeps the icon
            // at its natural dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    public PraiseAdapter(ArrayList<MyPraiseBean.DataBean.ListBean> praise_list, Context context) {
        this.context = context;
        this.praise_list = praise_list;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    /**
     * Holds the holder created most recently; each onCreateViewHolder call overwrites it.
     */
    private MyHolder myHolder;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_praise,null);
        myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
      // Type 5: the text and time come from comment_info, and no images are shown for it.
      if (praise_list.get(position).getNotice_type()==5){
          String praise_info = praise_list.get(position).getPraise_info();
          String comment_info = praise_list.get(position).getComment_info();
          // Strings of four characters or fewer, such as "null" (4) or "{}" (2), count as empty,
          // and then this branch sets none of the row's views.
          if (!TextUtils.isEmpty(comment_info)&&comment_info.length()>4){
              MyPraiseBean.DataBean.ListBean.CommentInfo data1 = JSON.parseObject(comment_info,MyPraiseBean.DataBean.ListBean.CommentInfo.class);
              MyPraiseBean.DataBean.ListBean.PraiseInfoBean data2 = JSON.parseObject(praise_info,MyPraiseBean.DataBean.ListBean.PraiseInfoBean.class);
              // Only the liker's name and avatar come from praise_info; if it parses to null they
              // stay unset, while content and time still come from the comment.
              if (data2 != null) {
                  holder.username.setText(data2.getNickname());
                  // If the avatar fails to load, the mg_mine_picture image is shown instead.
                  Glide.with(context)
                          .load(data2.getUser_head())
                          .error(R.mipmap.mg_mine_picture).transform(new GlideTransform(context, 0)).into(holder.head);
              }
              holder.content_parent.setContent(data1.getContent());
              holder.my_praise_time.setText(TimerUtils.getTime(data1.getCreate_time()));
              // This branch never shows images, so a grid made visible by an earlier type 4 bind
              // of this reused holder is hidden.
              holder.my_praise_photo_rv.setVisibility(View.GONE);
              // The click handler captures this bind's data2, so each rebind replaces it with the
              // current row's user.
              holder.username.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (data2 != null) {
                          UserDetatilUtils.getInstance().jumpDetatil(context,data2.getUser_id());
                      }
                  }
              });
          }
      }else if (praise_list.get(position).getNotice_type()==4){
          //动态
          String post_info = praise_list.get(position).getPost_info();
          // Type 4: post_info supplies the content, the time and an embedded post_file_json string
          // that holds the image list.
          String praise_info = praise_list.get(position).getPraise_info();
          if (!TextUtils.isEmpty(post_info)&&post_info.length()>4){
              // Any parse or null failure inside is caught and printed, so binding goes on; views
              // set before the failure keep their new values.
              try {
                  MyPraiseBean.DataBean.ListBean.PostInfoBean data1 = JSON.parseObject(post_info,MyPraiseBean.DataBean.ListBean.PostInfoBean.class);
                  MyPraiseBean.DataBean.ListBean.PraiseInfoBean data2 = JSON.parseObject(praise_info,MyPraiseBean.DataBean.ListBean.PraiseInfoBean.class);
                  holder.username.setText(data2.getNickname());
                  Glide.with(context)
                          .load(data2.getUser_head())
                          .error(R.mipmap.mg_mine_picture).transform(new GlideTransform(context, 0)).into(holder.head);
                  holder.content_parent.setContent(data1.getPost_content());
                  holder.my_praise_time.setText(TimerUtils.getTime(data1.getAdd_time()));
                  String post_file_json = data1.getPost_file_json();
                  // A second JSON level: post_file_json is itself a JSON string inside post_info,
                  // and it is parsed into PostFile only when longer than four characters.
                  if (!TextUtils.isEmpty(post_file_json)&&post_file_json.length()>4){
                      MyPraiseBean.DataBean.ListBean.PostFile postFile = JSON.parseObject(post_file_json,MyPraiseBean.DataBean.ListBean.PostFile.class);
                      List<MyPraiseBean.DataBean.ListBean.PostFile.ImgListBean> img_list = postFile.getImg_list();
                      setPic(holder,img_list,position);
                  }
                  holder.username.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          UserDetatilUtils.getInstance().jumpDetatil(context,data2.getUser_id());
                      }
                  });
              }catch (Exception e){
                  e.printStackTrace();
              }
          }
      }
        // Runs for every notice type, including types other than 4 and 5, for which nothing else
        // is set.
        holder.my_praise_from.setText(praise_list.get(position).getZone_name());
        // The listener receives the position passed to this bind, captured in the closure.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onClick(position);
                }
            }
        });
    }
    /**
     * Builds a TextView for the post content and appends it to my_view_group. When
     * FileUtils.linkString returns no links, the raw text is added. Otherwise the content is
     * HTML-escaped, each non-blank link is replaced by an img tag followed by an anchor with a
     * fixed label, and the result is parsed with imgGetter. For example, content with two links
     * ends up with two icon-plus-anchor pairs in place of the two link texts.
     */
    private void setUrlMore(MyPraiseBean.DataBean.ListBean.PostInfoBean data1, MyViewGroup my_view_group) {
        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.text_color));
        String[] array = FileUtils.linkString(data1.getPost_content());
        if (array.length==0){
            textView.setText(data1.getPost_content());
            my_view_group.addView(textView);
        }else {
            // Escaping first keeps user text from being read as markup, and each link is escaped
            // the same way so that replace still finds it inside the escaped text.
            String str = TextUtils.htmlEncode(data1.getPost_content());
            if (array.length>0){
                for (int i = 0; i <array.length ; i++) {
                    if (StringUtils.isNotBlank(array[i])){
                        String encodedUrl = TextUtils.htmlEncode(array[i]);
                        String newUrl= "<img src=\"2131558750\"/><font color='#5A80C0'> <a href=\""+encodedUrl+"\">网页链接</a></font>";
                        str=str.replace(encodedUrl,newUrl);
                    }

                }
                // The src in each inserted img tag is resolved by imgGetter into a drawable
                // resource.
                Spanned spanned = Html.fromHtml(str,imgGetter,null);
                // LinkMovementMethod makes the anchors tappable, and NoUnderlineSpan then restyles
                // them with link_color.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spanned);
                NoUnderlineSpan.setSpan(textView, R.color.link_color);
                my_view_group.addView(textView);
            }
        }
    }
    /**
     * Shows a post's image URLs in the row's nested RecyclerView as a five-column grid of
     * PostPhotoAdapter cells. The URLs are copied into UploadPunchBean objects, the type
     * PostPhotoAdapter takes, and mList only supplies the count that decides visibility. With an
     * empty list the grid is hidden.
     */
    private void setPic(MyHolder holder, List<MyPraiseBean.DataBean.ListBean.PostFile.ImgListBean> img_list, int position) {
        List<String> mList = new ArrayList<>();
        // This horizontal manager is replaced by the grid manager whenever there are images, so it
        // stays only when the list is empty.
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.my_praise_photo_rv.setLayoutManager(linearLayoutManager4);
        for (int i = 0; i < img_list.size(); i++) {
            mList.add(img_list.get(i).getFile_url());
        }
        ArrayList<UploadPunchBean> list1 = new ArrayList<>();
        for (int i = 0; i < img_list.size(); i++) {
            Log.e("图片URL","=="+ img_list.get(i).getFile_url());
            String imgUrl = img_list.get(i).getFile_url();
            UploadPunchBean uploadPunchBean = new UploadPunchBean();
            uploadPunchBean.setFile_url(imgUrl);
            list1.add(uploadPunchBean);
        }
        if (mList.size() > 0) {
            holder.my_praise_photo_rv.setVisibility(View.VISIBLE);
            PostPhotoAdapter postPhotoAdapter = new PostPhotoAdapter(context, list1);
            // Five columns: seven images, for example, fill two rows, five in the first and two in
            // the second.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            holder.my_praise_photo_rv.setLayoutManager(gridLayoutManager);
            holder.my_praise_photo_rv.setAdapter(postPhotoAdapter);
        } else {
            holder.my_praise_photo_rv.setVisibility(View.GONE);
        }

        // The nested grid sits over part of the row, so on ACTION_UP the row position is forwarded
        // to the listener. Returning false leaves the event unconsumed, so the grid and its cells
        // still handle it.
        holder.my_praise_photo_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (listener!=null){
                        listener.onClick(position);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return praise_list.size();
    }

    /**
     * Looks up one row's views once per inflated item; post and comment text go into the
     * ExpandableTextView content_parent.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView username;
        private final ImageView head;
        private final TextView content;
        private final TextView my_praise_time;
        private final TextView my_praise_from;
        private final RecyclerView my_praise_photo_rv;
        private final ExpandableTextView content_parent;

        public MyHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            head = itemView.findViewById(R.id.head);
            content = itemView.findViewById(R.id.content);
            my_praise_time = itemView.findViewById(R.id.my_praise_time);
            my_praise_from = itemView.findViewById(R.id.my_praise_from);
            my_praise_photo_rv = itemView.findViewById(R.id.my_praise_photo_rv);
            content_parent = itemView.findViewById(R.id.content_parent);
        }
    }
    /**
     * Receives the bind-time position for taps on a row or on its image grid.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
