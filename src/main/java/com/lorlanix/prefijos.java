/*
 * Builds a lookup table from three-letter uppercase country codes to international dialing
 * prefixes, held in the public _prefixes map of a B4A class instance. _initialize must be called
 * first. It sets up the BA runtime through innerInitialize, which runs _class_globals to create a
 * fresh Map object, and only then initializes and fills that map. Callers read the table directly
 * from _prefixes after that, since the class defines no lookup method of its own. callSub answers
 * every dynamic sub call with SubNotFound after recording the sender.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The B4AClass base supplies the ba field that innerInitialize fills, and implementing
 * SubDelegator lets the BA runtime route sub calls through callSub.
 */
public class prefijos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialize builds this
     * table of subs from the class by reflection, and later instances reuse it instead of scanning
     * again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs once per _initialize call. The BA object is created only on the first call for this
     * instance, but the class_globals step below runs on every call, so each re-initialization
     * replaces _prefixes with a new Map.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // Passing the current htSubs (null for the very first instance) together with the
            // class name ties this instance to the runtime; the table is filled just below if it
            // was still null.
            ba = new BA(_ba, this, htSubs, "com.lorlanix.prefijos");
            if (htSubs == null) {
                // loadHtSubs reads the methods of this class and leaves them in ba.htSubs; copying
                // that into the static field is what lets later instances skip this step.
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches aim to run _class_globals, which has to happen before _initialize touches
        // _prefixes: the field starts as null, and the Initialize call on it would throw
        // otherwise. In shell mode the method is looked up and invoked by reflection; otherwise
        // the runtime raises the class_globals event by name.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.prefijos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * B4A's Common keywords object, declared null here; nothing shown in this class reads it.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
// ISO 3166 alpha-3 country code -> international dialing prefix
public anywheresoftware.b4a.objects.collections.Map _prefixes = null;
public b4a.example.dateutils _dateutils = null;
public com.lorlanix.main _main = null;
public com.lorlanix.codigo _codigo = null;
public com.lorlanix.starter _starter = null;
public com.lorlanix.edicion _edicion = null;
public com.lorlanix.adjuntosemail _adjuntosemail = null;
public com.lorlanix.appreload _appreload = null;
public com.lorlanix.biometricactividad _biometricactividad = null;
public com.lorlanix.bitmaps _bitmaps = null;
public com.lorlanix.buscador _buscador = null;
public com.lorlanix.buscaold _buscaold = null;
public com.lorlanix.calendario _calendario = null;
public com.lorlanix.catalogo _catalogo = null;
public com.lorlanix.condiciones _condiciones = null;
public com.lorlanix.creadocumento _creadocumento = null;
public com.lorlanix.cropimage _cropimage = null;
public com.lorlanix.downloadservice _downloadservice = null;
public com.lorlanix.edit _edit = null;
public com.lorlanix.firebasemessaging _firebasemessaging = null;
public com.lorlanix.firmacontratoservicio _firmacontratoservicio = null;
public com.lorlanix.firmar _firmar = null;
public com.lorlanix.firmarprotecciondatos _firmarprotecciondatos = null;
public com.lorlanix.googlemapclientes _googlemapclientes = null;
public com.lorlanix.googlemapedit _googlemapedit = null;
public com.lorlanix.infoamigos _infoamigos = null;
public com.lorlanix.infocuenta _infocuenta = null;
public com.lorlanix.login _login = null;
public com.lorlanix.muestraimagen _muestraimagen = null;
public com.lorlanix.pdfview _pdfview = null;
public com.lorlanix.pdfwebview _pdfwebview = null;
public com.lorlanix.preferencias _preferencias = null;
public com.lorlanix.scanner _scanner = null;
public com.lorlanix.scanner_land _scanner_land = null;
public com.lorlanix.slideimage _slideimage = null;
public com.lorlanix.tpv _tpv = null;
public com.lorlanix.tt _tt = null;
public com.lorlanix.asschedulerinternshared _asschedulerinternshared = null;
public com.lorlanix.asschedulerutils _asschedulerutils = null;
public com.lorlanix.httputils2service _httputils2service = null;
public com.lorlanix.b4xcollections _b4xcollections = null;
public com.lorlanix.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the Map object without initializing it. A B4A Map still needs Initialize before Put,
 * which _initialize does right after this runs.
 */
public String  _class_globals() throws Exception{
_prefixes = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Entry point for callers. It returns an empty string; the real result is the filled _prefixes
 * field. Calling it again rebuilds the table from scratch, because innerInitialize replaces the
 * map and this method refills it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_prefixes.Initialize();
// Clearing right after Initialize ensures the puts below start from an empty map, so the table
// holds exactly the entries listed here.
_prefixes.Clear();
// Keys are three-letter uppercase codes and values are digit strings with no leading plus sign. A
// lookup for "AFG" returns "93", and the caller builds "+93" itself. String keys compare by exact
// text, so "afg" or a two-letter code finds no entry.
_prefixes.Put((Object)("AFG"),(Object)("93"));
_prefixes.Put((Object)("ALB"),(Object)("355"));
_prefixes.Put((Object)("DEU"),(Object)("49"));
_prefixes.Put((Object)("DZA"),(Object)("213"));
_prefixes.Put((Object)("AND"),(Object)("376"));
_prefixes.Put((Object)("AGO"),(Object)("244"));
// Values are strings, not numbers, so four-digit values such as "1264" keep every digit and can be
// concatenated into a phone number without formatting.
_prefixes.Put((Object)("AIA"),(Object)("1264"));
_prefixes.Put((Object)("ATA"),(Object)("672"));
_prefixes.Put((Object)("ATG"),(Object)("1268"));
_prefixes.Put((Object)("SAU"),(Object)("966"));
_prefixes.Put((Object)("ARG"),(Object)("54"));
_prefixes.Put((Object)("ARM"),(Object)("374"));
_prefixes.Put((Object)("ABW"),(Object)("297"));
_prefixes.Put((Object)("AUS"),(Object)("61"));
_prefixes.Put((Object)("AUT"),(Object)("43"));
_prefixes.Put((Object)("AZE"),(Object)("994"));
_prefixes.Put((Object)("BEL"),(Object)("32"));
_prefixes.Put((Object)("BHS"),(Object)("1242"));
_prefixes.Put((Object)("BHR"),(Object)("973"));
_prefixes.Put((Object)("BGD"),(Object)("880"));
_prefixes.Put((Object)("BRB"),(Object)("1246"));
_prefixes.Put((Object)("BLZ"),(Object)("501"));
_prefixes.Put((Object)("BEN"),(Object)("229"));
_prefixes.Put((Object)("BTN"),(Object)("975"));
_prefixes.Put((Object)("BLR"),(Object)("375"));
_prefixes.Put((Object)("MMR"),(Object)("95"));
_prefixes.Put((Object)("BOL"),(Object)("591"));
_prefixes.Put((Object)("BIH"),(Object)("387"));
_prefixes.Put((Object)("BWA"),(Object)("267"));
_prefixes.Put((Object)("BRA"),(Object)("55"));
_prefixes.Put((Object)("BRN"),(Object)("673"));
_prefixes.Put((Object)("BGR"),(Object)("359"));
_prefixes.Put((Object)("BFA"),(Object)("226"));
_prefixes.Put((Object)("BDI"),(Object)("257"));
_prefixes.Put((Object)("CPV"),(Object)("238"));
_prefixes.Put((Object)("KHM"),(Object)("855"));
_prefixes.Put((Object)("CMR"),(Object)("237"));
_prefixes.Put((Object)("TCD"),(Object)("235"));
_prefixes.Put((Object)("CHL"),(Object)("56"));
_prefixes.Put((Object)("CHN"),(Object)("86"));
_prefixes.Put((Object)("CYP"),(Object)("357"));
// Several keys share one value: "VAT" and "ITA" both map to "39". Looking up by country gives one
// answer, but searching the values for "39" to find a country matches more than one key.
_prefixes.Put((Object)("VAT"),(Object)("39"));
_prefixes.Put((Object)("COL"),(Object)("57"));
_prefixes.Put((Object)("COM"),(Object)("269"));
_prefixes.Put((Object)("COG"),(Object)("242"));
_prefixes.Put((Object)("COD"),(Object)("243"));
_prefixes.Put((Object)("PRK"),(Object)("850"));
_prefixes.Put((Object)("KOR"),(Object)("82"));
_prefixes.Put((Object)("CIV"),(Object)("225"));
_prefixes.Put((Object)("CRI"),(Object)("506"));
_prefixes.Put((Object)("HRV"),(Object)("385"));
_prefixes.Put((Object)("CUB"),(Object)("53"));
_prefixes.Put((Object)("DNK"),(Object)("45"));
_prefixes.Put((Object)("DMA"),(Object)("1767"));
_prefixes.Put((Object)("ECU"),(Object)("593"));
_prefixes.Put((Object)("EGY"),(Object)("20"));
_prefixes.Put((Object)("SLV"),(Object)("503"));
_prefixes.Put((Object)("ARE"),(Object)("971"));
_prefixes.Put((Object)("ERI"),(Object)("291"));
_prefixes.Put((Object)("SVK"),(Object)("421"));
_prefixes.Put((Object)("SVN"),(Object)("386"));
_prefixes.Put((Object)("ESP"),(Object)("34"));
// "1" is the shortest value and is also the first digit of many four-digit values such as "1264"
// and "1809". Code that matches a phone number's leading digits against these values must try
// longer values first; otherwise "+1264..." would resolve to "1" and "USA".
_prefixes.Put((Object)("USA"),(Object)("1"));
_prefixes.Put((Object)("EST"),(Object)("372"));
_prefixes.Put((Object)("ETH"),(Object)("251"));
_prefixes.Put((Object)("PHL"),(Object)("63"));
_prefixes.Put((Object)("FIN"),(Object)("358"));
_prefixes.Put((Object)("FJI"),(Object)("679"));
_prefixes.Put((Object)("FRA"),(Object)("33"));
_prefixes.Put((Object)("GAB"),(Object)("241"));
_prefixes.Put((Object)("GMB"),(Object)("220"));
_prefixes.Put((Object)("GEO"),(Object)("995"));
_prefixes.Put((Object)("GHA"),(Object)("233"));
_prefixes.Put((Object)("GIB"),(Object)("350"));
_prefixes.Put((Object)("GRD"),(Object)("1473"));
_prefixes.Put((Object)("GRC"),(Object)("30"));
_prefixes.Put((Object)("GRL"),(Object)("299"));
_prefixes.Put((Object)("GUM"),(Object)("1671"));
_prefixes.Put((Object)("GTM"),(Object)("502"));
_prefixes.Put((Object)("GIN"),(Object)("224"));
_prefixes.Put((Object)("GNQ"),(Object)("240"));
_prefixes.Put((Object)("GNB"),(Object)("245"));
_prefixes.Put((Object)("GUY"),(Object)("592"));
_prefixes.Put((Object)("HTI"),(Object)("509"));
_prefixes.Put((Object)("HND"),(Object)("504"));
_prefixes.Put((Object)("HKG"),(Object)("852"));
_prefixes.Put((Object)("HUN"),(Object)("36"));
_prefixes.Put((Object)("IND"),(Object)("91"));
_prefixes.Put((Object)("IDN"),(Object)("62"));
_prefixes.Put((Object)("IRN"),(Object)("98"));
_prefixes.Put((Object)("IRQ"),(Object)("964"));
_prefixes.Put((Object)("IRL"),(Object)("353"));
// "IMN" shares "44" with "GBR", which is added later. Each is its own key, so neither Put replaces
// the other.
_prefixes.Put((Object)("IMN"),(Object)("44"));
// "CXR", "CCK" and "AUS" all map to "61", so a reverse lookup of "61" has three candidates.
_prefixes.Put((Object)("CXR"),(Object)("61"));
_prefixes.Put((Object)("ISL"),(Object)("354"));
_prefixes.Put((Object)("BMU"),(Object)("1441"));
_prefixes.Put((Object)("CYM"),(Object)("1345"));
_prefixes.Put((Object)("CCK"),(Object)("61"));
_prefixes.Put((Object)("COK"),(Object)("682"));
_prefixes.Put((Object)("FRO"),(Object)("298"));
_prefixes.Put((Object)("MDV"),(Object)("960"));
_prefixes.Put((Object)("FLK"),(Object)("500"));
_prefixes.Put((Object)("MNP"),(Object)("1670"));
_prefixes.Put((Object)("MHL"),(Object)("692"));
_prefixes.Put((Object)("PCN"),(Object)("870"));
_prefixes.Put((Object)("SLB"),(Object)("677"));
_prefixes.Put((Object)("TCA"),(Object)("1649"));
_prefixes.Put((Object)("VGB"),(Object)("1284"));
_prefixes.Put((Object)("VIR"),(Object)("1340"));
_prefixes.Put((Object)("ISR"),(Object)("972"));
_prefixes.Put((Object)("ITA"),(Object)("39"));
_prefixes.Put((Object)("JAM"),(Object)("1876"));
_prefixes.Put((Object)("JPN"),(Object)("81"));
_prefixes.Put((Object)("JOR"),(Object)("962"));
// "KAZ" and "RUS" both map to "7", the only single-digit value besides "1".
_prefixes.Put((Object)("KAZ"),(Object)("7"));
_prefixes.Put((Object)("KEN"),(Object)("254"));
_prefixes.Put((Object)("KGZ"),(Object)("996"));
_prefixes.Put((Object)("KIR"),(Object)("686"));
_prefixes.Put((Object)("KWT"),(Object)("965"));
_prefixes.Put((Object)("LBN"),(Object)("961"));
_prefixes.Put((Object)("LAO"),(Object)("856"));
_prefixes.Put((Object)("LSO"),(Object)("266"));
_prefixes.Put((Object)("LVA"),(Object)("371"));
_prefixes.Put((Object)("LBR"),(Object)("231"));
_prefixes.Put((Object)("LBY"),(Object)("218"));
_prefixes.Put((Object)("LIE"),(Object)("423"));
_prefixes.Put((Object)("LTU"),(Object)("370"));
_prefixes.Put((Object)("LUX"),(Object)("352"));
_prefixes.Put((Object)("MEX"),(Object)("52"));
_prefixes.Put((Object)("MCO"),(Object)("377"));
_prefixes.Put((Object)("MAC"),(Object)("853"));
_prefixes.Put((Object)("MKD"),(Object)("389"));
_prefixes.Put((Object)("MDG"),(Object)("261"));
_prefixes.Put((Object)("MYS"),(Object)("60"));
_prefixes.Put((Object)("MWI"),(Object)("265"));
_prefixes.Put((Object)("MLI"),(Object)("223"));
_prefixes.Put((Object)("MLT"),(Object)("356"));
_prefixes.Put((Object)("MAR"),(Object)("212"));
_prefixes.Put((Object)("MUS"),(Object)("230"));
_prefixes.Put((Object)("MRT"),(Object)("222"));
_prefixes.Put((Object)("MYT"),(Object)("262"));
_prefixes.Put((Object)("FSM"),(Object)("691"));
_prefixes.Put((Object)("MDA"),(Object)("373"));
_prefixes.Put((Object)("MNG"),(Object)("976"));
_prefixes.Put((Object)("MNE"),(Object)("382"));
_prefixes.Put((Object)("MSR"),(Object)("1664"));
_prefixes.Put((Object)("MOZ"),(Object)("258"));
_prefixes.Put((Object)("NAM"),(Object)("264"));
_prefixes.Put((Object)("NRU"),(Object)("674"));
_prefixes.Put((Object)("NPL"),(Object)("977"));
_prefixes.Put((Object)("NIC"),(Object)("505"));
_prefixes.Put((Object)("NER"),(Object)("227"));
_prefixes.Put((Object)("NGA"),(Object)("234"));
_prefixes.Put((Object)("NIU"),(Object)("683"));
_prefixes.Put((Object)("NOR"),(Object)("47"));
_prefixes.Put((Object)("NCL"),(Object)("687"));
_prefixes.Put((Object)("NZL"),(Object)("64"));
_prefixes.Put((Object)("OMN"),(Object)("968"));
_prefixes.Put((Object)("NLD"),(Object)("31"));
_prefixes.Put((Object)("PAK"),(Object)("92"));
_prefixes.Put((Object)("PLW"),(Object)("680"));
_prefixes.Put((Object)("PAN"),(Object)("507"));
_prefixes.Put((Object)("PNG"),(Object)("675"));
_prefixes.Put((Object)("PRY"),(Object)("595"));
_prefixes.Put((Object)("PER"),(Object)("51"));
_prefixes.Put((Object)("PYF"),(Object)("689"));
_prefixes.Put((Object)("POL"),(Object)("48"));
_prefixes.Put((Object)("PRT"),(Object)("351"));
_prefixes.Put((Object)("QAT"),(Object)("974"));
_prefixes.Put((Object)("GBR"),(Object)("44"));
_prefixes.Put((Object)("CAF"),(Object)("236"));
_prefixes.Put((Object)("CZE"),(Object)("420"));
_prefixes.Put((Object)("DOM"),(Object)("1809"));
_prefixes.Put((Object)("SSD"),(Object)("211"));
_prefixes.Put((Object)("RWA"),(Object)("250"));
_prefixes.Put((Object)("ROU"),(Object)("40"));
_prefixes.Put((Object)("RUS"),(Object)("7"));
_prefixes.Put((Object)("WSM"),(Object)("685"));
_prefixes.Put((Object)("ASM"),(Object)("1684"));
_prefixes.Put((Object)("BLM"),(Object)("590"));
_prefixes.Put((Object)("KNA"),(Object)("1869"));
_prefixes.Put((Object)("SMR"),(Object)("378"));
_prefixes.Put((Object)("MAF"),(Object)("1599"));
_prefixes.Put((Object)("SPM"),(Object)("508"));
_prefixes.Put((Object)("VCT"),(Object)("1784"));
_prefixes.Put((Object)("SHN"),(Object)("290"));
_prefixes.Put((Object)("LCA"),(Object)("1758"));
_prefixes.Put((Object)("STP"),(Object)("239"));
_prefixes.Put((Object)("SEN"),(Object)("221"));
_prefixes.Put((Object)("SRB"),(Object)("381"));
_prefixes.Put((Object)("SYC"),(Object)("248"));
_prefixes.Put((Object)("SLE"),(Object)("232"));
_prefixes.Put((Object)("SGP"),(Object)("65"));
_prefixes.Put((Object)("SYR"),(Object)("963"));
_prefixes.Put((Object)("SOM"),(Object)("252"));
_prefixes.Put((Object)("LKA"),(Object)("94"));
_prefixes.Put((Object)("ZAF"),(Object)("27"));
_prefixes.Put((Object)("SDN"),(Object)("249"));
_prefixes.Put((Object)("SWE"),(Object)("46"));
_prefixes.Put((Object)("CHE"),(Object)("41"));
_prefixes.Put((Object)("SUR"),(Object)("597"));
_prefixes.Put((Object)("SWZ"),(Object)("268"));
_prefixes.Put((Object)("TJK"),(Object)("992"));
_prefixes.Put((Object)("THA"),(Object)("66"));
_prefixes.Put((Object)("TWN"),(Object)("886"));
_prefixes.Put((Object)("TZA"),(Object)("255"));
_prefixes.Put((Object)("TLS"),(Object)("670"));
_prefixes.Put((Object)("TGO"),(Object)("228"));
_prefixes.Put((Object)("TKL"),(Object)("690"));
_prefixes.Put((Object)("TON"),(Object)("676"));
_prefixes.Put((Object)("TTO"),(Object)("1868"));
_prefixes.Put((Object)("TUN"),(Object)("216"));
_prefixes.Put((Object)("TKM"),(Object)("993"));
_prefixes.Put((Object)("TUR"),(Object)("90"));
_prefixes.Put((Object)("TUV"),(Object)("688"));
_prefixes.Put((Object)("UKR"),(Object)("380"));
_prefixes.Put((Object)("UGA"),(Object)("256"));
_prefixes.Put((Object)("URY"),(Object)("598"));
_prefixes.Put((Object)("UZB"),(Object)("998"));
_prefixes.Put((Object)("VUT"),(Object)("678"));
_prefixes.Put((Object)("VEN"),(Object)("58"));
_prefixes.Put((Object)("VNM"),(Object)("84"));
_prefixes.Put((Object)("WLF"),(Object)("681"));
_prefixes.Put((Object)("YEM"),(Object)("967"));
_prefixes.Put((Object)("DJI"),(Object)("253"));
_prefixes.Put((Object)("ZMB"),(Object)("260"));
_prefixes.Put((Object)("ZWE"),(Object)("263"));
// Returns an empty string, as B4A subs without a result do; callers read _prefixes, not this
// value.
return "";
}
/**
 * Returns SubNotFound whatever sub name, sender or arguments are passed, so no call by name is
 * handled in this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so it stays available through BA.senderHolder even though no sub runs
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
