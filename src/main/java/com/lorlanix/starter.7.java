package com.lorlanix;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {
    static starter mostCurrent;
    public static BA processBA;
    // Helper code module (logging and connection error messages)
    public codigo codeHelper = null;
    // Database name passed to the PHP query module
    public static String dbName = "";
    public static List _articulos;
    public static List familias, domicilios, ivas, formatos, invoiceGroups, itemLookupPacks;
    public static List ivaNames, ivaPercents, ivaIds;
    public static List _terminos;
    public static float _porcentaje_tarifa1, _porcentaje_tarifa2, _porcentaje_tarifa3, _porcentaje_tarifa4, _porcentaje_tarifa5;
    public static String _prt_user_address_1 = "";
    public static String _prt_user_address_2 = "";
    public static String _prt_user_city = "";
    public static String _prt_user_email = "";
    public static String _prt_user_mobile = "";
    public static String _prt_user_name = "";
    public static String _prt_user_nif = "";
    public static String _prt_user_phone = "";
    public static String _prt_user_state = "";
    public static String _prt_user_web = "";
    public static String _prt_user_zip = "";
    public static List subfamilias, marcas, usuarios, tarifas, tarifasCliente, modosPago, rutas, modosBanco;

    public static class ResumableSub_tablas extends BA.ResumableSub {
        String _sqlarticulos = "";
        String _sqliva = "";
        String _sqlfamilias = "";
        String _sqldomicilios = "";
        String _sqldatosfiscales = "";
        String _sqltarifas = "";
        String _sqltarifascliente = "";
        String _sqlmodopago = "";
        String _sqlformatos = "";
        String _sqlrutas = "";
        String _sqlmarcas = "";
        String _sqlitemlookupspacks = "";
        String _sqlsubfamilias = "";
        String _sqlinvoicegroups = "";
        String _sqlbancos = "";
        String _sqlterminos = "";
        mysqlphp _mysqlphp1 = null;
        boolean _success = false;
        List _root = null;
        Map _colroot = null;
        List _q1 = null;
        Map _colquery_1 = null;
        Map _articulo = null;
        List _q2 = null;
        Map _colquery_2 = null;
        Map _iva = null;
        List _q3 = null;
        Map _colquery_3 = null;
        Map _familia = null;
        List _q4 = null;
        Map _colquery_4 = null;
        Map _domicilio = null;
        List _q5 = null;
        Map _colquery_5 = null;
        Map _usuario = null;
        List _q6 = null;
        Map _colquery_6 = null;
        Map _tarifa = null;
        List _q7 = null;
        Map _colquery_7 = null;
        Map _tarifacliente = null;
        List _q8 = null;
        Map _colquery_8 = null;
        Map _modopago = null;
        List _q9 = null;
        Map _colquery_9 = null;
        Map _formato = null;
        List _q10 = null;
        Map _ruta = null;
        BA.IterableList group27;
        int groupLen27, index27;
        BA.IterableList group32;
        int groupLen32, index32;
        BA.IterableList group77;
        int groupLen77, index77;
        BA.IterableList group92;
        int groupLen92, index92;
        BA.IterableList group103;
        int groupLen103, index103;
        BA.IterableList group126;
        int groupLen126, index126;
        BA.IterableList group153;
        int groupLen153, index153;
        BA.IterableList group173;
        int groupLen173, index173;
        BA.IterableList group187;
        int groupLen187, index187;
        BA.IterableList group198;
        int groupLen198, index198;
        BA.IterableList group210;
        int groupLen210, index210;
        BA.IterableList group222;
        int groupLen222, index222;
        BA.IterableList group233;
        int groupLen233, index233;
        BA.IterableList group249;
        int groupLen249, index249;
        BA.IterableList group261;
        int groupLen261, index261;
        BA.IterableList group273;
        int groupLen273, index273;
        BA.IterableList group285;
        int groupLen285, index285;

        // Loads all lookup tables from the server and fills the shared lists
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state and then jumps to the next by setting state. A wait or
            // sleep returns from this method, and the framework calls resume again later to carry
            // on from the saved state.
            while (true) {
                switch (state) {
                    // State -1 marks the end of the run. The switch breaks here and the return
                    // after it leaves the loop.
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        // The query text for each table is built here. The queries are then sent
                        // as one batch.
                        Common.LogImpl("516515073", "Loading Tables...", Colors.Blue);
                        // The extra column "name" joins the item name with the first 30 characters
                        // of its description. It is stored in each item map under "name".
                        _sqlarticulos = " select *, concat (item_name,' ',left(item_description,30)) as name FROM fi_item_lookups where item_active=1 order by item_name; ";
                        _sqliva = " select tax_rate_name, tax_rate_percent, tax_rate_id FROM fi_tax_rates where tax_rate_active=1 order by tax_rate_id; ";
                        _sqlfamilias = " select * FROM fi_familias order by familia_name; ";
                        _sqldomicilios = " select * from fi_domicilios order by client_name_comercial; ";
                        _sqldatosfiscales = " select * from fi_users order by user_name; ";
                        _sqltarifas = " select * FROM fi_tarifas order by tarifa_id; ";
                        _sqltarifascliente = " select * FROM fi_item_clients; ";
                        _sqlmodopago = " select * from fi_payment_methods; ";
                        _sqlformatos = " select * from fi_formatos order by formato_unidad; ";
                        _sqlrutas = " select * from fi_rutas order by ruta_name; ";
                        _sqlmarcas = " select * FROM fi_marcas order by marca_name; ";
                        _sqlitemlookupspacks = " select * from fi_item_lookups_packs order by item_lookups_packs_id, item_create_date; ";
                        _sqlsubfamilias = " select * FROM fi_subfamilias order by subfamilia_name; ";
                        _sqlinvoicegroups = " select invoice_group_id, invoice_group_tabla, invoice_group_name FROM fi_invoice_groups; ";
                        // Active bank methods come first because rows are sorted by banc_active
                        // descending, then by name.
                        _sqlbancos = " select banc_method_id, banc_active, banc_method_name from fi_banc_methods order by banc_active DESC, banc_method_name asc; ";
                        _sqlterminos = " select termino_id, termino_title from fi_terminos order by termino_title; ";
                        _mysqlphp1 = new mysqlphp();
                        // The result lists are read back under keys "q1" to "q16". Each key is
                        // consumed as the table at the same position in this array (q1 items, q2
                        // taxes, ... q16 terminos). Reordering or inserting a query means changing
                        // the matching qN reads below.
                        _mysqlphp1._initialize(processBA, starter.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), new String[]{_sqlarticulos, _sqliva, _sqlfamilias, _sqldomicilios, _sqldatosfiscales, _sqltarifas, _sqltarifascliente, _sqlmodopago, _sqlformatos, _sqlrutas, _sqlmarcas, _sqlitemlookupspacks, _sqlsubfamilias, _sqlinvoicegroups, _sqlbancos, _sqlterminos}, dbName, false);
                        // The query_finish wait is registered right after the call starts.
                        // Resumption then lands in state 113 with the event's arguments.
                        _mysqlphp1.runQuery();
                        Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
                        // State 113 unpacks the query_finish result and then moves on to state 1.
                        this.state = 113;
                        break;
                    case 1:
                        this.state = 112;
                        // Not(_success) is tested first, so _root is only sized when the query
                        // reported success. A successful but empty reply is treated the same as a
                        // failure.
                        if (Common.Not(_success) || _root.getSize() == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        continue;
                    case 3:
                        // On failure the flow is: show the connection error message, wait 2000 ms,
                        // then exit the application in state 114. None of the shared lists are
                        // touched on this path.
                        this.state = 112;
                        mostCurrent.codeHelper._mensaje_error_conexion(processBA, false);
                        // Sleep returns control to the framework, so this method returns here. It
                        // resumes in state 114 after the delay.
                        Common.Sleep(processBA, this, 2000);
                        this.state = 114;
                        return;
                    case 5:
                        this.state = 6;
                        continue;
                    case 6:
                        this.state = 111;
                        // Outer loop over the maps in the root list. For each element, every table
                        // below is cleared and refilled from that element's q1..q16. If the root
                        // holds more than one map, only the data from the last one remains.
                        _colroot = new Map();
                        group27 = _root;
                        index27 = 0;
                        groupLen27 = group27.getSize();
                        this.state = 115;
                        continue;
                    case 8:
                        this.state = 9;
                        // Each shared list is initialized and emptied before it is filled, so a
                        // second load replaces the rows instead of adding to them.
                        _articulos.Initialize();
                        _articulos.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista Articulos");
                        _q1 = new List();
                        // The raw java.util.List under "q1" is wrapped so it can be iterated like
                        // the other lists. The same pattern is repeated for q2 to q16.
                        _q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
                        continue;
                    case 9:
                        // Loop setup: state 117 tests the index, state 11 handles one row, and
                        // state 118 advances the index. When the rows run out, flow continues at
                        // state 12 (taxes).
                        this.state = 12;
                        _colquery_1 = new Map();
                        group32 = _q1;
                        index32 = 0;
                        groupLen32 = group32.getSize();
                        this.state = 117;
                        continue;
                    case 11:
                        this.state = 118;
                        // A new Map is created for every row, so each list entry is a separate
                        // object and not one shared map overwritten each time.
                        _articulo = new Map();
                        _articulo.Initialize();
                        // Only these columns are copied. Any other column returned by "select *"
                        // is dropped from the item map.
                        _articulo.Put("item_active", _colquery_1.Get("item_active"));
                        _articulo.Put("item_web_activate", _colquery_1.Get("item_web_activate"));
                        _articulo.Put("item_erp_activate", _colquery_1.Get("item_erp_activate"));
                        _articulo.Put("item_pos_activate", _colquery_1.Get("item_pos_activate"));
                        _articulo.Put("item_is_stock", _colquery_1.Get("item_is_stock"));
                        _articulo.Put("item_nosale", _colquery_1.Get("item_nosale"));
                        _articulo.Put("item_lookup_id", _colquery_1.Get("item_lookup_id"));
                        _articulo.Put("name", _colquery_1.Get("name"));
                        _articulo.Put("item_name", _colquery_1.Get("item_name"));
                        _articulo.Put("item_description", _colquery_1.Get("item_description"));
                        _articulo.Put("item_lote", _colquery_1.Get("item_lote"));
                        _articulo.Put("image", _colquery_1.Get("image"));
                        _articulo.Put("item_tax_rate_id", _colquery_1.Get("item_tax_rate_id"));
                        _articulo.Put("item_ispack", _colquery_1.Get("item_ispack"));
                        _articulo.Put("item_horaspack", _colquery_1.Get("item_horaspack"));
                        _articulo.Put("item_clientid", _colquery_1.Get("item_clientid"));
                        _articulo.Put("item_cost_price", _colquery_1.Get("item_cost_price"));
                        _articulo.Put("item_price", _colquery_1.Get("item_price"));
                        _articulo.Put("item_barcode", _colquery_1.Get("item_barcode"));
                        _articulo.Put("item_unidad", _colquery_1.Get("item_unidad"));
                        _articulo.Put("item_tarifa2", _colquery_1.Get("item_tarifa2"));
                        _articulo.Put("item_tarifa3", _colquery_1.Get("item_tarifa3"));
                        _articulo.Put("item_tarifa4", _colquery_1.Get("item_tarifa4"));
                        _articulo.Put("item_tarifa5", _colquery_1.Get("item_tarifa5"));
                        _articulo.Put("item_familia", _colquery_1.Get("item_familia"));
                        _articulo.Put("item_marca_id", _colquery_1.Get("item_marca_id"));
                        _articulo.Put("item_subfamilia", _colquery_1.Get("item_subfamilia"));
                        _articulo.Put("item_formato_id", _colquery_1.Get("item_formato_id"));
                        _articulo.Put("item_margen", _colquery_1.Get("item_margen"));
                        _articulo.Put("item_beneficio", _colquery_1.Get("item_beneficio"));
                        _articulo.Put("item_variable", _colquery_1.Get("item_variable"));
                        _articulo.Put("item_padre", _colquery_1.Get("item_padre"));
                        // getObject adds the underlying map, so the list holds plain maps and not
                        // wrappers.
                        _articulos.Add(_articulo.getObject());
                        continue;
                    case 12:
                        this.state = 13;
                        // ivas holds the full rows, while ivaNames and ivaIds hold one value per
                        // row in the same order. An index into one list therefore matches the same
                        // tax rate in the others.
                        ivas.Initialize();
                        ivas.Clear();
                        ivaNames.Initialize();
                        ivaIds.Initialize();
                        ivaNames.Clear();
                        ivaIds.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista Iva");
                        _q2 = new List();
                        _q2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q2"));
                        continue;
                    case 13:
                        this.state = 16;
                        _colquery_2 = new Map();
                        group77 = _q2;
                        index77 = 0;
                        groupLen77 = group77.getSize();
                        this.state = 119;
                        continue;
                    case 15:
                        this.state = 120;
                        _iva = new Map();
                        _iva.Initialize();
                        _iva.Put("tax_rate_name", _colquery_2.Get("tax_rate_name"));
                        _iva.Put("tax_rate_percent", _colquery_2.Get("tax_rate_percent"));
                        _iva.Put("tax_rate_id", _colquery_2.Get("tax_rate_id"));
                        ivas.Add(_iva.getObject());
                        // Display label made from the name and percent. For example, name "IVA"
                        // with percent 21 gives "IVA 21 %".
                        ivaNames.Add(BA.ObjectToString(_colquery_2.Get("tax_rate_name")) + " " + BA.ObjectToString(_colquery_2.Get("tax_rate_percent")) + " %");
                        // ivaPercents is filled in the same row order as ivaNames and ivaIds.
                        ivaPercents.Add(_colquery_2.Get("tax_rate_percent"));
                        ivaIds.Add(_colquery_2.Get("tax_rate_id"));
                        continue;
                    case 16:
                        this.state = 17;
                        familias.Initialize();
                        familias.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista familias");
                        _q3 = new List();
                        _q3 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q3"));
                        continue;
                    case 17:
                        this.state = 20;
                        _colquery_3 = new Map();
                        group92 = _q3;
                        index92 = 0;
                        groupLen92 = group92.getSize();
                        this.state = 121;
                        continue;
                    case 19:
                        this.state = 122;
                        _familia = new Map();
                        _familia.Initialize();
                        _familia.Put("familia_id", _colquery_3.Get("familia_id"));
                        _familia.Put("familia_name", _colquery_3.Get("familia_name"));
                        familias.Add(_familia.getObject());
                        continue;
                    case 20:
                        this.state = 21;
                        domicilios.Initialize();
                        domicilios.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista Domicilios");
                        _q4 = new List();
                        _q4 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q4"));
                        continue;
                    case 21:
                        this.state = 24;
                        _colquery_4 = new Map();
                        group103 = _q4;
                        index103 = 0;
                        groupLen103 = group103.getSize();
                        this.state = 123;
                        continue;
                    case 23:
                        this.state = 124;
                        _domicilio = new Map();
                        _domicilio.Initialize();
                        _domicilio.Put("domicilio_id", _colquery_4.Get("domicilio_id"));
                        _domicilio.Put("client_id", _colquery_4.Get("client_id"));
                        _domicilio.Put("client_name_comercial", _colquery_4.Get("client_name_comercial"));
                        _domicilio.Put("client_address_1", _colquery_4.Get("client_address_1"));
                        _domicilio.Put("client_address_2", _colquery_4.Get("client_address_2"));
                        _domicilio.Put("client_city", _colquery_4.Get("client_city"));
                        _domicilio.Put("client_state", _colquery_4.Get("client_state"));
                        _domicilio.Put("client_zip", _colquery_4.Get("client_zip"));
                        _domicilio.Put("client_country", _colquery_4.Get("client_country"));
                        _domicilio.Put("client_contacto", _colquery_4.Get("client_contacto"));
                        _domicilio.Put("client_phone", _colquery_4.Get("client_phone"));
                        _domicilio.Put("client_mobile", _colquery_4.Get("client_mobile"));
                        _domicilio.Put("client_fax", _colquery_4.Get("client_fax"));
                        _domicilio.Put("client_email", _colquery_4.Get("client_email"));
                        domicilios.Add(_domicilio.getObject());
                        continue;
                    case 24:
                        this.state = 25;
                        usuarios.Initialize();
                        usuarios.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista usuarios");
                        _q5 = new List();
                        _q5 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q5"));
                        continue;
                    case 25:
                        this.state = 32;
                        _colquery_5 = new Map();
                        group126 = _q5;
                        index126 = 0;
                        groupLen126 = group126.getSize();
                        this.state = 125;
                        continue;
                    case 27:
                        this.state = 28;
                        continue;
                    case 28:
                        this.state = 31;
                        // The match uses String equals, so it only succeeds when user_id comes
                        // back as the string "1"; a numeric value would not match. Every user row,
                        // including user 1, still reaches state 31 and is added to usuarios.
                        if (_colquery_5.Get("user_id").equals("1")) {
                            this.state = 30;
                        }
                        continue;
                    case 30:
                        // User 1 holds the company data printed on documents
                        this.state = 31;
                        // GetDefault with "" means a missing column leaves an empty string in the
                        // print field, not null. If several rows match, the last one wins.
                        _prt_user_name = BA.ObjectToString(_colquery_5.GetDefault("user_name", ""));
                        _prt_user_address_1 = BA.ObjectToString(_colquery_5.GetDefault("user_address_1", ""));
                        _prt_user_address_2 = BA.ObjectToString(_colquery_5.GetDefault("user_address_2", ""));
                        _prt_user_city = BA.ObjectToString(_colquery_5.GetDefault("user_city", ""));
                        _prt_user_state = BA.ObjectToString(_colquery_5.GetDefault("user_state", ""));
                        _prt_user_zip = BA.ObjectToString(_colquery_5.GetDefault("user_zip", ""));
                        _prt_user_nif = BA.ObjectToString(_colquery_5.GetDefault("user_nif", ""));
                        _prt_user_web = BA.ObjectToString(_colquery_5.GetDefault("user_web", ""));
                        _prt_user_email = BA.ObjectToString(_colquery_5.GetDefault("user_email", ""));
                        _prt_user_phone = BA.ObjectToString(_colquery_5.GetDefault("user_phone", ""));
                        _prt_user_mobile = BA.ObjectToString(_colquery_5.GetDefault("user_mobile", ""));
                        continue;
                    case 31:
                        this.state = 126;
                        _usuario = new Map();
                        _usuario.Initialize();
                        _usuario.Put("user_id", _colquery_5.Get("user_id"));
                        _usuario.Put("user_name", _colquery_5.Get("user_name"));
                        _usuario.Put("user_email", _colquery_5.Get("user_email"));
                        _usuario.Put("user_type", _colquery_5.Get("user_type"));
                        // acceso_solo_catalogo is copied per user so that later screens can read
                        // it from the usuarios list.
                        _usuario.Put("acceso_solo_catalogo", _colquery_5.Get("acceso_solo_catalogo"));
                        usuarios.Add(_usuario.getObject());
                        continue;
                    case 32:
                        this.state = 33;
                        tarifas.Initialize();
                        tarifas.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista tarifas");
                        _q6 = new List();
                        _q6 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q6"));
                        continue;
                    case 33:
                        // Tariff loop: each row is added to tarifas first (state 35). The
                        // percentage for ids 1 to 5 is then copied into the matching static field
                        // (states 36 to 68) before moving to the next row.
                        this.state = 70;
                        _colquery_6 = new Map();
                        group153 = _q6;
                        index153 = 0;
                        groupLen153 = group153.getSize();
                        this.state = 127;
                        continue;
                    case 35:
                        this.state = 36;
                        _tarifa = new Map();
                        _tarifa.Initialize();
                        _tarifa.Put("tarifa_id", _colquery_6.Get("tarifa_id"));
                        _tarifa.Put("tarifa_activate", _colquery_6.Get("tarifa_activate"));
                        _tarifa.Put("tarifa_name", _colquery_6.Get("tarifa_name"));
                        _tarifa.Put("tarifa_porcentaje", _colquery_6.Get("tarifa_porcentaje"));
                        // The row is added before the number check, so a tariff with a non-numeric
                        // percentage still appears in the list. In that case it just does not set
                        // any _porcentaje_tarifa field.
                        tarifas.Add(_tarifa.getObject());
                        continue;
                    case 36:
                        this.state = 69;
                        // When the column is missing, the default 0 becomes "0", which passes the
                        // check and gives a percentage of 0. Only numeric text moves on to the id
                        // checks.
                        if (Common.IsNumber(BA.ObjectToString(_colquery_6.GetDefault("tarifa_porcentaje", 0)))) {
                            this.state = 38;
                        }
                        continue;
                    case 38:
                        this.state = 39;
                        continue;
                    case 39:
                        this.state = 44;
                        // Each id check is independent and compares against a string. A row whose
                        // id is "1" to "5" sets exactly one field; any other id sets none. For
                        // example, id "3" with percentage "12.5" sets _porcentaje_tarifa3 to
                        // 12.5f.
                        if (_colquery_6.Get("tarifa_id").equals("1")) {
                            this.state = 41;
                        }
                        continue;
                    case 41:
                        this.state = 44;
                        // The value is narrowed to float, so very precise decimal percentages may
                        // round. A field for an id that never appears keeps its previous value.
                        _porcentaje_tarifa1 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 44:
                        this.state = 45;
                        continue;
                    case 45:
                        this.state = 50;
                        if (_colquery_6.Get("tarifa_id").equals("2")) {
                            this.state = 47;
                        }
                        continue;
                    case 47:
                        this.state = 50;
                        _porcentaje_tarifa2 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 50:
                        this.state = 51;
                        continue;
                    case 51:
                        this.state = 56;
                        if (_colquery_6.Get("tarifa_id").equals("3")) {
                            this.state = 53;
                        }
                        continue;
                    case 53:
                        this.state = 56;
                        _porcentaje_tarifa3 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 56:
                        this.state = 57;
                        continue;
                    case 57:
                        this.state = 62;
                        if (_colquery_6.Get("tarifa_id").equals("4")) {
                            this.state = 59;
                        }
                        continue;
                    case 59:
                        this.state = 62;
                        _porcentaje_tarifa4 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 62:
                        this.state = 63;
                        continue;
                    case 63:
                        this.state = 68;
                        if (_colquery_6.Get("tarifa_id").equals("5")) {
                            this.state = 65;
                        }
                        continue;
                    case 65:
                        this.state = 68;
                        _porcentaje_tarifa5 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 68:
                        this.state = 69;
                        continue;
                    case 69:
                        // State 128 advances to the next tariff row.
                        this.state = 128;
                        continue;
                    case 70:
                        this.state = 71;
                        tarifasCliente.Initialize();
                        tarifasCliente.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista tarifascliente");
                        _q7 = new List();
                        _q7 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q7"));
                        continue;
                    case 71:
                        this.state = 74;
                        _colquery_7 = new Map();
                        group173 = _q7;
                        index173 = 0;
                        groupLen173 = group173.getSize();
                        this.state = 129;
                        continue;
                    case 73:
                        this.state = 130;
                        _tarifacliente = new Map();
                        _tarifacliente.Initialize();
                        _tarifacliente.Put("item_client_id", _colquery_7.Get("item_client_id"));
                        _tarifacliente.Put("client_id", _colquery_7.Get("client_id"));
                        _tarifacliente.Put("item_lookup_id", _colquery_7.Get("item_lookup_id"));
                        _tarifacliente.Put("item_client_price", _colquery_7.Get("item_client_price"));
                        _tarifacliente.Put("item_tax_rate_id", _colquery_7.Get("item_tax_rate_id"));
                        tarifasCliente.Add(_tarifacliente.getObject());
                        continue;
                    case 74:
                        this.state = 75;
                        modosPago.Initialize();
                        modosPago.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista modopagos");
                        _q8 = new List();
                        _q8 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q8"));
                        continue;
                    case 75:
                        this.state = 78;
                        _colquery_8 = new Map();
                        group187 = _q8;
                        index187 = 0;
                        groupLen187 = group187.getSize();
                        this.state = 131;
                        continue;
                    case 77:
                        this.state = 132;
                        _modopago = new Map();
                        _modopago.Initialize();
                        _modopago.Put("payment_method_id", _colquery_8.Get("payment_method_id"));
                        _modopago.Put("payment_method_name", _colquery_8.Get("payment_method_name"));
                        modosPago.Add(_modopago.getObject());
                        continue;
                    case 78:
                        this.state = 79;
                        formatos.Initialize();
                        formatos.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista formatos");
                        _q9 = new List();
                        _q9 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q9"));
                        continue;
                    case 79:
                        this.state = 82;
                        _colquery_9 = new Map();
                        group198 = _q9;
                        index198 = 0;
                        groupLen198 = group198.getSize();
                        this.state = 133;
                        continue;
                    case 81:
                        this.state = 134;
                        _formato = new Map();
                        _formato.Initialize();
                        _formato.Put("formato_id", _colquery_9.Get("formato_id"));
                        _formato.Put("formato_unidad", _colquery_9.Get("formato_unidad"));
                        _formato.Put("formato_valor", _colquery_9.Get("formato_valor"));
                        formatos.Add(_formato.getObject());
                        continue;
                    case 82:
                        this.state = 83;
                        rutas.Initialize();
                        rutas.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista rutas");
                        _q10 = new List();
                        _q10 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q10"));
                        continue;
                    case 83:
                        this.state = 86;
                        _colquery_10 = new Map();
                        group210 = _q10;
                        index210 = 0;
                        groupLen210 = group210.getSize();
                        this.state = 135;
                        continue;
                    case 85:
                        this.state = 136;
                        _ruta = new Map();
                        _ruta.Initialize();
                        _ruta.Put("ruta_id", _colquery_10.Get("ruta_id"));
                        _ruta.Put("ruta_active", _colquery_10.Get("ruta_active"));
                        _ruta.Put("ruta_name", _colquery_10.Get("ruta_name"));
                        rutas.Add(_ruta.getObject());
                        continue;
                    case 86:
                        this.state = 87;
                        marcas.Initialize();
                        marcas.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista marcas");
                        _q11 = new List();
                        _q11 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q11"));
                        continue;
                    case 87:
                        this.state = 90;
                        _colquery_11 = new Map();
                        group222 = _q11;
                        index222 = 0;
                        groupLen222 = group222.getSize();
                        this.state = 137;
                        continue;
                    case 89:
                        this.state = 138;
                        _marca = new Map();
                        _marca.Initialize();
                        _marca.Put("marca_id", _colquery_11.Get("marca_id"));
                        _marca.Put("marca_name", _colquery_11.Get("marca_name"));
                        marcas.Add(_marca.getObject());
                        continue;
                    case 90:
                        this.state = 91;
                        itemLookupPacks.Initialize();
                        itemLookupPacks.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista itemlookupspacks");
                        _q12 = new List();
                        _q12 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q12"));
                        continue;
                    case 91:
                        this.state = 94;
                        _colquery_12 = new Map();
                        group233 = _q12;
                        index233 = 0;
                        groupLen233 = group233.getSize();
                        this.state = 139;
                        continue;
                    case 93:
                        this.state = 140;
                        _itemlookupspack = new Map();
                        _itemlookupspack.Initialize();
                        _itemlookupspack.Put("item_create_date", _colquery_12.Get("item_create_date"));
                        _itemlookupspack.Put("item_lookups_pack_visible", _colquery_12.Get("item_lookups_pack_visible"));
                        _itemlookupspack.Put("item_lookups_packs_id", _colquery_12.Get("item_lookups_packs_id"));
                        _itemlookupspack.Put("item_lookup_id", _colquery_12.Get("item_lookup_id"));
                        _itemlookupspack.Put("item_lookups_packs_quantity", _colquery_12.Get("item_lookups_packs_quantity"));
                        _itemlookupspack.Put("item_lookups_packs_price", _colquery_12.Get("item_lookups_packs_price"));
                        _itemlookupspack.Put("item_tax_rate_id", _colquery_12.Get("item_tax_rate_id"));
                        itemLookupPacks.Add(_itemlookupspack.getObject());
                        continue;
                    case 94:
                        this.state = 95;
                        subfamilias.Initialize();
                        subfamilias.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista subfamilias");
                        _q13 = new List();
                        _q13 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q13"));
                        continue;
                    case 95:
                        this.state = 98;
                        _colquery_13 = new Map();
                        group249 = _q13;
                        index249 = 0;
                        groupLen249 = group249.getSize();
                        this.state = 141;
                        continue;
                    case 97:
                        this.state = 142;
                        _subfamilia = new Map();
                        _subfamilia.Initialize();
                        _subfamilia.Put("subfamilia_id", _colquery_13.Get("subfamilia_id"));
                        _subfamilia.Put("subfamilia_familia_id", _colquery_13.Get("subfamilia_familia_id"));
                        _subfamilia.Put("subfamilia_name", _colquery_13.Get("subfamilia_name"));
                        subfamilias.Add(_subfamilia.getObject());
                        continue;
                    case 98:
                        this.state = 99;
                        invoiceGroups.Initialize();
                        invoiceGroups.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista invoicegroups");
                        _q14 = new List();
                        _q14 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q14"));
                        continue;
                    case 99:
                        this.state = 102;
                        _colquery_14 = new Map();
                        group261 = _q14;
                        index261 = 0;
                        groupLen261 = group261.getSize();
                        this.state = 143;
                        continue;
                    case 101:
                        this.state = 144;
                        _invoicegroup = new Map();
                        _invoicegroup.Initialize();
                        _invoicegroup.Put("invoice_group_id", _colquery_14.Get("invoice_group_id"));
                        _invoicegroup.Put("invoice_group_tabla", _colquery_14.Get("invoice_group_tabla"));
                        _invoicegroup.Put("invoice_group_name", _colquery_14.Get("invoice_group_name"));
                        invoiceGroups.Add(_invoicegroup.getObject());
                        continue;
                    case 102:
                        this.state = 103;
                        modosBanco.Initialize();
                        modosBanco.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista modobancos");
                        _q15 = new List();
                        _q15 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q15"));
                        continue;
                    case 103:
                        this.state = 106;
                        _colquery_15 = new Map();
                        group273 = _q15;
                        index273 = 0;
                        groupLen273 = group273.getSize();
                        this.state = 145;
                        continue;
                    case 105:
                        this.state = 146;
                        _modobanco = new Map();
                        _modobanco.Initialize();
                        _modobanco.Put("banc_method_id", _colquery_15.Get("banc_method_id"));
                        _modobanco.Put("banc_active", _colquery_15.Get("banc_active"));
                        _modobanco.Put("banc_method_name", _colquery_15.Get("banc_method_name"));
                        modosBanco.Add(_modobanco.getObject());
                        continue;
                    case 106:
                        this.state = 107;
                        _terminos.Initialize();
                        _terminos.Clear();
                        mostCurrent.codeHelper._logstatus(processBA, "***Carga Lista terminos");
                        _q16 = new List();
                        _q16 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q16"));
                        continue;
                    case 107:
                        this.state = 110;
                        _colquery_16 = new Map();
                        group285 = _q16;
                        index285 = 0;
                        groupLen285 = group285.getSize();
                        this.state = 147;
                        continue;
                    case 109:
                        this.state = 148;
                        _termino = new Map();
                        _termino.Initialize();
                        _termino.Put("termino_id", _colquery_16.Get("termino_id"));
                        _termino.Put("termino_title", _colquery_16.Get("termino_title"));
                        _terminos.Add(_termino.getObject());
                        continue;
                    case 110:
                        this.state = 116;
                        continue;
                    case 111:
                        this.state = 112;
                        continue;
                    case 112:
                        // Normal completion after the last table (terminos) has been filled.
                        this.state = -1;
                        continue;
                    case 113:
                        // Result of query_finish: success flag and root list
                        this.state = 1;
                        // query_finish supplies the success flag as result[0] and the root list as
                        // result[1]. A non-Boolean first value would fail this cast.
                        _success = (Boolean) result[0];
                        _root = (List) result[1];
                        continue;
                    case 114:
                        this.state = 112;
                        // Reached only on the failure path, after the 2000 ms pause that lets the
                        // error message be seen.
                        Common.ExitApplication();
                        continue;
                    case 115:
                        // Loop test pattern used by every table: the exit state is set first, and
                        // it is replaced by the row-handling state only while the index is below
                        // the length captured when the loop started. An empty list goes straight
                        // to the exit state.
                        this.state = 111;
                        if (index27 < groupLen27) {
                            this.state = 8;
                            // Each root element must be a java.util.Map holding the qN lists.
                            _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group27.Get(index27));
                        }
                        continue;
                    case 116:
                        this.state = 115;
                        // Advancing the outer index restarts the whole table-loading sequence from
                        // state 8 for the next root element.
                        index27++;
                        continue;
                    case 117:
                        this.state = 12;
                        if (index32 < groupLen32) {
                            this.state = 11;
                            _colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group32.Get(index32));
                        }
                        continue;
                    case 118:
                        this.state = 117;
                        index32++;
                        continue;
                    case 119:
                        this.state = 16;
                        if (index77 < groupLen77) {
                            this.state = 15;
                            _colquery_2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group77.Get(index77));
                        }
                        continue;
                    case 120:
                        this.state = 119;
                        index77++;
                        continue;
                    case 121:
                        this.state = 20;
                        if (index92 < groupLen92) {
                            this.state = 19;
                            _colquery_3 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group92.Get(index92));
                        }
                        continue;
                    case 122:
                        this.state = 121;
                        index92++;
                        continue;
                    case 123:
                        this.state = 24;
                        if (index103 < groupLen103) {
                            this.state = 23;
                            _colquery_4 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group103.Get(index103));
                        }
                        continue;
                    case 124:
                        this.state = 123;
                        index103++;
                        continue;
                    case 125:
                        this.state = 32;
                        if (index126 < groupLen126) {
                            this.state = 27;
                            _colquery_5 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group126.Get(index126));
                        }
                        continue;
                    case 126:
                        this.state = 125;
                        index126++;
                        continue;
                    case 127:
                        this.state = 70;
                        if (index153 < groupLen153) {
                            this.state = 35;
                            _colquery_6 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group153.Get(index153));
                        }
                        continue;
                    case 128:
                        this.state = 127;
                        index153++;
                        continue;
                    case 129:
                        this.state = 74;
                        if (index173 < groupLen173) {
                            this.state = 73;
                            _colquery_7 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group173.Get(index173));
                        }
                        continue;
                    case 130:
                        this.state = 129;
                        index173++;
                        continue;
                    case 131:
                        this.state = 78;
                        if (index187 < groupLen187) {
                            this.state = 77;
                            _colquery_8 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group187.Get(index187));
                        }
                        continue;
                    case 132:
                        this.state = 131;
                        index187++;
                        continue;
                    case 133:
                        this.state = 82;
                        if (index198 < groupLen198) {
                            this.state = 81;
                            _colquery_9 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group198.Get(index198));
                        }
                        continue;
                    case 134:
                        this.state = 133;
                        index198++;
                        continue;
                    case 135:
                        this.state = 86;
                        if (index210 < groupLen210) {
                            this.state = 85;
                            _colquery_10 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group210.Get(index210));
                        }
                        continue;
                    case 136:
                        this.state = 135;
                        index210++;
                        continue;
                    case 137:
                        this.state = 90;
                        if (index222 < groupLen222) {
                            this.state = 89;
                            _colquery_11 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group222.Get(index222));
                        }
                        continue;
                    case 138:
                        this.state = 137;
                        index222++;
                        continue;
                    case 139:
                        this.state = 94;
                        if (index233 < groupLen233) {
                            this.state = 93;
                            _colquery_12 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group233.Get(index233));
                        }
                        continue;
                    case 140:
                        this.state = 139;
                        index233++;
                        continue;
                    case 141:
                        this.state = 98;
                        if (index249 < groupLen249) {
                            this.state = 97;
                            _colquery_13 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group249.Get(index249));
                        }
                        continue;
                    case 142:
                        this.state = 141;
                        index249++;
                        continue;
                    case 143:
                        this.state = 102;
                        if (index261 < groupLen261) {
                            this.state = 101;
                            _colquery_14 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group261.Get(index261));
                        }
                        continue;
                    case 144:
                        this.state = 143;
                        index261++;
                        continue;
                    case 145:
                        this.state = 106;
                        if (index273 < groupLen273) {
                            this.state = 105;
                            _colquery_15 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group273.Get(index273));
                        }
                        continue;
                    case 146:
                        this.state = 145;
                        index273++;
                        continue;
                    case 147:
                        this.state = 110;
                        if (index285 < groupLen285) {
                            this.state = 109;
                            _colquery_16 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group285.Get(index285));
                        }
                        continue;
                    case 148:
                        this.state = 147;
                        index285++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
