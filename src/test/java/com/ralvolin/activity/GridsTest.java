/*
 * Tests the home grids for owners, staff and VIP staff, and the QR scanner. qrText decodes the
 * bitmap an ImageView shows with ZXing, so tests compare a QR code's text; the immunisation record
 * test uses it too. Each grid test clicks every cell in turn, expects the matching screen, then
 * checks the remind type stored in preferences. The scanner test gets the camera by reflection and
 * feeds it preview frames: first one with no code, then one carrying a QR code.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;
import com.ralvolin.scan.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GridsTest extends AppTestCase {
    /**
     * Start of the owner address the QR codes carry; the owner number is appended to it.
     */
    private static final String QR_URL = "http://127.0.0.1:18089/dog/DogOwnerImmuneXQEdit.action?ownerNo=";

    /** The text of the QR code an ImageView shows. */
    static String qrText(android.widget.ImageView view) throws Exception {
        // The view must hold a BitmapDrawable, or the cast fails.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The ARGB pixels become luminance, and HybridBinarizer turns that into black and white
        // for QRCodeReader. decode throws if it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static void click(android.widget.GridView grid, int position) {
        // The position also serves as the item id, and no cell view is passed.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void ownerGridShowsTheOwnersQrCodeAndOpensEachScreen() throws Exception {
        loginOwner();
        DogOwnerGridsActivity grid = start(DogOwnerGridsActivity.class);
        // Five cells, in the order of the screens array below.
        assertEquals(5, grid.gridView.getAdapter().getCount());
        assertEquals(QR_URL + "OW000001", qrText(grid.immuneQCode));
        Class<?>[] screens = {DogOwnerInfo.class, DogQuery.class, DogImmuneQuery.class, ArticleQuery.class, RemindActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(grid.gridView, i);
            nextIntent(screens[i]);
        }
        // After the clicks, the grid has stored DogOwnerGrids as the remind type.
        assertEquals("DogOwnerGrids", SharedPreferencesUtils.get(grid, "REMIND_TYPE", ""));
        // Quitting after confirmation finishes the grid and clears the stored owner number.
        grid.btnQuitIcon.performClick();
        clickAlert("确定");
        assertTrue(grid.isFinishing());
        assertEquals("", SharedPreferencesUtils.get(grid, "OWNER_NO", ""));
    }

    @Test
    public void staffGridOpensItsScreensAndAScannedOwner() throws Exception {
        loginStaff();
        GridsMainActivity grid = start(GridsMainActivity.class);
        // Staff get four cells and a visible scan button.
        assertEquals(4, grid.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.btnScanIcon.getVisibility());
        Class<?>[] screens = {DogOwnerAuditList.class, DogOwnerQueryList.class, DogImmuneQuery.class, RemindActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(grid.gridView, i);
            nextIntent(screens[i]);
        }
        assertEquals("GridsMain", SharedPreferencesUtils.get(grid, "REMIND_TYPE", ""));

        grid.btnScanIcon.performClick();
        Intent scan = nextIntent(CaptureActivity.class);
        // The scanner is started for a result with request code 1.
        assertEquals(1, shadowOf(grid).getNextStartedActivityForResult().requestCode);
        // A scan result is passed back under that code. The owner number OW000002 at the end of
        // the scanned address is stored, and that owner's screen opens.
        shadowOf(grid).receiveResult(scan, 1, new Intent().putExtra("result", QR_URL + "OW000002"));
        nextIntent(ScanOwnerInfoActivity.class);
        assertEquals("OW000002", SharedPreferencesUtils.get(grid, "OWNER_NO", ""));
    }

    @Test
    public void vipGridHasOnlyTheImmunisationPage() throws Exception {
        loginStaff();
        // The VIP flag and user type 2 cut the grid to a single cell and hide the scan button.
        login("IS_VIP", "Y");
        login("USER_TYPE", "2");
        GridsMainActivity grid = start(GridsMainActivity.class);
        assertEquals(1, grid.gridView.getAdapter().getCount());
        assertEquals(View.INVISIBLE, grid.btnScanIcon.getVisibility());
        click(grid.gridView, 0);
        ImmuneLook look = next(ImmuneLook.class);
        // The page address carries isVip, userType and the staff org code 4401.
        String url = shadowOf((WebView) look.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18089/dog/DogOwnerImmuneQueryOnApp.action?isVip=Y&userType=2&orgCode=4401&requestType=app", url);
        // The page is fetched from the running server. It must list IM000001 and IM000002 but not
        // IM000003.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("IM000001") && page.contains("IM000002") && !page.contains("IM000003"));
        }
    }

    @Test
    public void theScannerReturnsTheQrCodeOfACameraFrame() throws Exception {
        // setup takes the activity through create, start and resume before the camera field is
        // read.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        // The camera field is private, so it is read by reflection.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(controller.get());
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame is width*height*3/2 bytes: a full luminance plane followed by half as
        // many chroma bytes. For example, 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        shadowOf(camera).invokePreviewCallback(frame);
        // An all-zero frame carries no code, so the scanner keeps running.
        assertTrue(!controller.get().isFinishing());

        // The code is drawn at the frame's size, so each module pixel maps to one luminance byte.
        BitMatrix qr = new QRCodeWriter().encode(QR_URL + "OW000004", BarcodeFormat.QR_CODE, size.width, size.height);
        // Chroma bytes of 128 mean no colour. The loop then writes only the luminance plane: 0 for
        // black modules, 255 for white.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding finishes the scanner with result code 1 and puts the text under result.
        assertTrue(controller.get().isFinishing());
        assertEquals(1, shadowOf(controller.get()).getResultCode());
        assertEquals(QR_URL + "OW000004", shadowOf(controller.get()).getResultIntent().getStringExtra("result"));
    }
}
