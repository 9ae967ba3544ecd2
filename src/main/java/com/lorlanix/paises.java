/*
 * Builds two lookup tables keyed by three-letter country codes for the B4A runtime. One table maps
 * each code to a Spanish country name and the other maps it to the matching two-letter code. A
 * caller must run _initialize before reading either table. It first calls innerInitialize, which
 * attaches the runtime object and runs _class_globals to create both Map objects, and then it
 * fills them. The tables are public fields, so every holder of the instance reads the same maps,
 * and the two maps do not share the same key set.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Joins the runtime's name-based call scheme through BA.SubDelegator, but keeps its data in public
 * fields that callers read directly after _initialize.
 */
public class paises extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by every instance. Only the first instance
     * to initialize fills it, and later instances pass the cached table into their own BA object.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Null until class_globals runs during initialization.
     */
    // ISO 3166 alpha-3 code -> Spanish country name
    public Map _countrynames = null;
    // ISO 3166 alpha-3 code -> alpha-2 code
    public Map _alpha2codes = null;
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

    /**
     * Attaches this instance to the runtime and then runs the globals sub. _initialize calls it
     * before touching the maps because the maps do not exist until _class_globals has run.
     */
    private void innerInitialize(BA ba) throws Exception {
        // A second _initialize call on the same instance keeps the existing BA object, but the
        // globals sub below still runs again.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.paises");
            // Reflection over the class happens once per process. After that, htSubs is non-null
            // and each new instance reuses the loaded table.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked through reflection
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", paises.class).invoke(this, new Object[]{null});
        } else {
            // Outside shell mode, the runtime dispatcher finds the globals sub by its name in the
            // sub table loaded above and runs it on this instance.
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Replaces both fields with new Map wrappers on every call. Code that kept a reference to an
     * earlier map keeps the old object, not the refilled one. The empty string return follows the
     * runtime's convention that subs return a value.
     */
    public String _class_globals() throws Exception {
        _countrynames = new Map();
        _alpha2codes = new Map();
        return "";
    }

    /**
     * Fills both tables and returns "". innerInitialize must come first: without it, _countrynames
     * and _alpha2codes are still null and the Initialize calls below would throw a
     * NullPointerException. Calling this method again rebuilds the tables from scratch.
     */
    public String _initialize(anywheresoftware.b4a.BA ba) throws Exception {
        innerInitialize(ba);
        // The tables are the maps _class_globals creates.
        Map countryNames = _countrynames, alpha2Codes = _alpha2codes;
        // A Map wrapper needs Initialize before Put or Get will work. Initialize followed by Clear
        // leaves this map empty, so it holds only the entries added below.
        countryNames.Initialize();
        countryNames.Clear();
        // Keys are upper-case three-letter strings and lookup is by exact string match. Get("ESP")
        // returns "España", but "esp" or "ES" finds no entry in this table.
        countryNames.Put("AFG", "Afganistán");
        countryNames.Put("ALB", "Albania");
        // Entries are added roughly in Spanish alphabetical order of the names, not in order of
        // the codes. "DEU" (Alemania) therefore comes third, after "AFG" and "ALB". Because the
        // map keeps insertion order, iterating its keys lists countries in this order.
        countryNames.Put("DEU", "Alemania");
        countryNames.Put("AND", "Andorra");
        countryNames.Put("AGO", "Angola");
        countryNames.Put("ATG", "Antigua y Barbuda");
        countryNames.Put("SAU", "Arabia Saudita");
        countryNames.Put("DZA", "Argelia");
        countryNames.Put("ARG", "Argentina");
        countryNames.Put("ARM", "Armenia");
        countryNames.Put("AUS", "Australia");
        countryNames.Put("AUT", "Austria");
        countryNames.Put("AZE", "Azerbaiyán");
        countryNames.Put("BHS", "Bahamas");
        countryNames.Put("BGD", "Bangladesh");
        countryNames.Put("BRB", "Barbados");
        countryNames.Put("BEL", "Bélgica");
        countryNames.Put("BLZ", "Belice");
        countryNames.Put("BEN", "Benin");
        // Some names carry a qualifier in parentheses or after a comma. These strings are returned
        // as stored, so "BOL" yields "Bolivia (Estado Plurinacional)" in full, and any display
        // code has to shorten it itself.
        countryNames.Put("BOL", "Bolivia (Estado Plurinacional)");
        countryNames.Put("BIH", "Bosnia y Herzegovina");
        countryNames.Put("BWA", "Botswana");
        countryNames.Put("BRA", "Brasil");
        countryNames.Put("BGR", "Bulgaria");
        countryNames.Put("BFA", "Burkina Faso");
        countryNames.Put("BDI", "Burundi");
        countryNames.Put("CPV", "Cabo Verde");
        countryNames.Put("CYM", "Caimán, (Las Islas Caimán)");
        countryNames.Put("KHM", "Camboya");
        countryNames.Put("CMR", "Camerún");
        countryNames.Put("CAN", "Canadá");
        countryNames.Put("TCD", "Chad");
        countryNames.Put("CHL", "Chile");
        countryNames.Put("CHN", "China");
        countryNames.Put("CYP", "Chipre");
        countryNames.Put("COL", "Colombia");
        countryNames.Put("COM", "Comoras");
        countryNames.Put("KOR", "Corea (República de Corea)");
        countryNames.Put("CRI", "Costa Rica");
        countryNames.Put("HRV", "Croacia");
        countryNames.Put("CUB", "Cuba");
        countryNames.Put("DNK", "Dinamarca");
        countryNames.Put("DMA", "Dominica");
        // This entry shows the comma-plus-parentheses style: "DOM" yields "Dominicana, (La
        // República Dominicana)". Code that sorts or searches by name sees "Dominicana" first.
        countryNames.Put("DOM", "Dominicana, (La República Dominicana)");
        countryNames.Put("ECU", "Ecuador");
        countryNames.Put("EGY", "Egipto");
        countryNames.Put("SLV", "El Salvador");
        countryNames.Put("ARE", "Emiratos Árabes Unidos");
        countryNames.Put("ERI", "Eritrea");
        countryNames.Put("SVK", "Eslovaquia");
        countryNames.Put("SVN", "Eslovenia");
        countryNames.Put("ESP", "España");
        countryNames.Put("USA", "Estados Unidos de América");
        countryNames.Put("EST", "Estonia");
        countryNames.Put("ETH", "Etiopía");
        countryNames.Put("FJI", "Fiji");
        countryNames.Put("PHL", "Filipinas (Las Filipinas)");
        countryNames.Put("FIN", "Finlandia");
        countryNames.Put("FRA", "Francia");
        countryNames.Put("GAB", "Gabón");
        countryNames.Put("GMB", "Gambia");
        countryNames.Put("GEO", "Georgia");
        countryNames.Put("GHA", "Ghana");
        countryNames.Put("GRD", "Granada");
        countryNames.Put("GRC", "Grecia");
        countryNames.Put("GTM", "Guatemala");
        countryNames.Put("GUF", "Guayana Francesa");
        countryNames.Put("GIN", "Guinea");
        countryNames.Put("GNB", "Guinea Bissau");
        countryNames.Put("GNQ", "Guinea Ecuatorial");
        countryNames.Put("HTI", "Haití");
        countryNames.Put("HND", "Honduras");
        countryNames.Put("HUN", "Hungría");
        countryNames.Put("IND", "India");
        countryNames.Put("IDN", "Indonesia");
        countryNames.Put("IRN", "Irán (República Islámica de Irán)");
        countryNames.Put("IRQ", "Iraq");
        countryNames.Put("IRL", "Irlanda");
        countryNames.Put("ISL", "Islandia");
        countryNames.Put("ISR", "Israel");
        countryNames.Put("ITA", "Italia");
        countryNames.Put("JAM", "Jamaica");
        countryNames.Put("JPN", "Japón");
        countryNames.Put("JOR", "Jordania");
        countryNames.Put("KAZ", "Kazajstán");
        countryNames.Put("KEN", "Kenya");
        countryNames.Put("KGZ", "Kirguistán");
        countryNames.Put("KIR", "Kiribati");
        countryNames.Put("KWT", "Kuwait");
        countryNames.Put("LAO", "Laos");
        countryNames.Put("LSO", "Lesotho");
        countryNames.Put("LVA", "Letonia");
        countryNames.Put("LBN", "Líbano");
        countryNames.Put("LBR", "Liberia");
        countryNames.Put("LBY", "Libia");
        countryNames.Put("LIE", "Liechtenstein");
        countryNames.Put("LTU", "Lituania");
        countryNames.Put("LUX", "Luxemburgo");
        countryNames.Put("MKD", "Macedonia");
        countryNames.Put("MDG", "Madagascar");
        countryNames.Put("MYS", "Malasia");
        countryNames.Put("MWI", "Malawi");
        countryNames.Put("MDV", "Maldivas");
        countryNames.Put("MLI", "Malí");
        countryNames.Put("MLT", "Malta");
        countryNames.Put("MAR", "Marruecos");
        countryNames.Put("MUS", "Mauricio");
        countryNames.Put("MRT", "Mauritania");
        countryNames.Put("MEX", "México");
        countryNames.Put("FSM", "Micronesia (Estados Federados de)");
        countryNames.Put("MDA", "Moldova (la República de)");
        countryNames.Put("MCO", "Mónaco");
        countryNames.Put("MNG", "Mongolia");
        countryNames.Put("MNE", "Montenegro");
        countryNames.Put("MOZ", "Mozambique");
        countryNames.Put("NRU", "Nauru");
        countryNames.Put("NPL", "Nepal");
        countryNames.Put("NIC", "Nicaragua");
        countryNames.Put("NER", "Níger (el)");
        countryNames.Put("NGA", "Nigeria");
        countryNames.Put("NOR", "Noruega");
        countryNames.Put("NCL", "Nueva Caledonia");
        countryNames.Put("OMN", "Omán");
        countryNames.Put("NLD", "Países Bajos (los)");
        countryNames.Put("PAK", "Pakistán");
        countryNames.Put("PAN", "Panamá");
        countryNames.Put("PNG", "Papua Nueva Guinea");
        countryNames.Put("PRY", "Paraguay");
        countryNames.Put("PER", "Perú");
        countryNames.Put("POL", "Polonia");
        countryNames.Put("PRT", "Portugal");
        // Long official names are stored in full. "GBR" yields "Reino Unido de Gran Bretaña e
        // Irlanda del Norte", which a fixed-width label may have to truncate.
        countryNames.Put("GBR", "Reino Unido de Gran Bretaña e Irlanda del Norte");
        countryNames.Put("CAF", "República Centroafricana (la)");
        countryNames.Put("ROU", "Rumania");
        countryNames.Put("RUS", "Rusia, (La Federación de Rusia)");
        countryNames.Put("WSM", "Samoa");
        countryNames.Put("SMR", "San Marino");
        countryNames.Put("LCA", "Santa Lucía");
        countryNames.Put("SEN", "Senegal");
        countryNames.Put("SRB", "Serbia");
        countryNames.Put("SYC", "Seychelles");
        countryNames.Put("SLE", "Sierra Leona");
        countryNames.Put("SGP", "Singapur");
        countryNames.Put("SOM", "Somalia");
        countryNames.Put("LKA", "Sri Lanka");
        countryNames.Put("ZAF", "Sudáfrica");
        countryNames.Put("SDN", "Sudán (el)");
        countryNames.Put("SSD", "Sudán del Sur");
        countryNames.Put("SWE", "Suecia");
        countryNames.Put("CHE", "Suiza");
        countryNames.Put("SUR", "Suriname");
        countryNames.Put("THA", "Tailandia");
        countryNames.Put("TZA", "Tanzania, República Unida de");
        countryNames.Put("TJK", "Tayikistán");
        countryNames.Put("TGO", "Togo");
        countryNames.Put("TON", "Tonga");
        countryNames.Put("TTO", "Trinidad y Tobago");
        countryNames.Put("TUN", "Túnez");
        countryNames.Put("TKM", "Turkmenistán");
        countryNames.Put("TUR", "Turquía");
        countryNames.Put("TUV", "Tuvalu");
        countryNames.Put("UKR", "Ucrania");
        countryNames.Put("UGA", "Uganda");
        countryNames.Put("URY", "Uruguay");
        countryNames.Put("UZB", "Uzbekistán");
        countryNames.Put("VUT", "Vanuatu");
        countryNames.Put("VEN", "Venezuela (República Bolivariana)");
        countryNames.Put("VNM", "Vietnam");
        countryNames.Put("YEM", "Yemen");
        countryNames.Put("ZMB", "Zambia");
        // Last name entry. Any code not added above gives no match in _countrynames, even when
        // _alpha2codes has an entry for it.
        countryNames.Put("ZWE", "Zimbabwe");
        // Built the same way as the names table: Initialize, then Clear, then the fills. Its
        // values are two-letter codes, in the same Spanish-name order as the names table.
        alpha2Codes.Initialize();
        alpha2Codes.Clear();
        alpha2Codes.Put("AFG", "AF");
        // This table has keys that the names table lacks. "ALA" maps to "AX" here, but
        // _countrynames has no "ALA" entry, so a code that resolves here may still have no name.
        alpha2Codes.Put("ALA", "AX");
        alpha2Codes.Put("ALB", "AL");
        alpha2Codes.Put("DEU", "DE");
        alpha2Codes.Put("AND", "AD");
        alpha2Codes.Put("AGO", "AO");
        alpha2Codes.Put("AIA", "AI");
        alpha2Codes.Put("ATA", "AQ");
        alpha2Codes.Put("ATG", "AG");
        alpha2Codes.Put("SAU", "SA");
        alpha2Codes.Put("DZA", "DZ");
        alpha2Codes.Put("ARG", "AR");
        alpha2Codes.Put("ARM", "AM");
        alpha2Codes.Put("ABW", "AW");
        alpha2Codes.Put("AUS", "AU");
        alpha2Codes.Put("AUT", "AT");
        alpha2Codes.Put("AZE", "AZ");
        alpha2Codes.Put("BHS", "BS");
        alpha2Codes.Put("BHR", "BH");
        alpha2Codes.Put("BGD", "BD");
        alpha2Codes.Put("BRB", "BB");
        alpha2Codes.Put("BLR", "BY");
        alpha2Codes.Put("BEL", "BE");
        alpha2Codes.Put("BLZ", "BZ");
        // A two-letter code is not always the first two letters of the three-letter one. "BEN"
        // maps to "BJ", not "BE", and "BE" belongs to "BEL" above, so the lookup has to go through
        // this map rather than a substring.
        alpha2Codes.Put("BEN", "BJ");
        alpha2Codes.Put("BMU", "BM");
        alpha2Codes.Put("BTN", "BT");
        alpha2Codes.Put("BOL", "BO");
        alpha2Codes.Put("BES", "BQ");
        alpha2Codes.Put("BIH", "BA");
        alpha2Codes.Put("BWA", "BW");
        alpha2Codes.Put("BVT", "BV");
        alpha2Codes.Put("BRA", "BR");
        alpha2Codes.Put("BRN", "BN");
        alpha2Codes.Put("BGR", "BG");
        alpha2Codes.Put("BFA", "BF");
        alpha2Codes.Put("BDI", "BI");
        alpha2Codes.Put("CPV", "CV");
        // Another case where the two codes differ in their first letter: "CYM" maps to "KY" and
        // "COM" maps to "KM".
        alpha2Codes.Put("CYM", "KY");
        alpha2Codes.Put("KHM", "KH");
        alpha2Codes.Put("CMR", "CM");
        alpha2Codes.Put("CAN", "CA");
        alpha2Codes.Put("TCD", "TD");
        // "CZE" is only in this table, so asking _countrynames for "CZE" finds no entry while this
        // map returns "CZ".
        alpha2Codes.Put("CZE", "CZ");
        alpha2Codes.Put("CHL", "CL");
        alpha2Codes.Put("CHN", "CN");
        alpha2Codes.Put("CYP", "CY");
        alpha2Codes.Put("CCK", "CC");
        alpha2Codes.Put("COL", "CO");
        alpha2Codes.Put("COM", "KM");
        alpha2Codes.Put("COG", "CG");
        alpha2Codes.Put("COD", "CD");
        alpha2Codes.Put("COK", "CK");
        alpha2Codes.Put("KOR", "KR");
        alpha2Codes.Put("PRK", "KP");
        alpha2Codes.Put("CRI", "CR");
        alpha2Codes.Put("CIV", "CI");
        alpha2Codes.Put("HRV", "HR");
        alpha2Codes.Put("CUB", "CU");
        alpha2Codes.Put("CUW", "CW");
        alpha2Codes.Put("DNK", "DK");
        alpha2Codes.Put("DJI", "DJ");
        alpha2Codes.Put("DMA", "DM");
        alpha2Codes.Put("DOM", "DO");
        alpha2Codes.Put("ECU", "EC");
        alpha2Codes.Put("EGY", "EG");
        alpha2Codes.Put("SLV", "SV");
        alpha2Codes.Put("ARE", "AE");
        alpha2Codes.Put("ERI", "ER");
        alpha2Codes.Put("SVK", "SK");
        alpha2Codes.Put("SVN", "SI");
        alpha2Codes.Put("ESP", "ES");
        alpha2Codes.Put("USA", "US");
        alpha2Codes.Put("EST", "EE");
        alpha2Codes.Put("ETH", "ET");
        alpha2Codes.Put("FRO", "FO");
        alpha2Codes.Put("FJI", "FJ");
        alpha2Codes.Put("PHL", "PH");
        alpha2Codes.Put("FIN", "FI");
        alpha2Codes.Put("FRA", "FR");
        alpha2Codes.Put("GAB", "GA");
        alpha2Codes.Put("GMB", "GM");
        alpha2Codes.Put("GEO", "GE");
        alpha2Codes.Put("SGS", "GS");
        alpha2Codes.Put("GHA", "GH");
        alpha2Codes.Put("GIB", "GI");
        alpha2Codes.Put("GRD", "GD");
        alpha2Codes.Put("GRC", "GR");
        alpha2Codes.Put("GRL", "GL");
        alpha2Codes.Put("GLP", "GP");
        alpha2Codes.Put("GUM", "GU");
        alpha2Codes.Put("GTM", "GT");
        alpha2Codes.Put("GUF", "GF");
        alpha2Codes.Put("GGY", "GG");
        alpha2Codes.Put("GIN", "GN");
        alpha2Codes.Put("GNB", "GW");
        alpha2Codes.Put("GNQ", "GQ");
        alpha2Codes.Put("GUY", "GY");
        alpha2Codes.Put("HTI", "HT");
        alpha2Codes.Put("HMD", "HM");
        alpha2Codes.Put("HND", "HN");
        alpha2Codes.Put("HKG", "HK");
        alpha2Codes.Put("HUN", "HU");
        alpha2Codes.Put("IND", "IN");
        alpha2Codes.Put("IDN", "ID");
        alpha2Codes.Put("IRN", "IR");
        alpha2Codes.Put("IRQ", "IQ");
        alpha2Codes.Put("IRL", "IE");
        alpha2Codes.Put("IMN", "IM");
        alpha2Codes.Put("ISL", "IS");
        alpha2Codes.Put("UMI", "UM");
        alpha2Codes.Put("ISR", "IL");
        alpha2Codes.Put("ITA", "IT");
        alpha2Codes.Put("JAM", "JM");
        alpha2Codes.Put("JPN", "JP");
        alpha2Codes.Put("JEY", "JE");
        alpha2Codes.Put("JOR", "JO");
        alpha2Codes.Put("KAZ", "KZ");
        alpha2Codes.Put("KEN", "KE");
        alpha2Codes.Put("KGZ", "KG");
        alpha2Codes.Put("KIR", "KI");
        alpha2Codes.Put("KWT", "KW");
        alpha2Codes.Put("LAO", "LA");
        alpha2Codes.Put("LSO", "LS");
        alpha2Codes.Put("LVA", "LV");
        alpha2Codes.Put("LBN", "LB");
        alpha2Codes.Put("LBR", "LR");
        alpha2Codes.Put("LBY", "LY");
        alpha2Codes.Put("LIE", "LI");
        alpha2Codes.Put("LTU", "LT");
        alpha2Codes.Put("LUX", "LU");
        alpha2Codes.Put("MAC", "MO");
        alpha2Codes.Put("MKD", "MK");
        alpha2Codes.Put("MDG", "MG");
        alpha2Codes.Put("MYS", "MY");
        alpha2Codes.Put("MWI", "MW");
        alpha2Codes.Put("MDV", "MV");
        alpha2Codes.Put("MLI", "ML");
        alpha2Codes.Put("MLT", "MT");
        alpha2Codes.Put("FLK", "FK");
        alpha2Codes.Put("MNP", "MP");
        alpha2Codes.Put("MAR", "MA");
        alpha2Codes.Put("MHL", "MH");
        alpha2Codes.Put("MTQ", "MQ");
        alpha2Codes.Put("MUS", "MU");
        alpha2Codes.Put("MRT", "MR");
        alpha2Codes.Put("MYT", "YT");
        alpha2Codes.Put("MEX", "MX");
        alpha2Codes.Put("FSM", "FM");
        alpha2Codes.Put("MDA", "MD");
        alpha2Codes.Put("MCO", "MC");
        alpha2Codes.Put("MNG", "MN");
        alpha2Codes.Put("MNE", "ME");
        alpha2Codes.Put("MSR", "MS");
        alpha2Codes.Put("MOZ", "MZ");
        alpha2Codes.Put("MMR", "MM");
        alpha2Codes.Put("NAM", "NA");
        alpha2Codes.Put("NRU", "NR");
        alpha2Codes.Put("CXR", "CX");
        alpha2Codes.Put("NPL", "NP");
        alpha2Codes.Put("NIC", "NI");
        alpha2Codes.Put("NER", "NE");
        alpha2Codes.Put("NGA", "NG");
        alpha2Codes.Put("NIU", "NU");
        alpha2Codes.Put("NFK", "NF");
        alpha2Codes.Put("NOR", "NO");
        alpha2Codes.Put("NCL", "NC");
        alpha2Codes.Put("NZL", "NZ");
        alpha2Codes.Put("OMN", "OM");
        alpha2Codes.Put("NLD", "NL");
        alpha2Codes.Put("PAK", "PK");
        alpha2Codes.Put("PLW", "PW");
        alpha2Codes.Put("PSE", "PS");
        alpha2Codes.Put("PAN", "PA");
        alpha2Codes.Put("PNG", "PG");
        alpha2Codes.Put("PRY", "PY");
        alpha2Codes.Put("PER", "PE");
        alpha2Codes.Put("PCN", "PN");
        alpha2Codes.Put("PYF", "PF");
        alpha2Codes.Put("POL", "PL");
        alpha2Codes.Put("PRT", "PT");
        alpha2Codes.Put("PRI", "PR");
        alpha2Codes.Put("QAT", "QA");
        alpha2Codes.Put("GBR", "GB");
        alpha2Codes.Put("SYR", "SY");
        alpha2Codes.Put("CAF", "CF");
        alpha2Codes.Put("REU", "RE");
        alpha2Codes.Put("ROU", "RO");
        alpha2Codes.Put("RUS", "RU");
        alpha2Codes.Put("RWA", "RW");
        alpha2Codes.Put("ESH", "EH");
        alpha2Codes.Put("BLM", "BL");
        alpha2Codes.Put("KNA", "KN");
        alpha2Codes.Put("MAF", "MF");
        alpha2Codes.Put("SLB", "SB");
        alpha2Codes.Put("WSM", "WS");
        alpha2Codes.Put("ASM", "AS");
        alpha2Codes.Put("SMR", "SM");
        alpha2Codes.Put("SPM", "PM");
        alpha2Codes.Put("VCT", "VC");
        alpha2Codes.Put("SHN", "SH");
        alpha2Codes.Put("LCA", "LC");
        alpha2Codes.Put("VAT", "VA");
        alpha2Codes.Put("STP", "ST");
        alpha2Codes.Put("SEN", "SN");
        // "SRB" maps to "RS", so taking the first two letters of the three-letter code would give
        // the wrong code.
        alpha2Codes.Put("SRB", "RS");
        alpha2Codes.Put("SYC", "SC");
        alpha2Codes.Put("SLE", "SL");
        alpha2Codes.Put("SGP", "SG");
        alpha2Codes.Put("SXM", "SX");
        alpha2Codes.Put("SOM", "SO");
        alpha2Codes.Put("LKA", "LK");
        alpha2Codes.Put("ZAF", "ZA");
        alpha2Codes.Put("SDN", "SD");
        alpha2Codes.Put("SSD", "SS");
        alpha2Codes.Put("SWE", "SE");
        alpha2Codes.Put("CHE", "CH");
        alpha2Codes.Put("SUR", "SR");
        alpha2Codes.Put("SJM", "SJ");
        alpha2Codes.Put("SWZ", "SZ");
        alpha2Codes.Put("THA", "TH");
        alpha2Codes.Put("TWN", "TW");
        alpha2Codes.Put("TZA", "TZ");
        alpha2Codes.Put("TJK", "TJ");
        alpha2Codes.Put("IOT", "IO");
        alpha2Codes.Put("ATF", "TF");
        alpha2Codes.Put("TLS", "TL");
        alpha2Codes.Put("TGO", "TG");
        alpha2Codes.Put("TKL", "TK");
        alpha2Codes.Put("TON", "TO");
        alpha2Codes.Put("TTO", "TT");
        alpha2Codes.Put("TUN", "TN");
        alpha2Codes.Put("TCA", "TC");
        alpha2Codes.Put("TKM", "TM");
        alpha2Codes.Put("TUR", "TR");
        alpha2Codes.Put("TUV", "TV");
        alpha2Codes.Put("UKR", "UA");
        alpha2Codes.Put("UGA", "UG");
        alpha2Codes.Put("URY", "UY");
        alpha2Codes.Put("UZB", "UZ");
        alpha2Codes.Put("VUT", "VU");
        alpha2Codes.Put("VEN", "VE");
        alpha2Codes.Put("VNM", "VN");
        alpha2Codes.Put("VGB", "VG");
        alpha2Codes.Put("VIR", "VI");
        alpha2Codes.Put("WLF", "WF");
        alpha2Codes.Put("YEM", "YE");
        alpha2Codes.Put("ZMB", "ZM");
        // Last code entry. After this returns, both maps stay filled until _initialize or
        // _class_globals runs again on this instance.
        alpha2Codes.Put("ZWE", "ZW");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the caller-supplied sender in the runtime's per-thread holder before returning,
        // so code reading the current sender on this thread sees this object.
        BA.senderHolder.set(sender);
        // Returning this marker tells the runtime that no sub here handled the call, for any name.
        // The runtime then falls back to its own handling instead of treating the result as a
        // return value.
        return BA.SubDelegator.SubNotFound;
    }
}
