/*
 * Drives MainApplication's four quad-view slots through swapQuadViewIndex, which gives a camera
 * the lowest free slot or frees the slot it already holds. After each step it checks the slot
 * count, the free-slot lookup and which device id each slot maps to.
 */
package com.velvalia.app02hd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quad view's four slots, as the camera list's slot button assigns and releases them. */
@RunWith(RobolectricTestRunner.class)
public class QuadViewSlotsTest {

    @Test
    public void slotButtonAssignsFreeSlotsAndReleasesTaken() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Fills slots 0 to 3 in order, so CAM-000001 sits in slot 0 and CAM-000002 in slot 1.
        for (int i = 1; i <= 4; i++) app.swapQuadViewIndex("CAM-00000" + i);

        assertEquals(4, app.getQuadViewCount());
        assertEquals(-1, app.getNonUsedQuadViewIndex());
        app.swapQuadViewIndex("CAM-000005");
        assertEquals("a fifth camera finds no slot", -1, app.getQuadViewIndex("CAM-000005"));

        // Swapping a camera that already holds a slot frees that slot, leaving slot 1 as the only
        // free one.
        app.swapQuadViewIndex("CAM-000002");
        assertEquals(1, app.getNonUsedQuadViewIndex());
        app.swapQuadViewIndex("CAM-000005");
        assertEquals(1, app.getQuadViewIndex("CAM-000005"));
        assertEquals("CAM-000005", app.getQuadViewDeviceId(1));

        app.clearQuadViewIndex("CAM-000001");
        // A cleared slot reads back as an empty device id.
        assertEquals("", app.getQuadViewDeviceId(0));
        assertEquals(3, app.getQuadViewCount());
    }
}
