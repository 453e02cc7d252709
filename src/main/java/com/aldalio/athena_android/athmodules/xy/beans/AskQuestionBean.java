package com.aldalio.athena_android.athmodules.xy.beans;

/**
 * Answer of getUserPostList for the user's own questions (post_type 2). It has the shape of a
 * post list answer, so DataBean and DataBean.PostListBean are CollegePostBeans' own; a question
 * reads its status ("2": answered).
 */
public class AskQuestionBean extends CollegePostBeans {
}
