/*
 * Checks picking images from the main activity's select button. With write permission, the button
 * opens the picker dialog listing the files of the shared Pictures folder, and choose ticks rows
 * and confirms. The chosen paths land in the static MainActivity.imagesuri list, which keeps
 * growing across picks, and a toast reports the running total. Without the permission, the button
 * asks for it with request code 1, and only a grant opens the picker.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class PickImagesTest extends AppTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Items are positions in the dialog, whose rows are the Pictures files sorted by name; the
     * idle lets the toast and list updates land.
     */
    private static void choose(int... items) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        for (int item : items) shadowOf(picker).clickOnItem(item);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickedImagesAddUpAndEmptyFilesAreSkipped() throws Exception {
        // Granted up front, so the button opens the picker at once instead of asking.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        File jpeg = picture("a.jpg", 40, 30);
        File png = picture("b.png", 30, 40);
        // A zero-length file, offered as row 2 but left out of imagesuri.
        new File(jpeg.getParent(), "c.jpg").createNewFile();
        MainActivity activity = startMain();

        activity.findViewById(R.id.selectimage).performClick();
        choose(0, 1, 2);
        assertEquals(Arrays.asList(jpeg.getPath(), png.getPath()), MainActivity.imagesuri);
        assertEquals("2 Images added", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.selectimage).performClick();
        // Picks the same two files again; both are added a second time, so the total is 2 + 2 = 4.
        choose(0, 1);
        assertEquals(4, MainActivity.imagesuri.size());
        assertEquals("4 Images added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalSaysSoAndGrantOpensThePicker() throws Exception {
        picture("a.jpg", 40, 30);
        MainActivity activity = startMain();
        activity.findViewById(R.id.selectimage).performClick();
        // No permission was granted, so the click asks for it instead of opening the picker.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] asked = {WRITE};
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Insufficient Permissions!", ShadowToast.getTextOfLatestToast());
        // A denial opens no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A grant under the same request code opens the picker.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        choose(0);
        assertEquals("1 Images added", ShadowToast.getTextOfLatestToast());
    }
}
