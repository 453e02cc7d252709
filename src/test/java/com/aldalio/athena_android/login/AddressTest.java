/*
 * Exercises the shipping-address screens under Robolectric against the server's addresses and
 * logistics rows, reaching them from a course's pay screen and from an order's tracking screen.
 * row() lays the screen out before reading a ListView child. pickArea waits for each cascading
 * list in the area popup to fill, then clicks the named entry, so calls must go province, city,
 * district and, where offered, town. Assertions read both the screen text and the stored rows:
 * contact, area_id, postdist and status, and for an order the address JSON held in its logistics
 * row.
 */
package com.aldalio.athena_android.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyLogisticsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.other.login.setting.AddressActivity;
import com.aldalio.athena_android.other.login.setting.ShippingActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Shipping addresses, from the pay screen of a course sent by post (Courses tab): add with an area picked, edit
 * (a new area too), make default, delete, and hand one to the pay screen, whose order carries it;
 * change the delivery address of an order not yet sent.
 */
public class AddressTest extends LoginTestBase {

    private static List<JSONObject> addresses() {
        // The first row is the seeded one and an added address comes second, which is how the
        // tests index them.
        return server().db.where("addresses", "user_id", USER_ID);
    }

    /** The row of the address list at position, as the screen shows it. */
    private static View row(ListView list, int position) {
        // A ListView has no child views before layout, and getChildAt counts from the first
        // visible row; with nothing scrolled, position 1 is child 1.
        layOutScreen((Activity) list.getContext());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void pickArea(AddressActivity a, int listId, String name) {
        // The lists sit in the screen's popupWindow, read straight from the field; a level's list
        // is visible with an adapter only once the level above is picked and its areas have
        // loaded.
        ListView list = (ListView) a.popupWindow.getContentView().findViewById(listId);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by area_name; the first match is clicked and the method returns at
            // once, so a name never offered fails the test.
            if (name.equals(((com.aldalio.athena_android.other.login.beans.AreaBeans.DataBean) list.getItemAtPosition(i)).getArea_name())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(name + " not offered");
    }

    /**
     * Picks a district (province, city, district; no town) in the area picker of the address screen, waits until the
     * screen shows it, and saves the address: the screen closes.
     */
    private static void pickTheAreaAndSave(AddressActivity edit, String province, String city, String district) {
        click(edit, R.id.address_item_include);
        pickArea(edit, R.id.select_listview1, province);
        pickArea(edit, R.id.select_listview2, city);
        pickArea(edit, R.id.select_listview3, district);
        // The area text is the three names joined with no separator (北京市, 北京市, 朝阳区 gives
        // 北京市北京市朝阳区); waiting for it keeps the save from going out before the pick is applied.
        idleUntil(() -> (province + city + district).equals(text(edit, R.id.address_content)));
        click(edit, R.id.address_save);
        idleUntil(edit::isFinishing);
    }

    @Test
    public void addEditMakeDefaultDeleteAndPick() {
        HomeActivity home = logInToHome(USER_MOBILE, USER_PASSWORD);
        // Courses tab, the course sent by post: its pay screen shows the default address and opens the address list
        click(home, R.id.radio_live);
        // The course list loads asynchronously, so the tap waits until its rows are there.
        idleUntil(() -> texts(home).contains("教师资格证笔试全程班"));
        tap(rowWithText(home, home.findViewById(R.id.recycler), "教资笔试纸质教材"));
        CourseDetalisActivity course = next(home, CourseDetalisActivity.class);
        idleUntil(() -> texts(course).contains("课程介绍"));
        click(course, R.id.course_details_buy);
        PayMentActivity pay = next(course, PayMentActivity.class);
        // The pay screen starts with the user's default address behind its label.
        idleUntil(() -> "收货地址：北京市北京市朝阳区建国路88号".equals(text(pay, R.id.receiving_phone_address)));
        click(pay, R.id.pay_ment_add);
        ShippingActivity shipping = next(pay, ShippingActivity.class);
        ListView list = shipping.findViewById(R.id.shipping_listview);
        // One seeded address before anything is added.
        idleUntil(() -> list.getCount() == 1);

        click(shipping, R.id.shipping_add_address);
        AddressActivity add = next(shipping, AddressActivity.class);
        // The add screen carries the add title; editing and the logistics change reuse
        // AddressActivity with other titles.
        assertEquals("添加收货地址", text(add.findViewById(R.id.address_ship)));
        type(add, R.id.address_receiver_people, "王五");
        type(add, R.id.addrsss_contact_number, "1391234");
        type(add, R.id.address_enter, "泉城路1号");
        click(add, R.id.address_item_include);
        pickArea(add, R.id.select_listview1, "山东省");
        pickArea(add, R.id.select_listview2, "济南市");
        pickArea(add, R.id.select_listview3, "历下区");
        // This district offers towns, so a fourth list appears and the town joins the shown area.
        pickArea(add, R.id.select_listview4, "解放路街道");
        assertEquals("山东省济南市历下区解放路街道", text(add.findViewById(R.id.address_content)));
        click(add, R.id.address_save);
        // A seven-digit contact number is refused on save by a toast read at once, and the screen
        // stays open; an 11-digit number then saves.
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.addrsss_contact_number, "13912345678");
        click(add, R.id.address_save);
        idleUntil(add::isFinishing);
        assertEquals("添加地址成功", toast());
        idleUntil(() -> list.getCount() == 2);
        JSONObject added = addresses().get(1);
        // With a town picked, area_id is the town's code and postdist joins district and town
        // names; status 1 is the non-default value, as the default switch below shows.
        assertEquals("370102001", added.getString("area_id"));
        assertEquals("历下区解放路街道", added.getString("postdist"));
        assertEquals("1", added.getString("status"));

        // Edit opens the same screen filled with the row's data.
        tap(row(list, 1).findViewById(R.id.ship_item_edit));
        AddressActivity edit = next(shipping, AddressActivity.class);
        assertEquals("王五", text(edit.findViewById(R.id.address_receiver_people)));
        type(edit, R.id.address_receiver_people, "王六");
        // This re-pick stops at the district, so postdist becomes the district alone and area_id
        // the district's code.
        click(edit, R.id.address_item_include);
        pickArea(edit, R.id.select_listview1, "山东省");
        pickArea(edit, R.id.select_listview2, "青岛市");
        pickArea(edit, R.id.select_listview3, "市南区");
        click(edit, R.id.address_save);
        idleUntil(edit::isFinishing);
        assertEquals("王六", addresses().get(1).getString("contact_name"));
        assertEquals("青岛市 市南区 370202", addresses().get(1).getString("postcity") + " "
                + addresses().get(1).getString("postdist") + " " + addresses().get(1).getString("area_id"));

        // The select mark makes this row default (status 2); settle() lets the list refresh before
        // the first row is checked to hold status 1.
        tap(row(list, 1).findViewById(R.id.id_select));
        idleUntil(() -> "2".equals(addresses().get(1).getString("status")));
        settle();
        assertEquals("1", addresses().get(0).getString("status"));

        // Deleting asks for confirmation in an AlertDialog; after its positive button, the server
        // and the list each hold one row.
        tap(row(list, 0).findViewById(R.id.ship_item_delet));
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> addresses().size() == 1 && list.getCount() == 1);

        // A click on a row picks it: the shipping list finishes and the pay screen shows the
        // edited contact, the last picked area and the street.
        list.performItemClick(null, 0, 0);
        assertTrue(shipping.isFinishing());
        assertEquals("王六", text(pay, R.id.receiving_name));
        assertEquals("收货地址：山东省青岛市市南区泉城路1号", text(pay, R.id.receiving_phone_address));
        // the order 立即支付 makes (by Alipay, unpaid) carries the picked address
        tap(pay.findViewById(R.id.pay_ment_button));
        // The pay attempt ends in the failure toast; by then the order row for course 112 exists
        // and must hold the remaining address's id.
        tap(pay.findViewById(R.id.pay_ment_buy));
        idleUntilToast("支付失败");
        assertEquals(addresses().get(0).getString("id"),
                rows("course_orders", "user_id", USER_ID, "course_id", "112").get(0).getString("address_id"));
    }

