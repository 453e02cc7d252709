package com.aldalio.athena_android.athmodules.mycourse.activity;

import com.dorbevex.webrtc_1vn.activity.LiveActivity;

/**
 * The one-to-one live room (room_type "1"): the webrtc_1vn live class UI, opened by EnterTheDBY
 * with the room in the "liveInfo" extra and the room address in "jurl".
 */
public class One2OneActivity extends LiveActivity {
}
