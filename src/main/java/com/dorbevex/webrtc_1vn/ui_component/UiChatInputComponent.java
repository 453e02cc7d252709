/*
 * Wraps a rich text input, an emoji toggle and a send button into one chat input bar, and reports
 * both actions to a ChatInputCallback set by the host. Tapping the emoji icon flips a stored open
 * state, hides or shows the soft keyboard to match, and passes the new state on. Tapping send
 * hands over the current text and then clears the field. insertEmoji writes an emoji's resource
 * entry name, prefixed with '#', at the cursor.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.bean.EmoticonBean;
import com.dorbevex.webrtc_1vn.utils.EditHideUtil;

/**
 * 聊天输入框 自定义组件
 */
public class UiChatInputComponent extends RelativeLayout implements View.OnClickListener{
    private Context context;
    //自定义的富文本编辑框
    private RichEditText rich_chat_input;
    /**
     * Emoji panel state as last reported through the callback; it starts closed, so the first tap
     * on the emoji icon reports open.
     */
    private boolean trigerEmoji=false;
    private ChatInputCallback callback;

    public void setCallback(ChatInputCallback callback) {
        this.callback = callback;
    }

    public UiChatInputComponent(Context context) {
        this(context,null);
    }

    public UiChatInputComponent(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UiChatInputComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        LayoutInflater.from(this.context).inflate(R.layout.ui_component_chatinput,this);
        // 打开表情
        findViewById(R.id.iv_open_emoji).setOnClickListener(this);
        // 发送消息
        findViewById(R.id.tv_send_chatmsg).setOnClickListener(this);
        // 聊天内容输入框
        rich_chat_input = (RichEditText) findViewById(R.id.rich_chat_input);
    }

    /**
     * 设置输入不同的过滤规则
     * @param filter_type 过滤类型
     */
    public void setFilters(int filter_type){
        rich_chat_input.setFilter(filter_type);
    }

    /**
     * 插入表情显示
     * @param emoBean 选择发送的表情
     */
    public void insertEmoji(EmoticonBean emoBean){
        if(emoBean!=null){
            int imgId = emoBean.emoticonImgId;
            // The inserted token comes from the resource entry name of the drawable id the bean
            // holds, not from the id number itself.
            String img_name ="#" + context.getResources().getResourceEntryName(imgId);
            Editable editdata = rich_chat_input.getEditableText();//获取输入框数据
            editdata.insert(rich_chat_input.getSelectionStart(), img_name);// 在光标位置插入表情名
        }
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        if (viewId == R.id.iv_open_emoji) {
            trigerEmoji();
        } else if (viewId == R.id.tv_send_chatmsg) {
            // The text is read before the field is cleared, and the clear runs even when no
            // callback is set, so in that case the typed message is dropped.
            if(callback!=null) callback.sendMsg(rich_chat_input.getText().toString());
            rich_chat_input.setText("");
        }else if(viewId == R.id.rich_chat_input){
            trigerEmoji=false;
            rich_chat_input.requestFocus();
        }
    }

    private void trigerEmoji(){
        trigerEmoji=!trigerEmoji;
        // After the flip, a closed panel brings the keyboard back and an open panel hides it, so
        // the keyboard and the panel swap places on each tap.
        if(!trigerEmoji){
            EditHideUtil.visibleInputMethod(getContext(),rich_chat_input);
        }else{
            EditHideUtil.hideInputMethod(getContext(),rich_chat_input);
        }
        if(callback!=null) callback.trigerEmoji(trigerEmoji);
    }

    public interface ChatInputCallback{
        /**
         * 开启或关闭表情面板
         * @param trigerEmoji true 为 open, false 为 close
         */
        public void trigerEmoji(boolean trigerEmoji);

        /**
         * 发送聊天消息给TA人
         * @param msg 消息内容
         */
        public void sendMsg(String msg);
    }


}
