/*
 * Exercises the immunisation list and the record form, logged in as staff or as an owner. record
 * and count read data back through the immunisation service, so each test checks what the screens
 * actually stored rather than only what they show. chooseOwner selects an owner through the
 * drop-down's popup list; the form offers that owner's dogs only after this, so later picks come
 * after it. The other pickers are set through pick.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.jy.dog.bo.DogImmune;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogImmuneService;
import com.obnetix.android.AppTestCase;

import org.junit.Test;

import java.lang.reflect.Field;

/** The immunisation list and the record screen: new, view and append. */
public class DogImmuneTest extends AppTestCase {

    /**
     * Returns the first record with that number, ordered by id. If nothing matches, get(0) throws
     * and the test fails.
     */
    private static DogImmune record(String immuneNo) throws Exception {
        return (DogImmune) service(IDogImmuneService.class).find(new String[]{"immuneNo="}, new Object[]{immuneNo}, "id").get(0);
    }

    /**
     * Counts the records for one dog. The required-fields test uses it to show that a refused form
     * stored nothing.
     */
    private static int count(String dogNo) throws Exception {
        return service(IDogImmuneService.class).getRecordCount(new String[]{"dogNo="}, new Object[]{dogNo});
    }

    /** Taps the owner's entry in the drop-down as shown, so its place is read from the shown (maybe filtered) list. */
    private static void chooseOwner(DogImmuneEdit edit, String name) throws Exception {
        // Waits until the owner field has an adapter; showing the drop-down earlier would leave
        // nothing to tap.
        waitFor("the owners", () -> edit.dogOwnerName.getAdapter() != null);
        edit.dogOwnerName.showDropDown();
        // Runs pending main-thread work so the popup lays out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is a private field of AutoCompleteTextView, so it is reached by reflection to
        // get at its ListView.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView shown = ((ListPopupWindow) popup.get(edit.dogOwnerName)).getListView();
        // Only laid-out children are scanned, so an owner not shown in the popup is reported as
        // missing.
        for (int i = 0; i < shown.getChildCount(); i++) {
            if (((DogOwner) shown.getItemAtPosition(i)).getName().equals(name)) {
                // performItemClick goes through the list's item listener just as a tap would, so
                // the form receives the owner as a selection and not just as text.
                shown.performItemClick(shown.getChildAt(i), i, shown.getItemIdAtPosition(i));
                return;
            }
        }
        fail("no owner " + name + " among " + shown.getChildCount() + " shown");
    }

    @Test
    public void staffSeeTheTownsRecordsAndFilterThem() throws Exception {
        loginStaff();
        DogImmuneQuery list = start(DogImmuneQuery.class);
        // Two records are listed before any filter is applied.
        assertEquals(2, rows(list.recyclerView, 2).size());
        list.edtPhoneNum.setText("0001");
        list.btnFind.performClick();
        // Each row ends with dog number, nickname and owner name; the phone fragment 0001 leaves
        // only one record.
        waitFor("the phone filter", () -> rows(list.recyclerView, 1).get(0).endsWith("DG000001 旺财 王大明"));
        // The phone field is cleared first so the name search runs on its own.
        list.edtPhoneNum.setText("");
        list.edtOnwerName.setText("赵");
        list.btnFind.performClick();
        waitFor("the name filter", () -> rows(list.recyclerView, 1).get(0).endsWith("DG000003 二哈 赵小红"));
        // A long press on the row, then confirming the dialog, asks to append to that record. The
        // intent carries the record as data and APPEND as true.
        holdAndLift(list.recyclerView.getChildAt(0));
        clickAlert("确定");
        Intent append = nextIntent(DogImmuneEdit.class);
        assertEquals("DG000003 true", ((DogImmune) append.getSerializableExtra("data")).getDogNo() + " " + append.getBooleanExtra("APPEND", false));
    }

    @Test
    public void anOwnerSeesOnlyOwnRecordsWithoutSearch() throws Exception {
        loginOwner();
        DogImmuneQuery list = start(DogImmuneQuery.class);
        // substring(17) drops the row's first 17 characters, leaving dog number, nickname and
        // owner name.
        assertEquals("DG000001 旺财 王大明", rows(list.recyclerView, 1).get(0).substring(17));
        // An owner gets no search bar and no visible add button.
        assertEquals(View.GONE, list.layoutFind.getVisibility());
        assertEquals(View.INVISIBLE, list.btnAddIcon.getVisibility());
    }

