/*
 * Robolectric checks of the web-page popup. A helper builds the popup inside a panel added to the
 * main activity and points its WebView at a page on the local test server. The tests then drive
 * the popup's loading cover, its invoice-check box and its buttons, reading the answer each one
 * sends back to the caller.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class msgboxwebTest extends AppTest {
    private static msgboxweb open(main m, Caller caller, boolean check) throws Exception {
        PanelWrapper root = new PanelWrapper();
        root.Initialize(m.activityBA, "");
        m._activity.AddView((View) root.getObject(), 0, 0, 480, 800);
        msgboxweb box = new msgboxweb();
        box._initialize(m.activityBA, caller, root, "Factura F-12", "ACEPTAR", "CANCELAR",
                "https://localhost:" + server().port() + "/uploads/factura.html", check ? "Revise la factura" : "", check);
        idle(300);
        return box;
    }

    @Test
    public void showsThePageAndOkAnswersWithTheCheckBox() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        msgboxweb box = open(m, caller, true);
        WebView web = box._webview1.getObject();
        assertEquals("https://localhost:" + server().port() + "/uploads/factura.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(box._visible && codigo._popupshown);
        assertTrue(box._contentpanel.getVisible());
        // Robolectric's WebView loads nothing, so the test raises onPageFinished itself; the
        // content panel stays visible until then.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle(500);
        assertFalse(box._contentpanel.getVisible());

        // turning the invoice check off asks first; "DESACTIVAR VALIDACIÓN" keeps it off
        box._checkbox1.getObject().performClick();
        idle(50);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Atención", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(50);
        // Choosing DESACTIVAR VALIDACIÓN clears the app-wide invoice-check flag held by the
        // starter module.
        assertFalse(starter._comprobarfacturas);
        box._btnok.getObject().performClick();
        idle(300);
        // The first value, -1, matches DialogInterface.BUTTON_POSITIVE; the second is false now
        // that the check is off.
        assertEquals("msgboxweb_result[-1, false]", caller.last());
        assertFalse(box._visible || codigo._popupshown);
    }

    @Test
    public void closeAnswersCancel() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        msgboxweb box = open(m, caller, false);
        box._btnclose.getObject().performClick();
        idle(300);
        // Closing answers -3, the value of DialogInterface.BUTTON_NEUTRAL, and the check stays
        // false because it was never shown.
        assertEquals("msgboxweb_result[-3, false]", caller.last());
        assertFalse(box._backgroundpanel.getVisible());
    }
}
