package com.torvoza.New.activity;

import android.widget.TextView;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.OrderListBean;
import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrinterBluetoothTest extends PrintingTestBase {

    @Test
    public void j28ThePrintScreenInBluetoothMode() {
        PrinterActivity print = openPrintScreen();

        assertEquals("打印（蓝牙）", ((TextView) print.findViewById(R.id.title)).getText().toString());
        assertEquals("未连接", ((TextView) print.findViewById(R.id.status)).getText().toString());
        AmountView sudu = print.findViewById(R.id.amount_sudu);
        for (int i = 0; i < 6; i++) {
            plus(sudu);
        }
        assertEquals(5, sudu.getCurrentValue());
        assertEquals("5", Global.speed);
        // In Bluetooth mode a stepper rebuilds Home's printer command.
        assertTrue(dataStr().contains("SPEED 5\r\n"));
    }

    @Test
    public void j29PrintOverBluetooth() throws Exception {
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);
        assertEquals("打印机未连接", toast());
        assertTrue(PosprinterService.JOBS.isEmpty());

        PrintManager.getInstance(print).sendble(1, 0);
        idle();
        ApiServer api = ApiServer.onLoopback();
        pointApiAt(api.url());
        String command = dataStr();
        click(print, R.id.start);

        assertEquals("开始打印", toast());
        assertEquals(command, lastJob());
        assertEquals(PRINTER, PosprinterService.JOBS.get(PosprinterService.JOBS.size() - 1).address);
        assertTrue(print.isFinishing());
        assertEquals(config().mainText, DatabaseHelper.getHelper(print).getConfigHosDao().queryForAll().get(0).getMainText());
        for (int i = 0; i < 100 && printRecords().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(config().mainText, printRecords().get(0).content);
    }

    private static java.util.List<OrderListBean.OrderBean> printRecords() throws Exception {
        return ApiServiceSupport.getInstance().getUserAction().printList("13800000001").execute().body().data;
    }
}
