/*
 * Supplies grid cells for a list of theme names, each showing a label and, for names it knows, an
 * icon. getView reuses a recycled cell through the holder kept in its tag, sets the name, and then
 * matches the name against fixed strings. Each match either hides the icon row or picks an icon
 * resource. The matching uses exact string equality, so the text of each list entry alone decides
 * how its cell looks.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

public class CollegeGridAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public CollegeGridAdapter(Context context, List<String> list) {
        this.context=context;
        this.list=list;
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
        // The id is just the position, so ids change whenever entries move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollegeGridHolder holder;
        // Views are inflated and looked up only for a new cell. A recycled convertView brings back
        // its holder through getTag, which skips the findViewById calls.
        if(convertView==null){
            holder=new CollegeGridHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.college_theme_item,null);
            holder.college_theme_item_img=(ImageView) convertView.findViewById(R.id.college_theme_item_img);
            holder.college_theme_item_name=(TextView)convertView.findViewById(R.id.college_theme_item_name);
            holder.college_theme_item_linear=(LinearLayout)convertView.findViewById(R.id.college_theme_item_linear);
            convertView.setTag(holder);
        }else{
            holder=(CollegeGridHolder)convertView.getTag();
        }
        // The name is set on every cell. For a name that matches no branch below, the icon row
        // keeps the visibility and image left from the row this recycled cell last showed.
        holder.college_theme_item_name.setText(list.get(position));

        // "全部主题" hides the icon row. Each other known name shows the row and sets its own mipmap.
        if(list.get(position).equals("全部主题")){
            holder.college_theme_item_linear.setVisibility(View.GONE);
        }else if (list.get(position).equals("等你回答")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_wait);
        }else if(list.get(position).equals("精华主题")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_cream);
        }else if(list.get(position).equals("只看老师")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_teach);
        }else if(list.get(position).equals("文件主题")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_pdf);
        }else if(list.get(position).equals("图片主题")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_picture);
        }else if(list.get(position).equals("作业题目")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_homework);
        }else if(list.get(position).equals("问答主题")){
            holder.college_theme_item_linear.setVisibility(View.VISIBLE);
            holder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_qa);
        }

        return convertView;
    }
    /**
     * Stored in the cell's tag so that recycled cells can reach their views without new lookups.
     */
    class CollegeGridHolder{
        private ImageView college_theme_item_img;
        private TextView college_theme_item_name;
        private LinearLayout college_theme_item_linear;
    }
}
