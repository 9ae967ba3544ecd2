package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

/*  bottomSheet Menu, Forms AddEditCliente */
public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public ParsBottomSheet bottomSheet = null;
    // Module that opened the menu; the sheet is only shown while it is not paused
    public Object callbackModule = null;

    public String _showimagesourcemenu() throws Exception {
        // Initialize runs before addItem, so each call starts a fresh sheet rather than adding to
        // the items of the previous menu.
        this.bottomSheet.Initialize(this.ba, "bottomsheet");
        // The ids 500 and 501 identify the chosen source in the "bottomsheet" click event; the
        // other menus use the 300, 400 and 700 ranges so one handler can tell them apart.
        this.bottomSheet.addItem(500, tt._translate(this.ba, "GALERIA").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_image), starter._accentcolor, false).getObject());
        this.bottomSheet.addItem(501, tt._translate(this.ba, "CAMARA").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_photo_camera), starter._accentcolor, false).getObject());
        ParsBottomSheet parsBottomSheet = this.bottomSheet;
        parsBottomSheet.setMode(parsBottomSheet.MODE_GRID);
        ParsBottomSheet parsBottomSheet2 = this.bottomSheet;
        Colors colors = Common.Colors;
        // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
        parsBottomSheet2.setBackgroundColor(-1);
        this.bottomSheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    public String _showWhatsAppMenu() throws Exception {
        this.bottomSheet.Initialize(this.ba, "bottomsheet");
        this.bottomSheet.addItem(300, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this.bottomSheet.addItem(301, tt._translate(this.ba, "Bussines").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        ParsBottomSheet parsBottomSheet = this.bottomSheet;
        parsBottomSheet.setMode(parsBottomSheet.MODE_GRID);
        ParsBottomSheet parsBottomSheet2 = this.bottomSheet;
        Colors colors = Common.Colors;
        parsBottomSheet2.setBackgroundColor(-1);
        this.bottomSheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    public String _menuwhatsapp_edit_cliente() throws Exception {
        this.bottomSheet.Initialize(this.ba, "bottomsheet");
        // These use 400/401 instead of 300/301, so a click from the client edit form is told apart
        // from the same two choices in _showWhatsAppMenu.
        this.bottomSheet.addItem(400, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this.bottomSheet.addItem(401, tt._translate(this.ba, "Bussines").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        ParsBottomSheet parsBottomSheet = this.bottomSheet;
        parsBottomSheet.setMode(parsBottomSheet.MODE_GRID);
        ParsBottomSheet parsBottomSheet2 = this.bottomSheet;
        Colors colors = Common.Colors;
        parsBottomSheet2.setBackgroundColor(-1);
        this.bottomSheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    public String _showfilemenu() throws Exception {
        this.bottomSheet.Initialize(this.ba, "bottomsheet");
        this.bottomSheet.addItem(700, tt._translate(this.ba, "Visualizar").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_findinpage), starter._accentcolor, false).getObject());
        this.bottomSheet.addItem(701, tt._translate(this.ba, "Imprimir").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_print), starter._accentcolor, true).getObject());
        this.bottomSheet.addItem(702, tt._translate(this.ba, "Email").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_email), starter._accentcolor, true).getObject());
        this.bottomSheet.addItem(703, tt._translate(this.ba, "Compartir PDF").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_icon_share), starter._accentcolor, false).getObject());
        // Items 704 and 705 are added only for installed apps, so the grid shows four to six
        // entries.
        if (starter._whatsappinstalled) {
            this.bottomSheet.addItem(704, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        }
        if (starter._whatsappbusinessinstalled) {
            this.bottomSheet.addItem(705, tt._translate(this.ba, "WhatsApp Business").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        }
        ParsBottomSheet parsBottomSheet = this.bottomSheet;
        parsBottomSheet.setMode(parsBottomSheet.MODE_GRID);
        ParsBottomSheet parsBottomSheet2 = this.bottomSheet;
        Colors colors = Common.Colors;
        parsBottomSheet2.setBackgroundColor(-1);
        this.bottomSheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    public String _printbluetooth(String str) throws Exception {
        if (str.trim().equals("")) {
            return "";
        }
        // A non-empty string is dropped without printing or logging when
        // starter._tiempoespera_bluetooth() returns true.
        if (starter._tiempoespera_bluetooth()) {
            return "";
        }
        if (starter._logenabled) {
            codigo._logmessage(this.ba, str);
        }
        // The trimmed check above already returns for empty input, so this check never triggers.
        if (str.equals("")) {
            return "";
        }
        // Reset the print state in starter and hand the job to its PrintBluetooth sub
        starter._printdata = codigo._preparetext(this.ba, str);
        starter._printheader = "";
        starter._printfooter = "";
        starter._printlogo = "";
        starter._printcopies = BA.NumberToString(0);
        // Header, footer, logo and the "0" copies value are cleared first so that fields set by an
        // earlier job are not reprinted with this text.
        Common.CallSubNew3(this.ba, starter.getObject(), "PrintBluetooth", this, starter._printconfig.Get("print"));
        return "";
    }

    public void _rgpd_formulario() throws Exception {
        // The form runs as a resumable sub and this call returns at its first wait.
        new ResumableSub_rgpd_Formulario(this).resume(this.ba, null);
    }

    public String _showbottomsheet() throws Exception {
        try {
            // The sheet is shown only while callbackModule is not paused; if it is paused, the
            // built items are discarded silently, and a failure in show is logged rather than
            // thrown to the menu builder.
            if (!Common.IsPaused(this.ba, this.callbackModule)) {
                this.bottomSheet.show(this.ba);
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            codigo._logmessage(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
        }
        return "";
    }
}
