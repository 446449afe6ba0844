/*
 * Exercises the small helpers the app relies on: the date arithmetic and wording in DateUtils,
 * version lookup, the in-memory LRU cache, bulk cancelling of tracked Retrofit calls, and
 * debug-only error logging.
 */
package com.talravik.membersystem.utils;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.net.httpmanger.HttpManger;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HelpersTest extends AppTest {

    @Test
    public void dateUtilsMeasureAndNameTimeSpans() throws Exception {
        // The result is {days, hours, minutes, seconds}. With the later date first, 1 day 3:04:05
        // apart gives {1, 3, 4, 5}. The next line passes the same dates the other way round and
        // still gets a positive span.
        assertArrayEquals(new long[]{1, 3, 4, 5}, DateUtils.getDistanceTimes("2019-01-02 03:04:05", "2019-01-01 00:00:00"));
        assertEquals("1天3小时4分5秒", DateUtils.getDistanceTime("2019-01-01 00:00:00", "2019-01-02 03:04:05"));
        // The span from 1 January to 1 February is 31 whole days.
        assertEquals(31, DateUtils.getDistanceDays("2019-02-01", "2019-01-01"));
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getTimeStateNew(String.valueOf(now)));
        assertEquals("5分钟前", DateUtils.getTimeStateNew(String.valueOf(now - 5 * 60000)));
        // Dividing by 1000 turns the value into seconds, and it still reads "2小时前", so both
        // seconds and milliseconds are accepted.
        assertEquals("2小时前", DateUtils.getTimeStateNew(String.valueOf((now - 2 * 3600000) / 1000)));
        // 50 hours ago is named in whole days: 50 / 24 = 2, so the text is "2天前".
        assertEquals("2天前", DateUtils.getTimeStateNew(String.valueOf(now - 50 * 3600000L)));
        // A timestamp far in the past is shown as its date, not as a relative phrase.
        assertEquals("2019-01-01", DateUtils.getTimeStateNew("1546320000000"));
        assertEquals("今天", DateUtils.format(now));
        assertEquals("昨天", DateUtils.format(now - 24 * 3600000L));
        Calendar firstOfMay = Calendar.getInstance();
        firstOfMay.clear();
        firstOfMay.set(2019, Calendar.MAY, 1);
        // The month argument is 1-based (5 means Calendar.MAY). The result is local midnight of
        // the first day, in epoch seconds.
        assertEquals(String.valueOf(firstOfMay.getTimeInMillis() / 1000), DateUtils.getFirstDayOfMonth(2019, 5));
        // April has 30 days, so the last-day value minus the first minus 29 days is 86400 - 60.
        // The last day therefore ends at 23:59 and not at midnight.
        assertEquals(86400 - 60, Long.parseLong(DateUtils.getLastDayOfMonth(2019, 4)) - Long.parseLong(DateUtils.getFirstDayOfMonth(2019, 4)) - 29 * 86400);
    }

    @Test
    public void deviceCacheCallsAndLogsWorkAsTheAppUsesThem() throws Exception {
        assertEquals(1, DeviceUtils.getAppVersionCode(FXHApplication.application));
        assertEquals("1.0", DeviceUtils.getAppVersionName(FXHApplication.application));

        // A value stored under a key can be read back until removeLruCache drops it; after that
        // the lookup gives null.
        RAMCache.setLruCache("card", "880000010001");
        assertEquals("880000010001", RAMCache.getLruCache("card"));
        RAMCache.removeLruCache("card");
        assertNull(RAMCache.getLruCache("card"));

        // A call registered with CallManger is cancelled by cancleAll without ever being executed.
        Call<?> call = HttpManger.getInstance().getHttpService().getAdvert();
        CallManger.getInstance().addCall(call);
        CallManger.getInstance().cancleAll();
        assertTrue(call.isCanceled());

        // Only the message written while isDebug was true reaches the log, and it appears exactly
        // once.
        LogUtils.isDebug = false;
        LogUtils.writeLogE("HTTP_TAG", "hidden");
        assertTrue(ShadowLog.getLogsForTag("HTTP_TAG").isEmpty());
        LogUtils.isDebug = true;
        LogUtils.writeLogE("HTTP_TAG", "shown");
        LogUtils.isDebug = false;
        assertEquals("shown", ShadowLog.getLogsForTag("HTTP_TAG").get(0).msg);
        assertFalse(ShadowLog.getLogsForTag("HTTP_TAG").size() > 1);
    }
}
