/*
 * Builds a bottom-sheet grid menu whose items depend on a mode string and on access flags held in
 * starter, then acts on the item the user taps. _initialize resets the instance, stores the caller
 * module, user type, record id and source tag, and hands control to one menu builder chosen from
 * the mode. Every builder re-initializes the shared _bottomsheet with the "bottomsheet" event
 * prefix, adds items with numeric ids and calls _showbottomsheet. A tap is handled by
 * _bottomsheet_bottomsheetitemclick, whose resumable state machine switches on the item id and
 * reads what ResumableSub_cargadatoscliente loaded into phoneMap and the address and email fields.
 * Queries, dialogs and HTTP posts are awaited with WaitFor, so these subs return to the event loop
 * and continue later in their resume methods; branches that reach state 286 then forward the click
 * to the caller's BottomSheetItemClick.
 */
package com.lorlanix;
import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/*  bottomSheet Menu, Forms AddEditCliente */
public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one table serves every instance: the first innerInitialize fills it from
     * loadHtSubs, and each later BA receives the table already built instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;

      //Class member variables
    public Common __c = null;
	/**
	 * The one sheet object that all builders share. _class_globals creates it, and each builder
	 * calls Initialize on it with the "bottomsheet" prefix before adding items, which is what ties
	 * its click event to _bottomsheet_bottomsheetitemclick.
	 */
	public ParsBottomSheet _bottomsheet = null;
    /**
     * Id of the record the menu acts on, kept as text. It goes into SQL through sqlLiteral, into
     * report URLs and into post bodies. The edit item check and the edit branch parse it with
     * Double.parseDouble, so those paths need a numeric string.
     */
    public String _mclient_id = "";
    public String clientFax = "";
    public String clientWeb = "";
    public String clientNotes = "";
    public String clientAddress2 = "";
    public Map clientData = null;
    public Object selectedItem = null;
    /**
     * Created in _class_globals and placed on the dialog panel by ResumableSub_cargainforme; its
     * checked state decides whether the yes or no answer is also written to the preferences.
     */
    public ACCheckBoxWrapper _checkbox_vertodosejercicios = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public codigo _codigo = null;
    public starter _starter = null;
    public edicion _edicion = null;
    public adjuntosemail _adjuntosemail = null;
    public appreload _appreload = null;
    public biometricactividad _biometricactividad = null;
    public bitmaps _bitmaps = null;
    public buscador _buscador = null;
    public buscaold _buscaold = null;
    public calendario _calendario = null;
    public catalogo _catalogo = null;
    public condiciones _condiciones = null;
    public creadocumento _creadocumento = null;
    public cropimage _cropimage = null;
    public downloadservice _downloadservice = null;
    public edit _edit = null;
    public firebasemessaging _firebasemessaging = null;
    public firmacontratoservicio _firmacontratoservicio = null;
    public firmar _firmar = null;
    public firmarprotecciondatos _firmarprotecciondatos = null;
    public googlemapclientes _googlemapclientes = null;
    public googlemapedit _googlemapedit = null;
    public infoamigos _infoamigos = null;
    public infocuenta _infocuenta = null;
    public login _login = null;
    public muestraimagen _muestraimagen = null;
    public pdfview _pdfview = null;
    public pdfwebview _pdfwebview = null;
    public preferencias _preferencias = null;
    public scanner _scanner = null;
    public scanner_land _scanner_land = null;
    public slideimage _slideimage = null;
    public tpv _tpv = null;
    public tt _tt = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

    // Creates the BA context on first use and runs the class globals sub
    private void innerInitialize(BA ba) throws Exception {
        // The BA is only created when this instance has none. A second _initialize on the same
        // instance keeps the existing BA but still reruns class_globals below, which resets every
        // field that sub assigns.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.bottomsheetmenu");
            // Only the first instance in the process loads the sub table; later instances pass the
            // filled static htSubs into their BA constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Either path runs the class-globals sub before _initialize assigns its arguments, so the
        // reset never wipes the values the caller passed.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", bottomsheetmenu.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Handler for a tap on any item, reached through the "bottomsheet" event prefix. It only
     * starts the resumable, which may pause on lists, dialogs or queries after this method has
     * returned.
     */
    public void _bottomsheet_bottomsheetitemclick(int _bottomsheetid) throws Exception {
        new ResumableSub_bottomsheet_BottomSheetItemClick(this, _bottomsheetid).resume(ba, null);
    }

    // Fills the bottom sheet with the menu entries the user has access to and shows it
    public String _createmenu() throws Exception {
        // Calendar mode uses ids 200 to 203, which the click handler maps to states 172 to 178.
        // Item 200 and item 203 are always added; for example with _acceso_facturas 1 and
        // _acceso_compras 0 the grid shows 200, 201 and 203.
        _bottomsheet.Initialize(ba, "bottomsheet");
        _bottomsheet.addItem(200,
                tt._translate(ba, "Agenda").toUpperCase(),
                codigo._buildicon(ba, BA.ObjectToString(starter._icon_calendar),
                starter._maincolor, true).getObject());
        if (starter._acceso_facturas > 0) {
            _bottomsheet.addItem(201,
                    tt._translate(ba, "Venc.Facturas").toUpperCase(),
                    codigo._buildicon(ba, BA.ObjectToString(starter._icon_calendar),
                    starter._maincolor, true).getObject());
        }
        if (starter._acceso_compras > 0) {
            _bottomsheet.addItem(202,
                    tt._translate(ba, "Venc.Compras").toUpperCase(),
                    codigo._buildicon(ba, BA.ObjectToString(starter._icon_calendar),
                    starter._maincolor, true).getObject());
        }
        _bottomsheet.addItem(203,
                tt._translate(ba, "Google").toUpperCase(),
                codigo._buildicon(ba, BA.ObjectToString(starter._icon_google), starter._maincolor,
                true).getObject());
        // This menu tints icons with starter._maincolor, the same colour passed to _buildicon for
        // each of its items, while the record menu uses _intvalue24 and the other builders use
        // _themecolor or _accentcolor.
        _bottomsheet.setMode(_bottomsheet.MODE_GRID);
        _bottomsheet.setBackgroundColor(Colors.White);
        _bottomsheet.setIconTintColor(starter._maincolor);
        _showbottomsheet();
        return "";
    }

    /**
     * Starts the load of the record's row and phones. The query is awaited inside the resumable,
     * so this returns before the fields and phoneMap are filled.
     */
    public void _cargadatoscliente() throws Exception {
        new ResumableSub_cargadatoscliente(this).resume(ba, null);
    }

    /**
     * Starts the year prompt and report launch. _informe is used as the name of the sub that is
     * called in main, and _bottomsheetid is forwarded to the caller's BottomSheetItemClick when
     * that resumable ends.
     */
    public void _cargainforme(String _informe, int _bottomsheetid)
            throws Exception {
        new ResumableSub_cargainforme(this, _informe, _bottomsheetid).resume(ba, null);
    }

    public String _cargamenu() throws Exception {
        // The data load only pauses inside its own resumable, so every item below is added before
        // the record row arrives. A tap made before the load finishes sees an empty phoneMap and
        // address fields and gets the matching "not available" toast.
        _cargadatoscliente();

        _bottomsheet.Initialize(ba, "bottomsheet");

        // Contact items go only to clients and suppliers: WhatsApp (1) also needs one of the two
        // WhatsApp flags in starter, call (2) is unconditional, and directions (3) needs _flag12.
        // For "a" the only item in this block is the history report 100, shown when
        // _acceso_informes is exactly 1.
        if (_usertype.equals("c") || _usertype.equals("p")) {
            if (starter._iswhatsappclient || starter._iswhatsapppvp)
                _bottomsheet.addItem(1, tt._translate(ba, "Whatsapp").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_whatsapp), starter._intvalue24, true).getObject());
            _bottomsheet.addItem(2, tt._translate(ba, "Llamar").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_phone), starter._intvalue24, false).getObject());
            if (starter._flag12)
                _bottomsheet.addItem(3, tt._translate(ba, "Cómo Llegar").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_map_marker), starter._intvalue24, true).getObject());
        }
        else {
            if (_usertype.equals("a")){
                if (starter._acceso_informes == 1)
                    _bottomsheet.addItem(100, tt._translate(ba, "Historico").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_findinpage), starter._intvalue24, false).getObject());
            }
        }

        // Document and report items are only for clients. Each document list needs a nonzero
        // access flag, items 13 to 15 need _acceso_informes 1, and items 16 and 18 accept
        // _acceso_informes or _acceso_historicos at 1. Suppliers instead get purchases (17) when
        // _acceso_compras is above 0.
        if (_usertype.equals("c")) {

            if (starter._acceso_presupuestos!=0)
                _bottomsheet.addItem(10, starter._menu_presupuestos.toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_list), starter._intvalue24, false).getObject());
            if (starter._acceso_albaranes!=0)
                _bottomsheet.addItem(11, starter._menu_albaranes.toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_list), starter._intvalue24, false).getObject());
            if (starter._acceso_facturas!=0)
                _bottomsheet.addItem(12, starter._menu_facturas.toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_list), starter._intvalue24, false).getObject());

            if (starter._acceso_informes == 1){
                _bottomsheet.addItem(13, tt._translate(ba, "Articulos Historico").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_findinpage), starter._intvalue24, false).getObject());
                _bottomsheet.addItem(14, ("Inf." + starter._menu_albaranes).toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_findinpage), starter._intvalue24, false).getObject());
                _bottomsheet.addItem(15, ("Inf." + starter._menu_facturas).toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_findinpage), starter._intvalue24, false).getObject());
            }
            if (starter._acceso_informes == 1 || starter._acceso_historicos == 1)
                _bottomsheet.addItem(16, tt._translate(ba, "Efectos pendientes").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_findinpage), starter._intvalue24, false).getObject());

            if (starter._acceso_informes == 1 || starter._acceso_historicos == 1)
                _bottomsheet.addItem(18, tt._translate(ba, "Balance pendiente").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_euro), starter._intvalue24, true).getObject());

        }
        else {
            if (_usertype.equals("p")) {
                if (starter._acceso_compras > 0)
                    _bottomsheet.addItem(17, starter._menu_compras.toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_list), starter._intvalue24, false).getObject());
            }
        }

        if (_usertype.equals("c") || _usertype.equals("p"))
            _bottomsheet.addItem(5, tt._translate(ba, "Email").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_email), starter._intvalue24, true).getObject());


        // Edit item 4 needs _acceso_editaficha 1. For clients and suppliers the id must also parse
        // above 1, so "1" hides it and "25" shows it, and a non-numeric id such as "" throws
        // NumberFormatException here. Every other user type gets the item without the id check.
        if (starter._acceso_editaficha == 1) {
            if (_usertype.equals("c") || _usertype.equals("p")) {
                if (Double.parseDouble(_mclient_id) > 1)
                    _bottomsheet.addItem(4, tt._translate(ba, "Editar").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_firmar), starter._intvalue24, false).getObject());
            }
            else
                _bottomsheet.addItem(4, tt._translate(ba, "Editar").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_firmar), starter._intvalue24, false).getObject());
        }

        if (_usertype.equals("a")) {
            _bottomsheet.addItem(19, tt._translate(ba, "Ver").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_search), starter._intvalue24, false).getObject());
        }

        // For "aa" the view item uses id 22 instead of 19, so the click handler sends it to the
        // caller's BottomSheetItemClick_catalogo rather than to main's verarticulo; a true _flag13
        // leaves the sheet without this item.
        if (_usertype.equals("aa")) {
            if (starter._flag13)
                ; // no cargo opciones.
            else
                _bottomsheet.addItem(22, tt._translate(ba, "Ver").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_search), starter._intvalue24, false).getObject());
        }



        // Calendar item 20 needs both an SDK version of 21 or more and _flag9; the RGPD item 21
        // below is added for every client.
        if (_usertype.equals("c") || _usertype.equals("p")) {
            if (starter._sdkversion >= 21 && starter._flag9)
                _bottomsheet.addItem(20, tt._translate(ba, "Agrega Calendar").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_calendar), starter._intvalue24, true).getObject());
        }

        if (_usertype.equals("c")) {
            _bottomsheet.addItem(21, tt._translate(ba, "RGPD").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_umbrella), starter._intvalue24, true).getObject());
        }

        // Mode, colours and tint are applied after all items are added and before _showbottomsheet.
        _bottomsheet.setMode(_bottomsheet.MODE_GRID);
        _bottomsheet.setBackgroundColor(Colors.White);
        _bottomsheet.setIconTintColor(starter._intvalue24);

        _showbottomsheet();
        return "";
    }

    /**
     * Passed as the second argument of codigo._whatsapp_send_txt by the 800 and 801 branches,
     * where the other WhatsApp branches pass "".
     */
    public String sourceTag="";
    /**
     * The _mclient_* and _client_* strings are filled from the record's client_* columns by the
     * data load; the RGPD resumable copies them into pdfwebview and into its post body.
     */
    public String clientExtra1="", clientExtra2="", _mclient_name="",_mclient_country="",_mclient_mobile="", _mclient_phone="";
    public String clientExtra3="", _mclient_address_1="",  _client_zip="",_client_city="", _client_state="";
    public String _client_nif="", _client_email="";
    public Map dataMap;

    /**
     * Resets every field it names to an empty value and creates new sheet, phone map, dialog and
     * check box objects. innerInitialize runs it on each _initialize, so anything an earlier menu
     * left on the same instance is lost. The new phoneMap is not initialized yet, which is why
     * _initialize calls phoneMap.Initialize before any builder or tap can read it.
     */
    public String _class_globals() throws Exception{
        _bottomsheet =new ParsBottomSheet();
        _usertype ="";
        _mclient_id ="";
        sourceTag ="";
        streetAddress ="";
        gpsCoordinates ="";
        _mclient_name ="";
        _mclient_country ="";
        _mclient_mobile ="";
        _mclient_phone ="";
        emailAddress ="";
        _mclient_address_1 ="";
        _client_zip ="";
        _client_city ="";
        _client_state ="";
        _client_nif ="";
        _client_email ="";

        phoneMap =new Map();
        callerModule =new Object();
        _dialog =new InputDialog.CustomLayoutDialog();

        _checkbox_vertodosejercicios =new ACCheckBoxWrapper();
        return "";
    }
    /**
     * calref becomes callerModule: it receives BottomSheetItemClick and its pause state decides
     * whether a sheet is shown. usertype doubles as a mode selector; for example "menuimagen"
     * builds items 500 and 501, while any value not listed, such as "c" or "p", falls through to
     * _cargamenu.
     */
    public String _initialize(BA ba, Object calref, String usertype, String client_id, String source_tag) throws Exception{
        // Must run first, because it runs class_globals, which would otherwise blank the values
        // assigned on the next lines.
        innerInitialize(ba);
        callerModule=calref;
        _usertype=usertype;
        sourceTag=source_tag;
        _mclient_id=client_id;
        // Builds the menu that matches the requested type
        phoneMap.Initialize();
        if (usertype.equals("calendar")) {
            _createmenu();
        } else if (usertype.equals("whatsapp")) {
            _showwhatsappmenu();
        } else if (usertype.equals("whatsapp_edit_cliente")) {
            _menuwhatsapp_edit_cliente();
        } else if (usertype.equals("whatsapp_send_txt")) {
            // _usertype is overwritten with "c" here, so after this point the field no longer holds
            // the value the caller passed.
            _usertype="c";
            _cargadatoscliente();
            // Delayed so the whatsapp_send_txt sub runs after _initialize has returned, once
            // _cargadatoscliente has started loading the phones its click reads.
            Common.CallSubDelayed(this.ba, this, "whatsapp_send_txt");
        } else if (usertype.equals("menuimagen")) {
            _showimagesourcemenu();
        } else if (usertype.equals("menuagregafichero")) {
            buildAttachMenu();
        } else if (usertype.equals("lineasfacturas")) {
            buildLinesMenu();
        } else if (usertype.equals("previewdocument")) {
            _showfilemenu();
        } else {
            _cargamenu();
        }
        return "";
    }
    /**
     * Line editing grid with ids 600 to 602 and an optional 603. The click switch has no case for
     * 600 to 603, so a tap keeps state 286 and only reaches the caller's BottomSheetItemClick with
     * the id.
     */
    public String buildLinesMenu() throws Exception{
        // Every build method re-initializes the shared _bottomsheet with the "bottomsheet" event
        // prefix before adding items.
        _bottomsheet.Initialize(ba, "bottomsheet");

        _bottomsheet.addItem(600, tt._translate(ba, "SUBIR L\u00cdNEA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_arrow_upward), starter._themecolor, false).getObject());
        _bottomsheet.addItem(601, tt._translate(ba, "BAJAR L\u00cdNEA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_arrow_downward), starter._themecolor, false).getObject());
        _bottomsheet.addItem(602, tt._translate(ba, "BORRAR L\u00cdNEA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_close), starter._themecolor, false).getObject());
        // The label item appears only when print_etiquetas is set in starter._settings,
        // _print_label_producto is not "0" and _acceso_solo_catalogo is 0, so the grid shows three
        // or four items.
        if(!codigo._nulltodefault(ba, starter._settings.Get("print_etiquetas"),"").equals("") && !starter._print_label_producto.equals("0") && starter._acceso_solo_catalogo==0) {
            _bottomsheet.addItem(603, tt._translate(ba, "IMPRIME ETIQUETA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_ticket), starter._themecolor, true).getObject());
        }

        _bottomsheet.setMode(_bottomsheet.MODE_GRID);
        _bottomsheet.setBackgroundColor(Common.Colors.White);
        _bottomsheet.setIconTintColor(starter._themecolor);
        _showbottomsheet();
        return "";
    }
    /**
     * Attachment source grid with ids 500 to 505, all unconditional. Like the line and preview
     * menus, its ids have no case in the click switch, so the caller decides what each does from
     * the id it receives.
     */
    public String buildAttachMenu() throws Exception{
        _bottomsheet.Initialize(ba, "bottomsheet");

        _bottomsheet.addItem(500, tt._translate(ba, "GALERIA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_image), starter._themecolor, false).getObject());
        _bottomsheet.addItem(501, tt._translate(ba, "CAMARA").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._material_photo_camera), starter._themecolor, false).getObject());
        _bottomsheet.addItem(502, tt._translate(ba, "PDF").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_pdf), starter._themecolor, true).getObject());
        _bottomsheet.addItem(503, tt._translate(ba, "EXCEL").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_file_excel_o), starter._themecolor, true).getObject());
        _bottomsheet.addItem(504, tt._translate(ba, "WORD").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_file_word_o), starter._themecolor, true).getObject());
        _bottomsheet.addItem(505, tt._translate(ba, "TODOS").toUpperCase(), codigo._buildicon(ba, BA.ObjectToString(starter._icon_file_o), starter._themecolor, true).getObject());

        _bottomsheet.setMode(_bottomsheet.MODE_GRID);
        _bottomsheet.setBackgroundColor(Common.Colors.White);
        _bottomsheet.setIconTintColor(starter._themecolor);
        _showbottomsheet();
        return "";
    }

    /**
     * Subset of the attachment menu that reuses ids 500 and 501, so a caller can handle both menus
     * with the same code; it is tinted with _accentcolor instead of _themecolor.
     */
    public String _showimagesourcemenu() throws Exception {
        this._bottomsheet.Initialize(this.ba, "bottomsheet");
        this._bottomsheet.addItem(500, tt._translate(this.ba, "GALERIA").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_image), starter._accentcolor, false).getObject());
        this._bottomsheet.addItem(501, tt._translate(this.ba, "CAMARA").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_photo_camera), starter._accentcolor, false).getObject());
        this._bottomsheet.setMode(this._bottomsheet.MODE_GRID);
        this._bottomsheet.setBackgroundColor(Colors.White);
        this._bottomsheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    /**
     * WhatsApp choice with ids 300 and 301. The click handler's states 194 and 196 only move on to
     * 286, so the caller's BottomSheetItemClick does all the work for these two.
     */
    public String _showwhatsappmenu() throws Exception {
        this._bottomsheet.Initialize(this.ba, "bottomsheet");
        this._bottomsheet.addItem(300, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this._bottomsheet.addItem(301, tt._translate(this.ba, "Bussines").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this._bottomsheet.setMode(this._bottomsheet.MODE_GRID);
        this._bottomsheet.setBackgroundColor(Colors.White);
        this._bottomsheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    /**
     * Opened from item 1 of the record menu when the WhatsApp menu and client edit are both
     * enabled; the click handler rebuilds this sheet on the same instance, then 400 sends through
     * codigo._whatsapp_send_txt with False and 401 with True in the last argument.
     */
    public String _menuwhatsapp_edit_cliente() throws Exception {
        this._bottomsheet.Initialize(this.ba, "bottomsheet");
        // These use 400/401 instead of 300/301, so a click from the client edit form is told apart
        // from the same two choices in _showwhatsappmenu.
        this._bottomsheet.addItem(400, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this._bottomsheet.addItem(401, tt._translate(this.ba, "Bussines").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        this._bottomsheet.setMode(this._bottomsheet.MODE_GRID);
        this._bottomsheet.setBackgroundColor(Colors.White);
        this._bottomsheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    /**
     * Preview actions 700 to 703 are always present; 704 and 705 depend on the installed flags in
     * starter. None of 700 to 705 has a case in the click switch, so the caller acts on them.
     */
    public String _showfilemenu() throws Exception {
        this._bottomsheet.Initialize(this.ba, "bottomsheet");
        this._bottomsheet.addItem(700, tt._translate(this.ba, "Visualizar").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_findinpage), starter._accentcolor, false).getObject());
        this._bottomsheet.addItem(701, tt._translate(this.ba, "Imprimir").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_print), starter._accentcolor, true).getObject());
        this._bottomsheet.addItem(702, tt._translate(this.ba, "Email").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_email), starter._accentcolor, true).getObject());
        this._bottomsheet.addItem(703, tt._translate(this.ba, "Compartir PDF").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._material_icon_share), starter._accentcolor, false).getObject());
        if (starter._whatsappinstalled) {
            this._bottomsheet.addItem(704, tt._translate(this.ba, "WhatsApp").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        }
        if (starter._whatsappbusinessinstalled) {
            this._bottomsheet.addItem(705, tt._translate(this.ba, "WhatsApp Business").toUpperCase(), codigo._buildicon(this.ba, BA.ObjectToString(starter._icon_whatsapp), starter._accentcolor, true).getObject());
        }
        this._bottomsheet.setMode(this._bottomsheet.MODE_GRID);
        this._bottomsheet.setBackgroundColor(Colors.White);
        this._bottomsheet.setIconTintColor(starter._accentcolor);
        this._showbottomsheet();
        return "";
    }

    /**
     * Sends str to the Bluetooth printer through starter. Blank or whitespace-only text returns at
     * once, and so does a true result from starter._tiempoespera_bluetooth; both return "" without
     * printing.
     */
    public String _printbluetooth(String str) throws Exception {
        if (str.trim().equals("")) {
            return "";
        }
        if (starter._tiempoespera_bluetooth()) {
            return "";
        }
        if (starter._logenabled) {
            codigo._logmessage(this.ba, str);
        }
        if (str.equals("")) {
            return "";
        }
        // Reset the print state in starter and hand the job to its PrintBluetooth sub
        starter._printdata = codigo._preparetext(this.ba, str);
        starter._headerticket = "";
        starter._bottomticket = "";
        starter._printlogo = "";
        starter._copiasadd = BA.NumberToString(0);
        // The print state is written into starter fields before the call, because the
        // PrintBluetooth sub is given only this instance and the "print" setting. callSub routes a
        // BTPRINT_TERMINATED call on this instance to _btprint_terminated.
        Common.CallSubNew3(this.ba, starter.getObject(), "PrintBluetooth", this, starter._settings.Get("print"));
        return "";
    }

    /**
     * Started through CallSubDelayed by item 21 and by name through that mechanism; it posts the
     * record's fields and then opens the RGPD PDF viewer.
     */
    public void _rgpd_formulario() throws Exception {
        new ResumableSub_rgpd_Formulario(this).resume(this.ba, null);
    }

    public String _showbottomsheet() throws Exception {
        try {
            // The sheet is shown only while callerModule is not paused; if it is paused, the
            // built items are discarded silently, and a failure in show is logged rather than
            // thrown to the menu builder.
            if (!Common.IsPaused(this.ba, this.callerModule)) {
                this._bottomsheet.show(this.ba);
            }
        } catch (Exception e) {
            // Storing the exception lets LastException return it, so the log line below holds its
            // text.
            this.ba.setLastException(e);
            codigo._logmessage(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
        }
        return "";
    }


/**
 * Menu for the "whatsapp_send_txt" mode, reached after _initialize returns through CallSubDelayed
 * and the WHATSAPP_SEND_TXT branch of callSub. Items 800 and 801 share one click branch that sends
 * sourceTag and picks the Business flag from the id.
 */
public String  _whatsapp_send_txt() throws Exception{
_bottomsheet.Initialize(ba,"bottomsheet");
_bottomsheet.addItem((int) (800),_tt._translate(ba,"WhatsApp").toUpperCase(),(_codigo._buildicon(ba,BA.ObjectToString(_starter._icon_whatsapp),_starter._themecolor,__c.True).getObject()));
_bottomsheet.addItem((int) (801),_tt._translate(ba,"Bussines").toUpperCase(),(_codigo._buildicon(ba,BA.ObjectToString(_starter._icon_whatsapp),_starter._themecolor,__c.True).getObject()));
_bottomsheet.setMode(_bottomsheet.MODE_GRID);
_bottomsheet.setBackgroundColor(__c.Colors.White);
_bottomsheet.setIconTintColor(_starter._themecolor);
_showbottomsheet();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the routed sub can read it as Sender. Only the three
// names below are routed; any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BTPRINT_TERMINATED")) {
return _btprint_terminated((Boolean) args[0]);
}
if (BA.fastSubCompare(sub, "CARGAMENU")) {
return _cargamenu();
}
if (BA.fastSubCompare(sub, "WHATSAPP_SEND_TXT")) {
return _whatsapp_send_txt();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Resumable for the RGPD form: it fills pdfwebview's URLs, title and client fields, posts the same
 * fields to the server, and opens the viewer once the post has finished.
 */
public static class ResumableSub_rgpd_Formulario extends BA.ResumableSub {
public ResumableSub_rgpd_Formulario(com.lorlanix.bottomsheetmenu parent) {
this.parent = parent;
}
com.lorlanix.bottomsheetmenu parent;
String _stringpost = "";
httpjob _j = null;

// State machine: 0 builds the report URLs and posts the client data, 5 receives the finished job,
// 1 checks its result, 3 opens the PDF viewer, 4 ends.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Viewer and PDF URLs share their parameters except the script name and tarifa=1 on the PDF one.
// The report name is translated, spaces become underscores and the result is URL-encoded, so a
// name "a b" is sent as the encoding of "a_b".
pdfwebview._viewurl = "https://"+starter._serverhost+"/application/views/informes/protecciondatos.php?db="+starter._dbname+"&psalt="+starter._sessionkey+"&dir="+starter._serverhost+"&link=protecciondatos&vertical=1&cliente="+parent._mclient_id+"&informe="+codigo._urlencode(ba,tt._translate(ba,"protecciondatos").replace(" ","_"));
pdfwebview._pdfurl = "https://"+starter._serverhost+"/application/views/informes/pdf.php?db="+starter._dbname+"&psalt="+starter._sessionkey+"&dir="+starter._serverhost+"&link=protecciondatos&tarifa=1&vertical=1&cliente="+parent._mclient_id+"&informe="+codigo._urlencode(ba,tt._translate(ba,"protecciondatos").replace(" ","_"));
pdfwebview._title = tt._translate(ba,"Formulario RGPD");
// Each client field is copied to the viewer and appended to the post body in pairs; every value
// except the client id passes through _encode, so the id goes into the body as it stands.
_stringpost = "tokenpost="+parent._codigo._encode(ba,parent._starter._token)+"&tabla=fi_clients&idtable="+parent._mclient_id;
parent._pdfwebview._clientid = parent._mclient_id;
parent._pdfwebview._client_name = parent._mclient_name;
_stringpost = _stringpost+"&client_name="+parent._codigo._encode(ba,parent._mclient_name);
parent._pdfwebview._client_address_1 = parent._mclient_address_1;
_stringpost = _stringpost+"&client_address_1="+parent._codigo._encode(ba,parent._mclient_address_1);
parent._pdfwebview._client_zip = parent._client_zip;
_stringpost = _stringpost+"&client_zip="+parent._codigo._encode(ba,parent._client_zip);
parent._pdfwebview._client_city = parent._client_city;
_stringpost = _stringpost+"&client_city="+parent._codigo._encode(ba,parent._client_city);
parent._pdfwebview._client_state = parent._client_state;
_stringpost = _stringpost+"&client_state="+parent._codigo._encode(ba,parent._client_state);
parent._pdfwebview._client_nif = parent._client_nif;
_stringpost = _stringpost+"&client_nif="+parent._codigo._encode(ba,parent._client_nif);
parent._pdfwebview._client_email = parent._client_email;
_stringpost = _stringpost+"&client_email="+parent._codigo._encode(ba,parent._client_email);
_j = new httpjob();
// The job is created with an empty name and this menu as its target; WaitFor("jobdone") on it
// brings the finished job back as result[0] in state 5.
_j._initialize(ba,"",parent);
_j._poststring("https://"+starter._serverhost+"/android/view/fichaedit",_stringpost);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 5;
return;

case 5:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
// The viewer opens only when the post succeeded; a failed post goes straight to state 4 and ends
// with no message.
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._pdfwebview.getObject()));
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}

