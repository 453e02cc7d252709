package com.aldalio.athena_android.xy;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's colleges (from the Mine tab), in the user's order, and a new order by dragging one. */
public class MyCollegesTest extends XyTestBase {

    @Test
    public void collegesShowInTheUsersOrderAndADragStoresTheNewOrder() {
        logIn(STUDENT);
        // from the Mine tab: the start-up data (checkToken) turns the college on
        HomeActivity home = open(HomeActivity.class);
        idleUntil(() -> sp().getShowCollege());
        tap(home.findViewById(R.id.radio_my));
        idleUntil(() -> home.findViewById(R.id.my_coupon) != null);
        tap(home.findViewById(R.id.my_coupon));
        CollegeActivity college = next(home, CollegeActivity.class);
        SwipeRecyclerView list = college.findViewById(R.id.college_recycler);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(college, list, 0)).contains("公务员笔试学院"));
        assertTrue(texts(row(college, list, 2)).contains("教师招聘学院"));

        // long-press drag of 教师招聘学院 (third) onto the first place, then let go
        drag(college, list, 2, 0);
        idleUntil(() -> "3".equals(weight("3")));
        assertEquals("2", weight("1"));
        assertEquals("1", weight("2"));
        assertTrue(texts(row(college, list, 0)).contains("教师招聘学院"));
    }

    private static String weight(String zone) {
        return rows("xy_zone_users", "user_id", STUDENT, "zone_id", zone).get(0).getString("weight");
    }
}
