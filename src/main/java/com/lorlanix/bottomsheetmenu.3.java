package com.lorlanix;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;

/**
 * A bottom-sheet menu whose items depend on the usertype passed to _initialize.
 */
public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public ParsBottomSheet bottomSheet= null;
    public String userType="";
    public String _mclient_id="";
    public String sourceTag="";
    public String clientExtra1="", clientExtra2="", _mclient_name="",_mclient_country="",_mclient_mobile="", _mclient_phone="";
    public String clientExtra3="", _mclient_address_1="",  _client_zip="",_client_city="", _client_state="";
    public String _client_nif="", _client_email="";
    public Map dataMap;
    public Object callerRef;
    public InputDialog.CustomLayoutDialog layoutDialog;
    public ACCheckBoxWrapper _checkbox_vertodosejercicios;

    /**
     * Resets every field to an empty or new instance; the string fields are never left null.
     */
    public String _class_globals() throws Exception{
        bottomSheet =new ParsBottomSheet();
        userType ="";
        _mclient_id ="";
        sourceTag ="";
        clientExtra1 ="";
        clientExtra2 ="";
        _mclient_name ="";
        _mclient_country ="";
        _mclient_mobile ="";
        _mclient_phone ="";
        clientExtra3 ="";
        _mclient_address_1 ="";
        _client_zip ="";
        _client_city ="";
        _client_state ="";
        _client_nif ="";
        _client_email ="";

        dataMap =new Map();
        callerRef =new Object();
        layoutDialog =new InputDialog.CustomLayoutDialog();

        _checkbox_vertodosejercicios =new ACCheckBoxWrapper();
        return "";
    }
    /**
     * Stores the caller reference, type, source tag and client id before any menu is built,
     * because the build methods below read these fields.
     */
    public String _initialize(BA ba, Object calref, String usertype, String client_id, String source_tag) throws Exception{
        innerInitialize(ba);
        callerRef=calref;
        userType=usertype;
        sourceTag=source_tag;
        _mclient_id=client_id;
        // Builds the menu that matches the requested type
        dataMap.Initialize();
        // Dispatch is by exact, case-sensitive match on usertype; any value not listed here,
        // including an empty string, falls through to _cargamenu.
        if (usertype.equals("calendar")) {
            openCalendarMenu();
        } else if (usertype.equals("whatsapp")) {
            buildWhatsappMenu();
        } else if (usertype.equals("whatsapp_edit_cliente")) {
            _menuwhatsapp_edit_cliente();
        } else if (usertype.equals("whatsapp_send_txt")) {
            // userType is overwritten with "c" here, so after this point the field no longer holds
            // the value the caller passed.
            userType="c";
            prepareTextSend();
            // Delayed so the whatsapp_send_txt sub runs after _initialize has returned, once
            // prepareTextSend has already filled in the state it reads.
            Common.CallSubDelayed(this.ba, this, "whatsapp_send_txt");
        } else if (usertype.equals("menuimagen")) {
            buildImageMenu();
        } else if (usertype.equals("menuagregafichero")) {
            buildAttachMenu();
        } else if (usertype.equals("lineasfacturas")) {
            buildLinesMenu();
        } else if (usertype.equals("previewdocument")) {
            buildPreviewMenu();
        } else {
            _cargamenu();
        }
        return "";
    }
    public String buildLinesMenu() throws Exception{
        // Every build method re-initializes the shared bottomSheet with the "bottomsheet" event
        // prefix before adding items.
        bottomSheet.Initialize(ba, "bottomsheet");

        // Item ids for this sheet start at 600 and the attach menu uses 500, so the bottomsheet
        // event handler can tell which menu an id came from; new items must keep within their own
        // range.
        bottomSheet.addItem(600, tt.translate(ba, "SUBIR L\u00cdNEA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._material_arrow_upward), starter.themeColor, false).getObject());
        bottomSheet.addItem(601, tt.translate(ba, "BAJAR L\u00cdNEA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._material_arrow_downward), starter.themeColor, false).getObject());
        bottomSheet.addItem(602, tt.translate(ba, "BORRAR L\u00cdNEA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._material_close), starter.themeColor, false).getObject());
        // The label item appears only when print_etiquetas is set in configMap,
        // _print_label_producto is not "0" and _acceso_solo_catalogo is 0, so the grid shows three
        // or four items.
        if(!codigo.valueOrDefault(ba, starter.configMap.Get("print_etiquetas"),"").equals("") && !starter._print_label_producto.equals("0") && starter._acceso_solo_catalogo==0) {
            bottomSheet.addItem(603, tt.translate(ba, "IMPRIME ETIQUETA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._icon_ticket), starter.themeColor, true).getObject());
        }

        bottomSheet.setMode(bottomSheet.MODE_GRID);
        bottomSheet.setBackgroundColor(Common.Colors.White);
        bottomSheet.setIconTintColor(starter.themeColor);
        showSheet();
        return "";
    }
    /**
     * Builds a six-item grid that lets the user choose an attachment source or file type.
     */
    public String buildAttachMenu() throws Exception{
        bottomSheet.Initialize(ba, "bottomsheet");

        bottomSheet.addItem(500, tt.translate(ba, "GALERIA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._material_image), starter.themeColor, false).getObject());
        bottomSheet.addItem(501, tt.translate(ba, "CAMARA").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._material_photo_camera), starter.themeColor, false).getObject());
        bottomSheet.addItem(502, tt.translate(ba, "PDF").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._icon_pdf), starter.themeColor, true).getObject());
        bottomSheet.addItem(503, tt.translate(ba, "EXCEL").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._icon_file_excel_o), starter.themeColor, true).getObject());
        bottomSheet.addItem(504, tt.translate(ba, "WORD").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._icon_file_word_o), starter.themeColor, true).getObject());
        bottomSheet.addItem(505, tt.translate(ba, "TODOS").toUpperCase(), codigo.fontIconDrawable(ba, BA.ObjectToString(starter._icon_file_o), starter.themeColor, true).getObject());

        bottomSheet.setMode(bottomSheet.MODE_GRID);
        bottomSheet.setBackgroundColor(Common.Colors.White);
        bottomSheet.setIconTintColor(starter.themeColor);
        showSheet();
        return "";
    }

}
