/*
 * Shows recommended courses with title, time range, commission, sales count, price and up to three
 * teacher labels. The teacher labels are built at bind time from a JSON array string. Each
 * teacher's round avatar is loaded on a background thread and handed back to the main thread to be
 * set above the name. A row click goes to a listener that each holder copies at creation, so
 * setItemClickListener must be called before rows are created.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.RecommendBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<RecommendBeans.DataBean> list;
    private String TAG = "RecommendAdapter";

    public RecommendAdapter(Context context, List<RecommendBeans.DataBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_width and layout_height are not turned into
        // layout params at inflation.
        View inflate = LayoutInflater.from(context).inflate(R.layout.recommend_adapter_item,null);
        // The holder copies the current listener here, so a listener set later only reaches
        // holders created afterwards.
        recommendHolder = new RecommendHolder(inflate,mItemClickListener);
        return recommendHolder;
    }

    private RecommendHolder recommendHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        recommendHolder = (RecommendHolder) holder;
        recommendHolder.recommend_item_title.setText(list.get(position).getCourse_name());
        String begin_time = list.get(position).getBegin_time();
        // Both ends are formatted by TimerUtils.getDate2 and joined as "begin - end".
        String endTime = TimerUtils.getDate2(list.get(position).getEnd_time());
        String beginTime = TimerUtils.getDate2(begin_time);
        recommendHolder.recommend_item_time.setText(beginTime + " - "+ endTime);
        // The commission is shown as "earn ¥" plus the value formatted by PhoneInfo.getMoney.
        recommendHolder.recommend_item_commission.setText("赚￥"+ PhoneInfo.getMoney(list.get(position).getCommission()));
        // This reads "N people have bought", using the raw sales count.
        recommendHolder.recommend_item_pepole.setText("已有"+list.get(position).getSales_count()+"人购买");
        recommendHolder.recommend_item_price.setText("￥"+PhoneInfo.getMoney(list.get(position).getPrice()));
        String teachers_intro = list.get(position).getTeachers_intro();
        // Recycled holders still hold the previous item's teacher views, so they are cleared
        // before adding new ones, even when teachers_intro is not a JSON array.
        recommendHolder.recommend_lines.removeAllViews();
        try {
            // A teachers_intro that is not a JSON array throws JSONException here, and the catch
            // below leaves the row with no teacher labels, since they were already cleared.
            JSONArray jsonArray = new JSONArray(teachers_intro);
            Gson gson = new Gson();
            //设置布局属性
            LinearLayout.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // At most the first three teachers are shown. With two teachers, k=0 and k=1 add
            // labels, then get(2) throws JSONException, and the catch ends the loop with two
            // labels in place.
            for (int k = 0; k < 3; k++) {
                // Each array element is turned back into text and parsed by fastjson into a
                // TeacherIntroBeans.
                TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(k).toString(), TeacherIntroBeans.class);
                TextView textView = new TextView(context);
                textView.setTextSize(11);
                // The Glide future's get() blocks until the image is ready, so loading runs off
                // the main thread. Only the final drawable update is posted back to the main
                // thread.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            //在子线程中同步加载圆形头像
                            bitmap = Glide.with(context).asBitmap().load(teacherIntroBeans.getHead_url())
                                    .centerCrop().transform(new GlideCircleTransform(context))
                                    .into(50, 50).get();
                            //把图片转换成drawable
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
                            //设置图片的大小
                            bitmapDrawable.setBounds(0,0,50,50);
                            //在主线程中执行
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    //把图片设置在文字上方
                                    textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                                }
                            });
                        } catch (InterruptedException e) {
                            // If loading is interrupted or fails, the label keeps its name with no
                            // avatar.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The name and styling are applied at once on the main thread, so the label shows
                // before its avatar arrives.
                textView.setText(teacherIntroBeans.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParamsWW);
                // Padding values are in pixels: 15 on the sides and 5 above and below.
                textView.setPadding(15,5,15,5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);//设置单行显示五个字符
                textView.setSingleLine(true);//设置单行显示
                recommendHolder.recommend_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView recommend_item_title
                ,recommend_item_time
                ,recommend_item_commission
                ,recommend_item_pepole
                ,recommend_item_price
                ;
        private LinearLayout recommend_lines;
        /**
         * Set once in the constructor from the adapter's listener at creation time. It may be
         * null, in which case clicks are ignored.
         */
        private MyItemClickListener mListener;

        public RecommendHolder(View itemView,MyItemClickListener listener){
            super(itemView);

            recommend_item_title = itemView.findViewById(R.id.recommend_item_title);
            recommend_item_time = itemView.findViewById(R.id.recommend_item_time);
            recommend_item_commission = itemView.findViewById(R.id.recommend_item_commission);
            recommend_item_pepole = itemView.findViewById(R.id.recommend_item_pepole);
            recommend_item_price = itemView.findViewById(R.id.recommend_item_price);
            recommend_lines = itemView.findViewById(R.id.recommend_lines);
            this.mListener = listener;
            // The whole row view is the click target.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (mListener != null){
                // The position is read when the row is clicked, so it reflects the holder's
                // current place in the list.
                mListener.onItemClick(view,getPosition());
            }
        }
    }
    private MyItemClickListener mItemClickListener;
    /**
     * This must be called before the RecyclerView creates its rows, because each holder copies the
     * listener when it is built.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }
    //声明一个接口，接口使得内部的方法在实现的时候可以自己写
    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }
}
