package com.lorlanix;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

/**
 * Builds the grid bottom-sheet menu for the current record; the numeric ids passed to addItem
 * identify each option when it is picked, so they must stay unique and stable.
 */
public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ParsBottomSheet bottomSheet = null;

    public String userType = "";
    public String _mclient_id = "";
    /**
     * Rebuilds the sheet from scratch on every call, so items never accumulate across calls; the
     * returned string is always empty.
     */
    public String _cargamenu() throws Exception {
        resetSheet();

        // The event prefix "bottomsheet" must match the handler names that receive item clicks.
        bottomSheet.Initialize(ba, "bottomsheet");

        // Contact options are offered only for "c" and "p" records; "a" gets the history option
        // instead, and any other type gets neither.
        if (userType.equals("c") || userType.equals("p")) {
            if (starter.isWhatsappClient || starter.isWhatsappPVP)
                bottomSheet.addItem(1, tt.translate(ba, "Whatsapp").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_whatsapp), starter.intValue24, true).getObject());
            bottomSheet.addItem(2, tt.translate(ba, "Llamar").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_phone), starter.intValue24, false).getObject());
            if (starter.flag12)
                bottomSheet.addItem(3, tt.translate(ba, "Cómo Llegar").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_map_marker), starter.intValue24, true).getObject());
        }
        else {
            if (userType.equals("a")){
                if (starter._acceso_informes == 1)
                    bottomSheet.addItem(100, tt.translate(ba, "Historico").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_findinpage), starter.intValue24, false).getObject());
            }
        }

        if (userType.equals("c")) {

            if (starter._acceso_presupuestos!=0)
                bottomSheet.addItem(10, starter._menu_presupuestos.toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_list), starter.intValue24, false).getObject());
            if (starter._acceso_albaranes!=0)
                bottomSheet.addItem(11, starter._menu_albaranes.toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_list), starter.intValue24, false).getObject());
            if (starter._acceso_facturas!=0)
                bottomSheet.addItem(12, starter._menu_facturas.toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_list), starter.intValue24, false).getObject());

            if (starter._acceso_informes == 1){
                bottomSheet.addItem(13, tt.translate(ba, "Articulos Historico").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_findinpage), starter.intValue24, false).getObject());
                // Report labels reuse the configurable menu names with an "Inf." prefix, e.g. a
                // name of "Albaranes" shows as "INF.ALBARANES".
                bottomSheet.addItem(14, ("Inf." + starter._menu_albaranes).toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_findinpage), starter.intValue24, false).getObject());
                bottomSheet.addItem(15, ("Inf." + starter._menu_facturas).toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_findinpage), starter.intValue24, false).getObject());
            }
            // Pending items and balance need either reports or history access, unlike the report
            // entries above, which require reports alone.
            if (starter._acceso_informes == 1 || starter._acceso_historicos == 1)
                bottomSheet.addItem(16, tt.translate(ba, "Efectos pendientes").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_findinpage), starter.intValue24, false).getObject());

            if (starter._acceso_informes == 1 || starter._acceso_historicos == 1)
                bottomSheet.addItem(18, tt.translate(ba, "Balance pendiente").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_euro), starter.intValue24, true).getObject());

        }
        else {
            if (userType.equals("p")) {
                if (starter._acceso_compras > 0)
                    bottomSheet.addItem(17, starter._menu_compras.toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_list), starter.intValue24, false).getObject());
            }
        }

        if (userType.equals("c") || userType.equals("p"))
            bottomSheet.addItem(5, tt.translate(ba, "Email").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_email), starter.intValue24, true).getObject());


        // For "c" and "p" the edit option also depends on the record id; every other user type
        // gets it from the access flag alone.
        if (starter._acceso_editaficha == 1) {
            if (userType.equals("c") || userType.equals("p")) {
                String str = _mclient_id;
                // Parses the id as a number, so an empty or non-numeric _mclient_id throws
                // NumberFormatException and aborts the whole menu; only ids above 1 get the edit
                // option.
                if (Double.parseDouble(str) > 1)
                    bottomSheet.addItem(4, tt.translate(ba, "Editar").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_firmar), starter.intValue24, false).getObject());
            }
            else
                bottomSheet.addItem(4, tt.translate(ba, "Editar").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_firmar), starter.intValue24, false).getObject());
        }

        if (userType.equals("a")) {
            bottomSheet.addItem(19, tt.translate(ba, "Ver").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_search), starter.intValue24, false).getObject());
        }

        // "aa" is compared as its own value, so it never matches the "a" branches above.
        if (userType.equals("aa")) {
            if (starter.flag13)
                ; // no cargo opciones.
            else
                bottomSheet.addItem(22, tt.translate(ba, "Ver").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._material_search), starter.intValue24, false).getObject());
        }



        if (userType.equals("c") || userType.equals("p")) {
            // The calendar option requires API level 21 or higher as well as flag9.
            if (starter.sdkVersion >= 21 && starter.flag9)
                bottomSheet.addItem(20, tt.translate(ba, "Agrega Calendar").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_calendar), starter.intValue24, true).getObject());
        }

        if (userType.equals("c")) {
            bottomSheet.addItem(21, tt.translate(ba, "RGPD").toUpperCase(), codigo.makeIcon(ba, BA.ObjectToString(starter._icon_umbrella), starter.intValue24, true).getObject());
        }

        // Mode, colours and tint are applied after all items are added and before finishSheet.
        bottomSheet.setMode(bottomSheet.MODE_GRID);
        bottomSheet.setBackgroundColor(Colors.White);
        bottomSheet.setIconTintColor(starter.intValue24);

        finishSheet();
        return "";
    }

}
