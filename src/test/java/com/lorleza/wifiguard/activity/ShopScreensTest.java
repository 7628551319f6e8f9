/*
 * Drives the shop page and the shop-detail editor against a StubServer shop with an address, a
 * description and three bound access points. One test checks the page's counts and unbinding the
 * shop, listening on IntEventDispatcher for the removed id. Another edits name, location and
 * picture through the map and the gallery-then-crop flow. Results of started activities are
 * delivered by hand with receiveResult, and the saved values are checked on the server's shop
 * object. The last test empties the server's shops so a save is refused.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.listener.IntEventDispatcher;
import com.lorleza.wifiguard.listener.IntEventListener;
import com.lorleza.wifiguard.util.PrefsUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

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
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    private StubServer server;
    private Shops.Shop shop;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        Users.User user = Merchant.loggedIn(server, "13800000001");
        shop = server.shops.add(user, "Cafe");
        shop.address = "1 Harbour Road";
        shop.description = "Open till late";
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:01", "cafe1234");
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:02", "cafe1234");
        // Two SSIDs holding three access points, as the page's counts below expect.
        server.shops.bind(shop, "Lobby", "a0:00:00:00:00:03", "");
    }

    private ShopManagerActivity openShopPage() {
        // The page receives only the shop id and loads the shop itself, so callers wait for
        // shopInfo.
        Intent intent = new Intent(TestSupport.app(), ShopManagerActivity.class).putExtra("shopId", shop.id);
        ShopManagerActivity page = Robolectric.buildActivity(ShopManagerActivity.class, intent).setup().get();
        TestSupport.waitFor("the shop", () -> page.shopInfo != null);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopPageShowsTheShopAndUnbindsIt() {
        // A one-element array lets the anonymous listener hand back the id it receives.
        int[] unbound = {0};
        // The listener goes on the shared dispatcher and is cleared at the end, so later tests in
        // the same process don't receive it.
        IntEventDispatcher.getInstance().listeners.add(new IntEventListener() {
            @Override
            public void onEvent(int shopId) {
                unbound[0] = shopId;
            }
        });
        ShopManagerActivity page = openShopPage();
        assertEquals("Cafe", text(page, R.id.shopname));
        assertEquals("3 access points", text(page, R.id.countofap));
        // The summary arrives after the rest of the page, hence the wait.
        TestSupport.waitFor("the summary", () -> text(page, R.id.summary_text).equals("In 2 SSID(s), 3 access point(s)"));

        page.findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the unbind", () -> page.isFinishing());
        // Unbinding deletes the shop on the server and resets its access points' shopId to 0.
        assertNull(server.shops.shop(shop.id));
        assertEquals(0, server.shops.ap("a0:00:00:00:00:01").shopId);
        assertEquals(shop.id, unbound[0]);
        IntEventDispatcher.getInstance().listeners.clear();
    }

    @Test
    public void editingTheNameLocationAndPictureSavesThem() throws Exception {
        Address address = TestSupport.keyuanRoad();
        Address here = new Address(Locale.getDefault());
        here.setAddressLine(0, "1 Harbour Road");
        // The geocoder first answers "1 Harbour Road" for the starting position; it is switched
        // before the drag below.
        shadowOf(GeoCoder.androidGeocoder()).setFromLocation(new ArrayList<Address>(Collections.singletonList(here)));
        // These preferences give the map's starting point; the longitude is later checked to have
        // moved away from 113.93.
        PrefsUtils.putDouble(TestSupport.app(), "bdlatitude", 22.54);
        PrefsUtils.putDouble(TestSupport.app(), "bdlongitude", 113.93);

        ShopManagerActivity page = openShopPage();
        page.findViewById(R.id.shop_detail).performClick();
        ShopDetailActivity detail = TestSupport.follow(page, ShopDetailActivity.class);
        // The detail screen loads both category lists; saving is attempted only after both have
        // arrived.
        TestSupport.waitFor("the categories", () -> detail.categories != null && detail.subCategories != null);
        ((EditText) detail.findViewById(R.id.s_shop_name)).setText("Harbour-Cafe");

        // The location, panned on the map.
        detail.findViewById(R.id.s_shop_loaction).performClick();
        LocationActivity map = TestSupport.follow(detail, LocationActivity.class);
        TestSupport.waitFor("the address here", () -> text(map, R.id.add_location_edittext_address).equals("1 Harbour Road"));
        // From here the geocoder answers with the Keyuan Road address, so the position reached by
        // the drag resolves to it.
        shadowOf(GeoCoder.androidGeocoder()).setFromLocation(new ArrayList<Address>(Collections.singletonList(address)));
        long now = SystemClock.uptimeMillis();
        // A press at (100,100) and a release at (60,140) pan the map; the address field must then
        // show the Keyuan address.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 140, 0));
        TestSupport.waitFor("the address", () -> text(map, R.id.add_location_edittext_address).startsWith("8 Keyuan"));
        map.findViewById(R.id.add_location_textview_confirm).performClick();
        // The detail screen started the map for a result; the map's result intent is delivered
        // back by hand.
        ShadowActivity.IntentForResult picked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(picked.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The picked address is shown as its parts run together: province, city, district, street
        // and number.
        assertEquals("GuangdongShenzhenNanshanKeyuan Road8", text(detail, R.id.address_edit));

        // The picture: picked in the gallery, then cropped.
        File original = File.createTempFile("pic", ".jpg");
        // The original has three bytes and the crop four, so the server's copy shows which one was
        // uploaded.
        Files.write(original.toPath(), new byte[] {1, 2, 3});
        detail.findViewById(R.id.s_shop_image).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(original)));
        // The gallery result must lead to a crop request naming its output file; the test writes
        // the cropped bytes there, creating the folder first.
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = {4, 5, 6, 7};
        new File(output.getPath()).getParentFile().mkdirs();
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        detail.findViewById(R.id.saveBtn).performClick();
        // Each check also advances the main looper by 500 ms, so posted delayed work of the save
        // can run.
        TestSupport.waitFor("the save", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return detail.isFinishing();
        });
        assertEquals("GuangdongShenzhenNanshanKeyuan Road8", shop.address);
        // The description was not edited and must keep its value.
        assertEquals("Open till late", shop.description);
        assertTrue(shop.longitude != 0 && shop.longitude != 113.93);
        assertTrue(shop.imageUrl.startsWith(server.baseUrl() + "img/"));
        // The server keeps uploaded images by the last path segment of the URL, and it must hold
        // the cropped bytes.
        assertArrayEquals(cropped, server.shops.images.get(shop.imageUrl.substring(shop.imageUrl.lastIndexOf('/') + 1)));

        // The detail result is delivered to the page by hand, then a new page is opened to read
        // the name back from the server.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        page.recreate();
        ShopManagerActivity again = openShopPage();
        assertEquals("Harbour-Cafe", text(again, R.id.shopname));
    }

    @Test
    public void aSaveTheServerRefusesShowsItsMessage() {
        ShopManagerActivity page = openShopPage();
        page.findViewById(R.id.shop_detail).performClick();
        ShopDetailActivity detail = TestSupport.follow(page, ShopDetailActivity.class);
        TestSupport.waitFor("the categories", () -> detail.categories != null);
        // With no shops left on the server, the save is refused and the server's message must
        // appear as a toast.
        server.shops.shops.clear();
        detail.findViewById(R.id.saveBtn).performClick();
        TestSupport.waitFor("the refusal", () -> "this shop can't be changed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
