package com.torvoza.New.activity;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;

import com.torvoza.New.Model.Global;
import com.torvoza.New.PrintManager;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

import static org.robolectric.Shadows.shadowOf;

/**
 * The printing half begins where Home's tests do, on a phone as Android gives it: binding
 * PosprinterService hands over its binder, and Bluetooth is on with one bonded printer.
 */
public abstract class PrintingTestBase extends HomeDesignTestBase {

    static final String PRINTER = "00:11:22:33:44:55";

    @Before
    public void phoneWithABondedPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class), new PosprinterService.MyBinder());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("BT-PRINTER");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        PrintManager.binder = null;
        PrintManager.isConnect = false;
        PosprinterService.JOBS.clear();
        Global.speedPositon = null;
        Global.densityPosition = null;
        Global.fenshu = 1;
        Global.speed = "1";
        Global.density = "5";
    }

    MenuActivity hub;

    /** The hub, Home, then its 打印 button, as the app opens them. */
    PrinterActivity openPrintScreen() {
        hub = open(MenuActivity.class);
        click(hub, com.torvoza.btprinter.R.id.menu_home);
        HomeActivity home = follow(hub, HomeActivity.class);
        click(home, com.torvoza.btprinter.R.id.btn_dayin);
        return follow(home, PrinterActivity.class);
    }

    static String lastJob() {
        return new String(PosprinterService.JOBS.get(PosprinterService.JOBS.size() - 1).data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