    @Test
    public void changeTheDeliveryAddressOfAnOrder() {
        // User 2's order for course 101 is shown as not shipped, with the change button visible.
        logIn("2");
        // as the shipment list opens the tracking of its first row
        ActivityController<MyLogisticsActivity> controller = Robolectric.buildActivity(MyLogisticsActivity.class,
                intent(MyLogisticsActivity.class, "course_name", "教师资格证笔试全程班", "img", "", "type", 0, "course_id", "101")).setup();
        // The controller is kept so the screen can be taken through pause and resume later.
        MyLogisticsActivity tracking = controller.get();
        idleUntil(() -> "收货地址：北京市北京市海淀区学院路5号".equals(text(tracking, R.id.my_logistics_address)));
        assertEquals("未发货", text(tracking, R.id.logistics_listview_status));
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.logistics_Identity).getVisibility());

        click(tracking, R.id.logistics_Identity);
        AddressActivity edit = next(tracking, AddressActivity.class);
        // Here the screen carries the logistics-change title and starts with the order's current
        // area.
        assertEquals("修改物流地址", text(edit, R.id.address_ship));
        assertEquals("北京市北京市海淀区", text(edit, R.id.address_content));
        type(edit, R.id.address_receiver_people, "李家长");
        type(edit, R.id.address_enter, "朝阳路6号");
        pickTheAreaAndSave(edit, "北京市", "北京市", "朝阳区");
        assertEquals("修改地址成功", toast());
        // The saved address is JSON text in the logistics row of order 9002; the contact number
        // stays the user's existing one, since only the name and street were typed.
        JSONObject address = JSON.parseObject(rows("logistics", "order_id", "9002").get(0).getString("address"));
        assertEquals("李家长", address.getString("contact_name"));
        assertEquals("13800000002", address.getString("contact_number"));
        assertEquals("朝阳区", address.getString("postdist"));
        assertEquals("110105", address.getString("area_id"));

        // back on the tracking screen, it loads again
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> "收货地址：北京市北京市朝阳区朝阳路6号".equals(text(tracking, R.id.my_logistics_address)));
    }

    @Test
    public void aSecondPickWithoutTownsSendsNoTownOfTheFirst() {
        logIn("2");
        MyLogisticsActivity tracking = Robolectric.buildActivity(MyLogisticsActivity.class,
                intent(MyLogisticsActivity.class, "course_name", "教师资格证笔试全程班", "img", "", "type", 0, "course_id", "101")).setup().get();
        idleUntil(() -> "收货地址：北京市北京市海淀区学院路5号".equals(text(tracking, R.id.my_logistics_address)));
        click(tracking, R.id.logistics_Identity);
        AddressActivity edit = next(tracking, AddressActivity.class);
        click(edit, R.id.address_item_include);
        pickArea(edit, R.id.select_listview1, "山东省");
        pickArea(edit, R.id.select_listview2, "济南市");
        pickArea(edit, R.id.select_listview3, "历下区");
        // A first pick goes down to a town before the area is changed again.
        pickArea(edit, R.id.select_listview4, "解放路街道");
        // the user changes the area again, to a district that has no towns
        pickTheAreaAndSave(edit, "山东省", "青岛市", "市南区");
        // Expected: the district's own name and code (市南区, 370202), with nothing of the earlier
        // town 解放路街道.
        JSONObject address = JSON.parseObject(rows("logistics", "order_id", "9002").get(0).getString("address"));
        assertEquals("市南区", address.getString("postdist"));
        assertEquals("370202", address.getString("area_id"));
    }
}
