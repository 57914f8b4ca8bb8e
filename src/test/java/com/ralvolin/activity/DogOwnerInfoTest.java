/*
 * Covers the owner profile screen. A newly registered phone fills in name, address, town and
 * village, and saving leads on to the owner login. Validation stops a save one field at a time. A
 * refused save leaves the form filled in. An audited owner sees the profile locked. login places
 * the phone and other values in preferences, and saved owners are read back by telephone through
 * the owner service.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.obnetix.android.AppTestCase;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

public class DogOwnerInfoTest extends AppTestCase {

    @Test
    public void aNewOwnerSavesTheProfileWithTownAndVillage() throws Exception {
        // Only the registered phone is known at this point; the owner record is created by the
        // save.
        login("OWNER_PHONE", "13912345678");
        DogOwnerInfo info = start(DogOwnerInfo.class);
        info.evDogOwnerName.setText("周新户");
        info.evDogOwnerAddress.setText("南村六组");
        pick(info.dropDogOwnerOrgCode, "河西镇");
        pick(info.dropDogOwnerOrgVillage, "南村");
        info.btnDogImmuneSave.performClick();
        // A successful save moves on to the owner login screen.
        next(DogOwnerLoginActivity.class);
        List<DogOwner> saved = service(IDogOwnerService.class).find(new String[]{"telephone="}, new Object[]{"13912345678"}, "id");
        assertEquals(1, saved.size());
        DogOwner owner = saved.get(0);
        // The town 河西镇 is stored with code 4402, and the new owner waits for audit with N.
        assertEquals("OW000005 周新户 4402 河西镇 南村 南村六组 N", owner.getOwnerNo() + " " + owner.getName() + " " + owner.getOrgCode()
                + " " + owner.getOrgName() + " " + owner.getVillage() + " " + owner.getAddress() + " " + owner.getIsAudit());
    }

    @Test
    public void nameTownAndVillageAreRequiredInThatOrder() throws Exception {
        login("OWNER_PHONE", "13912345678");
        DogOwnerInfo info = start(DogOwnerInfo.class);
        info.btnDogImmuneSave.performClick();
        assertAlert("姓名不能为空！");
        clickAlert("确定");
        info.evDogOwnerName.setText("周新户");
        info.btnDogImmuneSave.performClick();
        assertAlert("镇街不能为空！");
        clickAlert("确定");
        pick(info.dropDogOwnerOrgCode, "城关镇");
        // Picking a town loads its villages, so the check waits until both have arrived.
        waitFor("villages", () -> info.dropDogOwnerOrgVillage.getDropdownData().length == 2);
        info.btnDogImmuneSave.performClick();
        assertAlert("村别不能为空！");
        assertEquals(0, service(IDogOwnerService.class).find(new String[]{"telephone="}, new Object[]{"13912345678"}, "id").size());
        clickAlert("确定");
        // the next town's villages cannot be fetched: the last town's villages can no longer be picked
        server.stop();
        pick(info.dropDogOwnerOrgCode, "河西镇");
        // With the server stopped, the village lookup fails and raises an alert.
        waitFor("the failed lookup", () -> !dialogTexts().isEmpty());
        clickAlert("确定");
        // A village from the previous town no longer counts, so the village check still refuses
        // the save.
        pick(info.dropDogOwnerOrgVillage, "西村");
        info.btnDogImmuneSave.performClick();
        assertAlert("村别不能为空！");
        // The server is started again so the tests after this one find it running.
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Test
    public void aRefusedSaveKeepsTheForm() throws Exception {
        // 13800000002 already belongs to an owner, so the server refuses this save.
        login("OWNER_PHONE", "13800000002");
        DogOwnerInfo info = start(DogOwnerInfo.class);
        info.evDogOwnerName.setText("周新户");
        pick(info.dropDogOwnerOrgCode, "城关镇");
        pick(info.dropDogOwnerOrgVillage, "西村");
        info.btnDogImmuneSave.performClick();
        assertAlert("保存失败，请联系管理员");
        clickAlert("确定");
        assertFalse(info.isFinishing());
        assertEquals("周新户", info.evDogOwnerName.getText().toString());
    }

    @Test
    public void anAuditedOwnerSeesTheProfileLockedAndMayChangeThePassword() throws Exception {
        // The extra login values give the screen a complete audited owner to show.
        loginOwner();
        login("OWNER_NAME", "王大明");
        login("ORG_NAME", "城关镇");
        login("VILLAGE", "东村");
        login("IS_AUDIT", "Y");
        DogOwnerInfo info = start(DogOwnerInfo.class);
        assertEquals("城关镇", info.evOrgName.getText().toString());
        // Once the owner is audited, the town is shown as text instead of a picker, and the save
        // button is hidden.
        assertEquals(View.GONE, info.dropDogOwnerOrgCode.getVisibility());
        assertFalse(info.evDogOwnerName.isEnabled());
        assertEquals(View.INVISIBLE, info.btnDogImmuneSave.getVisibility());
        info.btnResetPassword.performClick();
        nextIntent(ResetPasswordActivity.class);
    }
}
