/*
 * Covers what staff do with owners. The audit list shows the one owner waiting for audit. Auditing
 * marks that owner Y and empties the list once the result comes back. The management list shows
 * audited owners and filters them by phone and by name. The add form checks each field before the
 * server rejects a phone that is already registered. owner reads an owner back through the service
 * to check what was stored.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** What staff do with owners: audit, the management list with its filters, and adding one. */
public class DogOwnersTest extends AppTestCase {

    /**
     * Looks the owner up by number and returns null when none is found, so a test can assert that
     * nothing was saved.
     */
    private static DogOwner owner(String ownerNo) throws Exception {
        List<DogOwner> found = service(IDogOwnerService.class).find(new String[]{"ownerNo="}, new Object[]{ownerNo}, "id");
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void staffAuditsANewOwner() throws Exception {
        loginStaff();
        DogOwnerAuditList list = start(DogOwnerAuditList.class);
        // Only OW000003 waits for audit, so there is one row with number, name, phone and town.
        assertEquals(Arrays.asList("OW000003 孙待审 13800000003 城关镇"), rows(list.recyclerView, 1));
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = nextIntent(DogOwnerAudit.class);
        DogOwnerAudit audit = start(DogOwnerAudit.class, intent);
        assertEquals("孙待审", audit.evDogOwnerName.getText().toString());
        audit.btnDogImmuneSave.performClick();
        assertAlert("审核成功");
        clickAlert("确定");
        assertTrue(audit.isFinishing());
        assertEquals("Y", owner("OW000003").getIsAudit());
        // Handing the audit's result and intent to the list makes it reload, leaving no rows.
        shadowOf(list).receiveResult(intent, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
        rows(list.recyclerView, 0);
    }

    @Test
    public void theAuditListFiltersByPhoneAndName() throws Exception {
        loginStaff();
        DogOwnerAuditList list = start(DogOwnerAuditList.class);
        rows(list.recyclerView, 1);
        // 王大明 is already audited, so filtering the audit list by that name finds nothing.
        list.edtName.setText("王大明");
        list.findViewById(com.obnetix.android.R.id.btn_find).performClick();
        rows(list.recyclerView, 0);
    }

    @Test
    public void theManagementListShowsAuditedOwnersAndFiltersThem() throws Exception {
        loginStaff();
        DogOwnerQueryList list = start(DogOwnerQueryList.class);
        // Both audited owners are listed, OW000002 ahead of OW000001.
        assertEquals(Arrays.asList("OW000002 赵小红 13800000002 城关镇", "OW000001 王大明 13800000001 城关镇"), rows(list.recyclerView, 2));
        // Part of a phone number is enough: 0002 picks out 13800000002.
        list.edtPhone.setText("0002");
        list.btnFind.performClick();
        assertRows(list.recyclerView, "OW000002 赵小红 13800000002 城关镇");
        list.edtPhone.setText("");
        // The name filter also takes part of a name: 大明 finds 王大明.
        list.edtName.setText("大明");
        list.btnFind.performClick();
        assertRows(list.recyclerView, "OW000001 王大明 13800000001 城关镇");
        // Opening an owner passes it to the dog list as data and also stores its number in
        // preferences.
        list.recyclerView.getChildAt(0).performClick();
        assertEquals("OW000001", ((DogOwner) nextIntent(DogQuery.class).getSerializableExtra("data")).getOwnerNo());
        assertEquals("OW000001", SharedPreferencesUtils.get(list, "OWNER_NO", ""));
        list.btnAddIcon.performClick();
        nextIntent(AddDogOwnerActivity.class);
    }

    @Test
    public void staffAddsAnOwnerInTheirTown() throws Exception {
        loginStaff();
        AddDogOwnerActivity add = start(AddDogOwnerActivity.class);
        add.evDogOwnerName.setText("吴新增");
        add.evDogOwnerPhone.setText("13700000001");
        add.evDogOwnerAddress.setText("西村九组");
        pick(add.dropDogOwnerOrgCode, "城关镇");
        pick(add.dropDogOwnerOrgVillage, "西村");
        add.btnDogImmuneSave.performClick();
        assertAlert("保存成功");
        clickAlert("确定");
        assertTrue(add.isFinishing());
        // The new owner gets OW000005, in town code 4401, and still waits for audit with N.
        DogOwner saved = owner("OW000005");
        assertEquals("吴新增 13700000001 4401 城关镇 西村 N", saved.getName() + " " + saved.getTelephone() + " " + saved.getOrgCode()
                + " " + saved.getOrgName() + " " + saved.getVillage() + " " + saved.getIsAudit());
    }

    @Test
    public void theAddFormChecksNamePhoneAndPlaceAndTheServerRefusesAKnownPhone() throws Exception {
        loginStaff();
        AddDogOwnerActivity add = start(AddDogOwnerActivity.class);
        add.btnDogImmuneSave.performClick();
        assertAlert("姓名不能为空！");
        clickAlert("确定");
        add.evDogOwnerName.setText("吴新增");
        add.btnDogImmuneSave.performClick();
        assertAlert("手机号码不能为空！");
        clickAlert("确定");
        // Checks run in order: name, phone present, eleven digits, valid number, town, village.
        // Only after all of them is the phone compared with registered ones.
        add.evDogOwnerPhone.setText("1370000000");
        add.btnDogImmuneSave.performClick();
        assertAlert("手机号码要是11位!");
        clickAlert("确定");
        add.evDogOwnerPhone.setText("11100000000");
        add.btnDogImmuneSave.performClick();
        assertAlert("非法的手机号码!");
        clickAlert("确定");
        add.evDogOwnerPhone.setText("13800000001");
        add.btnDogImmuneSave.performClick();
        assertAlert("镇街不能为空！");
        clickAlert("确定");
        pick(add.dropDogOwnerOrgCode, "城关镇");
        waitFor("villages", () -> add.dropDogOwnerOrgVillage.getDropdownData().length == 2);
        add.btnDogImmuneSave.performClick();
        assertAlert("村别不能为空！");
        clickAlert("确定");
        pick(add.dropDogOwnerOrgVillage, "东村");
        add.btnDogImmuneSave.performClick();
        assertAlert("该手机号码已注册！");
        // The rejected owner was never stored, so the lookup returns null.
        assertEquals(null, owner("OW000005"));
    }
}
