package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {
    public static stringfunction2 _stringfunctions;
    public static Map _settings;
    public static String _copiasadd = "";
    public static String _headerticket = "";
    public static String _qrdata = "";
    public static String _qrcodetext = "";
    public static String _bottomticket = "";
    static starter mostCurrent;
    public static BA processBA;
    public codigo _codigo = null;
    public tt _tt = null;

    /**
     * Callback for the printer connection result. On success it prints every copy, then clears the
     * header and footer. On failure it reports the printer status, retries the connection and
     * turns Bluetooth off if it is on.
     */
    public static String _printer1_connected(boolean connected) throws Exception {
        if (connected) {
            String copies = BA.ObjectToString(_settings.GetDefault("print_copias", "1"));
            // When _copiasadd equals "1", exactly one copy is printed and print_copias is ignored.
            // Otherwise print_copias is parsed as a double and truncated, so "2.0" gives 2. A
            // value of 0 or below prints nothing, and a non-numeric value throws.
            int copyCount = (int) Double.parseDouble(_copiasadd.equals(BA.NumberToString(1))
                    ? BA.NumberToString(1) : copies);
            for (int copy = 1; copy <= copyCount; copy++) {
                // Header
                if (!_headerticket.equals("")) {
                    _printer1._flush();
                    _printer1._printtext(_headerticket);
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                }
                // Footer
                if (!_bottomticket.equals("")) {
                    _printer1._flush();
                    _printer1._setalignment(1);
                    _printer1._printline(_bottomticket);
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                }
                // QR data
                if (!_qrdata.equals("")) {
                    _printer1._flush();
                    _printer1._setalignment(1);
                    // This branch can never run, because the enclosing check already requires
                    // _qrdata to be non-empty.
                    if (_qrdata.equals("")
                            && _qrcodetext.equals("")) {
                        _printer1._printtext(tt._translate(processBA,
                                "QRLink (Enlace Descarga)"));
                    } else if (!_qrdata.equals("")
                            && _qrcodetext.contains("-")
                            && _qrcodetext.contains("TBAI")) {
                        try {
                            List qrParts = _stringfunctions._split(_qrcodetext, "-");
                            // The text is printed only when it has exactly five dash-separated
                            // parts, split across two lines after the third dash. Any other count
                            // prints no text, but the QR code is still printed.
                            if (qrParts.getSize() == 5) {
                                _printer1._printtext(BA.ObjectToString(qrParts.Get(0))
                                        + "-" + BA.ObjectToString(qrParts.Get(1)) + "-" + BA.ObjectToString(qrParts.Get(2))
                                        + "-");
                                _printer1._printtext("\n");
                                _printer1._printtext(BA.ObjectToString(qrParts.Get(3))
                                        + "-" + BA.ObjectToString(qrParts.Get(4)));
                            }
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
                        }
                    }
                    _printer1._printtext("\n");
                    _printer1._printqr(_qrdata);
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                    _printer1._printtext("\n");
                }
                _printer1._printtext("\n");
                _printer1._printtext("\n");
                // ESC/POS paper cut: GS V 0
                if (_settings.GetDefault("print_cut", "0").equals("1")) {
                    // The cut command is the four bytes 29, 86, 48, 0, matching GS V followed by
                    // its mode bytes.
                    String command = BA.ObjectToString(Common.Chr(29)) + BA.ObjectToString(Common.Chr(86))
                            + BA.ObjectToString(Common.Chr(48)) + BA.ObjectToString(Common.Chr(0));
                    _printer1._printtext(command);
                }
                // ESC/POS cash drawer pulse: ESC p, on pin 0 or pin 1
                if (_settings.GetDefault("print_drawer", "0").equals("1")) {
                    // The setting value "1" sends the drawer pulse with 0 as the pin byte. The
                    // last two bytes, 50 and 250, set the pulse timing.
                    String command = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112))
                            + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(50))
                            + BA.ObjectToString(Common.Chr(250));
                    _printer1._printtext(command);
                } else if (_settings.GetDefault("print_drawer", "0").equals("2")) {
                    // The setting value "2" sends the same pulse with 1 as the pin byte.
                    String command = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112))
                            + BA.ObjectToString(Common.Chr(1)) + BA.ObjectToString(Common.Chr(50))
                            + BA.ObjectToString(Common.Chr(250));
                    _printer1._printtext(command);
                }
            }
            // The header and footer are cleared only after every copy has been sent. The QR fields
            // are kept for the next job.
            _headerticket = "";
            _bottomticket = "";
            // This is a 20000 delay passed to the printer object once all copies have been queued.
            _printer1._delay(20000);
        } else {
            codigo._showerror(processBA, _printer1._status());
            // The connection is retried first, before Bluetooth is disabled below.
            _printer1._connect();
            try {
                // Printing not possible: restart Bluetooth if it is on
                _btadmin.Initialize(processBA,
                        "btAdmin1");
                if (_btadmin.IsInitialized()
                        && _btadmin.IsEnabled()) {
                    // Bluetooth is only disabled here and is never re-enabled in this method. The
                    // toast tells the user it is restarting.
                    _btadmin.Disable();
                    String message = tt._translate(processBA,
                            "Error conexion impresora");
                    Common.ToastMessageShow(BA.ObjectToCharSequence(message + "...\n"
                            + tt._translate(processBA,
                            "Reiniciando Bluetooth")), true);
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(processBA,
                            "Error conexion impresora")), true);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
            }
        }
        return "";
    }
}
