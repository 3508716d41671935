/*
 * Drives the share flow of the article page under Robolectric against a local backend from
 * JobSupport. Each test either opens InfoBrowserActivity on a news link, taps its share icon and
 * picks a row from the newest dialog's list, or builds GenerateQRCodeActivity from the intent that
 * the page's QR item started. setUp starts a fresh server and signs out before every test, so each
 * share starts from the signed-out state. tearDown clears the Umeng test account and stops the
 * server, so neither carries into the next test.
 */
package cn.ralteno.route;

import static cn.ralteno.route.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.share.GenerateQRCodeActivity;
import cn.ralteno.route.activity.share.ShareSheet;
import cn.ralteno.route.util.AppConstants;
import cn.ralteno.route.util.PermissionUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private BackendServer server;
    /**
     * The page URL on this test's server; the QR decode and the recorded share are compared
     * against it exactly.
     */
    private String link;

    @Before
    public void setUp() {
        server = newBackend();
        signOut();
        // Built after newBackend so the link points at the server just started.
        link = server.baseUrl() + "news/0/n1";
    }

    @After
    public void tearDown() {
        // Undoes the account set in the signed-in share test; without this, later tests would
        // share as signed in.
        UMShareAPI.setTestAccount(null);
        server.stop();
    }

    /** Opens the article page, taps its share control and picks the sheet's item. */
    private InfoBrowserActivity shareItem(int position) {
        InfoBrowserActivity article = Robolectric.buildActivity(InfoBrowserActivity.class,
                new android.content.Intent().putExtra("url", link).putExtra("title", "文章")).setup().get();
        article.findViewById(R.id.base_web_share_iv).performClick();
        pickFromSheet(position);
        return article;
    }

    private static void pickFromSheet(int position) {
        // The sheet is taken to be the most recently shown dialog, so this must run right after
        // the click that opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.recycler_view);
        // Rows are bound after the dialog shows; until then findViewHolderForAdapterPosition
        // returns null and the click below would throw.
        waitFor(() -> items.findViewHolderForAdapterPosition(position) != null);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private GenerateQRCodeActivity openQrCode() {
        InfoBrowserActivity article = shareItem(2);
        // Robolectric records the started intent but does not launch it, so the test builds the QR
        // screen from the intent it takes here.
        return Robolectric.buildActivity(GenerateQRCodeActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
    }

    @Test
    public void qrItemShowsACodeOfThePageLink() throws Exception {
        GenerateQRCodeActivity qr = openQrCode();
        ImageView image = qr.findViewById(R.id.qr_code_iv);
        // The code image is set after the activity is created, so the test polls until a
        // BitmapDrawable appears.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Pixels are read row by row with stride equal to the width and fed through ZXing's
        // luminance source and hybrid binarizer, which proves the image encodes the link rather
        // than just showing something.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(link, text);
    }

    @Test
    public void savingAfterTheFirstGrantWritesTheImage() {
        GenerateQRCodeActivity qr = openQrCode();
        ImageView image = qr.findViewById(R.id.qr_code_iv);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // A long press on the code opens a sheet whose row 0 saves the image.
        image.performLongClick();
        pickFromSheet(0);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant is made on the app before the result is delivered, so any permission check the
        // save makes inside onRequestPermissionsResult succeeds.
        shadowOf(qr.getApplication()).grantPermissions(permissions);
        qr.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // listFiles returns null when the folder does not exist, hence the null check before
        // requiring exactly one non-empty file.
        File[] saved = new File(AppConstants.externalStorageDir + "/nanyueguyidao/images/").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void closedSheetsShowAgain() {
        GenerateQRCodeActivity qr = openQrCode();
        ImageView image = qr.findViewById(R.id.qr_code_iv);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        image.performLongClick();
        // The sheet is closed with its own close control; a second long press must show a sheet
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_close_tv).performClick();
        image.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The same close-and-reopen is checked directly on ShareSheet: show, dismiss, show must
        // leave it showing.
        ShareSheet sheet = new ShareSheet(qr);
        sheet.show();
        sheet.dismiss();
        sheet.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyLinkGivesNoCodeToSave() {
        // With an empty EXTRA_URL no code is drawn, so a long press must open no dialog at all.
        GenerateQRCodeActivity qr = Robolectric.buildActivity(GenerateQRCodeActivity.class,
                new android.content.Intent().putExtra(GenerateQRCodeActivity.EXTRA_URL, "")).setup().get();
        qr.findViewById(R.id.qr_code_iv).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wechatItemSharesThePageLinkOnceSignedIn() {
        // Clears any recorded share so the first null check reflects only this test.
        ShareAction.clearLastShare();
        shareItem(0);
        // Signed out, item 0 ends with the cancel toast and records no share.
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShareAction.getLastShare());
        // Once a test account is set, the same item records a share whose web link equals the page
        // link.
        UMShareAPI.setTestAccount(Collections.singletonMap("openid", "wx-openid-demo"));
        shareItem(0);
        waitFor(() -> ShareAction.getLastShare() != null);
        assertEquals(link, ShareAction.getLastShare().getWeb().toUrl());
    }
}
