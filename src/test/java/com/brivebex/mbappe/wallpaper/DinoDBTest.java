/*
 * Exercises DinoDB's favourites through its shared instance. Inserting two different paths
 * succeeds and inserting the same path again returns -1. Listing returns both paths. Removing a
 * path returns the number of rows deleted: 1 the first time and 0 after that.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The favourites table behind jobs 5 and 7, through DinoDB as App.onCreate sets it up. */
@RunWith(RobolectricTestRunner.class)
public class DinoDBTest {

    @Test
    public void favouritesAreStoredOncePerPathAndRemoved() {
        DinoDB db = DinoDB.getInstance();
        String a = "/data/dinodata/a.png";
        String b = "/data/dinodata/b.png";
        assertFalse(db.isFavourite(a));
        assertTrue(db.getFavouriteList().isEmpty());

        assertNotEquals(-1, db.insertFavourite(a));
        // A duplicate path is rejected with -1, so each path is stored at most once.
        assertEquals(-1, db.insertFavourite(a));
        assertNotEquals(-1, db.insertFavourite(b));
        assertTrue(db.isFavourite(a));
        ArrayList<String> rows = db.getFavouriteList();
        // Sorted so the check does not depend on the order the rows come back in.
        Collections.sort(rows);
        assertEquals(Arrays.asList(a, b), rows);

        assertEquals(1, db.removeFavourite(a));
        assertEquals(0, db.removeFavourite(a));
        assertFalse(db.isFavourite(a));
        assertEquals(Collections.singletonList(b), db.getFavouriteList());
    }
}
