/*
 * Exercises PrinterActivity, PrintListActivity and HomeActivity in Bluetooth mode, with
 * PosprinterService.JOBS recording each job sent to the printer. A connection comes either from
 * calling PrintManager.sendble(1, 0) directly or from picking a device in the list, and idle()
 * then runs the main looper so the connection's result reaches the screens. The helpers such as
 * openPrintScreen, click, follow, toast, dataStr and lastJob, and the hub and PRINTER fields, come
 * from PrintingTestBase. The tests cover the steppers, printing and its record upload, a blank
 * label, bonded and discovered devices, Bluetooth turned off and the cutter preference.
 */
package com.torvoza.New.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvoza.New.Model.Global;
import com.torvoza.New.PrintManager;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import standin.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrinterBluetoothTest extends PrintingTestBase {

    @Test
    public void thePrintScreenInBluetoothMode() {
        // What the last print press kept in Global wins over the preferences.
        Global.speedPositon = "4";
        PrinterActivity print = openPrintScreen();

        assertEquals("打印（蓝牙）", ((TextView) print.findViewById(R.id.title)).getText().toString());
        assertEquals("未连接", ((TextView) print.findViewById(R.id.status)).getText().toString());
        AmountView sudu = print.findViewById(R.id.amount_sudu);
        // Speed starts at 4, taken from Global, and density starts at 5.
        assertEquals(4, sudu.getCurrentValue());
        assertEquals(5, ((AmountView) print.findViewById(R.id.amount_nongdu)).getCurrentValue());
        for (int i = 0; i < 2; i++) {
            plus(sudu);
        }
        // Two presses leave speed at 5, so 5 is the top of this stepper; Global.speed keeps the
        // value as a string.
        assertEquals(5, sudu.getCurrentValue());
        assertEquals("5", Global.speed);
        // In Bluetooth mode a stepper rebuilds Home's printer command.
        assertTrue(dataStr().contains("SPEED 5\r\n"));
    }

    @Test
    public void printOverBluetooth() throws Exception {
        config().mainText_2 = "万事如意";
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);
        // Without a connection, the start button only shows a toast, and no job is recorded.
        assertEquals("打印机未连接", toast());
        assertTrue(PosprinterService.JOBS.isEmpty());

        // Connects directly through PrintManager; idle() lets the connection's result arrive on
        // the main looper.
        PrintManager.getInstance(print).sendble(1, 0);
        idle();
        // The API is pointed at a loopback ApiServer before printing, so the print record uploaded
        // after printing can later be read back by the hub.
        pointApiAt(ApiServer.onLoopback().url());
        // The command is captured before the click, so the job sent can be compared with exactly
        // what the screen built.
        String command = dataStr();
        click(print, R.id.start);

        assertEquals("开始打印", toast());
        assertEquals(command, lastJob());
        // The most recent job went to the paired printer's address.
        assertEquals(PRINTER, PosprinterService.JOBS.get(PosprinterService.JOBS.size() - 1).address);
        assertTrue(print.isFinishing());
        // Printing saves the config to the database, including the second side.
        assertEquals("万事如意", DatabaseHelper.getHelper(print).getConfigHosDao().queryForAll().get(0).getMainText_2());
        // The hub's print records show the uploaded record, both sides of it.
        RecyclerView records = hub.findViewById(R.id.print_list);
        // Polls up to 100 times, sleeping 50 ms and resuming the hub and running the looper each
        // round (about 5 s in all), until the print list has a row.
        for (int i = 0; i < 100 && records.getAdapter().getItemCount() == 0; i++) {
            getInstrumentation().callActivityOnResume(hub);
            Thread.sleep(50);
            idle();
        }
        RecyclerView.ViewHolder row = records.getAdapter().createViewHolder(records, 0);
        records.getAdapter().bindViewHolder(row, 0);
        assertEquals("上联: " + config().mainText + "\n下联: 万事如意", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aBlankLabel() {
        PrinterActivity print = openPrintScreen();
        click(print, R.id.empty);
        assertEquals("打印机未连接", toast());

        PrintManager.getInstance(print).sendble(1, 0);
        idle();
        click(print, R.id.empty);

        // A blank label is sent as a full setup block with speed 1 and density 5 on a 70 by 30 mm
        // label, with no content between CLS and PRINT 1.
        assertEquals("CLS\r\nDIRECTION 1,0\r\nSPEED 1\r\nDENSITY 5\r\nSIZE 70 mm,30 mm\r\nGAP 0,0\r\nCODEPAGE UTF-8\r\nCLS\r\nPRINT 1\r\n", lastJob());
    }

    @Test
    public void chooseABluetoothPrinterFromTheStatus() {
        PrinterActivity print = openPrintScreen();
        click(print, R.id.status);
        PrintListActivity list = follow(print, PrintListActivity.class);
        ListView bonded = list.findViewById(R.id.list_bonded);
        // Each bonded entry is the device name and address joined by a newline.
        assertEquals("BT-PRINTER\n" + PRINTER, bonded.getAdapter().getItem(0));


        // Picking the bonded device connects to it, closes the list and updates the status on the
        // print screen.
        bonded.performItemClick(bonded.getChildAt(0), 0, 0);
        idle();

        assertTrue(list.isFinishing());
        assertEquals("连接成功", toast());
        assertEquals("已连接", ((TextView) print.findViewById(R.id.status)).getText().toString());
        // Discovery stops for the connection, and the printer is asked for its status (ESC ! ?).
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The status query being JOBS.get(0) shows it is the first data sent after connecting.
        assertArrayEquals(new byte[]{0x1b, 0x21, 0x3f}, PosprinterService.JOBS.get(0).data);
    }

    @Test
    public void homeInWifiModeClosesThePortUntilThePrinterIsPickedAgain() {
        // Connects through Home, then reopens Home with isWifi set, which drops the Bluetooth
        // connection; Bluetooth mode is then restored before the print screen opens.
        PrintManager.getInstance(openHome()).sendble(1, 0);
        idle();
        config().isWifi = true;
        openHome();
        config().isWifi = false;
        PrinterActivity print = openPrintScreen();
        assertEquals("未连接", ((TextView) print.findViewById(R.id.status)).getText().toString());
        click(print, R.id.start);
        assertEquals("打印机未连接", toast());

        click(print, R.id.status);
        ListView bonded = follow(print, PrintListActivity.class).findViewById(R.id.list_bonded);
        bonded.performItemClick(bonded.getChildAt(0), 0, 0);
        idle();
        // Once the printer is picked again, printing sends the screen's command.
        String command = dataStr();
        click(print, R.id.start);
        assertEquals(command, lastJob());
    }

    @Test
    public void discoveryListsEachNewPrinterOnceAndConnectsToIt() {
        PrinterActivity print = openPrintScreen();
        click(print, R.id.status);
        PrintListActivity list = follow(print, PrintListActivity.class);
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(found).setName("FOUND");
        BluetoothDevice bonded = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER);
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        // The same new device is announced twice and an already bonded one once; the found list
        // must keep a single entry, with duplicates and bonded devices left out.
        for (BluetoothDevice device : new BluetoothDevice[]{found, found, bonded}) {
            list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            idle();
        }
        ListView foundList = list.findViewById(R.id.list_found);
        assertEquals(1, foundList.getAdapter().getCount());
        assertEquals("FOUND\n66:77:88:99:AA:BB", foundList.getAdapter().getItem(0));

        // A null view works here, because the item's click handling doesn't use the view.
        foundList.performItemClick(null, 0, 0);
        idle();

        assertTrue(PrintManager.isConnect);
        // The first job after connecting goes to the discovered device's address.
        assertEquals("66:77:88:99:AA:BB", PosprinterService.JOBS.get(0).address);
    }

    @Test
    public void withoutABondedPrinterTheListOffersNoneToConnect() {
        // An empty bonded set is installed before the screen opens, so the list shows only a
        // placeholder entry.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.HashSet<BluetoothDevice>());
        PrinterActivity print = openPrintScreen();
        click(print, R.id.status);
        PrintListActivity list = follow(print, PrintListActivity.class);
        ListView bonded = list.findViewById(R.id.list_bonded);
        assertEquals("不存在已经配对过的蓝牙设备", bonded.getAdapter().getItem(0));

        // Clicking the placeholder connects nothing, and the status stays unchanged.
        bonded.performItemClick(bonded.getChildAt(0), 0, 0);
        idle();

        assertFalse(PrintManager.isConnect);
        assertEquals("未连接", ((TextView) print.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HomeActivity home = openHome();

        boolean asked = false;
        // Drains every started intent, since the enable request need not be the first one Home
        // starts.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            asked |= BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(i.getAction());
        }
        assertTrue(asked);
        // With Bluetooth off, no bonded devices are listed.
        assertTrue(PrintManager.getInstance(home).deviceList_bonded.isEmpty());
    }

    @Test
    public void bluetoothOnListsTheBondedPrinterAndSearches() {
        HomeActivity home = openHome();

        // With Bluetooth on, Home starts discovery, lists the bonded printer and binds
        // PosprinterService.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals("BT-PRINTER\n" + PRINTER, PrintManager.getInstance(home).deviceList_bonded.get(0));
        assertTrue(PrintManager.binder instanceof PosprinterService.MyBinder);
    }

    @Test
    public void theCutterCommandFollowsTheConnection() {
        // The "caijian" preference is committed before the screen opens; the first job sent after
        // connecting is then the cutter setup, compared byte for byte.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("caijian", true).commit();
        PrinterActivity print = openPrintScreen();

        PrintManager.getInstance(print).sendble(1, 0);
        idle();

        assertEquals("SET CUTTER 1\r\nOFFSET -40 ", new String(PosprinterService.JOBS.get(0).data, StandardCharsets.UTF_8));
    }
}
