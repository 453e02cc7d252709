/*
 * A TextView that shows who liked an item. It displays a thumb icon followed by up to ten
 * clickable nicknames and, when the total count exceeds ten, a phrase with that total. Callers
 * pass the likers and the total count through setList or setLikeList, then call
 * notifyDataSetChanged to rebuild the text. Tapping a name opens that user's detail page through
 * UserDetatilUtils.
 */
package com.aldalio.athena_android.athmodules.xy.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;

import java.util.List;

public class LikesView extends TextView {

    private Context mContext;
    private List<PraiseBeans> list;
    /**
     * Total number of likes, which can be larger than list.size(); it is used only for the
     * trailing count phrase.
     */
    private int size;
    public LikesView(Context context) {
        this(context,null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    /**
     * setList and setLikeList both only store their arguments; neither redraws until
     * notifyDataSetChanged is called.
     */
    public void setList(List<PraiseBeans> list, int size){
        this.list=list;
        this.size=size;
    }

    public void setLikeList(List<PraiseBeans> list, int size){
        this.list=list;
        this.size=size;
    }

    public void notifyDataSetChanged(){
        // A null or empty list leaves the current text as it is, so an earlier set of names stays
        // visible.
        if (null!=list && list.size()>0){
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
            spannableStringBuilder.append(setImageSpan()).append("  ");
            // The condition i <= 9 caps the output at ten names (indices 0 to 9), however long the
            // list is.
            for (int i = 0; i < list.size() && i <=9 ; i++) {
                PraiseBeans praiseBeans = list.get(i);
                spannableStringBuilder.append(setClickableSpan(praiseBeans.getNickname(),praiseBeans));

                // The separator test compares with the list's last index, not with the cap: with
                // 15 entries, the name at index 9 is followed by " , ".
                if (i != list.size()-1){
                    spannableStringBuilder.append(" , ");
                }else {
                    spannableStringBuilder.append(" ");
                }
            }

            // The phrase is added only when size > 10; for example, size 25 appends the phrase
            // with 25, and size 10 adds nothing.
            if (size>10){
                spannableStringBuilder.append("等"+size+"个人点赞了");
            }
            this.setText(spannableStringBuilder);
            // LinkMovementMethod makes the ClickableSpans respond to taps; without it the names
            // would only be coloured.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * The span covers the whole nickname; updateDrawState draws it in a fixed blue with no
     * underline.
     */
    public SpannableString setClickableSpan(String str, final PraiseBeans bean){
        SpannableString spanString=new SpannableString(str);
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String user_id = bean.getUser_id();
                UserDetatilUtils.getInstance().jumpDetatil(mContext,user_id);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3865A8"));
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan,0,spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private SpannableString setImageSpan() {
        // A single space is the placeholder character that the ImageSpan replaces with the thumb
        // icon.
        SpannableString ss = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.ic_class_thumb_blue, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
