/*
 * Covers the dog list and the dog form, including a photo chosen through the image selector. Media
 * is a content provider that answers every query with one row holding the path in its static
 * field, so the selector finds exactly one image. The photo test writes a real JPEG to that path,
 * then clicks through the selector's grid and finish button. It passes the selector's result to
 * the form, saves the dog, and checks both the dog and one attachment through the services.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.GridView;

import com.jhworks.library.ImageSelectorActivity;
import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.jy.dog.service.IDogService;
import com.obnetix.android.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/** The dog list and the dog form, with photos picked through the image selector. */
public class DogsTest extends AppTestCase {

    /** The device's images, as MediaStore lists them. */
    public static class Media extends ContentProvider {
        /**
         * Path of the single image every query returns. It is static because Robolectric creates
         * the provider instance itself, so the test sets the path before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // _data is the MediaStore column holding a file's path. The uri, projection, selection
            // and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The remaining methods return null or 0; only query supplies data.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theOwnersDogsAreListedAndOpenTheForm() throws Exception {
        DogOwner owner = new DogOwner();
        owner.setOwnerNo("OW000001");
        // The list is opened for owner OW000001, passed as a DogOwner that carries only its
        // number.
        DogQuery list = start(DogQuery.class, new Intent().putExtra("data", owner));
        // Rows show number, breed, colour and nickname, with DG000002 listed before DG000001.
        assertEquals(Arrays.asList("DG000002 泰迪 棕色 豆豆", "DG000001 中华田园犬 黄色 旺财"), rows(list.recyclerView, 2));
        list.recyclerView.getChildAt(1).performClick();
        Intent open = nextIntent(DogEdit.class);
        DogEdit edit = start(DogEdit.class, open);
        assertEquals("DG000001", edit.evDogNo.getText().toString());
        assertEquals("在养", edit.dogState.getText().toString());
        assertEquals("中华田园犬", edit.dropDogName.getText().toString());
        list.btnAddIcon.performClick();
        // The add button opens the form with no data, which starts a new dog.
        assertEquals(null, nextIntent(DogEdit.class).getSerializableExtra("data"));
    }

    @Test
    public void aNewDogIsSavedWithAPickedPhoto() throws Exception {
        login("OWNER_NO", "OW000001");
        // A 64x48 JPEG is written to app storage so the selector has a real file to decode.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dog.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Media.path = photo.getAbsolutePath();
        // The provider is registered under the media authority, which MediaStore URIs use, before
        // the selector starts.
        Robolectric.setupContentProvider(Media.class, "media");

        DogEdit edit = start(DogEdit.class);
        edit.btnDogImmuneTakePhoto.performClick();
        Intent pick = nextIntent(ImageSelectorActivity.class);
        ImageSelectorActivity selector = start(ImageSelectorActivity.class, pick);
        // The selector's first GridView holds the images; its one cell matches the one row Media
        // returns.
        GridView images = views(selector.getWindow().getDecorView(), GridView.class).get(0);
        assertEquals(1, images.getAdapter().getCount());
        // A click at position 0 selects the single image; no cell view is passed.
        images.performItemClick(null, 0, 0);
        // The finish button is found by its label among all buttons on the screen.
        for (Button button : views(selector.getWindow().getDecorView(), Button.class)) {
            if (button.getText().toString().equals("完成")) button.performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The result lists the chosen paths under select_result.
        assertEquals(Arrays.asList(photo.getAbsolutePath()), shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
        // The form receives that result as if the selector had returned it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(1, edit.gdPhoto.getAdapter().getCount());
        // one row of 100dp photo cells, shown whole
        assertEquals((int) (100 * edit.getResources().getDisplayMetrics().density), edit.gdPhoto.getLayoutParams().height);

        pick(edit.dropDogName, "泰迪");
        pick(edit.dogState, "在养");
        edit.evDogLooks.setText("白色");
        edit.edtNickName.setText("小白");
        edit.btnDogImmuneSave.performClick();
        // The save goes ahead after the dialog is confirmed. The form finishes only once saving
        // completes, so the test waits for that.
        clickAlert("确定");
        waitFor("the save", edit::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        List<Dog> dogs = service(IDogOwnerService.class).findDogs(new String[]{"ownerNo="}, new Object[]{"OW000001"}, "id desc");
        Dog dog = dogs.get(0);
        // The new dog gets DG000006, with state 1 for the picked state.
        assertEquals("DG000006 泰迪 白色 小白 1", dog.getDogNo() + " " + dog.getName() + " " + dog.getLooks() + " " + dog.getNickName() + " " + dog.getState());
        // Exactly one attachment, the photo, is stored for DG000006.
        assertEquals(1, service(IDogService.class).findAttach(new String[]{"dogNo="}, new Object[]{"DG000006"}, "id").size());
    }

    @Test
    public void theDogFormChecksNicknameBreedStateAndLooks() throws Exception {
        login("OWNER_NO", "OW000001");
        DogEdit edit = start(DogEdit.class);
        // Six characters break the five-character nickname limit. The checks then run in order:
        // nickname, breed, state, colour.
        edit.edtNickName.setText("小白小白小白");
        edit.btnDogImmuneSave.performClick();
        assertAlert("昵称不能超过5个字!");
        clickAlert("确定");
        edit.edtNickName.setText("小白");
        edit.btnDogImmuneSave.performClick();
        assertAlert("犬/猫 种不能为空！");
        clickAlert("确定");
        pick(edit.dropDogName, "泰迪");
        edit.btnDogImmuneSave.performClick();
        assertAlert("状态不能为空！");
        clickAlert("确定");
        pick(edit.dogState, "在养");
        edit.btnDogImmuneSave.performClick();
        assertAlert("毛色不能为空!");
    }
}
