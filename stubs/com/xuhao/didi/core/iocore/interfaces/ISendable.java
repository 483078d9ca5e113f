// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): what a send carries.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {

    byte[] parse();
}
