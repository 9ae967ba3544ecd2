// Stand-in for the B4X library EscPosPrinter (compiled into the app, not served by any registry): the Bluetooth printer is a device, so what it is sent (ESC/POS bytes, ISO-8859-1 text) is appended to DirInternal/printer.txt.
package com.lorlanix;

import android.bluetooth.BluetoothAdapter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class escposprinter extends B4AClass.ImplB4AClass {
    private Object callback;
    private String eventName;
    private String address = "";
    private boolean connected;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /** Raises <eventName>_Connected(Boolean), _Error and _Terminated on callback. */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.escposprinter");
        callback = _callback;
        eventName = _eventname.toLowerCase(BA.cul);
        return "";
    }

    /** The file that receives what the printer is sent. */
    private java.io.File printerFile() {
        return new java.io.File(ba.context.getFilesDir(), "printer.txt");
    }

    /** True when Bluetooth is on, so that a printer can be reached. */
    public boolean _isfound() throws Exception {
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        return a != null && a.isEnabled();
    }

    public boolean _isconnected() throws Exception {
        return connected;
    }

    /** Connects to the printer at the Bluetooth address; raises _Connected with the result. */
    public String _connect(String _address) throws Exception {
        address = _address == null ? "" : _address;
        return _connect();
    }

    /** Connects again to the last address. */
    public String _connect() throws Exception {
        // Unlike the library, which opens a Bluetooth serial link to the printer, this stub opens
        // no connection: connected only means an address was given and Bluetooth is on, and that
        // result is still raised later as _Connected.
        connected = address.length() > 0 && _isfound();
        Common.CallSubDelayed2(ba, callback, eventName + "_connected", connected);
        return "";
    }

    public String _status() throws Exception {
        if (connected) return "Connected to " + address;
        if (!_isfound()) return "Bluetooth is off";
        return address.length() == 0 ? "No printer chosen" : "Not connected to " + address;
    }

    public String _printtext(String _text) throws Exception {
        buffer.write(_text.getBytes(StandardCharsets.ISO_8859_1));
        return "";
    }

    public String _printline(String _text) throws Exception {
        return _printtext(_text + "\n");
    }

    /** 0 left, 1 center, 2 right (ESC a n). */
    public String _setalignment(int _alignment) throws Exception {
        buffer.write(new byte[] {27, 'a', (byte) _alignment});
        return "";
    }

    /** A QR code of data (GS ( k: model 2, module size 6, error level M, store, print). */
    public String _printqr(String _data) throws Exception {
        byte[] d = _data.getBytes(StandardCharsets.ISO_8859_1);
        int len = d.length + 3;
        buffer.write(new byte[] {29, '(', 'k', 4, 0, 49, 65, 50, 0});
        buffer.write(new byte[] {29, '(', 'k', 3, 0, 49, 67, 6});
        buffer.write(new byte[] {29, '(', 'k', 3, 0, 49, 69, 49});
        buffer.write(new byte[] {29, '(', 'k', (byte) (len % 256), (byte) (len / 256), 49, 80, 48});
        buffer.write(d);
        buffer.write(new byte[] {29, '(', 'k', 3, 0, 49, 81, 48});
        return "";
    }

    /** Sends what was queued to the printer; a failure raises _Error. */
    public String _flush() throws Exception {
        if (!connected || buffer.size() == 0) return "";
        try (FileOutputStream out = new FileOutputStream(printerFile(), true)) {
            buffer.writeTo(out);
        } catch (IOException e) {
            connected = false;
            BA cb = Common.moduleBA(callback);
            (cb == null ? ba : cb).setLastException(e);
            Common.CallSubDelayed(ba, callback, eventName + "_error");
        }
        buffer.reset();
        return "";
    }

    /** After milliseconds the printer has printed what it was sent: the connection ends and _Terminated is raised. */
    public String _delay(int _milliseconds) throws Exception {
        _flush();
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (!connected) return;
                connected = false;
                Common.CallSubDelayed(ba, callback, eventName + "_terminated");
            }
        }, Math.max(0, _milliseconds));
        return "";
    }

    /** Sends what is queued and closes the connection. */
    public String _disconnect() throws Exception {
        _flush();
        buffer.reset();
        connected = false;
        return "";
    }
}