public String  _btprint_terminated(boolean _success) throws Exception{
return "";
}

public String  _checkbox_vertodosejercicios_checkedchange(boolean _b) throws Exception{
return "";
}

public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
return ;
}

public void  _dialog_result(int _result) throws Exception{
return ;
}

public void  _inputlist_result(int _index) throws Exception{
return ;
}

public void  _jobdone(httpjob _j) throws Exception{
return ;
}

public void  _msgbox_result(int _result) throws Exception{
return ;
}

public void  _query_finish(boolean _success, anywheresoftware.b4a.objects.collections.List _values) throws Exception{
return ;
}

    public String _eventname = "";
    /**
     * Custom-layout dialog created in _class_globals; ResumableSub_cargainforme shows it with
     * ShowAsync and waits on its ready and result events.
     */
    public InputDialog.CustomLayoutDialog _dialog = null;

/**
 * Resumable behind the document-list items: it settles starter._vertodosejercicios from the stored
 * preference or a yes/no dialog, resets main's list state, calls main's report sub and then
 * notifies the caller.
 */
public static class ResumableSub_cargainforme extends BA.ResumableSub {
public ResumableSub_cargainforme(com.lorlanix.bottomsheetmenu parent,String _informe,int _bottomsheetid) {
this.parent = parent;
this._informe = _informe;
this._bottomsheetid = _bottomsheetid;
}
Object _sf = null;
PanelWrapper _pnl = null;
int _result = 0;
com.lorlanix.bottomsheetmenu parent;
String _informe;
int _bottomsheetid;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
        case -1:
        return;

