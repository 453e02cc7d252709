/*
 * Shows a list of theme label strings as rows, each with an icon and a text, and reports taps to a
 * registered OnitemClick by adapter position. onBindViewHolder sets the row text from the list
 * entry and picks the icon by comparing that entry with eight fixed labels. The click handler
 * calls the callback directly, so setOnitemClickLintener must be called before any row is tapped.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;

import java.util.List;

public class CollegeThemeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;
    /**
     * Reassigned on every create and bind call, so it refers only to the most recently touched
     * holder and not to any particular row.
     */
    private CollegeThemeHolder themeHolder;
    private OnitemClick onitemClick;

    public CollegeThemeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the root LayoutParams of the item layout are not built from the XML,
        // so the row falls back to the RecyclerView's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.college_theme_item, null);
        themeHolder = new CollegeThemeAdapter.CollegeThemeHolder(inflate);
        return themeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        themeHolder = (CollegeThemeAdapter.CollegeThemeHolder) holder;
        // A new listener is attached on each bind and captures the position current at that bind.
        // If the list changes without a rebind, the callback receives that older index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemClick.onItemClick(position);
            }
        });
        themeHolder.college_theme_item_name.setText(list.get(position));
        // Matching uses exact equals, so an entry equal to the fourth label gets the teacher icon,
        // but the same text with a trailing space matches nothing. An unmatched entry sets no
        // image, so a recycled row keeps the icon it showed before.
        if (list.get(position).equals("全部主题")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_all);
        } else if (list.get(position).equals("等你回答")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_wait);
        } else if (list.get(position).equals("精华主题")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_cream);
        } else if (list.get(position).equals("只看老师")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_teach);
        } else if (list.get(position).equals("文件主题")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_pdf);
        } else if (list.get(position).equals("图片主题")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_picture);
        } else if (list.get(position).equals("作业题目")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_homework);
        } else if (list.get(position).equals("问答主题")) {
            themeHolder.college_theme_item_img.setImageResource(R.mipmap.ic_class_screen_qa);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Receives the adapter position of the tapped row, as captured at bind time.
     */
    public interface OnitemClick {
        void onItemClick(int position);
    }


    class CollegeThemeHolder extends RecyclerView.ViewHolder {
        private TextView college_theme_item_name;
        private ImageView college_theme_item_img;
        private LinearLayout college_theme_item_linear;


        public CollegeThemeHolder(View inflate) {
            super(inflate);
            college_theme_item_img = inflate.findViewById(R.id.college_theme_item_img);
            college_theme_item_name = inflate.findViewById(R.id.college_theme_item_name);
            college_theme_item_linear = inflate.findViewById(R.id.college_theme_item_linear);

        }

        /**
         * Shows or hides the row by replacing its layout params. True gives MATCH_PARENT width,
         * WRAP_CONTENT height and VISIBLE. False gives 0 by 0 and GONE, so the row takes no space.
         * Any margins the item had in its earlier params are dropped in both cases.
         */
        public void setVisibility(boolean visibility) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            if (visibility) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(layoutParams);
        }


    }
}
