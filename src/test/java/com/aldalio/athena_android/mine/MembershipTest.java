package com.aldalio.athena_android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PDFActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberLiveActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.artifex.mupdflib.MuPDFActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership: the VIP course and its segments; VIP-only content stays closed; buying stays unpaid. */
public class MembershipTest extends MineTestBase {

    /** The membership page's five segments, once each has its courses and its more button (they come with the segment's own answer). */
    private static RecyclerView segments(OpenMenberActivity membership) {
        idleUntil(() -> membership.findViewById(R.id.open_member_recycler) != null);
        RecyclerView segments = membership.findViewById(R.id.open_member_recycler);
        idleUntil(() -> count(segments) == 5);
        settle();
        return segments;
    }

    /**
     * A book of the e-book segment, once its cover has come: the row is as wide as its cover, which Glide sets a moment
     * after the row is laid out (the list's answer and the looper's idling don't wait for it).
     */
    private static View book(RecyclerView books, int position) {
        idleUntil(() -> ((ImageView) row(books, position).findViewById(R.id.open_ebook_item_pic)).getDrawable() != null);
        return row(books, position).findViewById(R.id.ebook_adapter_item_rela);
    }

    /** Logs the student in and makes them a member (of the VIP course 201) until 2099. */
    private static void logInAsAMember() {
        logIn(STUDENT);
        JSONObject vip = new JSONObject();
        vip.put("user_id", STUDENT);
        vip.put("course_id", "201");
        vip.put("expired_date", "2099-12-31 23:59:59");
        server().db.insert("vip_users", vip);
    }

    @Test
    public void vipContentStaysClosedToANonMemberAndBuyingStaysUnpaid() {
        logIn(STUDENT);
        OpenMenberActivity membership = open(OpenMenberActivity.class);
        idleUntil(() -> membership.findViewById(R.id.open_member_nonactivated) != null
                && "未开通".equals(text(membership, R.id.open_member_nonactivated)));
        assertEquals("1288人购买", text(membership, R.id.open_member_open));

        // the e-book segment lists its books; a book asks a non-member to open the membership
        RecyclerView segments = segments(membership);
        View ebooks = row(segments, 0);
        assertEquals("会员电子书", text(ebooks, R.id.open_member_interview_txt));
        RecyclerView books = ebooks.findViewById(R.id.open_member_item_recycler);
        idleUntil(() -> count(books) == 2);
        tap(book(books, 0));
        assertEquals("该课时为教招笔试会员专享\n开通教招笔试会员", text(dialog().findViewById(android.R.id.content), R.id.dialog_item_title));

        // the discount segment shows its course at its price and the member price
        View discounts = row(segments, 3);
        assertEquals("会员折扣课", text(discounts, R.id.open_member_interview_txt));
        RecyclerView discounted = discounts.findViewById(R.id.open_member_item_recycler);
        idleUntil(() -> count(discounted) == 1);
        assertEquals("教综提分班(会员价)", text(row(discounted, 0), R.id.open_discount_title));
        assertEquals("￥299", text(row(discounted, 0), R.id.open_discount_money));
        // the structured segment shows its course
        RecyclerView structured = row(segments, 4).findViewById(R.id.open_member_item_recycler);
        idleUntil(() -> count(structured) == 1);
        assertEquals("结构化面试专项课", text(row(structured, 0), R.id.str_out_item_tiitle));
        // the live segment's more opens the VIP course area with its courses
        tap(row(segments, 1).findViewById(R.id.open_member_item_more));
        MemberLiveActivity area = next(membership, MemberLiveActivity.class);
        RecyclerView courses = area.findViewById(R.id.member_live_recycler);
        idleUntil(() -> count(courses) == 1);
        assertEquals("面试直播课", text(area, R.id.member_live_title));
        assertEquals("面试真题精讲直播", text(row(courses, 0), R.id.interview_item_title));

        // buying: a period, Alipay, confirm; the payment stand-in leaves the order unpaid
        click(membership, R.id.open_member_open_now);
        idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(app()).getLatestPopupWindow();
        View sheet = pay.getContentView();
        RecyclerView periods = sheet.findViewById(R.id.member_popu_time_recy);
        idleUntil(() -> count(periods) == 2);
        tap(row(periods, 0));
        tap(sheet.findViewById(R.id.member_popu_pay_alipay));
        tap(sheet.findViewById(R.id.member_popu_rela));
        idleUntil(() -> !server().db.where("course_orders", "user_id", STUDENT, "course_id", "201").isEmpty());
        List<JSONObject> orders = server().db.where("course_orders", "user_id", STUDENT, "course_id", "201");
        assertEquals("0", orders.get(0).getString("status"));
        assertEquals("12", orders.get(0).getString("vip_vaild_time"));
        assertTrue(server().db.where("vip_users", "user_id", STUDENT).isEmpty());
    }

