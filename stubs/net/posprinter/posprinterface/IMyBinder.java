// Stand-in for the Bluetooth printer SDK net.posprinter (a vendor library no registry serves):
// what PosprinterService's binder offers; the members the app calls.
package net.posprinter.posprinterface;

import net.posprinter.utils.RoundQueue;

public interface IMyBinder {

    void connectBtPort(String macAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    RoundQueue<byte[]> readBuffer();

    void clearBuffer();

    void acceptdatafromprinter(UiExecute execute);
}
