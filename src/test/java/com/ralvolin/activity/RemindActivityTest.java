/*
 * Checks the reminder screen for both kinds of account. The REMIND_TYPE preference chooses the
 * view. The staff view, titled 提醒, lists an owner awaiting audit, then a dog over a year since its
 * last immunisation, then a dog never immunised. The owner view, titled 待办, lists only that
 * owner's dog due a follow-up immunisation.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnetix.android.AppTestCase;

import org.junit.Test;

import java.util.List;

public class RemindActivityTest extends AppTestCase {

    @Test
    public void staffAreRemindedOfAuditsAndOfDogsDueForImmunisation() throws Exception {
        loginStaff();
        // Set after the staff login, so the value is in place when the reminder screen starts.
        login("REMIND_TYPE", "GridsMain");
        RemindActivity remind = start(RemindActivity.class);
        assertEquals("提醒", remind.title.getText().toString());
        List<String> rows = rows(remind.recyclerView, 3);
        assertTrue(rows.get(0), rows.get(0).startsWith("(编号为：OW000003；机构为：城关镇；姓名为：孙待审") && rows.get(0).endsWith("需要您去审核!"));
        assertTrue(rows.get(1), rows.get(1).contains("[编号为：DG000003]的哈士奇距离上次免疫时间已大于一年"));
        assertTrue(rows.get(2), rows.get(2).contains("[编号为：DG000002]的泰迪还没有免疫过"));
    }

    @Test
    public void anOwnerIsRemindedOfOwnDogsDueForImmunisation() throws Exception {
        loginOwner();
        // The owner variant of the screen is selected the same way, with a different REMIND_TYPE
        // value.
        login("REMIND_TYPE", "DogOwnerGrids");
        RemindActivity remind = start(RemindActivity.class);
        assertEquals("待办", remind.title.getText().toString());
        assertEquals("犬/猫编号为:DG000002；犬/猫种为:泰迪；犬/猫龄为:1；犬/猫毛色为:棕色；犬/猫昵称为:豆豆 的犬/猫需要您去补免!",
                rows(remind.recyclerView, 1).get(0));
    }
}
