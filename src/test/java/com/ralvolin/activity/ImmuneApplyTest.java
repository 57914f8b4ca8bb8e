/*
 * Walks a staff member through the vaccine application screens: listing applications, adding one,
 * and reopening an existing one read-only. The list's add button starts the edit screen. The edit
 * screen's result code and intent are then handed back to the list by hand, after which the list
 * shows one more row. The saved record is checked through the application service as well as on
 * screen.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jy.dog.bo.ImmuneApply;
import com.jy.dog.service.IImmuneApplyService;
import com.obnetix.android.AppTestCase;

import org.junit.Test;

import java.util.List;

public class ImmuneApplyTest extends AppTestCase {

    @Test
    public void staffApplyForVaccinesAndSeeTheApplicationsListed() throws Exception {
        loginStaff();
        ImmuneApplyQuery list = start(ImmuneApplyQuery.class);
        assertTrue(rows(list.recyclerView, 2).get(0).endsWith("50 已审核 admin"));
        list.btnAddIcon.performClick();
        Intent add = nextIntent(ImmuneApplyEdit.class);
        ImmuneApplyEdit edit = start(ImmuneApplyEdit.class, add);
        assertEquals("admin", edit.evApplyUser.getText().toString());
        // Saving before a quantity is entered must be refused with an alert. That alert is
        // dismissed before the quantity is filled in.
        edit.btnImmuneSave.performClick();
        assertAlert("请输入要申领数量");
        clickAlert("确定");
        edit.evApplyQuantity.setText("20");
        edit.btnImmuneSave.performClick();
        assertAlert("保存成功");
        clickAlert("确定");
        // Result code 6 is the code the list is later given through receiveResult.
        assertEquals(6, shadowOf(edit).getResultCode());
        List<ImmuneApply> applies = service(IImmuneApplyService.class).find(new String[]{"quantity="}, new Object[]{"20"}, "id");
        assertEquals(edit.tvApplyFlowNo.getText().toString() + " 进行中 4401", applies.get(0).getFlowNo() + " "
                + applies.get(0).getState() + " " + applies.get(0).getOrgCode());
        // The edit screen's result is delivered to the list explicitly, with the intent the list
        // started it with, so the list reloads to three rows.
        shadowOf(list).receiveResult(add, 6, shadowOf(edit).getResultIntent());
        rows(list.recyclerView, 3);
        list.recyclerView.getChildAt(0).performClick();
        ImmuneApplyEdit view = next(ImmuneApplyEdit.class);
        // The first row opens the record with this flow number read-only: quantity disabled and
        // save hidden.
        assertEquals("SQ202611010001", view.tvApplyFlowNo.getText().toString());
        assertFalse(view.evApplyQuantity.isEnabled());
        assertEquals(View.INVISIBLE, view.btnImmuneSave.getVisibility());
    }
}
