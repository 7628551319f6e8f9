/*
 * Checks DataAccess against Robolectric's database. A saved user comes back as a HostEntry with
 * the phone in host, the password in name and the number in port. Deleting reports true once and
 * then false. Small scenes are filtered by their big-scene id, and the path of a small scene holds
 * the big scene's name at index 3.
 */
package com.lorleza.wifiguard.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorleza.wifiguard.model.HostEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataAccessTest {

    @Test
    public void savedUserIsReadBackAndDeleted() {
        assertNull(DataAccess.queryUser());
        // A positive return value means the row was written.
        assertTrue(DataAccess.insertUser("13800138000", "secret1", 19) > 0);
        HostEntry user = DataAccess.queryUser();
        assertEquals("13800138000", user.host);
        assertEquals("secret1", user.name);
        assertEquals(19, user.port);
        assertTrue(DataAccess.deleteUser());
        assertNull(DataAccess.queryUser());
        // With no user left, a second delete reports false.
        assertFalse(DataAccess.deleteUser());
    }

    @Test
    public void smallScenesAreFoundUnderTheirBigScene() {
        DataAccess.insertBigScene(1, "Food");
        DataAccess.insertSmallScene(11, "Cafe", 1);
        // "Gym" sits under big scene 2, which was never inserted, and must not appear under big
        // scene 1.
        DataAccess.insertSmallScene(21, "Gym", 2);
        assertEquals(1, DataAccess.querySmallScenes(1).size());
        assertEquals("Cafe", DataAccess.querySmallScenes(1).get(0).name);
        String[] path = DataAccess.queryScenePath(11);
        // Index 3 of the path is where the parent big scene's name is expected.
        assertEquals("Food", path[3]);
    }
}
