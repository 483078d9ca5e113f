// Stand-in for the Bluetooth printer SDK net.posprinter (a vendor library no registry serves). The
// printer is a device, so this is a plain stand-in: its binder "connects" to any well-formed
// Bluetooth address and keeps each write, with that address, in JOBS and as a file under the
// folder named by the system property posprinter.jobs.dir (default target/posprinter-jobs).
// Callbacks arrive on the main thread, as the SDK's do.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.RoundQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosprinterService extends Service {

    /** One written job. */
    public static class Job {
        public final String address;
        public final byte[] data;

        Job(String address, byte[] data) {
            this.address = address;
            this.data = data;
        }
    }

    public static final List<Job> JOBS = Collections.synchronizedList(new ArrayList<Job>());

    private final IBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class MyBinder extends Binder implements IMyBinder {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final RoundQueue<byte[]> buffer = new RoundQueue<>(100);
        private String address;

        private void answer(final UiExecute execute, final boolean ok) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        execute.onsucess();
                    } else {
                        execute.onfailed();
                    }
                }
            });
        }

        @Override
        public void connectBtPort(String macAddress, UiExecute execute) {
            boolean ok = macAddress != null && BluetoothAdapter.checkBluetoothAddress(macAddress);
            address = ok ? macAddress : null;
            answer(execute, ok);
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            boolean ok = address != null;
            address = null;
            answer(execute, ok);
        }

        @Override
        public void write(byte[] data, UiExecute execute) {
            if (address == null) {
                answer(execute, false);
                return;
            }
            JOBS.add(new Job(address, data));
            File dir = new File(System.getProperty("posprinter.jobs.dir", "target/posprinter-jobs"));
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "job-" + System.nanoTime() + ".bin"))) {
                out.write(data);
            } catch (IOException e) {
                answer(execute, false);
                return;
            }
            answer(execute, true);
        }

        @Override
        public RoundQueue<byte[]> readBuffer() {
            return buffer;
        }

        @Override
        public void clearBuffer() {
            buffer.clear();
        }

        @Override
        public void acceptdatafromprinter(UiExecute execute) {
            // The stand-in printer sends no replies, so this callback is never called.
        }
    }
}
