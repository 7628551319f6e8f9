/*
 * Covers the group screens against a stub server with one merchant logged in: creating a group
 * with a logo, editing its name, category and logo, joining a parent group, and listing
 * subordinate groups with their shops. pickFirst and pickPicture act for the user in list dialogs
 * and in the gallery-then-crop flow. Every test first waits for the screen's scene or group list
 * to load before using them. Some screens post delayed work, so several waits also advance the
 * main looper by 500 ms on each poll.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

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
public class GroupScreensTest {
    private StubServer server;
    private Users.User merchant;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        merchant = Merchant.loggedIn(server, "13800000001");
    }

    /**
     * Opens the dialog from the given view, waits until its list has rows and clicks row 0. In
     * these tests row 0 turns out to be server category 1, as the category assertions show.
     */
    private static void pickFirst(Activity activity, int opener) {
        activity.findViewById(opener).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        TestSupport.waitFor("the list", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** Picks a picture in the gallery and crops it, as the gallery and the cropper would. */
    private static void pickPicture(Activity activity, int opener, byte[] cropped) throws Exception {
        // The gallery must be answered before a crop request exists. The screen starts the cropper
        // only after receiving a picked URI, and its EXTRA_OUTPUT file is where the cropped bytes
        // are written before RESULT_OK.
        activity.findViewById(opener).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("pic", ".jpg"))));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        Files.write(output.toPath(), cropped);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void addsAGroupWithALogo() throws Exception {
        AddGroupInfoActivity add = Robolectric.buildActivity(AddGroupInfoActivity.class).setup().get();
        // Both pickers read the loaded scene list, so the wait must end before they are used.
        TestSupport.waitFor("the scenes", () -> add.groups != null && !add.groups.isEmpty());
        ((EditText) add.findViewById(R.id.promot_name_eitext)).setText("Harbour Group");
        pickFirst(add, R.id.promote_group_name);
        pickFirst(add, R.id.promote_category_name);
        ((CheckBox) add.findViewById(R.id.promot_checkbox)).setChecked(true);
        byte[] logo = {1, 2, 3};
        pickPicture(add, R.id.promot_logo, logo);
        add.findViewById(R.id.promot_submit).performClick();
        // The screen finishes once the group is created. The group is found by its owner, and its
        // logo is found by the last segment of logoUrl, holding the bytes 1, 2, 3.
        TestSupport.waitFor("the group", () -> add.isFinishing());
        Shops.Group group = server.shops.groupOf(merchant);
        assertEquals("Harbour Group", group.name);
        assertEquals(server.shops.categories.get(1).id, group.category);
        assertEquals(1, group.logoLevel);
        assertArrayEquals(logo, server.shops.images.get(group.logoUrl.substring(group.logoUrl.lastIndexOf('/') + 1)));
    }

    @Test
    public void aGroupWithoutNameOrCategoryIsNotSent() {
        AddGroupInfoActivity add = Robolectric.buildActivity(AddGroupInfoActivity.class).setup().get();
        add.findViewById(R.id.promot_submit).performClick();
        // Submits are checked for a missing name first, then a missing category. Neither one
        // creates a group.
        assertEquals(add.getString(R.string.promot_promot_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.promot_name_eitext)).setText("Harbour Group");
        add.findViewById(R.id.promot_submit).performClick();
        assertEquals(add.getString(R.string.promot_promot_category), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.shops.groupOf(merchant));
    }

    @Test
    public void renamesTheGroupWithANewCategory() {
        Shops.Group group = server.shops.addGroup(merchant, "Harbour", 0);
        Intent intent = new Intent(TestSupport.app(), ChangeGroupInfoActivity.class).putExtra("groupName", "Harbour")
                .putExtra("ownerId", group.id).putExtra("logoUrl", "").putExtra("categoryId", 0).putExtra("logoLevel", 0);
        ChangeGroupInfoActivity change = Robolectric.buildActivity(ChangeGroupInfoActivity.class, intent).setup().get();
        TestSupport.waitFor("the scenes", () -> change.groupList != null && !change.groupList.isEmpty());
        ((EditText) change.findViewById(R.id.group_name_edit)).setText("Harbour Bay");
        pickFirst(change, R.id.category_view);
        change.findViewById(R.id.save_button).performClick();
        // Each poll advances the main looper by 500 ms, so work posted with a delay after save
        // gets to run and the screen can finish.
        TestSupport.waitFor("the change", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return change.isFinishing();
        });
        // The server's group object itself is renamed and given category 1 from row 0.
        assertEquals("Harbour Bay", group.name);
        assertEquals(server.shops.categories.get(1).id, group.category);
    }

    private ChangeGroupInfoActivity openChange(Shops.Group group) {
        // The extras mirror the group's current name, id and category, so the screen opens showing
        // what the server holds.
        Intent intent = new Intent(TestSupport.app(), ChangeGroupInfoActivity.class).putExtra("groupName", group.name)
                .putExtra("ownerId", group.id).putExtra("logoUrl", "").putExtra("categoryId", group.category).putExtra("logoLevel", 0);
        ChangeGroupInfoActivity change = Robolectric.buildActivity(ChangeGroupInfoActivity.class, intent).setup().get();
        TestSupport.waitFor("the scenes", () -> change.groupList != null && !change.groupList.isEmpty());
        return change;
    }

    @Test
    public void resetDropsThePickedLogoAndCategory() throws Exception {
        Shops.Group group = server.shops.addGroup(merchant, "Harbour", 0);
        // The group gets category 2, so that reset can be seen restoring it after row 0, category
        // 1, was picked.
        group.category = server.shops.categories.get(2).id;
        ChangeGroupInfoActivity change = openChange(group);
        pickPicture(change, R.id.logo_image, new byte[] {1});
        pickFirst(change, R.id.category_view);
        // Reset must discard both the picked logo and the picked category. After saving with a new
        // name, the group keeps category 2 and no image reaches the server.
        change.findViewById(R.id.reset_button).performClick();
        ((EditText) change.findViewById(R.id.group_name_edit)).setText("Harbour Bay");
        change.findViewById(R.id.save_button).performClick();
        TestSupport.waitFor("the change", () -> "Harbour Bay".equals(group.name));
        assertEquals(server.shops.categories.get(2).id, group.category);
        assertTrue(server.shops.images.isEmpty());
    }

    @Test
    public void theTypeListOpensForAGroupWithoutACategory() {
        Shops.Group group = server.shops.addGroup(merchant, "Harbour", 0);
        openChange(group);
        // The group's category is 0, and tapping group_type_view must still show a dialog.
        openChange(group).findViewById(R.id.group_type_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCategoryWithoutTypesCanBePicked() {
        // The categories are replaced by a single Services entry. Picking it must set the category
        // text and close the list, with no type dialog left showing.
        server.shops.categories.clear();
        server.shops.category(0, "Services");
        ChangeGroupInfoActivity change = openChange(server.shops.addGroup(merchant, "Harbour", 0));
        pickFirst(change, R.id.category_view);
        assertEquals("Services", ((TextView) change.findViewById(R.id.category_view)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void joinsAParentGroup() {
        Shops.Group own = server.shops.addGroup(merchant, "Harbour", 0);
        Shops.Group north = server.shops.addGroup(server.users.add("13800000002", "pw"), "North Holdings", 0);
        server.shops.addGroup(server.users.add("13800000003", "pw"), "South Holdings", 0);
        // Of the three groups, the list for own must hold only the other two, as the wait on size
        // 2 below expects.
        Intent intent = new Intent(TestSupport.app(), SelectBelongGroupActivity.class).putExtra("ownerId", own.id).putExtra("mid", 1);
        SelectBelongGroupActivity select = Robolectric.buildActivity(SelectBelongGroupActivity.class, intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.listGroupName);
        TestSupport.waitFor("the groups", () -> select.groups != null && select.groups.size() == 2);
        ((EditText) select.findViewById(R.id.editEnterSSID)).setText("N");
        ((EditText) select.findViewById(R.id.editEnterSSID)).setText("");
        // Typing and then clearing the filter must not add a second footer. The looper is advanced
        // by 500 ms for the delayed searches, then extra footers are watched for up to 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This deadline ends the wait even when no second footer appears, so the assertion on
        // exactly one footer is what decides.
        long replied = System.currentTimeMillis() + 1500;
        TestSupport.waitFor("the reloads", () -> list.getFooterViewsCount() > 1 || System.currentTimeMillis() > replied);
        assertEquals(1, list.getFooterViewsCount());
        // Position 2 lies past the two group rows, so this click lands on the footer.
        list.performItemClick(null, 2, 0);
        ((EditText) select.findViewById(R.id.editEnterSSID)).setText("North");
        // Searching North must narrow the list to one group. The looper is advanced on each poll
        // so that the delayed search runs.
        TestSupport.waitFor("the search", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return select.groups.size() == 1;
        });
        list.performItemClick(list.getChildAt(0), 0, 0);
        select.findViewById(R.id.textSave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog names the chosen group. Pressing OK makes North Holdings' id the pid of own
        // on the server before the screen finishes.
        assertEquals("Join the group North Holdings?", ((TextView) confirm.findViewById(R.id.tv_ssid)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the join", () -> select.isFinishing());
        assertEquals(north.id, own.pid);
    }

    @Test
    public void listsSubordinateGroupsAndTheirShops() {
        Shops.Group own = server.shops.addGroup(merchant, "Harbour", 0);
        Users.User member = server.users.add("13800000002", "pw");
        // A group owned by another user is added with own.id as its third argument, together with
        // one shop of that user. The list is expected to show it as own's single subordinate.
        server.shops.addGroup(member, "Pier Cafes", own.id);
        server.shops.add(member, "Pier-Cafe");
        SubordinateActivity subordinates = Robolectric.buildActivity(SubordinateActivity.class).setup().get();
        ListView list = (ListView) subordinates.findViewById(R.id.list_subordinate);
        TestSupport.waitFor("the subordinate groups", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Tapping the row must load that group's shops into shopAdapter and title the dialog with
        // the group's name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.waitFor("the shops", () -> subordinates.shopAdapter != null);
        assertEquals("Pier Cafes", subordinates.dialogTitle.getText().toString());
        assertEquals("Pier-Cafe", subordinates.shopAdapter.shops.get(0).name);
    }
}
