package com.lorlanix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;

    // "c" = client, "p" = supplier, "a"/"aa" = item lookup
    public String userType = "";

    public String _mclient_id = "";

    public String clientAddressCity = "";

    public String clientLatLon = "";

    public String _mclient_name = "";

    public String _mclient_country = "";

    public String _mclient_mobile = "";

    public String _mclient_phone = "";

    public String clientMailAddress = "";

    public String _mclient_address_1 = "";

    public String _client_zip = "";

    public String _client_city = "";

    public String _client_state = "";

    public String _client_nif = "";

    public String _client_email = "";

    // Label -> phone number of every known contact phone of the current client
    public Map contactPhones = null;

    public codigo codigoModule = null;

    public starter appStarter = null;

    public tt webUtils = null;

    // Quotes a value as an SQL string literal
    private static String sqlLiteral(String value) {
        String v = value == null ? "" : value;
        return "'" + v.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    // Loads the current client's data and collects its contact phones
    public static class ResumableSub_cargadatoscliente extends BA.ResumableSub {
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
                        // If userType matches none of "c", "p", "a" or "aa", the query stays ""
                        // and is still sent in state 8.
                        state = 8;
                        if (parent.userType.equals("c")) { 
                            state = 3;
                        }
                        else if (parent.userType.equals("p")) { 
                            state = 5;
                        }
                        else if (parent.userType.equals("a") || parent.userType.equals("aa")) { 
                            state = 7;
                        }
                        break;
                    case 3:
                        state = 8;
                        // The id goes through sqlLiteral, so quotes or backslashes in it stay
                        // inside the literal; for example O'Neil becomes 'O''Neil'.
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
                        this._mysqlphp1 = new mysqlphp();
                        ActivityWrapper wrapper = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null);
                        this._mysqlphp1._initialize(ba, parent, wrapper, new String[]{_query_buscador}, starter.dbName, false);
                        this._mysqlphp1.execute();
                        // Resumes in state 65 with the query result
                        Common.WaitFor("query_finish", ba, this, _mysqlphp1);
                        // state must be 65 before returning, because the next resume call comes
                        // from WaitFor with the query_finish result and has to unpack it.
                        this.state = 65;
                        return;
                    case 9:
                        state = 22;
                        // An empty result and a failed query both end in the connection error
                        // path, so an unknown id looks the same to the user as a network failure.
                        if (_success && _root.getSize()>0) { 
                            state = 11;
                        }
                        else {
                            state = 21;
                        }
                        break;
                    case 11:
                        state = 12;
                        codigo.logDebug(ba,"***Carga datos bottomshetmenu");
                        break;
                    case 12:
                        state = 19;
                        this._colroot = new Map();
                        this.group17 = _root;
                        this.index17 = 0;
                        this.groupLen17 = group17.getSize();
                        this.state = 66;
                        continue;
                    case 14:
                        state = 15;
                        this._q1 = new List();
                        // Each root row is expected to carry its rows under the key "q1"; if it is
                        // missing, the cast yields an empty wrapper and no field is set.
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
                        // Address and city are joined with a space and then trimmed, so a missing
                        // part leaves no stray space: "Main 1" + "" gives "Main 1".
                        parent.clientAddressCity = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_address_1",""),"")) +" "+ BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_city",""),""));
                        parent.clientAddressCity = parent.clientAddressCity.trim();
                        parent.clientLatLon = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_latlon",""),""));
                        parent.clientLatLon = parent.clientLatLon.trim();
                        parent._mclient_name = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_name",""),""));
                        parent._mclient_country = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_country",""),""));
                        parent._mclient_mobile = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_mobile",""),""));
                        parent._mclient_phone = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_phone",""),""));
                        // clientMailAddress and _client_email are filled from the same column and
                        // always match after a load.
                        parent.clientMailAddress = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_email",""),""));
                        parent._mclient_address_1 = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_address_1",""),""));
                        parent._client_zip = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_zip",""),""));
                        parent._client_city = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_city",""),""));
                        parent._client_state = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_state",""),""));
                        parent._client_nif = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_nif",""),""));
                        // Each row in q1 overwrites all fields, so if there are several rows the
                        // last one wins.
                        parent._client_email = BA.ObjectToString(codigo.getValueOrDefault(ba,_colquery_1.GetDefault("client_email",""),""));
                        state = 18;
                        break;
                    case 18:
                        state = 67;
                        break;
                    case 19:
                        state = 22;
                        break;
                    case 21:
                        state = 22;
                        // The routine stops here without building contactPhones, so after a failed
                        // load the map keeps its old contents.
                        codigo._mensaje_error_conexion(ba,false);
                        return;
                    case 22:
                        state = 23;
                        // Initialize comes before Clear so the map is usable even on the first
                        // load, while Clear throws away phones from a client loaded earlier.
                        parent.contactPhones.Initialize();
                        parent.contactPhones.Clear();
                        break;
                    case 23:
                        state = 28;
                        // Blank or whitespace-only numbers are skipped, and the stored number is
                        // trimmed.
                        if (parent._mclient_mobile.trim().equals("") == false) { 
                            state = 25;
                        }
                        break;
                    case 25:
                        state = 28;
                        // Keys are translated labels, so a later Put with the same label replaces
                        // the earlier number rather than adding a second one.
                        parent.contactPhones.Put(tt.translate(ba,"Movil Principal"),parent._mclient_mobile.trim());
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
                        parent.contactPhones.Put(tt.translate(ba,"Fijo Principal"),parent._mclient_phone.trim());
                        break;
                    case 34:
                        state = 35;
                        break;
                    case 35:
                        state = 64;
                        // starter.domicilios holds address rows shared by all clients; only rows
                        // whose client_id equals the current id add phones.
                        if (starter.domicilios.getSize()>0) { 
                            state = 37;
                        }
                        break;
                    case 37:
                        state = 38;
                        break;
                    case 38:
                        state = 63;
                        this._colroot = new Map();
                        this.group47 = starter.domicilios;
                        this.index47 = 0;
                        this.groupLen47 = group47.getSize();
                        this.state = 70;
                        continue;
                    case 40:
                        state = 41;
                        break;
                    case 41:
                        state = 62;
                        // Get("client_id") with no default throws if a domicilio row lacks that
                        // key; equals also compares by type, so a numeric id never matches the
                        // String _mclient_id.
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
                        // An address with no first line is labelled "Otro"; two such addresses
                        // give the same key, and the later one overwrites the earlier.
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
                        // Unlike the main phones, these values are neither trimmed nor checked for
                        // whitespace, so " " is stored as a number.
                        if (_colroot.GetDefault("client_phone","").equals("")==false) { 
                            state = 52;
                        }
                        break;
                    case 52:
                        state = 55;
                        // The key is the translated "Fijo" plus a space and the address, for
                        // example "Fijo Calle 5".
                        parent.contactPhones.Put(tt.translate(ba,"Fijo") +" "+ _client_address_1,_colroot.GetDefault("client_phone",""));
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
                        parent.contactPhones.Put(tt.translate(ba,"Movil") +" "+ _client_address_1,_colroot.GetDefault("client_mobile",""));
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
                        // result[0] is the success flag and result[1] the row list, as sent with
                        // the query_finish event; unboxing fails if the flag is null.
                        _success = (Boolean) result[0];
                        _root = (List) result[1];
                        // _resultados is set up here and not used again in this routine.
                        _resultados = new List();
                        _resultados.Initialize();
                        break;
                    case 66:
                        state = 19;
                        // Loops over the root rows: state 14 handles the row at index17, and state
                        // 67 advances the index and comes back here.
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
                        // The inner loop over q1 rows is reset in state 15 for each root row.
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
                        // The third loop reuses _colroot, which is safe because the root loop has
                        // already finished when this one starts.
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
}
