/*
 * Carries no data; receiving it makes the course list play the next course.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans;

public class OnlineBeans {
}
