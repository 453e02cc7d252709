package com.aldalio.athena_android.athmodules.mine.beans;

/** Punch-in records of everyone for a task (getTaskFinishRecord): the same records as MyTaskBeans. */
public class OerationBeans extends MyTaskBeans {
}
