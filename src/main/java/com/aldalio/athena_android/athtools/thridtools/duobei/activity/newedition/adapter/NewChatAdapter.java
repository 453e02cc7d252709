/*
 * A ListView adapter that renders chat messages from one of two lists held by reference: the full
 * list, or teacherList when isShowAll is false. getCount, getItem and getView all read the same
 * flag, so setShowAll switches all three at once and then asks the list to redraw. getView reuses
 * row views through a ViewHolder kept in the view tag. For each row it empties the row's
 * MyViewGroup container and refills it, either with one HTML-styled TextView or, when the message
 * holds "[:", with the pieces CommonUtils.split returns: plain pieces become TextViews and token
 * pieces become 16dp icons built by addPic. The text colors and the avatar background depend on
 * the bean's role and, for roles other than 1 and 4, on isMyself.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class NewChatAdapter extends BaseAdapter
{

    /**
     * Used to inflate rows, create the child TextViews and ImageViews, and resolve colors and
     * display density.
     */
    private Context context;
    /**
     * The full message list, kept by reference, so changes the caller makes to it show up on the
     * next notifyDataSetChanged; getCount and the full-list branch of getView treat null as empty.
     */
    private List<ChatBean> list;
    /**
     * The list read when isShowAll is false; unlike list, getCount reads its size without a null
     * check.
     */
    private List<ChatBean> teacherList;
    private String TAG ="NewChatAdapter";

    /**
     * Starts true, so the full list is shown until setShowAll(false) is called.
     */
    private boolean isShowAll =true;

    public NewChatAdapter(Context context, List<ChatBean> list,List<ChatBean> teacherList) {
        this.context = context;
        this.list = list;
        this.teacherList = teacherList;
    }

    /**
     * Flips which list backs the adapter; notifyDataSetChanged makes the ListView call getCount
     * and getView again against the newly selected list.
     */
    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Counts the list selected by isShowAll; a null full list counts as 0 rows, so getView is
        // never asked for a position in it.
        int count=0;
        if (isShowAll)
        {
            if (list == null) {
                return 0;
            }
            count= list.size();
        }else
        {
            count =teacherList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the ChatBean at position from the list selected by isShowAll; position must be
        // below that list's size, which getCount guarantees for calls made by the ListView.
        Object object=null;
        if (!isShowAll)
        {
            object =teacherList.get(position);
        }else
        {
            object =list.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // A null convertView means no row is available for reuse; inflating with a null root means
        // the layout_* attributes on the root of new_chat_item are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_chat_item,
                    null);
            holder=new ViewHolder();
            holder.username= (TextView) convertView.findViewById(R.id.username);
            holder.info= (TextView) convertView.findViewById(R.id.info);
            holder.time= (TextView) convertView.findViewById(R.id.time);
            holder.userImage = (ImageView) convertView.findViewById(R.id.chat_user_image);
            holder.chat_item_ceshi= (TextView) convertView.findViewById(R.id.chat_item_ceshi);
            holder.chat_item_linear= (MyViewGroup) convertView.findViewById(R.id.chat_item_linear);
            // Storing the holder in the tag lets later calls that reuse this view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Runs for every row and casts getItem to ChatBean, so it depends on getItem reading the
        // same list as the branch below.
        Log.e("ChatAdapter", "----" + ((ChatBean) getItem(position)).getMessage());
        // Filtered branch: only beans with role 1 are rendered into the container here; for any
        // other role the reused row's views are returned as they were.
        if (!isShowAll)
        {

            final ChatBean bean=teacherList.get(position);
            if (bean.getRole()==1)
            {
                // The username and message are joined with a full-width colon and inserted into
                // the font markup as they are, so any HTML inside the message is also interpreted
                // by Html.fromHtml.
                String info="<font color=\"#F95735\">"+bean.getUsername()+"："+"<font color=\"#000000\">"+bean.getMessage();
                holder.userImage.setBackgroundResource(R.drawable.chat_teacher);

                // 判断文本里面是否包含图片
                if (bean.getMessage().contains(
                        "[:"))
                {
                    // The loop below treats each element of the returned list on its own: elements
                    // containing "[:" go to addPic, all others become plain TextViews.
                    List<String> splitList = CommonUtils.split(
                            bean.getUsername(),
                            bean.getMessage());
                    // The container may still hold children from the message last bound to this
                    // reused row, so it is emptied before new views are added.
                    holder.chat_item_linear.removeAllViews();
                    Log.e(TAG, "-----" + splitList.size());
                    // 将文本以及图片部分分开添加到一个集合中

                    for (int j = 0; j < splitList.size(); j++) {
                        if (splitList.get(j).contains("[:"))
                        {

                            // Adds an icon only if the piece equals one of the tokens addPic
                            // knows; any other piece holding "[:" adds nothing.
                            addPic(splitList, j, holder.chat_item_linear);
                        } else {
                            // Plain pieces get the app_theme color here instead of the HTML colors
                            // used by the single-view path.
                            TextView textView = new TextView(context,null);
                            textView.setTextColor(context.getResources().getColor(R.color.app_theme));
                            textView.setText(splitList.get(j));
                            holder.chat_item_linear.addView(textView);
                        }
                    }

                    // The split result is not used after the loop, so it is emptied once all the
                    // views are built.
                    splitList.clear();
                }else {
                    // Without a token the whole row is one TextView whose colors come from the
                    // font tags in info.
                    holder.chat_item_linear.removeAllViews();
                    TextView textView = new TextView(context,null);
                    textView.setText(Html.fromHtml(info));
                    holder.chat_item_linear.addView(textView);
                }


            }
        }else
        {
            // Getting past this guard requires a non-null, non-empty list; for a null list
            // getCount already returns 0.
            if (list!=null && list.size()>0)
            {
                final ChatBean bean = list.get(position);
                if (bean.getRole() == 1) {
                    // Name and message both use the same orange font here, unlike the filtered
                    // branch, which shows the message in black.
                    String  info = "<font color=\"#FF8200\">" + bean.getUsername() + "："
                        + "<font color=\"#FF8200\">" + bean.getMessage();

                    // 判断文本里面是否包含图片
                    if (list.get(position).getMessage().contains(
                            "[:")) {
                        List<String> splitList = CommonUtils.split(
                                bean.getUsername(),
                                list.get(position).getMessage());
                        holder.chat_item_linear.removeAllViews();
                        Log.e(TAG, "-----" + splitList.size());
                        // 将文本以及图片部分分开添加到一个集合中
                        for (int j = 0; j < splitList.size(); j++) {
                            if (splitList.get(j).contains("[:")) {
                                addPic(splitList, j, holder.chat_item_linear);
                            } else {
                                TextView textView = new TextView(context,null);
                                textView.setTextColor(context.getResources().getColor(R.color.app_theme));
                                textView.setText(splitList.get(j));
                                holder.chat_item_linear.addView(textView);
                            }
                        }
                        splitList.clear();
                    }else {
                        holder.chat_item_linear.removeAllViews();
                        TextView textView = new TextView(context,null);
                        textView.setText(Html.fromHtml(info));
                        holder.chat_item_linear.addView(textView);
                    }
                } else if (bean.getRole() == 4) {//助教
                    String info = "<font color=\"#FF8200\">" + bean.getUsername() + "："
                            + "<font color=\"#FF8200\">" + bean.getMessage();
                    holder.username.setText(Html.fromHtml(info));
                    holder.chat_item_linear.removeAllViews();
                    TextView textView = new TextView(context, null);
                    textView.setText(Html.fromHtml(info));
                    holder.chat_item_linear.addView(textView);
                    holder.userImage.setBackgroundResource(R.drawable.chat_assteacher);
                } else {
                    // All roles other than 1 and 4; info stays null when the message is split into
                    // pieces, because that path does not use it.
                    String info = null;
                    Log.e(TAG, "---聊天----" + list.get(position).getMessage());
                    // 判断文本里面是否包含图片
                    if (list.get(position).getMessage().contains(
                            "[:")) {
                        List<String> splitList = CommonUtils.split(
                                bean.getUsername(),
                                list.get(position).getMessage());
                        holder.chat_item_linear.removeAllViews();
                        Log.e(TAG, "-----" + splitList.size());
                        // 将文本以及图片部分分开添加到一个集合中

                        for (int j = 0; j < splitList.size(); j++) {
                            if (splitList.get(j).contains("[:")) {

                                addPic(splitList, j, holder.chat_item_linear);
                            } else {
                                TextView textView = new TextView(context,null);

                                // A piece equal to the sender's username gets the data_center_week
                                // color; every other text piece gets bg_white_night.
                                if (splitList.get(j).equals(bean.getUsername())) {
                                    textView.setTextColor(context.getResources().getColor(R.color.data_center_week));
                                } else
                                {
                                    textView.setTextColor(context.getResources().getColor(R.color.bg_white_night));
                                }
                                textView.setText(splitList.get(j));
                                holder.chat_item_linear.addView(textView);
                            }
                        }
                    } else {
                        // Unlike the role 1 markup, both font tags are closed here, giving a grey
                        // name and a darker message.
                        info = "<font color=\"#999999\">"
                                + bean.getUsername()
                                + "：</font><font color=\"#333333\">"
                                + list.get(position).getMessage() + "</font>";
                        holder.chat_item_linear.removeAllViews();
                        TextView textView = new TextView(context, null);
                        textView.setText(Html.fromHtml(info));
                        holder.chat_item_linear.addView(textView);

                    }

                    // The avatar background is chosen only in this branch, from isMyself.
                    if (bean.isMyself()) {
                        holder.userImage
                                .setBackgroundResource(R.drawable.chat_student);
                    } else {
                        holder.userImage
                                .setBackgroundResource(R.drawable.chat_other_student);
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Maps the token piece at index j to a mipmap icon and appends it to the given container at
     * 16dp by 16dp. The piece must equal a listed token exactly, including brackets; an unmatched
     * piece adds no view, so it is dropped from the row. Some branches build
     * LinearLayout.LayoutParams and others ViewGroup.LayoutParams, but every branch sets the same
     * width and height.
     */
    private void addPic(List<String> splitList, int j,
                        MyViewGroup mChatGroupLinear) {
        if (splitList.get(j).equals("[:问好]")) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, at a density of 1.5, 16dp becomes (int)(24 + 0.5) = 24 px for both the
            // height and the width.
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.hello);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);

        } else if (splitList.get(j).equals("[:比心]")) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.love);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:微笑]")) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.smile);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:开心]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.happy);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:伤心]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.sad);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:是的]")) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.yes);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:反对]")) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.no);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:疑问]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.question);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:气愤]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.angry);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:再见]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.bye);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:喜欢]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.like);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:流泪]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.cry);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:加油]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.fight);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:抱歉]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.sorry);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:大笑]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.louldy);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:努力]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.strive);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:惊讶]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.amazing);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        } else if (splitList.get(j).equals("[:哼]")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = dpTopx(context, 16);
            layoutParams.width = dpTopx(context, 16);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.hum);
            imageView.setLayoutParams(layoutParams);
            mChatGroupLinear.addView(imageView);
        }

    }


    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
     * cast, which rounds positive results to the nearest pixel; for example, 10dp at a density of
     * 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13.
     */
    private int dpTopx(Context contxt, float dpValue) {
        float sscale = contxt.getResources().getDisplayMetrics().density;
        return (int) (dpValue * sscale + 0.5f);
    }

    /**
     * Caches the child views of one inflated row. getView writes only to userImage,
     * chat_item_linear and, for role 4, username; the other lookups are stored but not written to.
     */
    static class ViewHolder
    {
        ImageView userImage;
        TextView  username;
        TextView  info;
        TextView  time;
        TextView  chat_item_ceshi;
        /**
         * The container that getView empties and refills on every bind; for role 1 in the filtered
         * branch and for all roles in the full branch, its children hold all of the message text
         * and icons.
         */
        MyViewGroup chat_item_linear;
    }
}
