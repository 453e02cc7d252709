/*
 * Logs in as the teacher, opens the coupon screen with type "1", and checks that each of its three
 * lists holds one coupon with the server's title. The expired list is looked up only after its
 * page of the ViewPager is selected, because the test waits for it to appear there.
 */
package com.aldalio.athena_android.mine;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.CouponActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The coupons of the Mine tab: valid ones (unused, used) and expired ones, as the stand-in holds them. */
public class CouponTest extends MineTestBase {

    @Test
    public void couponTabsShowValidUsedAndExpiredCoupons() {
        logIn(TEACHER);
        CouponActivity coupons = open(CouponActivity.class, "type", "1");

        ListView unused = coupons.findViewById(R.id.unused_listview);
        // Each list loads asynchronously, so its single row is waited for before it is read.
        idleUntil(() -> count(unused) == 1);
        assertEquals("新人立减券", text(row(unused, 0), R.id.unused_item_title));
        assertEquals("2099.12.31", text(row(unused, 0), R.id.unused_item_startime));

        ListView used = coupons.findViewById(R.id.used_listview);
        idleUntil(() -> count(used) == 1);
        assertEquals("面试课优惠券", text(row(used, 0), R.id.used_item_title));

        ((ViewPager) coupons.findViewById(R.id.coupon_viewpage)).setCurrentItem(2);
        // Page 2 is the expired tab; its list exists only once that page is built, hence the wait
        // before findViewById is used.
        idleUntil(() -> coupons.findViewById(R.id.used_invalid_listview) != null);
        ListView expired = coupons.findViewById(R.id.used_invalid_listview);
        idleUntil(() -> count(expired) == 1);
        assertEquals("春季促销券", text(row(expired, 0), R.id.used_item_title));
    }
}
