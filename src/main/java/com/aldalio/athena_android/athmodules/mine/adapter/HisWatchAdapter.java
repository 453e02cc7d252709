/*
 * Lists watch-history entries in a RecyclerView, each showing the last watch time, the parent
 * course name and the lesson name. Tapping a row picks one of two players from is_dianbo. A value
 * of "0" sends the entry to EnterTheDBY for playback; any other value opens MyHuiActivity with the
 * room id and with the user's id and nickname read from SPUtils.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyHuiActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class HisWatchAdapter extends RecyclerView.Adapter{
    private Context context;
    private HisWatchHolder hisWatchHolder;
    private List<MyCourseSubBeans.DataBean> list;
    private String TAG="HisWatchAdapter";
    private SPUtils spUtils;

    public HisWatchAdapter(Context context, List<MyCourseSubBeans.DataBean> list) {
        this.context=context;
        this.list = list;
        // Created once here and read on each click for the current user id and nickname.
        spUtils = new SPUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.his_watch_item, null);
        hisWatchHolder = new HisWatchHolder(inflate);
        return hisWatchHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        hisWatchHolder= (HisWatchHolder) holder;
        String last_time = list.get(position).getLast_time();
        // last_time is formatted by TimerUtils.gethourT before display.
        hisWatchHolder.his_watch_item_time.setText(TimerUtils.gethourT(last_time));
        hisWatchHolder.his_watch_item_title.setText(list.get(position).getParent_course_name());
        hisWatchHolder.his_watch_item_content.setText(list.get(position).getCourse_name());
        hisWatchHolder.his_watch_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_dianbo must be non-null for the equals call. The position read here is the
                // one captured when the row was bound.
                if (list.get(position).getIs_dianbo().equals("0")) {
                    course(position);
                } else {
                    // MyHuiActivity receives the fixed app key and partner strings, the entry's
                    // zhibo_url as roomId, and the course name as title.
                    Intent intent = new Intent(context, MyHuiActivity.class);
                    intent.putExtra("appKey", "YOUR_APP_KEY");
                    intent.putExtra("nickname", spUtils.getNickName());
                    intent.putExtra("partner", "YOUR_PARTNER_ID");
                    intent.putExtra("roomId", list.get(position).getZhibo_url());
                    intent.putExtra("uid", spUtils.getUserID());
                    intent.putExtra("title", list.get(position).getCourse_name());
                    context.startActivity(intent);
                }
            }
        });
    }
    // 进入回放
    private void course(int pos) {
        // Initializes the object returned by EnterTheDBY.getEnterTheDBY() with this context on
        // every call, then passes the whole DataBean to sendPlayBack.
        EnterTheDBY.getEnterTheDBY().init(context).sendPlayBack(list.get(pos));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four row views, looked up once when the holder is built; the click handler is
     * attached on each bind in onBindViewHolder instead.
     */
    class HisWatchHolder extends RecyclerView.ViewHolder {
        private TextView his_watch_item_time;
        private TextView his_watch_item_title;
        private TextView his_watch_item_content;
        private RelativeLayout his_watch_item_rela;

        public HisWatchHolder(View itemView) {
            super(itemView);
            his_watch_item_time = itemView.findViewById(R.id.his_watch_item_time);
            his_watch_item_title = itemView.findViewById(R.id.his_watch_item_title);
            his_watch_item_content = itemView.findViewById(R.id.his_watch_item_content);
            his_watch_item_rela = itemView.findViewById(R.id.his_watch_item_rela);
        }
    }
}
