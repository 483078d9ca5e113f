// Stand-in for the Bluetooth printer SDK net.posprinter (a vendor library no registry serves):
// the callback of every binder call, answered on the main thread.
package net.posprinter.posprinterface;

public interface UiExecute {

    void onsucess();

    void onfailed();
}