    @Test
    public void aMemberOpensAnEbook() throws Exception {
        logInAsAMember();
        // where PDFActivity keeps its copy of the book: none yet, so it downloads it
        File book = new File("/sdcard/aldalio/download/" + STUDENT + "/pdf/教育学考点精编.pdf");
        book.delete();
        OpenMenberActivity membership = open(OpenMenberActivity.class);
        RecyclerView segments = segments(membership);
        RecyclerView books = row(segments, 0).findViewById(R.id.open_member_item_recycler);
        idleUntil(() -> count(books) == 2);
        tap(book(books, 0));
        PDFActivity pdf = next(membership, PDFActivity.class);
        // the downloaded book opens in the PDF viewer
        MuPDFActivity viewer = next(pdf, MuPDFActivity.class);
        assertEquals(book.getPath(), viewer.getIntent().getData().getPath());
        assertTrue(texts(viewer).contains("教育学考点精编.pdf"));
        byte[] got = Files.readAllBytes(book.toPath());
        book.delete();
        assertArrayEquals(server().db.file("/files/ebook/401.pdf"), got);
    }

    @Test
    public void anEbookWhoseFileIsGoneSaysTheDownloadFailedAndKeepsNoCopy() {
        logInAsAMember();
        // the book's file was taken off the server
        server().db.one("vip_sub_modules", "id", "401").put("path", "https://static.example/files/ebook/400.pdf");
        File book = new File("/sdcard/aldalio/download/" + STUDENT + "/pdf/教育学考点精编.pdf");
        book.delete();
        OpenMenberActivity membership = open(OpenMenberActivity.class);
        RecyclerView books = row(segments(membership), 0).findViewById(R.id.open_member_item_recycler);
        idleUntil(() -> count(books) == 2);
        tap(book(books, 0));
        next(membership, PDFActivity.class);
        idleUntilToast("下载失败");
        assertFalse(book.exists());
    }

    @Test
    public void aPrivilegeOfTheMemberPageOpensItsDetails() {
        logIn(STUDENT);
        HomeActivity home = mineTab();
        click(home, R.id.my_offline_member);
        OpenMenberActivity membership = next(home, OpenMenberActivity.class);
        RecyclerView segments = segments(membership);
        // 督学打卡's more asks a non-member to open the membership; opening it shows the member page
        View review = row(segments, 2);
        assertEquals("督学打卡", text(review, R.id.open_member_interview_txt));
        tap(review.findViewById(R.id.open_member_item_more));
        tap(dialog().findViewById(R.id.tui_confirm));
        MemberActivity member = next(membership, MemberActivity.class);
        RecyclerView privileges = member.findViewById(R.id.tea_member_privilege_recycler);
        idleUntil(() -> count(privileges) == 5);
        // a privilege's 去看看 opens its details
        tap(rowWithText(member, privileges, "督学打卡").findViewById(R.id.teach_member_interview_to));
        MemberDetailsActivity details = next(member, MemberDetailsActivity.class);
        assertEquals("督学打卡", text(details, R.id.member_details_title));
    }
}
