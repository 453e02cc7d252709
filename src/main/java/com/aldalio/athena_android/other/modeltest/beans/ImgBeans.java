package com.aldalio.athena_android.other.modeltest.beans;

import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;

/** One image piece of a question stem or option: an option image's src, width and height, and its content. */
public class ImgBeans extends QuestionImgBeans.ItemABean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
