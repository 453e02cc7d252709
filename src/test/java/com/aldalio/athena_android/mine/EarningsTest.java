/*
 * Drives the promotion-earnings screens as a logged-in teacher against the test server's database.
 * It covers the income figures, the commission list, binding an Alipay account with a code read
 * back from the database, and withdrawing. Each step opens a screen with open() or follows a click
 * with next(), then waits with idleUntil or idleUntilToast, because the values arrive from
 * asynchronous server answers. Results are checked both on screen and in the tables the server
 * wrote.
 */
package com.aldalio.athena_android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.CommissionDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MakeMoneyActivity;
import com.aldalio.athena_android.athmodules.mine.activity.SettlementActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WithdrawActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Earnings by promotion: the income shows; the payout account and a withdrawal go to the stand-in. */
public class EarningsTest extends MineTestBase {

    @Test
    public void incomeBindTheAlipayAccountAndWithdraw() {
        logIn(TEACHER);
        MakeMoneyActivity earnings = open(MakeMoneyActivity.class);
        click(earnings, R.id.make_money_income_linear);
        // The view is looked up first because the income panel may not be inflated yet; the wait
        // ends only once the withdrawable balance reads ￥30, which the withdrawal steps below rely
        // on.
        idleUntil(() -> earnings.findViewById(R.id.income_withdrawable_txt) != null
                && "￥30".equals(text(earnings, R.id.income_withdrawable_txt)));
        assertEquals("￥20", text(earnings, R.id.income_unsettlement));
        assertEquals("￥30", text(earnings, R.id.income_cumulative));
        assertEquals("未绑定", text(earnings, R.id.make_money_status));

        // the commission details: each sale with its course's dates
        click(earnings, R.id.make_money_commission);
        CommissionDetailsActivity details = next(earnings, CommissionDetailsActivity.class);
        RecyclerView logs = details.findViewById(R.id.commisson_recycler);
        idleUntil(() -> count(logs) == 2);
        assertEquals("教师招聘笔试系统班", text(row(logs, 0), R.id.recommend_item_title));
        assertEquals("2024.05.01 - 2024.07.01", text(row(logs, 0), R.id.recommend_item_time));

        click(earnings, R.id.make_money_settlement);
        SettlementActivity account = next(earnings, SettlementActivity.class);
        click(account, R.id.settlement_apliay_code);
        idleUntilToast("验证码发送成功");
        // The code the server sent is read back from its alipay_codes table, since the test has no
        // other way to receive it.
        String code = server().db.one("alipay_codes", "user_id", TEACHER).getString("code");
        type(account, R.id.settlement_edit, "zhang@example.com");
        type(account, R.id.settlement_name_edit, "张老师");
        type(account, R.id.settlement_code_edit, code);
        click(account, R.id.settlement_comple);
        idleUntilToast("绑定成功");
        // The binding is checked in the commissions table rather than on screen.
        assertEquals("zhang@example.com", server().db.one("commissions", "user_id", TEACHER).getString("alipay_account"));

        click(earnings, R.id.income_withdrawable);
        WithdrawActivity withdraw = next(earnings, WithdrawActivity.class);
        idleUntil(() -> "可提现金额￥30".equals(text(withdraw, R.id.withdraw_money)));
        // 40 is more than the ￥30 balance, so the screen refuses it with a toast before any
        // request, which is why toast() is read without waiting.
        type(withdraw, R.id.withdraw_alipay_money, "40");
        click(withdraw, R.id.withdraw_comple);
        assertEquals("提现金额不能大于账户余额", toast());
        type(withdraw, R.id.withdraw_alipay_money, "20");
        click(withdraw, R.id.withdraw_comple);
        idleUntilToast("提现成功");
        List<JSONObject> rows = server().db.where("withdrawals", "user_id", TEACHER);
        assertEquals(1, rows.size());
        // 20 yuan is stored as 2000, the typed amount times 100.
        assertEquals("2000", rows.get(0).getString("money"));
        // No alipay_codes row is left for the teacher once the code has been used.
        assertTrue(server().db.where("alipay_codes", "user_id", TEACHER).isEmpty());
    }

    @Test
    public void aSaleWithNoTeachersShowsNoneOfAnotherSalesTeachers() {
        // Sale 1 gets one teacher, so its seven copies fill the earlier rows with teacher lines
        // and the last copy has none; with the two sales already there that makes 2 + 7 + 1 = 10
        // rows.
        JSONObject sale = server().db.one("commission_logs", "id", "1");
        sale.put("teachers_intro", "[{\"nick_name\":\"王老师\",\"head_url\":\"\"}]");
        for (int i = 0; i < 7; i++) {
            JSONObject more = (JSONObject) sale.clone();
            more.remove("id");
            server().db.insert("commission_logs", more);
        }
        JSONObject last = (JSONObject) sale.clone();
        last.remove("id");
        last.put("course_name", "无老师的课");
        last.put("teachers_intro", "");
        server().db.insert("commission_logs", last);
        logIn(TEACHER);
        CommissionDetailsActivity details = open(CommissionDetailsActivity.class);
        RecyclerView logs = details.findViewById(R.id.commisson_recycler);
        idleUntil(() -> count(logs) == 10);
        // scrolled down to it, the sale shows its own (no) teachers in a row that showed another sale
        View row = rowWithText(details, logs, "无老师的课");
        // Reaching the last sale takes scrolling, so its row is a recycled view; zero child lines
        // shows the previous sale's teachers were cleared rather than left in place.
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.recommend_lines)).getChildCount());
    }

    @Test
    public void withdrawingWithNoAmountAsksForOne() {
        logIn(TEACHER);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        idleUntil(() -> "可提现金额￥30".equals(text(withdraw, R.id.withdraw_money)));
        // With the amount field empty, submitting is refused at once with a toast and no
        // withdrawal row is written.
        click(withdraw, R.id.withdraw_comple);
        assertEquals("请填写提现金额", toast());
        assertTrue(server().db.where("withdrawals", "user_id", TEACHER).isEmpty());
    }
}
