/*
 * Follows a staff member from a scanned owner to that owner's dogs and then to one dog's
 * immunisation records. The screens pass the selection through shared preferences. OWNER_NO,
 * stored here, chooses which owner to load. A confirmed long press on a dog row stores DOG_NO
 * before the records screen opens. Starting without OWNER_NO first checks that no dialog is left
 * showing.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jy.dog.bo.DogImmune;
import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;

import java.util.Arrays;

/** After a scan: the owner, the owner's dogs, and a dog's records. */
public class ScanTest extends AppTestCase {

    @Test
    public void aScannedOwnerLeadsToTheDogsAndADogsRecords() throws Exception {
        loginStaff();
        // with no owner number stored nothing is fetched, and no loading dialog stays
        start(ScanOwnerInfoActivity.class);
        assertTrue(dialogTexts().isEmpty());
        login("OWNER_NO", "OW000002");
        ScanOwnerInfoActivity owner = start(ScanOwnerInfoActivity.class);
        waitFor("the owner", () -> owner.evDogOwnerName.getText().toString().equals("赵小红"));
        assertEquals("西村", owner.evVillageName.getText().toString());
        owner.btnDogList.performClick();
        ScanDogQueryActivity dogs = next(ScanDogQueryActivity.class);
        assertEquals(Arrays.asList("DG000004 金毛 金色 大黄", "DG000003 哈士奇 黑白 二哈"), rows(dogs.recyclerView, 2));
        // Row 1 is DG000003, the second in the list. Holding it raises a confirm alert, and
        // confirming stores its number.
        holdAndLift(dogs.recyclerView.getChildAt(1));
        clickAlert("确定");
        assertEquals("DG000003", SharedPreferencesUtils.get(dogs, "DOG_NO", ""));
        ScanDogImmuneQueryActivity records = next(ScanDogImmuneQueryActivity.class);
        assertTrue(rows(records.recyclerView, 1).get(0).endsWith("DG000003 二哈 赵小红"));
        records.btnAddIcon.performClick();
        Intent append = nextIntent(DogImmuneEdit.class);
        // The add button opens the edit screen in append mode, pre-filled with the current owner
        // and dog numbers.
        assertTrue(append.getBooleanExtra("APPEND", false));
        DogImmune data = (DogImmune) append.getSerializableExtra("data");
        assertEquals("OW000002 DG000003", data.getOwnerNo() + " " + data.getDogNo());
        // A confirmed long press on a record opens the edit screen in append mode as well.
        holdAndLift(records.recyclerView.getChildAt(0));
        clickAlert("确定");
        assertTrue(nextIntent(DogImmuneEdit.class).getBooleanExtra("APPEND", false));
    }
}
