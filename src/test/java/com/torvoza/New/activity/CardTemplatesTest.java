/*
 * Robolectric tests for the card template screens. They cover the list activity, which reads a
 * Gson list from preferences under CARD_PRINT_INFO; the editor, which adds text and picture
 * elements and saves the card back into that list; the content editor, which shows a card's
 * fields; and the hand-off of a card's thumbnail to IntelligentPrintActivity. Tests move from
 * screen to screen by taking the intent one activity started and building the next activity from
 * it. The static helpers seed and read the preference, lay out RecyclerViews at a fixed size so
 * their rows exist, and run the paused main looper after each tap.
 */
package com.torvoza.New.activity;

import com.torvoza.New.ClickDebounce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoza.New.adapter.SwipeRevealLayout;
import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.CardPrintListBean;
import com.torvoza.New.api.ElementModelsBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.DataConversion;
import com.torvoza.New.utils.UnitConversion;
import com.torvoza.New.view.AddImageView;
import com.torvoza.New.view.AddTextView;
import com.torvoza.New.view.CustomEditTextDialog;
import com.torvoza.New.view.MoveLayout;
import com.torvoza.New.view.ScaleViewLayout;
import com.torvoza.New.view.SwitchButton;
import com.torvoza.btprinter.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Card templates: the list kept in the preference card_print_info, the designer that
 * saves into it, and a card's fields with its way to 智能打印.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTemplatesTest {

    /**
     * Runs before every test, so each test starts logged in as user 7 with no saved cards unless
     * it calls saveCards itself. Removing CARD_PRINT_INFO keeps one test's cards out of the next
     * test.
     */
    @Before
    public void loggedIn() {
        ClickDebounce.reset();
        // commit writes synchronously, so the values are stored before any activity built
        // afterwards reads them.
        prefs().edit().putBoolean("is_login", true).putString("user_id", "7").remove(BSConstant.CARD_PRINT_INFO).commit();
    }

    /**
     * The same default preferences the activities read, reached through the Robolectric
     * application.
     */
    static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * idleFor moves the paused looper's clock 50 ms ahead and runs everything due by then, so work
     * posted with a short delay also runs, not just tasks due now.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A click alone only queues work on the paused main looper; idling afterwards lets that work
     * run before the next assertion.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Every card is 85 by 54 with the matching lock text, which the list shows in sizeTv. A null
     * image gives a card without a thumbnail.
     */
    static CardPrintBean card(String title, String time, String image) {
        CardPrintBean card = new CardPrintBean();
        card.setTitle(title);
        card.setW("85");
        card.setH("54");
        card.setLock("85mm x 54mm");
        card.setCurrTime(time);
        card.setImage(image);
        return card;
    }

    /**
     * Replaces the whole stored list with the given cards, in argument order, serialised the same
     * way the app stores them.
     */
    static void saveCards(CardPrintBean... cards) {
        CardPrintListBean list = new CardPrintListBean();
        for (CardPrintBean c : cards) {
            list.getCardPrintListBean().add(c);
        }
        prefs().edit().putString(BSConstant.CARD_PRINT_INFO, new Gson().toJson(list)).commit();
    }

    /**
     * Reads the field cardPrintListBean back as raw JSON, so assertions see exactly what was
     * written. It expects the key to hold a saved list.
     */
    static JsonArray savedCards() {
        return new JsonParser().parse(prefs().getString(BSConstant.CARD_PRINT_INFO, "")).getAsJsonObject().getAsJsonArray("cardPrintListBean");
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so this forces a 480
     * by 800 pass. Callers run it again after the data changes to see fresh children.
     */
    static RecyclerView laidOut(Activity a) {
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    /**
     * Writes a solid blue 40 by 20 JPEG into the activity's cache directory and returns the file,
     * whose Uri or path the tests pass on as a picked photo or a thumbnail.
     */
    static File image(Activity a, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * One down, one move and one up event share the same down time. A single move covers the whole
     * distance, so drag(row, 400, 40, 60, 40) is one 340 px leftward swipe at y = 40.
     */
    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /**
     * Tests the condition before anything else, so a condition that is already true returns at
     * once. Otherwise it fails with "timed out" after 10 s of wall time. Each round idles the
     * looper and sleeps 20 ms so that work on other threads, such as image loading, can finish.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theListShowsSavedCardsAndARowSwipesOpenToDeleteOrReEdit() throws Exception {
        // The saved order is the list order, so the first row is the first card passed here.
        saveCards(card("名片", "2026-12-01 09:00:00", null), card("工牌", "2026-12-02 10:30:00", null));
        CardPrintActivity a = Robolectric.buildActivity(CardPrintActivity.class).setup().get();
        RecyclerView rows = laidOut(a);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("名片", text(first.findViewById(R.id.nameTv)));
        assertEquals("85mm x 54mm", text(first.findViewById(R.id.sizeTv)));
        assertEquals("2026-12-01 09:00:00", text(first.findViewById(R.id.timeTv)));

        SwipeRevealLayout row = first.findViewById(R.id.swipe_layout);
        // A 340 px swipe to the left opens the row and uncovers its delete and re-edit buttons.
        drag(row, 400, 40, 60, 40);
        assertTrue(row.isOpened());
        tap(first.findViewById(R.id.deleteTv));
        // Deleting updates both the adapter and the stored JSON, and the second card remains.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, savedCards().size());
        assertEquals("工牌", savedCards().get(0).getAsJsonObject().get("title").getAsString());

        // The earlier first view belonged to the deleted card, so the list is laid out again to
        // get a row bound to the remaining one.
        rows = laidOut(a);
        tap(rows.getChildAt(0).findViewById(R.id.reEditTv));
        assertEquals(CardPrintEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }

    /** Text elements are sized from their text's bounds, which only native graphics measure. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDesignedCardIsSavedWithItsThumbnailAndElementsAndListed() throws Exception {
        // The editor is built from the intent that the list's template_module button started, as
        // the app would open it.
        ActivityController<CardPrintActivity> list = Robolectric.buildActivity(CardPrintActivity.class).setup();
        tap(list.get().findViewById(R.id.template_module));
        CardPrintEditActivity e = Robolectric.buildActivity(CardPrintEditActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        idle();
        ScaleViewLayout card = e.findViewById(R.id.mScaleViewLayout);

        tap(card);
        assertEquals(e.getString(R.string.card_setting_parameter), text(e.findViewById(R.id.settingWindowTitleTv)));
        // A5 sets the card width to 148 mm. The saved lock later reads "148mm x 210mm".
        tap(e.findViewById(R.id.cardSettingA5));
        assertEquals(148, card.getmConfigWidth());

        tap(e.findViewById(R.id.addTextTv));
        assertEquals(e.getString(R.string.txt_setting_parameter), text(e.findViewById(R.id.settingWindowTitleTv)));
        // The new text element is the card's first child, and it stays first in the saved
        // elementModels.
        AddTextView words = (AddTextView) card.getChildAt(0);
        idle();
        // the text is measured from the first layout, so a touch on the card selects and moves it
        tap(card);
        // The drag moves the selected text by 30 px across and 40 px down from (5, 5) to (35, 45).
        // That is why its saved x and y are "30" and "40".
        drag(card, 5, 5, 35, 45);
        assertEquals(e.getString(R.string.txt_setting_parameter), text(e.findViewById(R.id.settingWindowTitleTv)));
        ((EditText) e.findViewById(R.id.editTextFontColor)).setText("FFFF0000");
        tap(e.findViewById(R.id.settingWindowSureTv));
        assertEquals("FFFF0000", words.getTextColor());

        tap(e.findViewById(R.id.addPicturesTv));
        // The picture button starts a gallery pick for a result; the test answers it with a file
        // Uri instead of a real gallery.
        Intent gallery = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        File photo = image(e, "logo.jpg");
        shadowOf(e).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two children means the text plus the picture. The picture is added only after the chosen
        // file has loaded, hence the polling.
        await(() -> card.getChildCount() == 2);
        assertEquals(e.getString(R.string.pic_setting_parameter), text(e.findViewById(R.id.settingWindowTitleTv)));
        // A new picture is selected at once and gets the alias image-1, just as the first text got
        // text-1.
        assertEquals("image-1", text(e.findViewById(R.id.editImageAlias)));

        // The preview is built from the intent the editor started. Its right-hand button finishes
        // it without affecting the editor.
        tap(e.findViewById(R.id.cardSettingOverallPreview));
        CardPrintPreviewActivity preview = Robolectric.buildActivity(CardPrintPreviewActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
        assertEquals("卡片预览", text(preview.findViewById(R.id.title)));
        tap(preview.findViewById(R.id.right));
        assertTrue(preview.isFinishing());

        tap(e.findViewById(R.id.template_module));
        CustomEditTextDialog name = (CustomEditTextDialog) ShadowDialog.getLatestDialog();
        // wide enough for the hint and both buttons
        TextView field = name.getEditText(), sure = name.findViewById(R.id.dialog_confirm_sure);
        // Each view must be at least as wide as its padding plus the measured width of its text;
        // this is the check that the dialog is wide enough.
        assertTrue(field.getWidth() >= field.getCompoundPaddingLeft() + field.getCompoundPaddingRight() + field.getPaint().measureText("模板名称"));
        assertTrue(sure.getWidth() >= sure.getPaddingLeft() + sure.getPaddingRight() + sure.getPaint().measureText("确定"));
        name.getEditText().setText("会员卡");
        tap(sure);
        assertTrue(e.isFinishing());

        JsonObject saved = savedCards().get(0).getAsJsonObject();
        assertEquals("会员卡", saved.get("title").getAsString());
        assertEquals("148mm x 210mm", saved.get("lock").getAsString());
        // The saved image is the thumbnail the editor drew to a file; a non-empty file shows it
        // was written.
        assertTrue(new File(saved.get("image").getAsString()).length() > 0);
        JsonArray elements = saved.getAsJsonArray("elementModels");
        JsonObject text = elements.get(0).getAsJsonObject();
        assertEquals("text-1", text.get("title").getAsString());
        assertEquals("示例数码打印专业解决方案", text.get("content").getAsString());
        assertEquals("30", text.get("x").getAsString());
        assertEquals("40", text.get("y").getAsString());
        JsonObject picture = elements.get(1).getAsJsonObject();
        assertEquals("image-1", picture.get("title").getAsString());
        // The picture element keeps the path of the picked file, which ends in the name given to
        // image().
        assertTrue(picture.get("image").getAsString().endsWith(File.separator + "logo.jpg"));

        // Pausing and resuming the list makes it show the newly saved card, one row in all.
        list.pause().resume();
        assertEquals(1, laidOut(list.get()).getChildCount());
    }

    @Test
    public void aCardsFieldsShowAndItsPrintButtonHandsItsImageToCloudPrint() throws Exception {
        // This first activity is never set up; it only supplies a cache directory for the
        // thumbnail file before the card is saved.
        CardPrintActivity a = Robolectric.buildActivity(CardPrintActivity.class).get();
        File thumbnail = image(a, "Thumbnail.jpg");
        CardPrintBean saved = card("名片", "2026-12-01 09:00:00", thumbnail.getAbsolutePath());
        ElementModelsBean name = new ElementModelsBean();
        name.setTitle("text-1");
        name.setContent("张三");
        saved.getElementModels().add(name);
        saveCards(saved);
        a = Robolectric.buildActivity(CardPrintActivity.class).setup().get();
        // Tapping the row's front layout, rather than a swipe button, opens the content editor.
        tap(laidOut(a).getChildAt(0).findViewById(R.id.front_layout));

        CardPrintEditContentActivity fields = Robolectric.buildActivity(CardPrintEditContentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("卡片内容编辑", text(fields.findViewById(R.id.title)));
        View row = laidOut(fields).getChildAt(0);
        assertEquals("text-1", text(row.findViewById(R.id.nameTv)));
        EditText content = row.findViewById(R.id.contentEt);
        assertEquals("张三", content.getText().toString());
        // The content field is read-only until the row's switch is turned on.
        assertFalse(content.isFocusable());
        tap(row.findViewById(R.id.switch_button));
        assertTrue(((SwitchButton) row.findViewById(R.id.switch_button)).isChecked());
        assertTrue(content.isFocusable());

        tap(fields.findViewById(R.id.print_now_tv));
        Intent print = shadowOf(fields).getNextStartedActivity();
        // The print button passes the card's thumbnail path, not its elements, in the IMAGE_PATH
        // extra.
        assertEquals(thumbnail.getAbsolutePath(), print.getStringExtra(BSConstant.IMAGE_PATH));
        IntelligentPrintActivity p = Robolectric.buildActivity(IntelligentPrintActivity.class, print).setup().get();
        ImageView preview = p.findViewById(R.id.addImageIv);
        // The print screen loads the passed image into its preview off the tap path, so the
        // drawable is polled for.
        await(() -> preview.getDrawable() != null);
    }

    static void fill(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Taps the given button and answers the pick it started with RESULT_OK and the Uri of a
     * freshly written image called name.
     */
    static void pickFromGallery(CardPrintEditActivity e, int button, String name) throws Exception {
        tap(e.findViewById(button));
        Intent gallery = shadowOf(e).getNextStartedActivityForResult().intent;
        shadowOf(e).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(e, name))));
    }

    /** The card's size needs all three fields; positions and sizes of pictures are entered in mm. */
    @Test
    public void editorPanelsWorkInMillimetresAndRemoveWhatWasAdded() throws Exception {
        CardPrintEditActivity e = Robolectric.buildActivity(CardPrintEditActivity.class).setup().get();
        idle();
        ScaleViewLayout card = e.findViewById(R.id.mScaleViewLayout);
        tap(card);
        fill(e, R.id.cardSettingEditTextNumberWidth, "80");
        fill(e, R.id.cardSettingEditTextNumberHeight, "50");
        tap(e.findViewById(R.id.settingWindowSureTv));
        // With the background field empty, the sure button leaves the card at its default width,
        // so width and height alone are not enough.
        assertEquals(BSConstant.DefaultWidth, card.getmConfigWidth());
        tap(card);
        fill(e, R.id.cardSettingEditTextNumberBackground, "FFFFFF");
        tap(e.findViewById(R.id.settingWindowSureTv));
        assertEquals(80, card.getmConfigWidth());
        assertEquals(50, card.getmConfigHeight());
        // the view keeps its height and takes the card's proportions
        assertEquals((int) (card.getHeight() / DataConversion.div(50, 80, 2)), card.getWidth());

        pickFromGallery(e, R.id.cardSettingInsertBackground, "paper.jpg");
        // The picked background is loaded asynchronously; it replaces the initial ColorDrawable
        // once it arrives.
        await(() -> !(card.getBackground() instanceof ColorDrawable));
        tap(e.findViewById(R.id.cardSettingRemoveBackground));
        // Removing the background goes back to a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) card.getBackground()).getColor());

        pickFromGallery(e, R.id.addPicturesTv, "stamp.jpg");
        await(() -> card.getChildCount() == 1);
        AddImageView picture = (AddImageView) card.getChildAt(0);
        fill(e, R.id.editImageLeft, "10");
        fill(e, R.id.editImageTop, "20");
        fill(e, R.id.editImageWidth, "30");
        fill(e, R.id.editImageHeight, "15");
        tap(e.findViewById(R.id.settingWindowSureTv));
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) picture.getLayoutParams();
        assertEquals((int) UnitConversion.mm2px(10), at.leftMargin);
        assertEquals((int) UnitConversion.mm2px(20), at.topMargin);
        // The right edge at 10 + 30 = 40 mm and the left edge at 10 mm are converted and truncated
        // separately. So the width is mm2px(40) minus mm2px(10), which can differ by a pixel from
        // mm2px(30).
        assertEquals((int) UnitConversion.mm2px(40) - (int) UnitConversion.mm2px(10), picture.getMeasuredWidth());
        // Selecting the picture again fills the panel from its pixel bounds, converted back to mm.
        // The 0.2 tolerance absorbs rounding in that round trip.
        tap(picture);
        assertEquals(10, Float.parseFloat(text(e.findViewById(R.id.editImageLeft))), 0.2);
        assertEquals(30, Float.parseFloat(text(e.findViewById(R.id.editImageWidth))), 0.2);
        tap(e.findViewById(R.id.imageDelete));
        tap(e.findViewById(R.id.addTextTv));
        // After both deletions the card has no children and the settings panel is hidden.
        tap(e.findViewById(R.id.textDelete));
        assertEquals(0, card.getChildCount());
        assertEquals(View.GONE, e.findViewById(R.id.settingWindowLL).getVisibility());
    }

    /** A card view made in code without a context takes the app's. */
    @Test
    public void aCardViewMadeWithoutAContextTakesTheApps() {
        // Uses ScaleViewLayout's no-argument constructor.
        assertEquals(RuntimeEnvironment.getApplication(), new ScaleViewLayout().getContext());
    }

    @Test
    public void savingAddsToTheSavedTemplatesAndANameIsOptional() throws Exception {
        saveCards(card("名片", "2026-12-01 09:00:00", null));
        CardPrintEditActivity e = Robolectric.buildActivity(CardPrintEditActivity.class).setup().get();
        idle();
        // The existing card shows that saving appends to the list instead of replacing it.
        tap(e.findViewById(R.id.template_module));
        CustomEditTextDialog name = (CustomEditTextDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存模板", text(name.findViewById(R.id.title)));
        // Confirming with the name field left empty still saves.
        tap(name.findViewById(R.id.dialog_confirm_sure));
        assertEquals(2, savedCards().size());
        assertEquals("名片", savedCards().get(0).getAsJsonObject().get("title").getAsString());
        JsonObject added = savedCards().get(1).getAsJsonObject();
        // Gson leaves out null fields by default, so a template saved without a name has no title
        // key at all.
        assertFalse(added.has("title"));
        // An editor opened without a card saves the default size, 200 by 300 mm.
        assertEquals("200mm x 300mm", added.get("lock").getAsString());
        assertEquals(0, added.getAsJsonArray("elementModels").size());
    }

    @Test
    public void reEditShowsTheSavedCardAndSavingReplacesIt() throws Exception {
        CardPrintBean saved = card("名片", "2026-12-01 09:00:00", null);
        ElementModelsBean name = new ElementModelsBean();
        name.setContent("张三");
        name.setX("30");
        name.setY("40");
        name.setW("120");
        name.setH("50");
        saved.getElementModels().add(name);
        saveCards(saved);
        CardPrintActivity a = Robolectric.buildActivity(CardPrintActivity.class).setup().get();
        tap(laidOut(a).getChildAt(0).findViewById(R.id.reEditTv));
        CardPrintEditActivity e = Robolectric.buildActivity(CardPrintEditActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        ScaleViewLayout card = e.findViewById(R.id.mScaleViewLayout);
        // Re-editing restores the card's 85 by 54 size.
        assertEquals(85, card.getmConfigWidth());
        assertEquals(54, card.getmConfigHeight());
        AddTextView words = (AddTextView) card.getChildAt(0);
        assertEquals("张三", words.getmText());
        // The stored x, y, w and h values come back as the text view's pixel bounds: left 30, top
        // 40, width 120, height 50.
        assertEquals(30, words.getLeft());
        assertEquals(40, words.getTop());
        assertEquals(120, words.getWidth());
        assertEquals(50, words.getHeight());
        // Opening a saved card leaves the settings panel hidden.
        assertEquals(View.GONE, e.findViewById(R.id.settingWindowLL).getVisibility());

        tap(e.findViewById(R.id.template_module));
        CustomEditTextDialog dialog = (CustomEditTextDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("名片");
        tap(dialog.findViewById(R.id.dialog_confirm_sure));
        // Saving a re-edited card replaces it in the list instead of adding another.
        assertEquals(1, savedCards().size());
        JsonObject text = savedCards().get(0).getAsJsonObject().getAsJsonArray("elementModels").get(0).getAsJsonObject();
        assertEquals("张三", text.get("content").getAsString());
        assertEquals("30", text.get("x").getAsString());
        assertEquals("40", text.get("y").getAsString());
        assertEquals("120", text.get("w").getAsString());
    }

    /**
     * Builds an EXACTLY measure spec for a size in pixels.
     */
    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** A cancelled pick leaves the text panel's sure to the text; a drawn text keeps its background and size, a mistyped colour is no crash. */
    @Test
    public void aTextKeepsWhatItsPanelSetAfterACancelledPictureAndADraw() throws Exception {
        CardPrintEditActivity e = Robolectric.buildActivity(CardPrintEditActivity.class).setup().get();
        idle();
        tap(e.findViewById(R.id.addTextTv));
        AddTextView words = (AddTextView) ((ScaleViewLayout) e.findViewById(R.id.mScaleViewLayout)).getChildAt(0);
        tap(e.findViewById(R.id.addPicturesTv));
        // The cancelled pick has no result intent, so the data is null.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        fill(e, R.id.editTextBg, "FFFF0000");
        // "FF0000G" is not hexadecimal; the test only requires that the sure button does not crash
        // on it.
        fill(e, R.id.editTextFontColor, "FF0000G");
        tap(e.findViewById(R.id.settingWindowSureTv));
        words.setmTextSize(60);
        words.setPadding(8, 0, 8, 0);
        // Measuring and drawing at an exact 200 by 50 after the text size change must not reset
        // the background, the size or the width set before.
        words.measure(exactly(200), exactly(50));
        words.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.RED, ((ColorDrawable) words.getBackground()).getColor());
        assertEquals(60, words.getmTextSize());
        assertEquals(200, words.getMeasuredWidth());
    }

    @Test
    public void aMoveLayoutDraggedDownKeepsItsSize() {
        // Uses a plain RelativeLayout parent with no activity, so only MoveLayout's own touch
        // handling is tested.
        android.content.Context c = RuntimeEnvironment.getApplication();
        RelativeLayout parent = new RelativeLayout(c);
        MoveLayout box = new MoveLayout(c);
        box.addView(new RelativeLayout(c), new RelativeLayout.LayoutParams(200, 200));
        parent.addView(box, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The movable box is limited to a 400 by 400 area with a fixed size, and its 200 by 200
        // child sets its measured size.
        box.setViewWidthHeight(400, 400);
        box.setFixedSize(true);
        box.setDeleteView(new View(c));
        parent.measure(exactly(400), exactly(400));
        parent.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        // A touch at (100, 100) moved to (100, 250) drags the box 150 px down. No up event
        // follows, so only the move's effect is checked.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 250, 0));
        // The move only changes layout parameters, so measuring and laying out again applies them
        // before the bounds are read.
        parent.measure(exactly(400), exactly(400));
        parent.layout(0, 0, 400, 400);
        // The top moves from 0 to 150 while the height stays at the child's 200.
        assertEquals(150, box.getTop());
        assertEquals(200, box.getHeight());
    }

    @Test
    public void deleteTappedTwiceWhileItsRowLeavesRemovesOneCard() throws Exception {
        saveCards(card("名片", "2026-12-01 09:00:00", null), card("工牌", "2026-12-02 10:30:00", null));
        CardPrintActivity a = Robolectric.buildActivity(CardPrintActivity.class).setup().get();
        View first = laidOut(a).getChildAt(0);
        drag(first.findViewById(R.id.swipe_layout), 400, 40, 60, 40);
        // The first click gets no looper turn, so the second click arrives while the row's removal
        // is still pending. Only one card may go.
        first.findViewById(R.id.deleteTv).performClick();
        tap(first.findViewById(R.id.deleteTv));
        assertEquals(1, savedCards().size());
        assertEquals("工牌", savedCards().get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aFieldRowBoundAgainShowsItsSwitchOffLikeItsReadOnlyField() throws Exception {
        CardPrintBean saved = card("名片", "2026-12-01 09:00:00", null);
        for (String t : new String[] {"text-1", "text-2"}) {
            ElementModelsBean field = new ElementModelsBean();
            field.setTitle(t);
            saved.getElementModels().add(field);
        }
        // The content editor is started directly with the card in IMAGE_PATH, without the list,
        // and the card has two untitled-content fields.
        CardPrintEditContentActivity fields = Robolectric.buildActivity(CardPrintEditContentActivity.class,
                new Intent().putExtra(BSConstant.IMAGE_PATH, saved)).setup().get();
        RecyclerView rows = laidOut(fields);
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(0));
        SwitchButton edit = holder.itemView.findViewById(R.id.switch_button);
        tap(edit);
        // Rebinding the holder whose switch was turned on to position 1 must show row 2 fresh,
        // with its switch off and its field read-only.
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("text-2", text(holder.itemView.findViewById(R.id.nameTv)));
        assertFalse(holder.itemView.findViewById(R.id.contentEt).isFocusable());
        assertFalse(edit.isChecked());
    }
}
