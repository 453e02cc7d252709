/*
 * A RecyclerView adapter that renders ChatBean messages into new_chat_item rows, switching between
 * the full list and teacherList through isShowAll. onBindViewHolder picks the list once per call.
 * It then empties the row's LinearLayout and fills it with either a single HTML TextView or the
 * pieces returned by CommonUtils.split. Role 1 and all other roles differ only in their markup
 * colors. Here only two tokens produce an icon; other token pieces add nothing, and no avatar or
 * per-piece text colors are set.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class NewPlayAdapter extends RecyclerView.Adapter
{

    /**
     * The full message list, kept by reference; a null value is treated as empty by getItemCount
     * and onBindViewHolder.
     */
    private List<ChatBean> list;
    private Context context;
    private List<ChatBean> teacherList;
    /**
     * Starts true, so rows come from list until setShowAll(false) selects teacherList.
     */
    private boolean isShowAll =true;
    private String TAG ="NewPlayAdapter";

    public NewPlayAdapter(List<ChatBean> list, Context context,List<ChatBean> teacherList) {
        this.list = list;
        this.context = context;
        this.teacherList = teacherList;
    }

    /**
     * Switches the backing list; notifyDataSetChanged makes the RecyclerView recount with
     * getItemCount and bind its rows again.
     */
    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so the layout_* attributes on the root of new_chat_item are
        // not applied to the row.
        View view =LayoutInflater.from(context).inflate(R.layout.new_chat_item,null);
        playHolder=new NewPlayHolder(view);

        return playHolder;
    }

    /**
     * Overwritten by every call to onCreateViewHolder and onBindViewHolder, so it refers to the
     * holder of the current call only.
     */
    private NewPlayHolder playHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        playHolder= (NewPlayHolder) holder;
        // The local list hides the field, so both role branches below read the list picked here by
        // the same flag that getItemCount uses.
        List<ChatBean> list = isShowAll ? this.list : teacherList;
        // A null or empty selected list leaves the holder untouched; for the full list,
        // getItemCount already returns 0 when it is null.
        if (list!=null && list.size()>0)
        {
            final ChatBean bean = list.get(position);
            if (bean.getRole() == 1)
            {
                // Used only when the message has no "[:"; the message is put into the markup as it
                // is, so any HTML inside it is interpreted too.
                String  info = "<font color=\"#FF8200\">" + bean.getUsername() + "："
                        + "<font color=\"#FF8200\">" + bean.getMessage();

                // 判断文本里面是否包含图片
                if (list.get(position).getMessage().contains(
                        "[:"))
                {
                    List<String> splitList = CommonUtils.split(
                            bean.getUsername(),
                            list.get(position).getMessage());
                    // Clears the children left from the message last bound to this recycled holder
                    // before the pieces are added.
                    playHolder.chat_item_linear.removeAllViews();

                    Log.e(TAG, "-----" + splitList.size());
                    // 将文本以及图片部分分开添加到一个集合中
                    for (int j = 0; j < splitList.size(); j++)
                    {
                        if (splitList.get(j).contains("[:"))
                        {
                            // Only these two exact tokens become 16dp icons; any other piece
                            // holding "[:" adds no view.
                            if (splitList.get(j).equals("[:反对]")) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.height = dpTopx(context,16);
                                layoutParams.width = dpTopx(context,16);

                                ImageView imageView = new ImageView(context);
                                imageView.setImageResource(R.mipmap.hum);
                                imageView.setLayoutParams(layoutParams);
                                playHolder.chat_item_linear.addView(imageView);
                            }else if (splitList.get(j).equals("[:比心]")) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.height = dpTopx(context,16);
                                layoutParams.width = dpTopx(context,16);

                                ImageView imageView = new ImageView(context);
                                imageView.setImageResource(R.mipmap.happy);
                                imageView.setLayoutParams(layoutParams);
                                playHolder.chat_item_linear.addView(imageView);
                            }

                        } else
                        {
                            // Text pieces keep the TextView's default color.
                            TextView textView = new TextView(context,null);
                            textView.setText(splitList.get(j));
                            playHolder.chat_item_linear.addView(textView);
                        }
                    }
                    // The split result is emptied once its views have been built.
                    splitList.clear();
                }else {
                    playHolder.chat_item_linear.removeAllViews();
                    TextView textView = new TextView(context,null);
                    textView.setText(Html.fromHtml(info));
                    playHolder.chat_item_linear.addView(textView);
                }
            }else
            {
                // All roles other than 1; info is set only on the path without tokens.
                String info = null;
                Log.e(TAG, "---聊天----" + list.get(position).getMessage());
                // 判断文本里面是否包含图片
                if (list.get(position).getMessage().contains(
                        "[:")) {
                    List<String> splitList = CommonUtils.split(
                            bean.getUsername(),
                            list.get(position).getMessage());
                    playHolder.chat_item_linear.removeAllViews();
                    Log.e(TAG, "-----" + splitList.size());
                    // 将文本以及图片部分分开添加到一个集合中

                    for (int j = 0; j < splitList.size(); j++) {
                        if (splitList.get(j).contains("[:"))
                        {
                            // This icon is added without layout params, so its size is not set to
                            // 16dp the way the other icons are.
                            if (splitList.get(j).equals("[:反对]"))
                            {
                                ImageView imageView = new ImageView(context);
                                imageView.setImageResource(R.mipmap.hum);
                                playHolder.chat_item_linear.addView(imageView);
                            }else if (splitList.get(j).equals("[:比心]"))
                            {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.height = dpTopx(context,16);
                                layoutParams.width = dpTopx(context,16);

                                ImageView imageView = new ImageView(context);
                                imageView.setImageResource(R.mipmap.happy);
                                imageView.setLayoutParams(layoutParams);
                                playHolder.chat_item_linear.addView(imageView);
                            }

                        } else
                        {
                            TextView textView = new TextView(context,null);
                            textView.setText(splitList.get(j));
                            playHolder.chat_item_linear.addView(textView);
                        }
                    }
                } else
                {
                    // Grey name and darker message, with both font tags closed.
                    info = "<font color=\"#999999\">"
                            + bean.getUsername()
                            + "：</font><font color=\"#333333\">"
                            + list.get(position).getMessage() + "</font>";
                    playHolder.chat_item_linear.removeAllViews();
                    TextView textView = new TextView(context, null);
                    textView.setText(Html.fromHtml(info));
                    playHolder.chat_item_linear.addView(textView);
                }
            }
        }

    }

    @Override
    public int getItemCount()
    {
        // Counts the list selected by isShowAll; a null full list counts as 0, while teacherList
        // is read without a null check.
        int count =0;
        if (isShowAll)
        {
            if (list==null)
                count=0;
            else
                count= list.size();
        }else
        {
            count = teacherList.size();
        }

        return count;
    }

    /**
     * Caches only the message container; the cast requires the chat_item_linear view in
     * new_chat_item to be a LinearLayout, or construction throws ClassCastException.
     */
    class NewPlayHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout chat_item_linear;
        public NewPlayHolder(View itemView)
        {
            super(itemView);

            chat_item_linear = (LinearLayout) itemView.findViewById(R.id.chat_item_linear);
        }
    }

    /**
     * Rounds dp times density to the nearest pixel; for example, 16dp at a density of 3.0 gives 48
     * + 0.5 = 48.5, which becomes 48.
     */
    private int dpTopx(Context contxt, float dpValue) {
        float sscale = contxt.getResources().getDisplayMetrics().density;
        return (int) (dpValue * sscale + 0.5f);
    }
}
