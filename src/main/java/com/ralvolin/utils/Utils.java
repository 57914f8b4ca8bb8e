/*
 * Builds text from the current time: an application number of "SQ", a yyyyMMddHHmmss timestamp and
 * a four-digit counter, and a yyyy-MM-dd date.
 */
package com.ralvolin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用工具
 */
public class Utils {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * 疫苗领用申请单号：SQ + 时间 + 序号，每次调用不同
     */
    public static String getImmuneApplyFlowNo() {
        // Because of the modulo and the %04d padding, counter value 10001 gives 0001 and 7 gives
        // 0007.
        return "SQ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", SEQUENCE.incrementAndGet() % 10000);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