        case 0:
this.state = 1;
if (true) break;

case 1:
// Only ask while no answer has been stored in the preferences
this.state = 26;
if ((parent._starter._preferencemanager.GetString("mostrarvertodosejercicios")).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 25;
// Also skipped once _vertodosejercicios is True, so a positive answer in this session is not asked again.
if (parent._starter._vertodosejercicios==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Show the question dialog and wait until its layout is ready
_sf = parent._dialog.ShowAsync(parent._tt._translate(ba,"Desea ver todos los años?"),parent._tt._translate(ba,"SI").toUpperCase(),"",parent._tt._translate(ba,"NO").toUpperCase(),ba,(Bitmap)(parent.__c.Null),parent.__c.False);
// The dialog is set to the full screen width and 200 dip in height; the check box added in state
// 34 takes the top 80 dip of its panel, starting 20 dip from the left edge.
parent._dialog.SetSize(parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent((int) (200)));
parent.__c.WaitFor("dialog_ready", ba, this, _sf);
this.state = 34;
return;
case 34:
this.state = 7;
// Add the "don't ask again" check box to the dialog panel, then wait for the answer
_pnl = (PanelWrapper) result[0];
parent._checkbox_vertodosejercicios.Initialize(ba,"checkbox_vertodosejercicios");
parent._checkbox_vertodosejercicios.setText(BA.ObjectToCharSequence(parent._tt._translate(ba,"No volver a preguntarlo")));
parent._checkbox_vertodosejercicios.setTextColor(parent._starter._textcolor);
_pnl.AddView((View)(parent._checkbox_vertodosejercicios.getObject()),parent.__c.DipToCurrent((int) (20)),(int) (0),_pnl.getWidth(),parent.__c.DipToCurrent((int) (80)));
parent.__c.WaitFor("dialog_result", ba, this, _sf);
this.state = 35;
return;
case 35:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 24;
// A positive answer sets the session flag True; any other result, including a cancel, takes the
// else branch and sets it False.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
parent._starter._vertodosejercicios = parent.__c.True;
if (true) break;

case 10:
this.state = 15;
if (parent._checkbox_vertodosejercicios.getChecked()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// The choice is saved only when the box is checked; otherwise it lasts just for this session
// through _vertodosejercicios.
parent._starter._preferencemanager.SetString("mostrarvertodosejercicios","1");
if (true) break;

case 15:
this.state = 24;
if (true) break;

case 17:
this.state = 18;
parent._starter._vertodosejercicios = parent.__c.False;
if (true) break;

case 18:
this.state = 23;
if (parent._checkbox_vertodosejercicios.getChecked()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
// A checked box with a negative answer stores "0". That value is not empty, so state 1 skips the
// dialog from then on, while state 26 only treats "1" as show-all; the stored "0" therefore means
// never ask and use the session flag, which starts False.
parent._starter._preferencemanager.SetString("mostrarvertodosejercicios","0");
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
// A stored "1" forces _vertodosejercicios True here even if the dialog was never shown.
if ((parent._starter._preferencemanager.GetString("mostrarvertodosejercicios")).equals("1") || parent._starter._vertodosejercicios) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Showing everything: reset the list position and search state
parent._starter._vertodosejercicios = parent.__c.True;
parent._starter._intvalue6 = (int) (0);
parent._main._listposition = (int) (0);
parent._main._searchtext = "";
if (true) break;

case 29:
this.state = 30;
// Filter and page are reset on both outcomes before main's sub named by _informe is called after
// the current event with a client filter; for example id 42 passes " (fi_clients.client_id=42) ".
parent._main._filtertext = "";
parent._main._pagenumber = (int) (0);
parent._main._result_id_from_listview = parent._mclient_id;
parent._main._showresult = parent.__c.False;
parent.__c.CallSubDelayed2(ba,(Object)(parent._main.getObject()),_informe," (fi_clients.client_id="+parent._mclient_id+") ");
if (true) break;

case 30:
this.state = 33;
// The callback is optional; the owner only receives BottomSheetItemClick with the user type and
// sheet id if it defines it.
if (parent.__c.SubExists(ba,parent.callerModule,"BottomSheetItemClick")) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
parent.__c.CallSubNew3(ba,parent.callerModule,"BottomSheetItemClick",(Object)(parent._usertype),(Object)(_bottomsheetid));
if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}

    // "c" = client, "p" = supplier, "a"/"aa" = item lookup
    public String _usertype = "";


    // Quotes a value as an SQL string literal
    private static String sqlLiteral(String value) {
        // Null becomes the empty literal ''. Backslashes are doubled, then single quotes are
        // doubled, and the result is wrapped in quotes; for example ab'c becomes 'ab''c'.
        String v = value == null ? "" : value;
        return "'" + v.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    // Loads the current client's data and collects its contact phones
    public static class ResumableSub_cargadatoscliente extends BA.ResumableSub {
        /**
         * Three loop cursors (list, length, index): 17 walks the result sets, 19 walks the rows of
         * q1 and 47 walks starter._domicilios. They are fields so the loop position survives
         * between passes of the switch.
         */
        BA.IterableList group17;
        BA.IterableList group19;
        BA.IterableList group47;
        int groupLen17;
        int groupLen19;
        int groupLen47;
        int index17;
        int index19;
        int index47;
        String _query_buscador = "";
        mysqlphp _mysqlphp1 = null;
        boolean _success = false;
        List _root = null;
        List _resultados = null;
        Map _colroot = null;
        List _q1 = null;
        Map _colquery_1 = null;
        String _client_address_1 = "";
        bottomsheetmenu parent;

        public ResumableSub_cargadatoscliente(bottomsheetmenu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        this._query_buscador = "";
                        break;
                    case 1:
                        // If _usertype matches none of "c", "p", "a" or "aa", the query stays ""
                        // and is still sent in state 8.
                        state = 8;
                        if (parent._usertype.equals("c")) { 
                            state = 3;
                        }
                        else if (parent._usertype.equals("p")) { 
                            state = 5;
                        }
                        else if (parent._usertype.equals("a") || parent._usertype.equals("aa")) { 
                            state = 7;
                        }
                        break;
                    case 3:
                        state = 8;
                        // Each query compares its key column with the id as a quoted literal built
                        // by sqlLiteral; for example id 42 gives client_id='42'.
                        this._query_buscador = " select * from fi_clients where client_id=" + sqlLiteral(parent._mclient_id);
                        break;
                    case 5:
                        state = 8;
                        this._query_buscador = " select * from fi_proveedores where proveedor_id=" + sqlLiteral(parent._mclient_id);
                        break;
                    case 7:
                        state = 8;
                        this._query_buscador = " select * from fi_item_lookups where item_lookup_id=" + sqlLiteral(parent._mclient_id);
                        break;
                    case 8:
                        state = 9;
                        // The query helper gets a null activity wrapper and this menu as its
                        // owner; the query_finish event it raises carries the success flag in
                        // result[0] and the result list in result[1], read in state 65.
                        this._mysqlphp1 = new mysqlphp();
                        ActivityWrapper wrapper = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null);
                        this._mysqlphp1._initialize(ba, parent, wrapper, new String[]{_query_buscador}, starter._dbname, false);
                        this._mysqlphp1._query();
                        // Resumes in state 65 with the query result
                        Common.WaitFor("query_finish", ba, this, _mysqlphp1);
                        this.state = 65;
                        return;
                    case 9:
                        state = 22;
                        // Rows are processed only when the query succeeded and returned at least
                        // one result set; otherwise state 21 shows the connection error and the
                        // routine ends.
                        if (_success && _root.getSize()>0) { 
                            state = 11;
                        }
                        else {
                            state = 21;
                        }
                        break;
                    case 11:
                        state = 12;
                        codigo._logmessage(ba,"***Carga datos bottomshetmenu");
                        break;
                    case 12:
                        state = 19;
                        this._colroot = new Map();
                        // _root holds one map per query, and each map's "q1" entry is the row
                        // list. The nested loops visit every row, so when several rows come back
                        // the fields hold the last row's values.
                        this.group17 = _root;
                        this.index17 = 0;
                        this.groupLen17 = group17.getSize();
                        this.state = 66;
                        continue;
                    case 14:
                        state = 15;
                        this._q1 = new List();
                        _q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) this._colroot.Get("q1"));
                        break;
                    case 15:
                        state = 18;
                        this._colquery_1 = new Map();
                        this.group19 = _q1;
                        this.index19 = 0;
                        this.groupLen19 = group19.getSize();
                        this.state = 68;
                        continue;
                    case 17:
                        state = 69;
                        // streetAddress joins address_1 and city with a space and is trimmed, so
                        // "Main 5" with an empty city gives "Main 5" and two empty values give "".
                        // Suppliers and lookups are read with the same client_* column names, and
                        // a column missing from the row gives "" through GetDefault.
                        parent.streetAddress = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_address_1",""),"")) +" "+ BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_city",""),""));
                        parent.streetAddress = parent.streetAddress.trim();
                        parent.gpsCoordinates = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_latlon",""),""));
                        parent.gpsCoordinates = parent.gpsCoordinates.trim();
                        parent._mclient_name = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_name",""),""));
                        parent._mclient_country = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_country",""),""));
                        parent._mclient_mobile = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_mobile",""),""));
                        parent._mclient_phone = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_phone",""),""));
                        // emailAddress and _client_email are filled from the same column and
                        // always match after a load.
                        parent.emailAddress = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_email",""),""));
                        parent._mclient_address_1 = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_address_1",""),""));
                        parent._client_zip = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_zip",""),""));
                        parent._client_city = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_city",""),""));
                        parent._client_state = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_state",""),""));
                        parent._client_nif = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_nif",""),""));
                        parent._client_email = BA.ObjectToString(codigo._nulltodefault(ba,_colquery_1.GetDefault("client_email",""),""));
                        break;
                    case 18:
                        state = 67;
                        break;
                    case 19:
                        state = 22;
                        break;
                    case 21:
                        state = 22;
                        // The routine stops here without building phoneMap, so after a failed
                        // load the map keeps its old contents.
                        codigo._mensaje_error_conexion(ba,false);
                        return;
                    case 22:
                        state = 23;
                        // Initialize followed by Clear leaves an empty map even when it already
                        // held entries, so phones from an earlier load on this instance are not
                        // kept.
                        parent.phoneMap.Initialize();
                        parent.phoneMap.Clear();
                        break;
                    case 23:
                        state = 28;
                        // The main mobile and then the main landline are added under translated
                        // labels, each only when non-blank after trim; a record with neither and
                        // no matching address rows leaves the map empty, and the phone items then
                        // show the no-number toast.
                        if (parent._mclient_mobile.trim().equals("") == false) { 
                            state = 25;
                        }
                        break;
                    case 25:
                        state = 28;
                        parent.phoneMap.Put(tt._translate(ba,"Movil Principal"),parent._mclient_mobile.trim());
                        break;
                    case 28:
                        state = 29;
                        break;
                    case 29:
                        state = 34;
                        if (parent._mclient_phone.trim().equals("") == false) { 
                            state = 31;
                        }
                        break;
                    case 31:
                        state = 34;
                        parent.phoneMap.Put(tt._translate(ba,"Fijo Principal"),parent._mclient_phone.trim());
                        break;
                    case 34:
                        state = 35;
                        break;
                    case 35:
                        state = 64;
                        // starter._domicilios holds address rows shared by all clients; only rows
                        // whose client_id equals the current id add phones.
                        if (starter._domicilios.getSize()>0) { 
                            state = 37;
                        }
                        break;
                    case 37:
                        state = 38;
                        break;
                    case 38:
                        state = 63;
                        this._colroot = new Map();
                        this.group47 = starter._domicilios;
                        this.index47 = 0;
                        this.groupLen47 = group47.getSize();
                        this.state = 70;
                        continue;
                    case 40:
                        state = 41;
                        break;
                    case 41:
                        state = 62;
                        // Rows of other records are skipped. For a matching row an empty address
                        // label is replaced by "Otro", so its phones are still listed under a
                        // readable key.
                        if (_colroot.Get("client_id").equals(parent._mclient_id)) { 
                            state = 43;
                        }
                        break;
                    case 43:
                        state = 44;
                        this._client_address_1 = BA.ObjectToString(_colroot.GetDefault("client_address_1",""));
                        break;
                    case 44:
                        state = 49;
                        if (_client_address_1.equals("")) { 
                            state = 46;
                        }
                        break;
                    case 46:
                        state = 49;
                        this._client_address_1 = "Otro";
                        break;
                    case 49:
                        state = 50;
                        break;
                    case 50:
                        state = 55;
                        if (_colroot.GetDefault("client_phone","").equals("")==false) { 
                            state = 52;
                        }
                        break;
                    case 52:
                        state = 55;
                        // Keys are the translated "Fijo" or "Movil" plus the address label; for
                        // example address "Centro" gives "Movil Centro". Two addresses with the
                        // same label and type share a key, so the later Put replaces the earlier
                        // number.
                        parent.phoneMap.Put(tt._translate(ba,"Fijo") +" "+ _client_address_1,_colroot.GetDefault("client_phone",""));
                        break;
                    case 55:
                        state = 56;
                        break;
                    case 56:
                        state = 61;
                        if (_colroot.GetDefault("client_mobile","").equals("")==false) { 
                            state = 58;
                        }
                        break;
                    case 58:
                        state = 61;
                        parent.phoneMap.Put(tt._translate(ba,"Movil") +" "+ _client_address_1,_colroot.GetDefault("client_mobile",""));
                        break;
                    case 61:
                        state = 62;
                        break;
                    case 62:
                        state = 71;
                        break;
                    case 63:
                        state = 64;
                        break;
                    case 64:
                        state = -1;
                        break;
                    case 65:
                        state = 9;
                        _success = (Boolean) result[0];
                        _root = (List) result[1];
                        _resultados = new List();
                        _resultados.Initialize();
                        break;
                    case 66:
                        state = 19;
                        // When the index reaches the length, state 19 leads to 22, so the phone
                        // map is rebuilt once after all rows have been read.
                        if (index17 < groupLen17) {
                            state = 14;
                            _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group17.Get(index17));
                        }
                        break;
                    case 67:
                        state = 66;
                        index17++;
                        break;
                    case 68:
                        state = 18;
                        if (index19 < groupLen19) {
                            state = 17;
                            this._colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group19.Get(index19));
                        }
                        break;
                    case 69:
                        state = 68;
                        index19++;
                        break;
                    case 70:
                        state = 63;
                        if (index47 < groupLen47) {
                            state = 40;
                            _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group47.Get(index47));
                        }
                        break;
                    case 71:
                        state = 70;
                        index47++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

	public String whatsappMessage = "";
	/**
	 * Filled by the data load and read by the click handler: gpsCoordinates and streetAddress
	 * decide which directions path runs, and emailAddress decides between sending mail and the
	 * no-email toast.
	 */
	public String streetAddress = "";
	public String gpsCoordinates = "";
	public String emailAddress = "";
    // Label -> phone number of every known contact phone of the current client
	public Map phoneMap = null;
    // Module that opened the menu; the sheet is only shown while it is not paused
	public Object callerModule = null;

	/**
	 * Click dispatcher. State 1 maps each item id to its branch, and an id with no case keeps
	 * state 286. The shared tail 286 to 288 calls the caller's BottomSheetItemClick with the user
	 * type and the id, but several branches return before reaching it.
	 */
	public static class ResumableSub_bottomsheet_BottomSheetItemClick extends BA.ResumableSub
	{
		public ResumableSub_bottomsheet_BottomSheetItemClick(bottomsheetmenu parent,
				int bottomsheetId)
		{
			this.parent = parent;
			_bottomsheetid = bottomsheetId;
		}
		BA.IterableList group150;
		BA.IterableList group152;
		int groupLen150;
		int groupLen152;
		int index150;
		int index152;
		/**
		 * Limit and step pairs for the four phone-list loops (items 1, 2, 400/401 and 800/801);
		 * each step is 1 and each limit is the phoneMap size minus one.
		 */
		int limit16;
		int limit248;
		int limit269;
		int limit296;
		int limit37;
		int step16;
		int step248;
		int step269;
		int step296;
		int step37;
		bottomsheetmenu parent;
		int _bottomsheetid;
		List _mylist = null;
		int _i = 0;
		int _ret = 0;
		String _pdtecliente = "";
		String _sql_pdtecliente = "";
		mysqlphp _mysqlphp1 = null;
		boolean _success = false;
		List _root = null;
		float _totalbalance = 0f;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		CSBuilder _cs = null;
		String _impresoraseleccionada = "";
		int _result = 0;
		String _esc_cr = "";
		String _adoublehigh = "";
		IntentWrapper _intent1 = null;
		String _fechaaviso = "";
		String _googleevent = "";
		boolean _primerobussines = false;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception
		{
			while (true)
			{
				// An exception from a case is rethrown while catchState is 0. Inside the two
				// calendar branches catchState points at their toast-and-log state, so a failure
				// to open the calendar is reported and the routine goes on.
				try
				{
					switch (state)
					{
						case -1:
							return;

						case 0:
							state = 1;
							break;

						case 1:
							// pick the handler for the tapped menu item
							state = 286;
							switch (_bottomsheetid)
							{
								case 1:
									state = 3;
									break;

								case 2:
									state = 37;
									break;

								case 3:
									state = 65;
									break;

								case 4:
									state = 91;
									break;

								case 5:
									state = 103;
									break;

								case 10:
									state = 115;
									break;

								case 11:
									state = 117;
									break;

								case 12:
									state = 119;
									break;

								case 13:
									state = 121;
									break;

								case 14:
									state = 123;
									break;

								case 15:
									state = 125;
									break;

								case 16:
									state = 127;
									break;

								case 17:
									state = 129;
									break;

								case 18:
									state = 131;
									break;

								case 19:
									state = 162;
									break;

								case 20:
									state = 164;
									break;

								case 21:
									state = 166;
									break;

								case 22:
									state = 168;
									break;

								case 100:
									state = 170;
									break;

								case 200:
									state = 172;
									break;

								case 201:
									state = 174;
									break;

								case 202:
									state = 176;
									break;

								case 203:
									state = 178;
									break;

								case 204:
									state = 186;
									break;

								case 300:
									state = 194;
									break;

								case 301:
									state = 196;
									break;

								case 400:
									state = 198;
									break;

								case 401:
									state = 226;
									break;

								// Both ids enter the same branch, which sets _primerobussines from
								// the id in states 255 to 259.
								case 800:
								case 801:
									state = 254;
									break;
							}
							break;

						case 3:
							state = 4;
							break;

						case 4:
							state = 35;
							// When both flags are on, item 1 rebuilds the sheet as the 400/401
							// WhatsApp choice and returns without reaching 286, so the caller is
							// not notified of this first tap.
							if (parent._starter._whatsappmenuenabled && parent._starter._clienteditenabled) {state = 6;}
							else {state = 8;}
							break;

						case 6:
							state = 35;
							parent._menuwhatsapp_edit_cliente();
							return;

						case 8:
							state = 9;
							break;

						case 9:
							state = 34;
							// With no phones a toast is shown. With exactly one phone it is used
							// at once, and with two or more the user picks from a list of "label -
							// number" entries.
							if (parent.phoneMap.getSize() == 0) {state = 11;}
							else {state = 13;}
							break;

						case 11:
							state = 34;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 13:
							state = 14;
							break;

						case 14:
							state = 33;
							// Only clients and suppliers go on to send; any other user type skips
							// to the end without sending, even when phones exist.
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 16;}
							break;

						case 16:
							state = 17;
							break;

						case 17:
							state = 32;
							if (parent.phoneMap.getSize() == 1) {state = 19;}
							else {state = 21;}
							break;

						case 19:
							state = 32;
							// The number is formatted with the record's country and sent with an
							// empty second argument and False in the last one; the 401 branch
							// passes True in the same position.
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country), "", Common.False);
							break;

						case 21:
							state = 22;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 22:
							state = 25;
							step16 = 1;
							// i runs from 0 to size-1 in steps of 1, so three phones give i 0, 1
							// and 2 and three list entries in map order. The chosen index then
							// matches GetValueAt in state 31.
							limit16 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 290;
							break;

						case 24:
							state = 291;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 25:
							state = 26;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 292;
							return;

						case 26:
							state = 31;
							// A cancel returns here without the 286 tail, so the caller's
							// BottomSheetItemClick is not called when the list is dismissed; the
							// same holds in the other three phone lists.
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 28;}
							break;

						case 28:
							state = 31;
							return;

						case 31:
							state = 32;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country), "", Common.False);
							break;

						case 32:
							state = 33;
							break;

						case 33:
							state = 34;
							break;

						case 34:
							state = 35;
							break;

						case 35:
							state = 286;
							break;

						case 37:
							state = 38;
							break;

						case 38:
							state = 63;
							if (parent.phoneMap.getSize() == 0) {state = 40;}
							else {state = 42;}
							break;

						case 40:
							state = 63;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 42:
							state = 43;
							break;

						case 43:
							state = 62;
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 45;}
							break;

						case 45:
							state = 46;
							break;

						case 46:
							state = 61;
							if (parent.phoneMap.getSize() == 1) {state = 48;}
							else {state = 50;}
							break;

						case 48:
							state = 61;
							// Calls put a plus sign in front of the formatted number, while the
							// WhatsApp branches pass it without one.
							parent._codigo._llamar(ba, "+"+parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country));
							break;

						case 50:
							state = 51;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 51:
							state = 54;
							step37 = 1;
							limit37 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 293;
							break;

						case 53:
							state = 294;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 54:
							state = 55;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 295;
							return;

						case 55:
							state = 60;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 57;}
							break;

						case 57:
							state = 60;
							return;

						case 60:
							state = 61;
							parent._codigo._llamar(ba, "+"+parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country));
							break;

						case 61:
							state = 62;
							break;

						case 62:
							state = 63;
							break;

						case 63:
							state = 286;
							break;

						case 65:
							state = 66;
							break;

						case 66:
							state = 89;
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 68;}
							break;

						case 68:
							state = 69;
							break;

						case 69:
							state = 88;
							// With both GPS and street address the user chooses: index 0 opens the
							// coordinates, 1 the street, and any other result opens nothing but
							// still reaches 286. Coordinates alone open directly; otherwise the
							// street address opens, or a toast appears when neither exists.
							if (parent.gpsCoordinates.equals("") == false && parent.streetAddress.equals("") == false) {state = 71;}
							else if (parent.gpsCoordinates.equals("") == false) {state = 79;}
							else {state = 81;}
							break;

						case 71:
							state = 72;
							_mylist = new List();
							_mylist.Initialize();
							_mylist.Add((Object)(parent._tt._translate(ba, "Coordenadas GPS")));
							_mylist.Add((Object)(parent._tt._translate(ba, "Dirección Calle y Número")));
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(parent._tt._translate(ba, "Cómo Llegar")),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 296;
							return;

						case 72:
							state = 77;
							if (_ret==0) {state = 74;}
							else if (_ret==1) {state = 76;}
							break;

						case 74:
							state = 77;
							parent._codigo._openmaps(ba, parent.gpsCoordinates);
							break;

						case 76:
							state = 77;
							parent._codigo._openmaps(ba, parent.streetAddress);
							break;

						case 77:
							state = 88;
							break;

						case 79:
							state = 88;
							parent._codigo._openmaps(ba, parent.gpsCoordinates);
							break;

						case 81:
							state = 82;
							break;

						case 82:
							state = 87;
							if (parent.streetAddress.equals("") == false) {state = 84;}
							else {state = 86;}
							break;

						case 84:
							state = 87;
							parent._codigo._openmaps(ba, parent.streetAddress);
							break;

						case 86:
							state = 87;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay dirección disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 87:
							state = 88;
							break;

						case 88:
							state = 89;
							break;

						case 89:
							state = 286;
							break;

						case 91:
							state = 92;
							break;

						case 92:
							state = 101;
							// Each user type opens the edit activity on its own table. The id is
							// parsed as a double and truncated to int, so "25" gives 25, and a
							// non-numeric id throws here; an unknown type only shows a toast.
							if (parent._usertype.equals("c")) {state = 94;}
							else if (parent._usertype.equals("p")) {state = 96;}
							else if (parent._usertype.equals("a") || parent._usertype.equals("aa")) {state = 98;}
							else {state = 100;}
							break;

						case 94:
							state = 101;
							parent._edit._selectedclientid = (int) (Double.parseDouble(parent._mclient_id));
							parent._edit._tablename = "fi_clients";
							parent._edit._lastloadedkey = "";
							parent.__c.StartActivity(ba, (Object)(parent._edit.getObject()));
							break;

						case 96:
							state = 101;
							parent._edit._selectedclientid = (int) (Double.parseDouble(parent._mclient_id));
							parent._edit._tablename = "fi_proveedores";
							parent._edit._lastloadedkey = "";
							parent.__c.StartActivity(ba, (Object)(parent._edit.getObject()));
							break;

						case 98:
							state = 101;
							parent._edit._selectedclientid = (int) (Double.parseDouble(parent._mclient_id));
							parent._edit._tablename = "fi_item_lookups";
							parent._edit._lastloadedkey = "";
							parent.__c.StartActivity(ba, (Object)(parent._edit.getObject()));
							break;

						case 100:
							state = 101;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "Seleccione un elemento de la lista")), anywheresoftware.b4a.keywords.Common.False);
							break;

						case 101:
							state = 286;
							break;

						case 103:
							state = 104;
							break;

						case 104:
							state = 113;
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 106;}
							break;

						case 106:
							state = 107;
							break;

						case 107:
							state = 112;
							// Email goes only to clients and suppliers; an empty emailAddress,
							// which is the case until the load has finished, shows a toast instead
							// of opening the mail call.
							if (parent.emailAddress.equals("")==false) {state = 109;}
							else {state = 111;}
							break;

						case 109:
							state = 112;
							parent._codigo._envia_email(ba, parent.emailAddress, "", "", "", "");
							break;

						case 111:
							state = 112;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay email disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 112:
							state = 113;
							break;

						case 113:
							state = 286;
							break;

						case 115:
							state = 286;
							// The three document lists hand off to cargainforme and return. That
							// resumable calls BottomSheetItemClick itself, so the caller is
							// notified once for these items.
							parent._cargainforme("presupuestos", _bottomsheetid);
							return;

						case 117:
							state = 286;
							parent._cargainforme("albaranes", _bottomsheetid);
							return;

						case 119:
							state = 286;
							parent._cargainforme("facturas", _bottomsheetid);
							return;

						case 121:
							state = 286;
							// Report items fill a viewer URL and a PDF URL that differ only in the
							// script name, clear the viewer's client id and email, and start
							// pdfwebview; item 13 also sends the selected year and trimestre=-1.
							parent._pdfwebview._viewurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/salida_articulos.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=salida_articulos&cliente="+parent._mclient_id+"&trimestre=-1&ano="+BA.NumberToString(parent._starter._selectedyear)+"&informe="+parent._codigo._urlencode(ba, parent._tt._translate(ba, "Historico Cliente").replace(" ", "_"));
							parent._pdfwebview._pdfurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/pdf.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=salida_articulos&cliente="+parent._mclient_id+"&trimestre=-1&ano="+BA.NumberToString(parent._starter._selectedyear)+"&informe="+parent._codigo._urlencode(ba, parent._tt._translate(ba, "Historico Cliente").replace(" ", "_"));
							parent._pdfwebview._title = parent._tt._translate(ba, "Historico Cliente");
							parent._pdfwebview._clientid = "";
							parent._pdfwebview._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent._pdfwebview.getObject()));
							break;

						case 123:
							state = 286;
							// The title is set before the URLs because they encode it; a title "X
							// del Cliente" is sent in informe as the encoding of "X_del_Cliente".
							parent._pdfwebview._title = parent._tt._translate(ba, parent._codigo._formattarifaname(ba, parent._starter._menu_albaranes)+" del Cliente");
							parent._pdfwebview._viewurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/albaranes.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=albaranes&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._pdfurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/pdf.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=albaranes&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._clientid = "";
							parent._pdfwebview._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent._pdfwebview.getObject()));
							break;

						case 125:
							state = 286;
							parent._pdfwebview._title = parent._tt._translate(ba, parent._codigo._formattarifaname(ba, parent._starter._menu_facturas)+" del Cliente");
							parent._pdfwebview._viewurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/facturas.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=facturas&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._pdfurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/pdf.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=facturas&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._clientid = "";
							parent._pdfwebview._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent._pdfwebview.getObject()));
							break;

						case 127:
							state = 286;
							parent._pdfwebview._title = parent._tt._translate(ba, "Efectos pendientes");
							parent._pdfwebview._viewurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/efectos_clientes.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=efectos_clientes&estado=&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._pdfurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/pdf.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=efectos_clientes&estado=&cliente="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._pdfwebview._title.replace(" ", "_"));
							parent._pdfwebview._clientid = "";
							parent._pdfwebview._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent._pdfwebview.getObject()));
							break;

						case 129:
							state = 286;
							parent._main._searchtext = "";
							parent._main._pagenumber = 0;
							parent._main._result_id_from_listview = parent._mclient_id;
							parent._main._showresult = parent.__c.False;
							// Purchases reset main's search, page and shown-result state, then
							// call main's compras sub after the current event with a supplier
							// filter such as " (fi_proveedores.proveedor_id=7) ".
							parent.__c.CallSubDelayed2(ba, (Object)("Main"), ("compras"), (Object)(" (fi_proveedores.proveedor_id="+parent._mclient_id+") "));
							break;

						case 131:
							state = 132;
							// The statement starts as a single CRLF; state 142 compares against
							// that value to learn whether any row was appended.
							_pdtecliente = parent.__c.CRLF;
							_sql_pdtecliente = " SELECT numero, DATE_FORMAT(fechadate,'%d/%m/%Y') as fecha, balance  FROM (  \t\tSelect client_id, aquote_number As numero, aquote_date_created As fechadate, aquote_balance As balance FROM fi_aquotes  \t\tLEFT JOIN fi_aquote_amounts ON fi_aquote_amounts.aquote_id = fi_aquotes.aquote_id \t\tWHERE Round(aquote_balance)<>0 And invoice_id Not IN (Select invoice_id FROM fi_invoices)  \t\tUNION ALL \t\tSelect client_id, invoice_number As numero, invoice_date_created As fechadate, invoice_balance As balance FROM fi_invoices \t\tLEFT JOIN fi_invoice_amounts ON fi_invoice_amounts.invoice_id = fi_invoices.invoice_id \t\tWHERE Round(invoice_balance)<>0 \t\t) As a \t\tWHERE client_id = "+parent._mclient_id+"\t\tORDER BY fechadate ";
							_mysqlphp1 = new mysqlphp();
							_mysqlphp1._initialize(ba, parent, (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(parent.__c.Null)), new String[] {_sql_pdtecliente}, parent._starter._dbname, parent.__c.False);
							_mysqlphp1._query();
							parent.__c.WaitFor("query_finish", ba, this, _mysqlphp1);
							state = 297;
							return;

						case 132:
							state = 160;
							if (_success) {state = 134;}
							else {state = 159;}
							break;

						case 134:
							state = 135;
							_totalbalance = (float) (0);
							break;

						case 135:
							state = 142;
							_colroot = new Map();
							group150 = _root;
							index150 = 0;
							groupLen150 = group150.getSize();
							state = 298;
							break;

						case 137:
							state = 138;
							_q1 = new List();
							_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q1"))));
							break;

						case 138:
							state = 141;
							_colquery_1 = new Map();
							group152 = _q1;
							index152 = 0;
							groupLen152 = group152.getSize();
							state = 300;
							break;

						case 140:
							state = 301;
							// Each row adds its balance, or 0 when missing, to the float total and
							// appends a formatted statement line; for example balances 10.5 and
							// 4.5 give a total of 15.
							_totalbalance = (float) (_totalbalance+BA.ObjectToNumber(_colquery_1.GetDefault((Object)("balance"),(Object)(0))));
							_pdtecliente = _pdtecliente+parent._codigo._formatstatementline(ba, BA.ObjectToString(_colquery_1.GetDefault((Object)("numero"),(Object)(""))), BA.ObjectToString(_colquery_1.GetDefault((Object)("fecha"),(Object)(""))), BA.ObjectToString(_colquery_1.GetDefault((Object)("balance"),(Object)("0,00"))));
							break;

						case 141:
							state = 299;
							break;

						case 142:
							state = 157;
							if ((_pdtecliente.equals(parent.__c.CRLF)==false)) {state = 144;}
							else {state = 156;}
							break;

						case 144:
							state = 145;
							_cs = new CSBuilder();
							_impresoraseleccionada = BA.ObjectToString(parent._starter._settings.Get((Object)("print")));
							break;

						case 145:
							state = 150;
							// The colon test on the "print" setting decides which dialog appears.
							// Both show the same statement and title, and only the first adds
							// IMPRIMIR in the negative button slot.
							if (_impresoraseleccionada.contains(":")) {state = 147;}
							else {state = 149;}
							break;

						case 147:
							// a printer is configured, so offer the print button
							state = 150;
							parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.Initialize().RelativeSize(0.9f).Color(parent.__c.Colors.Black).Append(BA.ObjectToCharSequence(_pdtecliente)).Pop().Bold().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).RelativeSize(1.2f).Append(BA.ObjectToCharSequence(parent._tt._translate(ba, "TOTAL").toUpperCase()+": "+parent._codigo._formatprice(ba, BA.NumberToString(_totalbalance), parent.__c.True)+parent.__c.CRLF)).PopAll().getObject()),BA.ObjectToCharSequence(parent._tt._translate(ba, "BALANCE ACTUAL CLIENTE")+parent.__c.CRLF+parent._tt._translate(ba, "TOTAL")+": "+parent._codigo._formatprice(ba, BA.NumberToString(_totalbalance), parent.__c.True)),parent._tt._translate(ba, "ACEPTAR"),"",parent._tt._translate(ba, "IMPRIMIR"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba, parent.__c.True);
							break;

						case 149:
							state = 150;
							parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.Initialize().RelativeSize(0.9f).Color(parent.__c.Colors.Black).Append(BA.ObjectToCharSequence(_pdtecliente)).Pop().Bold().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).RelativeSize(1.2f).Append(BA.ObjectToCharSequence(parent._tt._translate(ba, "TOTAL").toUpperCase()+": "+parent._codigo._formatprice(ba, BA.NumberToString(_totalbalance), parent.__c.True)+parent.__c.CRLF)).PopAll().getObject()),BA.ObjectToCharSequence(parent._tt._translate(ba, "BALANCE ACTUAL CLIENTE")+parent.__c.CRLF+parent._tt._translate(ba, "TOTAL")+": "+parent._codigo._formatprice(ba, BA.NumberToString(_totalbalance), parent.__c.True)),parent._tt._translate(ba, "ACEPTAR"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba, parent.__c.True);
							break;

						case 150:
							state = 151;
							parent.__c.WaitFor("msgbox_result", ba, this, null);
							state = 302;
							return;

						case 151:
							state = 154;
							// Only the negative button, IMPRIMIR, prints. ACEPTAR or a dismiss
							// goes on to the tail, and the printed text is the statement followed
							// by the total after the control codes.
							if (_result==parent.__c.DialogResponse.NEGATIVE) {state = 153;}
							break;

						case 153:
							// printer control codes: CR LF and ESC ! for double-height text
							state = 154;
							_esc_cr = BA.ObjectToString(parent.__c.Chr((int) (13)))+BA.ObjectToString(parent.__c.Chr((int) (10)));
							_adoublehigh = BA.ObjectToString(parent.__c.Chr((int) (27)))+"!"+BA.ObjectToString(parent.__c.Chr((int) (16)));
							_pdtecliente = _pdtecliente+_adoublehigh+_esc_cr+_esc_cr+parent._tt._translate(ba, "TOTAL").toUpperCase()+": "+parent._codigo._formatprice(ba, BA.NumberToString(_totalbalance), parent.__c.True)+_esc_cr+_esc_cr;
							parent._printbluetooth(_pdtecliente);
							break;

						case 154:
							state = 157;
							break;

						case 156:
							state = 157;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "Sin Balance Pendiente")), anywheresoftware.b4a.keywords.Common.False);
							break;

						case 157:
							state = 160;
							break;

						case 159:
							state = 160;
							parent._codigo._mensaje_error_conexion(ba, parent.__c.False);
							break;

						case 160:
							state = 286;
							break;

						case 162:
							state = 286;
							// Item 19 asks main's verarticulo sub, after the current event, to
							// show the record with this id.
							parent.__c.CallSubDelayed2(ba, (Object)(parent._main.getObject()), ("verarticulo"), (Object)(parent._mclient_id));
							break;

						case 164:
							state = 286;
							// Item 20 opens the agenda for this record's id and name, while items
							// 172 to 176 open the same activity with client id "0" and an empty
							// name in one of three modes.
							parent._calendario._currentmode = "Agenda";
							parent._calendario._client_id = parent._mclient_id;
							parent._calendario._client_name = parent._mclient_name;
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent._codigo._setanimationactivity(ba, "noanim", "noanim");
							break;

						case 166:
							state = 286;
							// The RGPD form starts after the current event and this resumable
							// returns, so the 286 tail is skipped and the caller is not notified
							// of item 21.
							parent.__c.CallSubDelayed(ba, parent, "rgpd_Formulario");
							return;

						case 168:
							state = 286;
							// Item 22 hands off to the caller's BottomSheetItemClick_catalogo, and
							// then the 286 tail still sends BottomSheetItemClick for the same tap.
							parent.__c.CallSubNew(ba,parent.callerModule,"BottomSheetItemClick_catalogo");
							break;

						case 170:
							state = 286;
							parent._pdfwebview._viewurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/movimiento_articulos.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=movimiento_articulos&articulo="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._tt._translate(ba, "Histórico articulos").replace(" ", "_"));
							parent._pdfwebview._pdfurl = "https://"+parent._starter._serverhost+"/"+"application/views/informes/pdf.php?db="+parent._starter._dbname+"&psalt="+parent._starter._sessionkey+"&dir="+parent._starter._serverhost+"&link=movimiento_articulos&articulo="+parent._mclient_id+"&informe="+parent._codigo._urlencode(ba, parent._tt._translate(ba, "Histórico articulos").replace(" ", "_"));
							parent._pdfwebview._title = parent._tt._translate(ba, "Histórico Articulos");
							parent._pdfwebview._clientid = "";
							parent._pdfwebview._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent._pdfwebview.getObject()));
							break;

						case 172:
							state = 286;
							parent._calendario._currentmode = "Agenda";
							parent._calendario._client_id = "0";
							parent._calendario._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent._codigo._setanimationactivity(ba, "noanim", "noanim");
							break;

						case 174:
							state = 286;
							parent._calendario._currentmode = "Vencimiento Facturas";
							parent._calendario._client_id = "0";
							parent._calendario._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent._codigo._setanimationactivity(ba, "noanim", "noanim");
							break;

						case 176:
							state = 286;
							parent._calendario._currentmode = "Vencimiento Compras";
							parent._calendario._client_id = "0";
							parent._calendario._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent._codigo._setanimationactivity(ba, "noanim", "noanim");
							break;

						case 178:
							state = 179;
							break;

						case 179:
							state = 184;
							// catchState is set before the guarded state runs, so an exception
							// while building or starting the intent continues at 183.
							this.catchState = 183;
							state = 181;
							break;

						case 181:
							state = 184;
							this.catchState = 183;
							_intent1 = new IntentWrapper();
							// The calendar URI ends with the current time from DateTime.getNow, so
							// the calendar opens at the present moment.
							_intent1.Initialize(_intent1.ACTION_VIEW, "content://com.android.calendar/time/"+BA.NumberToString(DateTime.getNow()));
							_intent1.AddCategory("android.intent.category.DEFAULT");
							parent.__c.StartActivity(ba, (Object)(_intent1.getObject()));
							break;

						case 183:
							state = 184;
							this.catchState = 0;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "Google Calendar, no disponible")), anywheresoftware.b4a.keywords.Common.False);
							parent._codigo._logerror(ba, "Error Caught: "+BA.ObjectToString(parent.__c.LastException(ba)));
							break;

						case 184:
							state = 286;
							this.catchState = 0;
							break;

						case 186:
							state = 187;
							break;

						case 187:
							state = 192;
							this.catchState = 191;
							state = 189;
							break;

						case 189:
							state = 192;
							this.catchState = 191;
							_fechaaviso = "";
							_fechaaviso = parent._codigo._dateformat(ba, "yyyyMMdd");
							// The event template uses today's yyyyMMdd value for both ends of the
							// dates range at T120000Z, joined by an encoded slash, with empty text
							// and details.
							_googleevent = "location=Online+event&action=TEMPLATE&details="+parent._codigo._urlencode(ba, "")+"&text="+parent._codigo._urlencode(ba, "")+"&dates="+_fechaaviso+"T120000Z%2F"+_fechaaviso+"T120000Z";
							parent._codigo._openurl(ba, "http://www.google.com/calendar/event?"+_googleevent);
							break;

						case 191:
							state = 192;
							this.catchState = 0;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "Google Calendar, no disponible")), anywheresoftware.b4a.keywords.Common.False);
							parent._codigo._logerror(ba, "Error Caught: "+BA.ObjectToString(parent.__c.LastException(ba)));
							break;

						case 192:
							state = 286;
							this.catchState = 0;
							break;

						// Items 300 and 301 do nothing here beyond moving to the tail, which
						// passes the id on to the caller.
						case 194:
							state = 286;
							break;

						case 196:
							state = 286;
							break;

						case 198:
							state = 199;
							break;

						case 199:
							state = 224;
							if (parent.phoneMap.getSize() == 0) {state = 201;}
							else {state = 203;}
							break;

						case 201:
							state = 224;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 203:
							state = 204;
							break;

						case 204:
							state = 223;
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 206;}
							break;

						case 206:
							state = 207;
							break;

						case 207:
							state = 222;
							if (parent.phoneMap.getSize() == 1) {state = 209;}
							else {state = 211;}
							break;

						case 209:
							state = 222;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country), "", Common.False);
							break;

						case 211:
							state = 212;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 212:
							state = 215;
							step248 = 1;
							limit248 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 303;
							break;

						case 214:
							state = 304;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 215:
							state = 216;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 305;
							return;

						case 216:
							state = 221;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 218;}
							break;

						case 218:
							state = 221;
							return;

						case 221:
							state = 222;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country), "", Common.False);
							break;

						case 222:
							state = 223;
							break;

						case 223:
							state = 224;
							break;

						case 224:
							// Items 400 and 401 return instead of going to 286, so the caller is
							// not notified after a send from the edit-form menu.
							state = 286;
							return;

						case 226:
							state = 227;
							break;

						case 227:
							state = 252;
							if (parent.phoneMap.getSize() == 0) {state = 229;}
							else {state = 231;}
							break;

						case 229:
							state = 252;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 231:
							state = 232;
							break;

						case 232:
							state = 251;
							if (parent._usertype.equals("c") || parent._usertype.equals("p")) {state = 234;}
							break;

						case 234:
							state = 235;
							break;

						case 235:
							state = 250;
							if (parent.phoneMap.getSize() == 1) {state = 237;}
							else {state = 239;}
							break;

						case 237:
							state = 250;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country), "", Common.True);
							break;

						case 239:
							state = 240;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 240:
							state = 243;
							step269 = 1;
							limit269 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 306;
							break;

						case 242:
							state = 307;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 243:
							state = 244;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 308;
							return;

						case 244:
							state = 249;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 246;}
							break;

						case 246:
							state = 249;
							return;

						case 249:
							state = 250;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country), "", Common.True);
							break;

						case 250:
							state = 251;
							break;

						case 251:
							state = 252;
							break;

						case 252:
							state = 286;
							return;

						case 254:
							state = 255;
							// _primerobussines ends False for 800 and True for 801, and it is
							// passed as the last argument of every send in this branch.
							_primerobussines = false;
							break;

						case 255:
							state = 260;
							if (_bottomsheetid==800) {state = 257;}
							else {state = 259;}
							break;

						case 257:
							state = 260;
							_primerobussines = parent.__c.False;
							break;

						case 259:
							state = 260;
							_primerobussines = parent.__c.True;
							break;

						case 260:
							state = 285;
							if (parent.phoneMap.getSize() == 0) {state = 262;}
							else {state = 264;}
							break;

						case 262:
							state = 285;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._tt._translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 264:
							state = 265;
							break;

						case 265:
							state = 284;
							// Unlike the other phone branches this one accepts only clients;
							// _initialize sets _usertype to "c" in this mode, so that test passes
							// there.
							if (parent._usertype.equals("c")) {state = 267;}
							break;

						case 267:
							state = 268;
							break;

						case 268:
							state = 283;
							if (parent.phoneMap.getSize() == 1) {state = 270;}
							else {state = 272;}
							break;

						case 270:
							state = 283;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country), parent.sourceTag, _primerobussines);
							break;

						case 272:
							state = 273;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 273:
							state = 276;
							step296 = 1;
							limit296 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 309;
							break;

						case 275:
							state = 310;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 276:
							state = 277;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 311;
							return;

						case 277:
							state = 282;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 279;}
							break;

						case 279:
							state = 282;
							return;

						case 282:
							state = 283;
							parent._codigo._whatsapp_send_txt(ba, parent._codigo._formatphone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country), parent.sourceTag, _primerobussines);
							break;

						case 283:
							state = 284;
							break;

						case 284:
							state = 285;
							break;

						case 285:
							state = 286;
							// Like items 400 and 401, items 800 and 801 return here without the
							// 286 tail.
							return;

						case 286:
							// let the caller react to the click too
							state = 289;
							if (anywheresoftware.b4a.keywords.Common.SubExists(ba, parent.callerModule, "BottomSheetItemClick")) {state = 288;}
							break;

						case 288:
							state = 289;
							// The user type is passed as a String and the id is boxed as an
							// Integer, so the caller's sub receives those two values.
							parent.__c.CallSubNew3(ba,parent.callerModule,"BottomSheetItemClick",parent._usertype,(Object)(_bottomsheetid));
							break;

						case 289:
							state = -1;
							break;

						case 290:
							// For loop condition
							state = 25;
							if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) {state = 24;}
							break;

						case 291:
							state = 290;
							// Each pass adds the step to i and goes back to the condition; with
							// two or more phones the loop runs once per map entry, because size 0
							// and size 1 are handled before the loop.
							_i = ((int)0) + _i + step16 ;
							break;

						case 292:
							state = 26;
							// result[0] of inputlist_result is the chosen index, or
							// DialogResponse.CANCEL when the list is dismissed, and state 26 tests
							// for the cancel.
							_ret = (Integer) result[0];
							break;

						case 293:
							state = 54;
							if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) {state = 53;}
							break;

						case 294:
							state = 293;
							_i = ((int)0) + _i + step37 ;
							break;

						case 295:
							state = 55;
							_ret = (Integer) result[0];
							break;

						case 296:
							state = 72;
							_ret = (Integer) result[0];
							break;

						case 297:
							state = 132;
							_success = (Boolean) result[0];
							_root = (List) result[1];
							break;

						case 298:
							state = 142;
							if (index150 < groupLen150) {
								state = 137;
								_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group150.Get(index150)));
							}
							break;

						case 299:
							state = 298;
							index150++;
							break;

						case 300:
							state = 141;
							if (index152 < groupLen152) {
								state = 140;
								_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group152.Get(index152)));
							}
							break;

						case 301:
							state = 300;
							index152++;
							break;

						case 302:
							state = 151;
							_result = (Integer) result[0];
							break;

						case 303:
							state = 215;
							if ((step248 > 0 && _i <= limit248) || (step248 < 0 && _i >= limit248)) {state = 214;}
							break;

						case 304:
							state = 303;
							_i = ((int)0) + _i + step248 ;
							break;

						case 305:
							state = 216;
							_ret = (Integer) result[0];
							break;

						case 306:
							state = 243;
							if ((step269 > 0 && _i <= limit269) || (step269 < 0 && _i >= limit269)) {state = 242;}
							break;

						case 307:
							state = 306;
							_i = ((int)0) + _i + step269 ;
							break;

						case 308:
							state = 244;
							_ret = (Integer) result[0];
							break;

						case 309:
							state = 276;
							if ((step296 > 0 && _i <= limit296) || (step296 < 0 && _i >= limit296)) {state = 275;}
							break;

						case 310:
							state = 309;
							_i = ((int)0) + _i + step296 ;
							break;

						case 311:
							state = 277;
							_ret = (Integer) result[0];
							break;

						default:
							break;
					}
				}
				catch (Exception e) {
					// Otherwise the exception is recorded and the loop continues at catchState;
					// for example a missing calendar app in state 181 continues at 183, which
					// shows a toast and logs LastException.
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
