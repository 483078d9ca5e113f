/*
 * Exercises the cloud print box screens: the management list, which reads boxes from a JSON
 * preference, and the add screen, which fills its id and key from a scanned or pasted code and
 * appends to that same preference. Each test starts logged in with the click debounce reset,
 * drives views by clicking and then running the main looper, and checks both the visible rows and
 * the stored JSON parsed back into CloudBoxInfo. Returning from the add screen is played by
 * pausing and resuming the management screen before its list is read again.
 */
package com.torvoza.New.activity;

import com.torvoza.New.ClickDebounce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.adapter.SwipeRevealLayout;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.btprinter.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud box list of the settings, adding a box by scanning its code, deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCloudBoxTest {

    /**
     * Two boxes with distinct ids and protocols in the JSON shape the list preference holds; they
     * appear as rows in this order, b1 first.
     */
    private static final String TWO_BOXES = "{\"list\":[{\"id\":\"b1\",\"key\":\"k1\",\"protocol\":\"mqtt\",\"time\":\"2026-01-02 03:04:05\"},"
            + "{\"id\":\"b2\",\"key\":\"k2\",\"protocol\":\"http\",\"time\":\"2026-01-03 03:04:05\"}]}";

    /**
     * Default preferences of the test application, which hold the login flags and the box list.
     */
    private SharedPreferences sp;

    @Before
    public void loggedIn() {
        // ClickDebounce.reset is static, so debounce state is cleared before each test and an
        // earlier test's click cannot swallow this test's first one.
        ClickDebounce.reset();
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are in place before any activity reads them.
        sp.edit().putBoolean("is_login", true).putString("user_id", "7").commit();
    }

    /** Butterknife lets one click through per frame: the frame runs after each click. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the frame and any work the click posted before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CloudBoxInfo stored() {
        // Parses the stored box list back into CloudBoxInfo; call it only after a list has been
        // saved.
        return new Gson().fromJson(sp.getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, ""), CloudBoxInfo.class);
    }

    private static RecyclerView list(Activity activity) {
        // Under Robolectric the list gets no size from a window, so it is measured and laid out at
        // 480 by 800 pixels here; without this getChildAt finds no rows.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private AddCloudBoxDeviceActivity addScreenFrom(Activity management) {
        // The right button of the management screen's title bar opens the add screen.
        click(management.findViewById(R.id.right));
        Intent add = shadowOf(management).getNextStartedActivity();
        assertEquals(AddCloudBoxDeviceActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(AddCloudBoxDeviceActivity.class, add).setup().get();
    }

    /** The host hands back what the scanner read, the way zxing's CaptureActivity does. */
    private static void scan(AddCloudBoxDeviceActivity add, String contents) {
        // On the add screen the same right button starts the zxing scanner for a result.
        click(add.findViewById(R.id.right));
        ShadowActivity.IntentForResult scanner = shadowOf(add).getNextStartedActivityForResult();
        // The request code from IntentIntegrator shows the scan was started through zxing's
        // integration helper.
        assertEquals(IntentIntegrator.REQUEST_CODE, scanner.requestCode);
        assertEquals(Intents.Scan.ACTION, scanner.intent.getAction());
        // receiveResult delivers RESULT_OK with the scanned text under Intents.Scan.RESULT to the
        // add screen's onActivityResult, with no camera screen involved.
        shadowOf(add).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    @Test
    public void aScannedBoxIsSavedAndShowsInTheListOnReturn() {
        ActivityController<PrintCloudBoxManagementActivity> controller =
                Robolectric.buildActivity(PrintCloudBoxManagementActivity.class).setup();
        PrintCloudBoxManagementActivity management = controller.get();
        assertEquals("云打印盒管理", ((TextView) management.findViewById(R.id.title)).getText().toString());
        assertEquals(0, list(management).getAdapter().getItemCount());

        AddCloudBoxDeviceActivity add = addScreenFrom(management);
        // A well-formed code is protocol,id,key: here mqtt, box-9 and secret, of which the id and
        // key land in their fields.
        scan(add, "mqtt,box-9,secret");
        assertEquals("box-9", ((EditText) add.findViewById(R.id.edittextID)).getText().toString());
        assertEquals("secret", ((EditText) add.findViewById(R.id.edittextKey)).getText().toString());
        click(add.findViewById(R.id.saveTv));
        assertTrue(add.isFinishing());
        // Saving writes the box into the preference and finishes the add screen.
        assertEquals("secret", stored().list.get(0).key);

        // The list is read again only after the management screen is paused and resumed, as when
        // the add screen closes over it.
        controller.pause().resume();
        RecyclerView list = list(management);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // A row's label is the protocol followed by the id in parentheses.
        assertEquals("mqtt(box-9)", ((TextView) row.findViewById(R.id.namePswTv)).getText().toString());
        // The time is set when the box is saved, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(((TextView) row.findViewById(R.id.timeTv)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void theDeleteActionOfARowRemovesItsBoxFromTheListAndThePreference() {
        // The list is seeded before the screen is built so it is read on creation.
        sp.edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, TWO_BOXES).commit();
        PrintCloudBoxManagementActivity management = Robolectric.buildActivity(PrintCloudBoxManagementActivity.class).setup().get();
        RecyclerView list = list(management);
        assertEquals("mqtt(b1)", ((TextView) list.getChildAt(0).findViewById(R.id.namePswTv)).getText().toString());

        // delete_layout is the row's delete action; clicking it removes the first box, b1.
        click(list.getChildAt(0).findViewById(R.id.delete_layout));

        assertEquals(1, list.getAdapter().getItemCount());
        // Both the adapter and the stored JSON drop to one entry, and b2 is the one left.
        assertEquals(1, stored().list.size());
        assertEquals("b2", stored().list.get(0).id);
    }

    @Test
    public void aSecondTapOnTheDeleteActionOfARowBeingRemovedDoesNothing() {
        sp.edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, TWO_BOXES).commit();
        PrintCloudBoxManagementActivity management = Robolectric.buildActivity(PrintCloudBoxManagementActivity.class).setup().get();
        View delete = list(management).getChildAt(0).findViewById(R.id.delete_layout);
        // Two clicks with no frame run between them; the second hits the same row's action and
        // must leave b2 in place.
        delete.performClick();
        delete.performClick();

        assertEquals(1, stored().list.size());
        assertEquals("b2", stored().list.get(0).id);
    }

    @Test
    public void anOpenRowStaysOpenWhenTheListIsRecreated() {
        sp.edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, TWO_BOXES).commit();
        // Row 1, holding b2, is opened without animation before the activity is recreated.
        ActivityController<PrintCloudBoxManagementActivity> controller =
                Robolectric.buildActivity(PrintCloudBoxManagementActivity.class).setup();
        ((SwipeRevealLayout) list(controller.get()).getChildAt(1)).open(false);

        // recreate destroys and rebuilds the activity, and the idle lets posted work finish before
        // the new rows are read.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = list(controller.get());
        // Only the row that was open before recreation is open after it.
        assertFalse(((SwipeRevealLayout) list.getChildAt(0)).isOpened());
        assertTrue(((SwipeRevealLayout) list.getChildAt(1)).isOpened());
    }

    @Test
    public void savingWithoutAScannedBoxOrWithABadCodeSaysTheDataIsIncomplete() {
        // The add screen is built on its own, since no list is needed here.
        AddCloudBoxDeviceActivity add = Robolectric.buildActivity(AddCloudBoxDeviceActivity.class).setup().get();
        // a code that is not "protocol,id,key" is ignored
        scan(add, "mqtt,box-9,");
        // Nothing from the rejected scan reaches the fields, so the id field stays empty.
        assertEquals("", ((EditText) add.findViewById(R.id.edittextID)).getText().toString());
        click(add.findViewById(R.id.saveTv));
        // Saving with empty fields shows the incomplete-data toast, keeps the screen open and
        // writes nothing to the preference.
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("", sp.getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, ""));
    }

    @Test
    public void aBoxWhoseIdIsStoredAlreadyIsNotAddedTwice() {
        sp.edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, TWO_BOXES).commit();
        AddCloudBoxDeviceActivity add = Robolectric.buildActivity(AddCloudBoxDeviceActivity.class).setup().get();
        // The scanned id b2 matches the second stored box, while its key differs.
        scan(add, "mqtt,b2,other-key");
        click(add.findViewById(R.id.saveTv));

        assertTrue(add.isFinishing());
        // The list still holds two boxes and b2 keeps its key k2, so a repeated id is dropped
        // rather than replacing the entry, yet the screen still finishes.
        assertEquals(2, stored().list.size());
        assertEquals("k2", stored().list.get(1).key);
    }

    /** A box typed or pasted by hand is saved from the two fields, dated then, and listed. */
    @Test
    public void thePasteButtonsPasteTheClipboardTextIntoTheirFieldsAndSavingTakesTheFields() {
        ActivityController<PrintCloudBoxManagementActivity> controller =
                Robolectric.buildActivity(PrintCloudBoxManagementActivity.class).setup();
        AddCloudBoxDeviceActivity add = addScreenFrom(controller.get());
        // The clipboard is the application's own under Robolectric, so a clip set here is what the
        // paste buttons read.
        ClipboardManager clipboard = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("id", "copied-id"));
        // Each paste button reads the current primary clip, so the clip is replaced between the
        // two pastes.
        click(add.findViewById(R.id.pasteID));
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "copied-key"));
        click(add.findViewById(R.id.pasteKey));

        assertEquals("copied-id", ((EditText) add.findViewById(R.id.edittextID)).getText().toString());
        assertEquals("copied-key", ((EditText) add.findViewById(R.id.edittextKey)).getText().toString());
        click(add.findViewById(R.id.saveTv));
        assertTrue(add.isFinishing());
        assertEquals("copied-key", stored().list.get(0).key);

        controller.pause().resume();
        View row = list(controller.get()).getChildAt(0);
        String shown = ((TextView) row.findViewById(R.id.namePswTv)).getText() + " " + ((TextView) row.findViewById(R.id.timeTv)).getText();
        // A box entered by hand has no protocol, so its label is just the id in parentheses; the
        // time again is checked only for its shape.
        assertTrue(shown, shown.matches("\\(copied-id\\) \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
