/*
 * Checks MenuActivity, the hub shown after login: its entry labels, the order and print-record
 * lists loaded for the logged-in phone, the screens its entries open, and the toast shown when the
 * server refuses. row() waits until an adapter has enough items and then creates and binds a view
 * holder by hand, so a row's text can be read without layout. Print records are created beforehand
 * with synchronous uploadprint calls through ApiServiceSupport.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.btprinter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends AccountTestBase {

    /**
     * Waits with the base class's await until the adapter holds position+1 items, then creates a
     * holder of view type 0 and binds it. This assumes the list uses a single view type.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        await(() -> list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return row;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    // the hub and the user's orders from the stand-in, each ship link opening the tracking page
    @Test
    public void hubShowsItsEntriesAndTheUsersOrders() {
        loggedIn("13800000000");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("设计对联", ((TextView) menu.findViewById(R.id.menu_home)).getText().toString());
        assertEquals("设置", ((TextView) menu.findViewById(R.id.menu_setting)).getText().toString());
        assertEquals("卡片打印", ((TextView) menu.findViewById(R.id.menu_card)).getText().toString());

        // row() waits for the first order to arrive; the count of two is checked only after that.
        RecyclerView.ViewHolder order = row(menu.orderList, 0);
        assertEquals(2, menu.orderList.getAdapter().getItemCount());
        assertEquals("DD202612010001", text(order, R.id.order_no));
        assertEquals("SF1400000001", text(order, R.id.ship_no));
        assertEquals("对联打印纸 80mm", text(order, R.id.goog));
        order.itemView.findViewById(R.id.ship).performClick();
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("快递信息", web.getStringExtra("title"));
        // The tracking URL is built from the row's ship number, so each row opens its own
        // shipment.
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1400000001", web.getStringExtra("url"));
    }

    // the hub opens Settings and the card templates
    @Test
    public void hubOpensSettingsAndCards() {
        loggedIn("13800000000");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The main looper is run idle between the two clicks, so queued work from the first click
        // is done before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.findViewById(R.id.menu_card).performClick();
        assertEquals(CardPrintActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    // records uploaded as the print screen does show, a two-sided one as 上联/下联
    @Test
    public void hubShowsTheUsersPrintRecords() throws IOException {
        loggedIn("13933330001");
        // execute() runs each upload synchronously, so both records exist before the hub is
        // created; the content joins the two sides with "%%%", which the hub shows as two labelled
        // lines.
        ApiServiceSupport.getInstance().getUserAction().uploadprint("13933330001", "春回大地%%%福满人间", "1200").execute();
        ApiServiceSupport.getInstance().getUserAction().uploadprint("13933330001", "福", "300").execute();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        // Waits for exactly two records; the two-sided record, uploaded first, is expected in row
        // 0.
        await(() -> menu.printList.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = row(menu.printList, 0);
        assertEquals("上联: 春回大地\n下联: 福满人间", text(first, R.id.title));
        // The content line carries the uploaded length after a fixed prefix; the time after it is
        // not compared.
        assertTrue(text(first, R.id.content).startsWith("打印：1200毫米   时间："));
        assertEquals("福", text(row(menu.printList, 1), R.id.title));
        // This phone has print records but no orders, so the order list stays empty.
        assertEquals(0, menu.orderList.getAdapter().getItemCount());
    }

    // a record whose second side is empty shows an empty 下联
    @Test
    public void aRecordWithAnEmptySecondSideShowsAnEmptySecondLine() throws IOException {
        loggedIn("13933330002");
        // Content ending in the separator still gives two lines; the second one keeps its prefix
        // and is empty.
        ApiServiceSupport.getInstance().getUserAction().uploadprint("13933330002", "春回大地%%%", "1200").execute();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        assertEquals("上联: 春回大地\n下联: ", text(row(menu.printList, 0), R.id.title));
    }

    // the server's failure message reaches the user
    @Test
    public void hubShowsTheServersFailureMessage() {
        // Only the is_login flag is set and no phone is given, so the server refuses the hub's
        // request and its message appears as a toast.
        prefs().edit().putBoolean("is_login", true).commit();
        Robolectric.buildActivity(MenuActivity.class).setup();
        awaitToast("请先登录");
    }
}