    @Test
    public void staffAddARecordForAnOwnersDogAndSeeItListed() throws Exception {
        loginStaff();
        // a record of village 440101, below the staff's town 4401: listed at first and after the reload
        DogImmune village = record("IM000001");
        village.setImmuneNo("IM000000");
        village.setOrgCode("440101");
        service(IDogImmuneService.class).save(village, null);
        DogImmuneQuery list = start(DogImmuneQuery.class);
        // Three rows: the two original records plus the village copy.
        rows(list.recyclerView, 3);
        list.btnAddIcon.performClick();
        Intent add = nextIntent(DogImmuneEdit.class);
        DogImmuneEdit edit = start(DogImmuneEdit.class, add);
        chooseOwner(edit, "王大明");
        pick(edit.evDogImmuneDog, "DG000002 豆豆(泰迪)");
        pick(edit.immuneVaccineKind, "狂犬病疫苗");
        pick(edit.immuneVaccineFactory, "华威生物");
        edit.evDogImmuneBatch.setText("B2026009");
        edit.evDogImmuneQuantity.setText("1");
        edit.evDogImmuneUseQuantity.setText("1");
        edit.btnDogImmuneSave.performClick();
        assertAlert("保存成功");
        clickAlert("确定");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        DogImmune saved = record("IM000004");
        // Owner number, phone and dog nickname come from the chosen owner and dog. The org code
        // 4401 and user admin are expected from the staff account, not from the village copy.
        assertEquals("OW000001 王大明 13800000001 DG000002 豆豆 狂犬病疫苗 华威生物 4401 admin", saved.getOwnerNo() + " " + saved.getOwnerName()
                + " " + saved.getOwnerTelphone() + " " + saved.getDogNo() + " " + saved.getDogNickName() + " " + saved.getVaccineKind()
                + " " + saved.getVaccineFactory() + " " + saved.getOrgCode() + " " + saved.getUserName());
        // Passing the form's result back to the list makes it reload. The new record then heads
        // the four rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("DG000002 豆豆 王大明", rows(list.recyclerView, 4).get(0).substring(17));
    }

    @Test
    public void ownerDogKindAndQuantitiesAreRequired() throws Exception {
        loginStaff();
        DogImmuneEdit edit = start(DogImmuneEdit.class);
        // onViewClicked is the save handler, called directly. Its checks run in order: owner, dog,
        // vaccine kind, vaccine quantity, used quantity.
        edit.onViewClicked();
        assertAlert("畜主不能为空！");
        clickAlert("确定");
        chooseOwner(edit, "王大明");
        // Editing the owner text after a pick makes the owner count as empty again.
        edit.dogOwnerName.setText("王大");
        edit.onViewClicked();
        assertAlert("畜主不能为空！");
        clickAlert("确定");
        chooseOwner(edit, "王大明");
        // Waits for the chosen owner's two dogs before one can be picked.
        waitFor("the dogs", () -> edit.evDogImmuneDog.getDropdownData().length == 2);
        edit.onViewClicked();
        assertAlert("犬猫不能为空！");
        clickAlert("确定");
        pick(edit.evDogImmuneDog, "DG000001 旺财(中华田园犬)");
        edit.onViewClicked();
        assertAlert("疫苗种类不能为空！");
        clickAlert("确定");
        pick(edit.immuneVaccineKind, "犬二联疫苗");
        edit.onViewClicked();
        assertAlert("疫苗数量不能为空！");
        clickAlert("确定");
        edit.evDogImmuneQuantity.setText("1");
        edit.onViewClicked();
        assertAlert("接种数量不能为空！");
        // None of the refused saves added a record; the dog still has its single record.
        assertEquals(1, count("DG000001"));
    }

    @Test
    public void aRecordIsShownReadOnlyWithTheOwnersQrCodeAndTheDogsCount() throws Exception {
        loginStaff();
        // Opening the form with data but without APPEND shows that record read-only.
        DogImmuneEdit edit = start(DogImmuneEdit.class, new Intent().putExtra("data", record("IM000002")));
        assertEquals("IM000002", edit.evDogImmuneNo.getText().toString());
        assertEquals("赵小红", edit.dogOwnerName.getText().toString());
        assertEquals("中牧股份", edit.immuneVaccineFactory.getText().toString());
        assertFalse(edit.evDogImmuneQuantity.isEnabled());
        assertEquals(View.GONE, edit.btnDogImmuneSave.getVisibility());
        // The QR code carries the owner's detail address, ending in the owner number OW000002.
        assertEquals("http://127.0.0.1:18089/dog/DogOwnerImmuneXQEdit.action?ownerNo=OW000002", GridsTest.qrText(edit.XQCode));
        // The count is fetched after the form opens, so the test waits for its row to appear.
        waitFor("the count", () -> edit.immuneCountLinearlayout.getVisibility() == View.VISIBLE);
        assertEquals("1", edit.immuneCount.getText().toString());
    }

    @Test
    public void appendingAddsARecordForTheSameOwnerAndDog() throws Exception {
        loginStaff();
        // With APPEND the form keeps the owner and dog but starts a new record, so the number
        // field is blank.
        DogImmuneEdit edit = start(DogImmuneEdit.class, new Intent().putExtra("data", record("IM000001")).putExtra("APPEND", true));
        waitFor("the dog", () -> edit.evDogImmuneDog.getText().toString().equals("DG000001 旺财(中华田园犬)"));
        assertEquals("王大明 13800000001", edit.dogOwnerName.getText().toString());
        assertFalse(edit.dogOwnerName.isEnabled());
        waitFor("the count", () -> edit.immuneCount.getText().toString().equals("1"));
        assertEquals("", edit.evDogImmuneNo.getText().toString());
        pick(edit.immuneVaccineKind, "狂犬病疫苗");
        edit.evDogImmuneQuantity.setText("1");
        edit.evDogImmuneUseQuantity.setText("1");
        edit.onViewClicked();
        assertAlert("保存成功");
        // The dog now has two records. The new one, IM000004, keeps the same owner and dog.
        assertEquals(2, count("DG000001"));
        assertEquals("OW000001 DG000001", record("IM000004").getOwnerNo() + " " + record("IM000004").getDogNo());
    }
}
