/*
 * Adapts a raw byte array to the socket library's ISendable; parse hands back the same array
 * reference the constructor received.
 */
package com.torvoza.New.Model;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

public class SendBean implements ISendable {

    private byte[] bytes;

    public SendBean(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] parse() {
        return this.bytes;
    }

}
