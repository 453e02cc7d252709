/*
 * Fills a ListView with mock-exam results: each row shows the score, the rank, a heading naming
 * the exam type and date, a button that opens FoundaActivity, and a leaderboard button whose
 * target depends on a server reply. getView reuses rows through DataMockHolder and sets the texts
 * right away. It then sends Obtain.getUserClass the user's id, token and a signature for each row.
 * The success callback opens LeaderboardActivity when status is "0" and FullMemberActivity
 * otherwise. The holder's position field lets a late reply for a recycled row be ignored.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.FoundaActivity;
import com.aldalio.athena_android.athmodules.mine.activity.FullMemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.LeaderboardActivity;
import com.aldalio.athena_android.athmodules.mine.beans.DataMockBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMockAdapter extends BaseAdapter {
    private Context                  context;
    private List<DataMockBeans.DataBean.MockListBean> list;
    /**
     * Supplies the user id and token sent with each row's request.
     */
    private SPUtils spUtils;

    public DataMockAdapter(Context context, List<DataMockBeans.DataBean.MockListBean> list) {
        this.context = context;
        this.list = list;
        spUtils =new SPUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DataMockHolder holder;
        View view;
        if (convertView == null) {
            holder = new DataMockHolder();
            view = LayoutInflater.from(context).inflate(R.layout.data_mock_item, null);
            holder.data_center_found = view.findViewById(R.id.data_center_found);
            holder.data_center_leaderboard = view.findViewById(R.id.data_center_leaderboard);
            holder.data_center_mocak_fraction = view.findViewById(R.id.data_center_mocak_fraction);
            holder.data_center_mocak_ranking = view.findViewById(R.id.data_center_mocak_ranking);
            holder.data_center_mocak_dation = view.findViewById(R.id.data_center_mocak_dation);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DataMockHolder) view.getTag();
        }
        // Recorded before the request so the callback can tell whether this view has since been
        // rebound to another row.
        holder.position = position;
        // The score arrives as an integer in hundredths: "8550" becomes 85.5. A non-numeric value
        // makes Integer.parseInt throw.
        float v = Integer.parseInt(list.get(position).getUser_score()) / 100F;
        DecimalFormat decimalFormat =new DecimalFormat("0.1");
        String format = decimalFormat.format(v);
        holder.data_center_mocak_fraction.setText(format);
        holder.data_center_mocak_ranking.setText(list.get(position).getUser_rank());
        String dateTime = TimerUtils.getDateTime(list.get(position).getPaper_time());
        // Types "1" to "4" each pick a heading; any other type leaves the text this view showed
        // for its previous row.
        if (list.get(position).getMock_type().equals("1")) {
            holder.data_center_mocak_dation.setText("公基模考成绩（" + dateTime + "）");
        } else if (list.get(position).getMock_type().equals("2")) {
            holder.data_center_mocak_dation.setText("教基模考成绩（" + dateTime + "）");
        } else if (list.get(position).getMock_type().equals("3")) {
            holder.data_center_mocak_dation.setText("行测模考成绩（" + dateTime + "）");
        } else if (list.get(position).getMock_type().equals("4")) {
            holder.data_center_mocak_dation.setText("学科模考成绩（" + dateTime + "）");
        }
        // Passes this row's mock type to FoundaActivity; position is final, so the listener keeps
        // the row it was bound to.
        holder.data_center_found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FoundaActivity.class);
                intent.putExtra("mock_type",list.get(position).getMock_type());
                context.startActivity(intent);
            }
        });
        // The keys go into a sorted TreeMap, and the signature is computed over user_id and token,
        // which are also sent alongside it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String signs = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        // One request is sent for every getView call, so scrolling repeats it for each row that
        // comes into view.
        Obtain.getUserClass(spUtils.getUserID(),spUtils.getUserToken(),signs, new NewUrlCallback() {
            @Override
            public void success(String result) {
                    // Drops a reply that arrives after the view was reused for another position,
                    // so this row's paper is never attached to a different row.
                    if (holder.position != position) {
                        return;
                    }
                    try {
                        JSONObject jsonObject =new JSONObject(result);
                        String status =jsonObject.getString("status");
                        // Status "0" opens the leaderboard for this paper and mock type; any other
                        // status opens FullMemberActivity with type "1". A reply without a status
                        // field throws JSONException and leaves the leaderboard handler unchanged.
                        if (status.equals("0")){
                            holder.data_center_leaderboard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, LeaderboardActivity.class);
                                    intent.putExtra("paper_id",list.get(position).getPaper_id());
                                    intent.putExtra("paper_ids",list.get(position).getPaper_id());
                                    intent.putExtra("type",list.get(position).getMock_type());
                                    context.startActivity(intent);
                                }
                            });
                        }else {
                            holder.data_center_leaderboard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, FullMemberActivity.class);
                                    intent.putExtra("paper_id",list.get(position).getPaper_id());
                                    intent.putExtra("paper_ids",list.get(position).getPaper_id());
                                    intent.putExtra("type","1");
                                    context.startActivity(intent);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            // Errors leave the leaderboard button with whatever handler it had before, if any.
            @Override
            public void error(int code, String msg) {

            }
        });

        return view;
    }

    /**
     * position tracks the row this view currently shows, and the request callback compares against
     * it.
     */
    class DataMockHolder {
        int position;
        RelativeLayout data_center_found;
        RelativeLayout data_center_leaderboard;
        TextView data_center_mocak_fraction;
        TextView data_center_mocak_ranking;
        TextView data_center_mocak_dation;
    }
}
