/*
 * Exercises AddShopActivity against a stub server, with a merchant logged in and an address stored
 * in prefs. open builds the form and waits for its categories. pickCategory and the photo steps
 * then answer the category dialog and the gallery-then-crop chain as the system would. Order
 * matters, because the crop request only exists after the gallery result arrives. The tests check
 * the created shop, its stored image bytes, the shopId pref and the shop page that follows, as
 * well as validation toasts and a loading dialog that must close even when a request is refused.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.wifi.WifiMonitor;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Shops;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddShopActivityTest {
    private StubServer server;
    private AddShopActivity form;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        Merchant.loggedIn(server, "13800000001");
        // The five address parts are saved under their bd pref keys. The form joins them with no
        // separator, which the first test checks as GuangdongShenzhenNanshanKeyuan Road8.
        for (String[] part : new String[][] {{"bdprovince", "Guangdong"}, {"bdcity", "Shenzhen"}, {"bddistrict", "Nanshan"},
                {"bdstreet", "Keyuan Road"}, {"bdstreetnumber", "8"}}) {
            PrefsUtils.putString(TestSupport.app(), part[0], part[1]);
        }
    }

    private void open() {
        form = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        // The category dialog opened later needs data to list, so this waits until the form's
        // categories field is filled.
        TestSupport.waitFor("the categories", () -> form.categories != null);
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void pickCategory() {
        form.findViewById(R.id.shopManage_add_category).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The dialog's rows appear only after a wait. Row 0 ends up as server category 1, since
        // the first test finds categories.get(1).id in the shop's sceneId.
        TestSupport.waitFor("the category list", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void addsAShopWithAPhotoAndOpensItsPage() throws Exception {
        open();
        assertEquals("GuangdongShenzhenNanshanKeyuan Road8", ((TextView) form.findViewById(R.id.shopManage_address)).getText().toString());
        type(R.id.shopManage_name, "Harbour-Cafe");
        type(R.id.shopManage_phone, "075512345678");
        pickCategory();

        File original = File.createTempFile("pic", ".jpg");
        form.findViewById(R.id.shopManage_photo).performClick();
        // Tapping the photo starts the gallery for a result. Answering it with a file URI makes
        // the form start the cropper, whose EXTRA_OUTPUT names the file the cropped picture must
        // be written to.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(original)));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        byte[] cropped = {9, 8, 7};
        // The cropped bytes are written before RESULT_OK is reported, so the form finds a filled
        // file when the result arrives.
        Files.write(output.toPath(), cropped);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Empties the queue of started activities, so that the next one started after submit is
        // the shop page.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the gallery and the cropper are done
        }

        form.findViewById(R.id.shopManage_submit).performClick();
        ShopManagerActivity page = TestSupport.follow(form, ShopManagerActivity.class);
        assertEquals(1, server.shops.shops.size());
        Shops.Shop shop = server.shops.shops.get(0);
        assertEquals("Harbour-Cafe", shop.name);
        assertEquals("075512345678", shop.phone);
        assertEquals(server.shops.categories.get(1).id, shop.sceneId);
        // The image is looked up by the last segment of imageUrl, so a URL ending in /abc.jpg
        // gives the key abc.jpg. It must hold exactly the bytes 9, 8, 7.
        assertArrayEquals(cropped, server.shops.images.get(shop.imageUrl.substring(shop.imageUrl.lastIndexOf('/') + 1)));
        assertEquals(shop.id, PrefsUtils.getInt(TestSupport.app(), "shopId"));
        assertTrue(WifiMonitor.getInstance().isStarted());
        TestSupport.waitFor("the shop page", () -> page.shopInfo != null);
        assertEquals("Harbour-Cafe", ((TextView) page.findViewById(R.id.shopname)).getText().toString());
    }

    @Test
    public void eachMissingFieldShowsItsMessage() {
        open();
        // Each submit shows the first failing check, in this order: empty name, a name with a
        // symbol such as !, empty address, then no category. Each step fills one field to reach
        // the next message.
        form.findViewById(R.id.shopManage_submit).performClick();
        assertEquals(form.getString(R.string.shop_name_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.shopManage_name, "Cafe!");
        form.findViewById(R.id.shopManage_submit).performClick();
        assertEquals(form.getString(R.string.shop_name_has_symbols), ShadowToast.getTextOfLatestToast());
        type(R.id.shopManage_name, "Cafe");
        // The address field starts prefilled from the prefs, so it has to be cleared to reach the
        // empty-address check.
        type(R.id.shopManage_address, "");
        form.findViewById(R.id.shopManage_submit).performClick();
        assertEquals(form.getString(R.string.shop_address_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.shopManage_address, "1 Harbour Road");
        form.findViewById(R.id.shopManage_submit).performClick();
        assertEquals(form.getString(R.string.shop_manage_page_no_subcategory), ShadowToast.getTextOfLatestToast());
        // None of the four refused submits reaches the server.
        assertTrue(server.shops.shops.isEmpty());
    }

    @Test
    public void aRefusedCategoryRequestStillEndsTheLoading() {
        // The token in the prefs no longer matches the logged-in user's, so the category request
        // is refused, yet the loading dialog must still close.
        PrefsUtils.putString(TestSupport.app(), "accessToken", "expired");
        form = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        TestSupport.waitFor("the loading to end", () -> !form.loadingDialog.isShowing());
    }

    @Test
    public void aCropWrittenOnlyToItsFileIsKept() throws Exception {
        open();
        form.findViewById(R.id.shopManage_photo).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("pic", ".jpg"))));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        Files.write(output.toPath(), new byte[] {9});
        // Here the cropper's result intent is null. The form must therefore take the picture from
        // the EXTRA_OUTPUT file alone and keep that path in localImagePath.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), form.localImagePath);
    }
}
