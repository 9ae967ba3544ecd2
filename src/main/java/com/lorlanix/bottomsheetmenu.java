package com.lorlanix;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

      //Class member variables
    public Common __c = null;
	public ParsBottomSheet bottomSheet = null;
    public String userType = "";
    public String _mclient_id = "";
    public String clientFax = "";
    public String clientWeb = "";
    public String clientNotes = "";
    public String _mclient_name = "";
    public String _mclient_country = "";
    public String _mclient_mobile = "";
    public String _mclient_phone = "";
    public String clientAddress2 = "";
    public String _mclient_address_1 = "";
    public String _client_zip = "";
    public String _client_city = "";
    public String _client_state = "";
    public String _client_nif = "";
    public String _client_email = "";
    public Map clientData = null;
    public Object selectedItem = null;
    public InputDialog.CustomLayoutDialog customDialog = null;
    public ACCheckBoxWrapper _checkbox_vertodosejercicios = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public codigo codigoModule = null;
    public starter starterModule = null;
    public edicion editionModule = null;
    public adjuntosemail adjuntosEmailModule = null;
    public appreload appReloadModule = null;
    public biometricactividad biometricActividadModule = null;
    public bitmaps bitmapsModule = null;
    public buscador buscadorModule = null;
    public buscaold buscaOldModule = null;
    public calendario calendarioModule = null;
    public catalogo catalogoModule = null;
    public condiciones condicionesModule = null;
    public creadocumento documentCreatorModule = null;
    public cropimage cropImageModule = null;
    public downloadservice downloadServiceModule = null;
    public edit editModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public firmacontratoservicio contractSignService = null;
    public firmar signModule = null;
    public firmarprotecciondatos signDataProtectionModule = null;
    public googlemapclientes googleMapClientsModule = null;
    public googlemapedit googleMapEditModule = null;
    public infoamigos infoAmigosModule = null;
    public infocuenta accountInfoModule = null;
    public login loginModule = null;
    public muestraimagen muestraImagenModule = null;
    public pdfview pdfViewModule = null;
    public pdfwebview pdfWebViewModule = null;
    public preferencias preferenciasModule = null;
    public scanner scannerModule = null;
    public scanner_land _scanner_land = null;
    public slideimage slideImageModule = null;
    public tpv tpvModule = null;
    public tt projectCode = null;
    public asschedulerinternshared asSchedulerInternShared = null;
    public asschedulerutils asSchedulerUtils = null;
    public httputils2service httpUtils2Service = null;
    public b4xcollections b4xCollections = null;
    public xuiviewsutils xuiViewsUtils = null;

    // Creates the BA context on first use and runs the class globals sub
    private void innerInitialize(BA ba) throws Exception {
        // The BA is created only once per instance, so calling this again reruns only the globals
        // sub.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.bottomsheetmenu");
            // The sub table is static, so it is loaded from the class only once and reused by
            // every later instance.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell (debug) mode the globals sub is invoked by reflection on this instance;
        // otherwise it is raised as the "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", bottomsheetmenu.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The click is handled as a resumable sub, so this call can return before its work ends.
     */
    public void _bottomsheet_bottomsheetitemclick(int i) throws Exception {
        new ResumableSub_bottomsheet_BottomSheetItemClick(this, i).resume(ba, null);
    }

    // Fills the bottom sheet with the menu entries the user has access to and shows it
    public String _createmenu() throws Exception {
        // The event prefix "bottomsheet" routes item clicks to _bottomsheet_bottomsheetitemclick,
        // so the two names must stay in step.
        bottomSheet.Initialize(ba, "bottomsheet");
        // Item ids 200 to 203 are what the click handler gets, so each id must stay tied to its
        // entry whatever else is shown.
        bottomSheet.addItem(200,
                tt._translate(ba, "Agenda").toUpperCase(),
                codigo._createicon(ba, BA.ObjectToString(starter._icon_calendar),
                starter._maincolor, true).getObject());
        // The invoice-due entry is added only when the access level is above zero, so 201 may be
        // absent from the sheet.
        if (starter._acceso_facturas > 0) {
            bottomSheet.addItem(201,
                    tt._translate(ba, "Venc.Facturas").toUpperCase(),
                    codigo._createicon(ba, BA.ObjectToString(starter._icon_calendar),
                    starter._maincolor, true).getObject());
        }
        // The purchases-due entry follows the same rule as invoices, so 202 may be absent from the
        // sheet.
        if (starter._acceso_compras > 0) {
            bottomSheet.addItem(202,
                    tt._translate(ba, "Venc.Compras").toUpperCase(),
                    codigo._createicon(ba, BA.ObjectToString(starter._icon_calendar),
                    starter._maincolor, true).getObject());
        }
        bottomSheet.addItem(203,
                tt._translate(ba, "Google").toUpperCase(),
                codigo._createicon(ba, BA.ObjectToString(starter._icon_google), starter._maincolor,
                true).getObject());
        ParsBottomSheet sheet = bottomSheet;
        // Grid mode, background and tint are set after all items are added and before the sheet is
        // shown.
        sheet.setMode(sheet.MODE_GRID);
        ParsBottomSheet sheet1 = bottomSheet;
        Colors colors = Common.Colors;
        // The value -1 is 0xFFFFFFFF as ARGB, which is opaque white.
        sheet1.setBackgroundColor(-1);
        bottomSheet.setIconTintColor(starter._maincolor);
        _showbottomsheet();
        return "";
    }

    /**
     * Loading runs as a resumable sub, so the client fields may not be filled yet when this
     * returns.
     */
    public void _cargadatoscliente() throws Exception {
        new ResumableSub_cargadatoscliente(this).resume(ba, null);
    }

    /**
     * The report loads as a resumable sub, so this call can return before the report is ready.
     */
    public void _cargainforme(String s, int i)
            throws Exception {
        new ResumableSub_cargainforme(this, s, i).resume(ba, null);
    }
}
