/*
 * Shows a catalog of articles as swipeable pages, one per article, inside a panel supplied by the
 * caller, and lets the user open files attached to an article. _initialize stores the activity,
 * panel, arguments and start page, then _cargadatos runs as a resumable sub. It either reuses the
 * article list cached in starter or queries the database for the ids in _args, builds a text and
 * an image URL for each article, and stores them in starter._catalogo_articulos. It then adds one
 * empty zpager page per article, and the pager asks _zpg_panelrequested for each page's content.
 * The attach button on a page runs _cargaarchivosadjuntos, which fetches file URLs over HTTP and
 * opens a bottom sheet; picking an entry opens a viewer or starts the download service.
 */
package com.lorlanix;

import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances are B4A class objects; the shared htSubs table and callSub let the runtime find and
 * invoke subs by name.
 */
public class slidershow extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table for this class, filled once by the first instance's innerInitialize and then
     * shared by all instances.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
public ActivityWrapper _activity = null;
public PanelWrapper _pnlrender = null;
public Map _args = null;
/**
 * 1-based number of the page to show first; cargadatos passes it minus one to gotoposicion.
 */
public int _mstartposition_id_index = 0;
public StringUtils _su = null;
public ParsBottomSheet _bottomsheet = null;
/**
 * Attachments of the current article: upper-cased file name to file URL, refilled by
 * CargaArchivosAdjuntos.
 */
public Map _map_archivosadjuntos = null;
/**
 * Bottom-sheet item id (1-based) to file URL, rebuilt by _showattachmentmenu and read on item
 * click.
 */
public Map _map_menubottom = null;
/**
 * Bottom-sheet item id to the upper-cased file name passed on to the download service.
 */
public Map _map_nombrefichero = null;
public zpager _zpg = null;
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
     * One catalog page: id, name, the composed display text in item_description, the image URL and
     * whether an attach button is shown; orden is the 1-based row order from the query.
     */
    public static class _articulos_list{
public boolean IsInitialized;
public int orden;
public String item_lookup_id;
public String item_name;
public String item_description;
public String item_url;
public boolean item_scan_files;
        public void Initialize() {
            IsInitialized = true;
            orden = 0;
            item_lookup_id = "";
            item_name = "";
            item_description = "";
            item_url = "";
            item_scan_files = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

/**
 * Creates the BA context on the first call only, loading the sub table into htSubs when no
 * instance has done so yet, then runs class_globals to create the fields; in shell mode
 * class_globals is invoked by reflection instead of as an event.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(_ba, this, htSubs, "com.lorlanix.slidershow");
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
if (BA.isShellModeRuntimeCheck(this.ba)) {
    this.getClass().getMethod("_class_globals", slidershow.class).invoke(this, new Object[] {null});
}
else {
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

// Escapes a value placed inside a single-quoted SQL string literal.
private static String escapeSql(String value) {
    if (value == null) {
        return null;
    }
    return value.replace("\\", "\\\\").replace("'", "''");
}

/**
 * Handles a tap on the attachment bottom sheet; the name matches the event prefix given in
 * _showattachmentmenu. The tapped id yields the URL and file name, and the upper-cased URL picks
 * the handler, tested in order: .PDF goes to the PDF viewer, .TXT, .DOC or .XLS to the download
 * service in auto mode, .URL to it in url mode, anything else to the image viewer. Because
 * contains is used, a .DOCX URL also matches .DOC.
 */
public String  _bottomshetmenu2_bottomsheetitemclick(int _position) throws Exception{
String _ruta = "";
String _tipo_fichero = "";
_ruta = BA.ObjectToString(_map_menubottom.Get((Object)(_position)));
_tipo_fichero = BA.ObjectToString(_map_nombrefichero.Get((Object)(_position)));
if (_ruta.toUpperCase().contains(".PDF")) { 
pdfview._filepath = _ruta;
Common.StartActivity(ba,(Object)(pdfview.getObject()));
 }else 
{
if (_ruta.toUpperCase().contains(".TXT") || _ruta.toUpperCase().contains(".DOC") || _ruta.toUpperCase().contains(".XLS")) { 
downloadservice.downloadUrl = _ruta;
downloadservice.fileName = _tipo_fichero;
downloadservice.fileTitle = "";
downloadservice.action = "auto";
downloadservice.recipient = "";
Common.StartService(ba,(Object)(downloadservice.getObject()));
 }else 
{
if (_ruta.toUpperCase().contains(".URL")) { 
downloadservice.downloadUrl = _ruta;
downloadservice.fileName = _tipo_fichero;
downloadservice.fileTitle = "";
downloadservice.action = "url";
downloadservice.recipient = "";
Common.StartService(ba,(Object)(downloadservice.getObject()));
 }else {
muestraimagen._imagepath = _ruta;
Common.StartActivity(ba,(Object)(muestraimagen.getObject()));
 }}}
;
return "";
}
/**
 * Click of the attach button built in _createarticlepanel with event name btn; its tag holds the
 * article id whose attachments are loaded.
 */
public String  _btn_click() throws Exception{
ButtonWrapper _btn = null;
_btn = new ButtonWrapper();
_btn.setObject((Button)(Common.Sender(ba)));
_cargaarchivosadjuntos(BA.ObjectToString(_btn.getTag()));
return "";
}
/**
 * Starts the attachment download; the call returns when the HTTP job first waits, before the menu
 * appears.
 */
public void  _cargaarchivosadjuntos(String _indice) throws Exception{
ResumableSub_CargaArchivosAdjuntos rsub = new ResumableSub_CargaArchivosAdjuntos(this,_indice);
rsub.resume(ba, null);
}
/**
 * Starts loading the catalog; the call returns at the first wait, so the pages appear later.
 */
public void  _cargadatos() throws Exception{
ResumableSub_cargadatos rsub = new ResumableSub_cargadatos(this);
rsub.resume(ba, null);
}
// Returns the client's own price for the item when one is listed, otherwise the given default.
public String  _getclientprice(String _itemid,String _defaultprice) throws Exception{
// An empty list skips the scan. Otherwise the first entry whose client_id equals the catalog
// client and whose item id matches wins; an entry for item 42 priced 9.50 makes the call return
// 9.50 for item 42.
if (starter._clientpricelist.getSize()>0) { 
BA.IterableList list = starter._clientpricelist;
int size = list.getSize();
for (int i = 0; i < size; i++) {
Map _price = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
if (_price.Get("client_id").equals(starter._client_id_tarifa_catalogo) && _price.Get("item_lookup_id").equals(_itemid)) { 
return BA.ObjectToString(_price.Get("item_client_price"));
 };
 }
 };
return _defaultprice;
}
/**
 * Creates the field objects; innerInitialize runs it before any other sub uses them.
 */
public String  _class_globals() throws Exception{
_activity = new ActivityWrapper();
_pnlrender = new PanelWrapper();
_args = new Map();
_mstartposition_id_index = 0;
_su = new StringUtils();
_bottomsheet = new ParsBottomSheet();
_map_archivosadjuntos = new Map();
_map_menubottom = new Map();
_map_nombrefichero = new Map();
_zpg = new zpager();
return "";
}
/**
 * Builds the content of one page, sized to the render panel: an image filling all but a bottom
 * strip, and in that strip a tinted scroll view holding the text label. The strip height is 25% of
 * the activity height, so with a 1600 px activity the image gets the panel height minus 400 px.
 */
public PanelWrapper  _createarticlepanel(String _itemid,String _name,String _url,boolean _scan_file) throws Exception{
PanelWrapper _slide = null;
int _bottomoffset = 0;
ImageViewWrapper _img = null;
LabelWrapper _lblname = null;
ScrollViewWrapper _scrollv = null;
float _textheight = 0f;
ButtonWrapper _btn = null;
_slide = new PanelWrapper();
_slide.Initialize(ba,"");
_slide.SetLayout((int) (0),(int) (0),_pnlrender.getWidth(),_pnlrender.getHeight());
_slide.setColor(Colors.White);
_bottomoffset = Common.PerYToCurrent((float) (25),ba);
_img = new ImageViewWrapper();
_img.Initialize(ba,"");
_slide.AddView(_img.getObject(),(int) (0),(int) (0),_pnlrender.getWidth(),(int) (_pnlrender.getHeight()-_bottomoffset));
_img.setGravity(Gravity.CENTER);
// The starter service loads the image into the view.
Common.CallSubDelayed3(ba,starter.getObject(),"DownloadFitimage",_url,_img);
_lblname = new LabelWrapper();
_lblname.Initialize(ba,"");
_lblname.setText(BA.ObjectToCharSequence(_name.toUpperCase()));
_lblname.setTextColor(Colors.Black);
_lblname.setTextSize((float) (13));
_lblname.setGravity(Bit.Or(Gravity.LEFT,Gravity.TOP));
_lblname.setPadding(new int[]{Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20))});
_scrollv = new ScrollViewWrapper();
// Starts with a 1000 dip inner panel; its height is replaced below by the measured text height
// plus 50 dip, so the whole text can be scrolled.
_scrollv.Initialize(ba,Common.DipToCurrent((int) (1000)));
_scrollv.setColor(Colors.ARGB((int) (20),(int) (0),(int) (0),(int) (255)));
_slide.AddView(_scrollv.getObject(),(int) (0),(int) (_pnlrender.getHeight()-_bottomoffset),_pnlrender.getWidth(),_bottomoffset);
_scrollv.getPanel().AddView(_lblname.getObject(),Common.PerXToCurrent((float) (0),ba),Common.PerYToCurrent((float) (0),ba),_pnlrender.getWidth(),_pnlrender.getHeight());
_textheight = _su.MeasureMultilineTextHeight(_lblname.getObject(),BA.ObjectToCharSequence(_name.toUpperCase()));
_scrollv.getPanel().setHeight((int) (_textheight+Common.DipToCurrent((int) (50))));
_scrollv.setScrollPosition((int) (0));
// Only articles flagged item_scan_files get the 40 dip attach button, placed at the right edge of
// the text strip, 5 dip below its top.
if (_scan_file) { 
_btn = new ButtonWrapper();
_btn.Initialize(ba,"btn");
_btn.setTag((Object)(_itemid));
_btn.SetBackgroundImageNew(codigo._getflatdesignicon(ba,BA.ObjectToString(starter._material_attach_file),false,starter._iconcolor).getObject());
_btn.setGravity(Bit.Or(Gravity.RIGHT,Gravity.TOP));
_slide.AddView(_btn.getObject(),(int) (_scrollv.getWidth()-Common.DipToCurrent((int) (40))),(int) (_scrollv.getTop()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
 };
return _slide;
}
/**
 * Jumps only when the pager exists, has pages and the index is not negative, so a start position
 * of 0 (passed as -1) leaves the pager on its first page.
 */
public String  _gotoposicion(int _mstartposicion_id) throws Exception{
if (_zpg.IsInitialized() && _zpg._getpagecount()>0 && _mstartposicion_id>=0) { 
_zpg._scrolltopage(_mstartposicion_id);
 };
return "";
}
/**
 * Must run before any other sub, since it ties the instance to the caller's activity and panel.
 * _startposicion_id is 1-based, _args maps the keys 1..n to article ids in display order, and
 * _cat_id is the category being shown.
 */
public String  _initialize(BA _ba,ActivityWrapper _currentactivity,PanelWrapper _panel,int _startposicion_id,Map _args,String _cat_id) throws Exception{
innerInitialize(_ba);
_activity = _currentactivity;
_pnlrender = _panel;
this._args = _args;
_mstartposition_id_index = _startposicion_id;
// A different category invalidates the cached article list.
if (!starter._catalogo_cat_padre.equals(_cat_id)) { 
starter._catalogo_cat_padre = _cat_id;
starter._catalogo_articulos.Initialize();
 };
// Replaces the panel's content with the slideritem layout and empties the attachment maps before
// loading the data.
_pnlrender.RemoveAllViews();
_pnlrender.LoadLayout("slideritem",this.ba);
_map_archivosadjuntos.Initialize();
_map_archivosadjuntos.Clear();
_map_menubottom.Initialize();
_map_menubottom.Clear();
_map_nombrefichero.Initialize();
_map_nombrefichero.Clear();
_cargadatos();
return "";
}
/**
 * Rebuilds the bottom sheet from _map_archivosadjuntos; with no attachments nothing is shown. Item
 * ids start at 1, after the title and divider, and the same ids key the two lookup maps read by
 * the click handler.
 */
public String  _showattachmentmenu() throws Exception{
String _valor = "";
char _extensionfichero;
if (_map_archivosadjuntos.getSize()==0) { 
return "";};
_map_menubottom.Initialize();
_map_menubottom.Clear();
_map_nombrefichero.Initialize();
_map_nombrefichero.Clear();
_bottomsheet.Initialize(this.ba,"bottomshetmenu2");
_bottomsheet.setItemTextColor(Colors.Gray);
_bottomsheet.addTitleItem(tt._translate(this.ba,"Abrir archivo"));
_bottomsheet.addDividerItem();
final int limit = _map_archivosadjuntos.getSize()-1;
for (int _a = 0; _a <= limit; _a++) {
_valor = BA.ObjectToString(_map_archivosadjuntos.GetKeyAt(_a));
// switchObjectToInt returns the index of the first true test, so the order matters: a name
// containing both PDF and JPG gets the PDF icon, and one matching none gets the generic icon. For
// example, INFORME.XLSX contains XLS and gets the spreadsheet icon.
switch (BA.switchObjectToInt(true,_valor.toUpperCase().contains("PDF"),_valor.toUpperCase().contains("XLS"),_valor.toUpperCase().contains("TXT"),_valor.toUpperCase().contains("DOC"),_valor.toUpperCase().contains("JPG"))) {
case 0: {
_extensionfichero = starter._icon_pdf;
 break; }
case 1: {
_extensionfichero = starter._icon_file_excel_o;
 break; }
case 2: {
_extensionfichero = starter._icon_file_text_o;
 break; }
case 3: {
_extensionfichero = starter._icon_file_word_o;
 break; }
case 4: {
_extensionfichero = starter._icon_file_image_o;
 break; }
default: {
_extensionfichero = starter._icon_file_o;
 break; }
}
;
_bottomsheet.addItem(_a+1,_valor,codigo._buildicon(this.ba,BA.ObjectToString(_extensionfichero),Colors.Gray,true).getObject());
_map_menubottom.Put((Object)(_a+1),_map_archivosadjuntos.GetValueAt(_a));
_map_nombrefichero.Put((Object)(_a+1),(Object)(_valor));
 }
;
_bottomsheet.expandOnStart(true);
_bottomsheet.show(this.ba);
return "";
}
/**
 * Called by the pager for page _position, a 0-based index into the cached list, and builds that
 * page on demand. Nothing is loaded while the list is empty or uninitialized.
 */
public String  _zpg_panelrequested(int _position) throws Exception{
PanelWrapper _slide = null;
_articulos_list _entry = null;
if (starter._catalogo_articulos.IsInitialized() && starter._catalogo_articulos.getSize()>0) { 
_slide = new PanelWrapper();
_slide.Initialize(ba,"");
_slide.SetLayout((int) (0),(int) (0),_zpg._getmainpanel().getWidth(),_zpg._getmainpanel().getHeight());
_entry = (_articulos_list)(starter._catalogo_articulos.Get(_position));
// The composed text in item_description, not the plain name, becomes the label text.
_slide.AddView(_createarticlepanel(_entry.item_lookup_id,_entry.item_description,_entry.item_url,_entry.item_scan_files).getObject(),(int) (0),(int) (0),_pnlrender.getWidth(),_pnlrender.getHeight());
_zpg._loadpanel(_slide,_position);
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _params) throws Exception {
// Records the sender so that Common.Sender can read it inside the called sub.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "GOTOPOSICION")) {
return _gotoposicion(((Number) _params[0]).intValue());
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body; the job's result is read by the WaitFor in CargaArchivosAdjuntos.
 */
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Empty body; the query result reaches cargadatos through its WaitFor on query_finish.
 */
public void  _query_finish(boolean _success,List _r) throws Exception{
}
public String  _zpg_pagechanged(int _position) throws Exception{
return "";
}

/**
 * State machine for the catalog load: each resume call runs states until a wait or the end. The
 * group, index and length fields keep each loop's position across states, because resume returns
 * at every wait.
 */
public static class ResumableSub_cargadatos extends BA.ResumableSub {
public ResumableSub_cargadatos(slidershow parent) {
this.parent = parent;
}
slidershow parent;
BA.IterableList rootGroup;
int rootIndex;
int rootLength;
BA.IterableList tariffRootGroup;
int tariffRootIndex;
int tariffRootLength;
BA.IterableList query1Group;
int query1Index;
int query1Length;
BA.IterableList query2Group;
int query2Index;
int query2Length;
int argsLimit;
int argsStep;
int pagesLimit;
int pagesStep;
String _client_tarifa = "";
String _selectitems = "";
int _i = 0;
String _sqlconsultatarifa = "";
String _sqlarticulos = "";
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;
List _q1 = null;
Map _colquery_1 = null;
String _catalogo_tarifa_seleccionada = "";
List _q2 = null;
String _imagename = "";
String _itemlookupid = "";
String _item_nombre = "";
String _item_descri = "";
String _item_description_web = "";
String _familiasubfamilia = "";
String _item_barcode = "";
String _item_sku = "";
int _posicionitem = 0;
Map _colquery_2 = null;
String _url = "";
String _clienttarifa = "";
String _item_precio = "";
String _item_txt = "";
_articulos_list _m = null;
int _a = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
continue;

case 1:
state = 142;
// Articles already loaded: only the pager is rebuilt.
if (starter._catalogo_articulos.IsInitialized() && starter._catalogo_articulos.getSize()>0) {
state = 3;
continue;
}
state = 5;
continue;

case 3:
state = 142;
continue;

case 5:
state = 6;
_client_tarifa = "";
// Starts from an empty shared list; articles are appended in state 138.
starter._catalogo_articulos.Initialize();
starter._catalogo_articulos.Clear();
_selectitems = "";
continue;

case 6:
state = 9;
argsStep = 1;
// Loops over the keys 1 to size inclusive (states 150, 8 and 151), so _args must be keyed by
// 1-based integers.
argsLimit = parent._args.getSize();
_i = 1;
state = 150;
continue;

case 8:
state = 151;
// Builds a quoted, comma-separated id list: args {1: A12, 2: B7} give 'A12', 'B7', with a trailing
// comma and space, which state 15 trims to 'A12', 'B7'.
_selectitems = _selectitems + "'" + escapeSql(BA.ObjectToString(parent._args.Get(_i))) + "', ";
continue;

case 9:
state = 10;
// First query: the client's id and tariff, looked up by starter._articles in the client_email
// column.
_sqlconsultatarifa = " select client_id, client_tarifa from fi_clients where client_email='" + escapeSql(starter._articles) + "'; ";
continue;

case 10:
state = 15;
// With no ids there is nothing to query and the sub ends here, so no pages are added.
if (_selectitems.equals("")) {
state = 12;
}
continue;

case 12:
state = 15;
return;

case 15:
state = 16;
// Drop the trailing ", ".
_selectitems = codigo._leftchars(ba, _selectitems, _selectitems.length() - 2);
// ORDER BY FIELD keeps the rows in the order of _args, which becomes the page order; the computed
// FamiliaSubfamilia joins the family and subfamily names.
_sqlarticulos = " select *, concat (item_name,' ',left(item_description,30)) as name,  CONCAT(IFNULL((SELECT familia_name FROM fi_familias WHERE familia_id=fi_item_lookups.item_familia),''),' ',IFNULL((SELECT subfamilia_name FROM fi_subfamilias WHERE subfamilia_id=fi_item_lookups.item_subfamilia),'')) AS FamiliaSubfamilia  FROM fi_item_lookups  WHERE item_lookup_id IN ("
        + _selectitems + ")  ORDER BY FIELD(item_lookup_id, " + _selectitems + "); ";
_mysqlphp1 = new mysqlphp();
// Both statements go in one request; later states read q1 and q2 from the entries of its result
// list.
_mysqlphp1._initialize(ba, parent, parent._activity, new String[]{_sqlconsultatarifa, _sqlarticulos}, starter._dbname, true);
_mysqlphp1._query();
// Suspends until query_finish; state 152 then takes the success flag and the row list from result.
Common.WaitFor("query_finish", ba, this, _mysqlphp1);
state = 152;
return;

case 16:
state = 141;
// A failed or empty result ends the load without building pages.
if (_success && _root.getSize() != 0) {
state = 20;
continue;
}
state = 18;
continue;

case 18:
state = 141;
return;

case 20:
state = 21;
continue;

case 21:
state = 140;
_colroot = new Map();
// Outer loop over the result entries (states 153, 23 and 154); the q2 rows are turned into
// articles.
rootGroup = _root;
rootIndex = 0;
rootLength = rootGroup.getSize();
state = 153;
continue;

case 23:
state = 24;
continue;

case 24:
state = 72;
// Catalog-only access takes the tariff from the client row in q1; other users get the tariff
// chosen in the catalog.
if (starter._acceso_solo_catalogo == 1) {
state = 26;
continue;
}
state = 50;
continue;

case 26:
state = 27;
continue;

case 27:
state = 48;
_colroot = new Map();
// Nested pass over the same entries; when it ends, _colroot holds the last entry, from which state
// 72 reads q2.
tariffRootGroup = _root;
tariffRootIndex = 0;
tariffRootLength = tariffRootGroup.getSize();
state = 155;
continue;

case 29:
state = 30;
_q1 = new List();
_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
continue;

case 30:
state = 47;
_colquery_1 = new Map();
query1Group = _q1;
query1Index = 0;
query1Length = query1Group.getSize();
state = 157;
continue;

case 32:
state = 33;
// Stores the client id that _getclientprice matches against; a missing tariff counts as 1.
starter._client_id_tarifa_catalogo = BA.ObjectToString(codigo._nulltodefault(ba, _colquery_1.GetDefault("client_id", ""), ""));
_client_tarifa = BA.ObjectToString(codigo._nulltodefault(ba, _colquery_1.GetDefault("client_tarifa", "1"), "1"));
continue;

case 33:
state = 46;
// Maps the tariff number to a price column: 2 to 5 pick item_tarifa2 to item_tarifa5, 0 picks no
// column, and 1 or any other value picks item_price.
if (_client_tarifa.equals("0")) {
state = 35;
continue;
}
if (_client_tarifa.equals("2")) {
state = 37;
continue;
}
if (_client_tarifa.equals("3")) {
state = 39;
continue;
}
if (_client_tarifa.equals("4")) {
state = 41;
continue;
}
if (_client_tarifa.equals("5")) {
state = 43;
continue;
}
state = 45;
continue;

case 35:
state = 46;
_client_tarifa = "";
continue;

case 37:
state = 46;
_client_tarifa = "item_tarifa2";
continue;

case 39:
state = 46;
_client_tarifa = "item_tarifa3";
continue;

case 41:
state = 46;
_client_tarifa = "item_tarifa4";
continue;

case 43:
state = 46;
_client_tarifa = "item_tarifa5";
continue;

case 45:
state = 46;
_client_tarifa = "item_price";
continue;

case 46:
state = 158;
continue;

case 47:
state = 156;
continue;

case 48:
state = 72;
continue;

case 50:
state = 51;
_catalogo_tarifa_seleccionada = "";
continue;

case 51:
state = 58;
// Tariff choice: an empty selection falls back to the client's tariff, a number of 0 or more is
// used as it is, and a negative one becomes 1. For example, -1 ends as item_price and 3 as
// item_tarifa3.
if (codigo._nulltodefault(ba, starter._catalogo_tarifa_seleccionada, "").equals("")) {
state = 53;
continue;
}
if (Double.parseDouble(starter._catalogo_tarifa_seleccionada) >= 0.0) {
state = 55;
continue;
}
state = 57;
continue;

case 53:
state = 58;
_catalogo_tarifa_seleccionada = starter._catalogo_tarifa_cliente;
continue;

case 55:
state = 58;
_catalogo_tarifa_seleccionada = starter._catalogo_tarifa_seleccionada;
continue;

case 57:
state = 58;
_catalogo_tarifa_seleccionada = "1";
continue;

case 58:
state = 71;
if (_catalogo_tarifa_seleccionada.equals("0")) {
state = 60;
continue;
}
if (_catalogo_tarifa_seleccionada.equals("2")) {
state = 62;
continue;
}
if (_catalogo_tarifa_seleccionada.equals("3")) {
state = 64;
continue;
}
if (_catalogo_tarifa_seleccionada.equals("4")) {
state = 66;
continue;
}
if (_catalogo_tarifa_seleccionada.equals("5")) {
state = 68;
continue;
}
state = 70;
continue;

case 60:
state = 71;
_client_tarifa = "";
continue;

case 62:
state = 71;
_client_tarifa = "item_tarifa2";
continue;

case 64:
state = 71;
_client_tarifa = "item_tarifa3";
continue;

case 66:
state = 71;
_client_tarifa = "item_tarifa4";
continue;

case 68:
state = 71;
_client_tarifa = "item_tarifa5";
continue;

case 70:
state = 71;
_client_tarifa = "item_price";
continue;

case 71:
state = 72;
continue;

case 72:
state = 73;
codigo._logmessage(ba, "***Carga productos slidershow");
_q2 = new List();
// q2 holds one row per article, in the query's order.
_q2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q2"));
_imagename = "";
_itemlookupid = "";
_item_nombre = "";
_item_descri = "";
_item_description_web = "";
_familiasubfamilia = "";
_item_barcode = "";
_item_sku = "";
_posicionitem = 0;
continue;

case 73:
state = 139;
_colquery_2 = new Map();
query2Group = _q2;
query2Index = 0;
query2Length = query2Group.getSize();
state = 159;
continue;

case 75:
state = 76;
// Counts rows from 1; the count becomes the article's orden.
_posicionitem++;
_imagename = codigo._cleantext(ba, BA.ObjectToString(_colquery_2.Get("image")),"");
_itemlookupid = BA.ObjectToString(_colquery_2.Get("item_lookup_id"));
_item_sku = BA.ObjectToString(_colquery_2.GetDefault("item_sku", ""));
_item_nombre = BA.ObjectToString(_colquery_2.Get("item_name"));
_item_descri = BA.ObjectToString(_colquery_2.GetDefault("item_description", ""));
_item_barcode = BA.ObjectToString(_colquery_2.GetDefault("item_barcode", ""));
_item_description_web = BA.ObjectToString(_colquery_2.Get("item_description_web"));
_familiasubfamilia = BA.ObjectToString(_colquery_2.GetDefault("FamiliaSubfamilia", ""));
_url = "";
continue;

case 76:
state = 87;
// Image URL: an empty name uses the no-image URL; a name containing HTTP in any case goes through
// the crop service with the name encoded; otherwise the URL points at the uploads folder on
// starter's host, with the image version as the query string.
if (!_imagename.equals("")) {
state = 78;
continue;
}
state = 86;
continue;

case 78:
state = 79;
continue;

case 79:
state = 84;
if (_imagename.toUpperCase().contains("HTTP")) {
state = 81;
continue;
}
state = 83;
continue;

case 81:
state = 84;
_url = "https://app.invoicing.example/externalpics/cropimag.php?i=" + _itemlookupid + "&f=1&d=" + starter._master_user_id + "&n="
        + codigo._encode(ba, _imagename);
continue;

case 83:
state = 84;
_url = "https://" + starter._serverhost + "/uploads/documentos/articulos/" + _imagename + "?"
        + BA.NumberToString(starter._imageversion);
continue;

case 84:
state = 87;
continue;

case 86:
state = 87;
_url = starter._noimageurl;
continue;

case 87:
state = 88;
// A client-specific price, when listed, replaces the value of the tariff column; an empty result
// shows no price line.
_clienttarifa = parent._getclientprice(BA.ObjectToString(_colquery_2.Get("item_lookup_id")),
        BA.ObjectToString(codigo._nulltodefault(ba, _colquery_2.GetDefault(_client_tarifa, ""), "")));
_item_precio = "";
continue;

case 88:
state = 91;
if (!_clienttarifa.equals("")) {
state = 90;
}
continue;

case 90:
state = 91;
_item_precio = codigo._formatprice(ba, _clienttarifa, true);
continue;

case 91:
state = 92;
_item_txt = "";
continue;

case 92:
state = 97;
// Text layout: an ID line, with the SKU when present, then name, family, barcode and price lines,
// each only when not empty, then a blank line and the description.
if (!_item_sku.equals("")) {
state = 94;
continue;
}
state = 96;
continue;

case 94:
state = 97;
_item_txt = "ID: " + _itemlookupid + "   SKU: " + _item_sku + "\n";
continue;

case 96:
state = 97;
_item_txt = "ID: " + _itemlookupid + "\n";
continue;

case 97:
state = 102;
if (!_item_nombre.equals("")) {
state = 99;
}
continue;

case 99:
state = 102;
_item_txt = _item_txt + tt._translate(ba, "Elemento") + ": " + _item_nombre + "\n";
continue;

case 102:
state = 103;
continue;

case 103:
state = 108;
if (!_familiasubfamilia.equals("")) {
state = 105;
}
continue;

case 105:
state = 108;
_item_txt = _item_txt + tt._translate(ba, "Familia") + ": " + _familiasubfamilia + "\n";
continue;

case 108:
state = 109;
continue;

case 109:
state = 114;
if (!_item_barcode.equals("")) {
state = 111;
}
continue;

case 111:
state = 114;
_item_txt = _item_txt + tt._translate(ba, "Codigo Barras") + ": " + _item_barcode + "\n";
continue;

case 114:
state = 115;
continue;

case 115:
state = 120;
if (!_item_precio.equals("")) {
state = 117;
}
continue;

case 117:
state = 120;
// The price is shown before taxes, as the translated Precio Bruto label, the price, a plus sign
// and the translated Impuestos label.
_item_txt = _item_txt + tt._translate(ba, "Precio Bruto") + ": " + _item_precio + " + " + tt._translate(ba, "Impuestos") + "\n";
continue;

case 120:
state = 121;
_item_txt = _item_txt + "\n";
continue;

case 121:
state = 132;
// The web description is used when present; otherwise the plain description, if any.
if (_item_description_web.equals("")) {
state = 123;
continue;
}
state = 131;
continue;

case 123:
state = 124;
continue;

case 124:
state = 129;
if (!_item_descri.equals("")) {
state = 126;
}
continue;

case 126:
state = 129;
_item_txt = _item_txt + _item_descri + "\n\n";
continue;

case 129:
state = 132;
continue;

case 131:
state = 132;
_item_txt = _item_txt + "\n" + _item_description_web + "\n\n";
continue;

case 132:
state = 133;
// Turn HTML line breaks and spaces into plain text.
_item_txt = _item_txt.replace("<BR>", "\n\n");
_item_txt = _item_txt.replace("<br>", "\n\n");
_item_txt = _item_txt.replace("&nbsp;", " ");
_item_txt = _item_txt.replace("&NBSP;", " ");
// Remaining HTML tags are removed only after the breaks have become newlines, so the line
// structure survives.
_item_txt = codigo._striphtml(ba, _item_txt);
_m = new _articulos_list();
_m.Initialize();
_m.orden = _posicionitem;
_m.item_lookup_id = BA.ObjectToString(_colquery_2.Get("item_lookup_id"));
_m.item_name = BA.ObjectToString(_colquery_2.Get("item_name"));
_m.item_description = _item_txt;
_m.item_url = _url;
continue;

case 133:
state = 138;
// A missing item_scan_files counts as 0, so the attach button is shown only for values above zero.
if (BA.ObjectToNumber(_colquery_2.GetDefault("item_scan_files", 0)) > 0.0) {
state = 135;
continue;
}
state = 137;
continue;

case 135:
state = 138;
_m.item_scan_files = true;
continue;

case 137:
state = 138;
_m.item_scan_files = false;
continue;

case 138:
state = 160;
// Appends to the list shared through starter, which later loads reuse while the category is
// unchanged.
starter._catalogo_articulos.Add(_m);
continue;

case 139:
state = 154;
continue;

case 140:
state = 141;
continue;

case 141:
state = 142;
continue;

case 142:
// Reached both after a fresh load and directly when the list was already cached; with no articles
// the pager is left untouched.
state = 149;
if (starter._catalogo_articulos.IsInitialized() && starter._catalogo_articulos.getSize() > 0) {
state = 144;
}
continue;

case 144:
state = 145;
continue;

case 145:
state = 148;
pagesStep = 1;
// Adds pages 1 to size, one per article (states 161, 147 and 162).
pagesLimit = starter._catalogo_articulos.getSize();
_a = 1;
state = 161;
continue;

case 147:
state = 162;
// One empty page per article; the content is built in zpg_PanelRequested.
parent._zpg._addpage(Common.Null);
continue;

case 148:
state = 149;
// Refresh runs after all pages are added; the panel is then shown, and the jump to the start page
// is queued with CallSubDelayed2, so it runs after this sub returns. A start position of 3 becomes
// page index 2.
parent._zpg._refresh();
parent._pnlrender.setVisible(true);
Common.CallSubDelayed2(ba, parent, "gotoposicion", parent._mstartposition_id_index - 1);
continue;

case 149:
state = -1;
continue;

case 150:
state = 9;
if ((argsStep > 0 && _i <= argsLimit) || (argsStep < 0 && _i >= argsLimit)) {
state = 8;
}
continue;

case 151:
state = 150;
_i = _i + argsStep;
continue;

case 152:
state = 16;
// Wakes from query_finish: result holds the success flag and the row list.
_success = (Boolean) result[0];
_root = (List) result[1];
continue;

case 153:
state = 140;
// Takes the next result entry, or leaves the outer loop for state 140.
if (rootIndex < rootLength) {
state = 23;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) rootGroup.Get(rootIndex));
}
continue;

case 154:
state = 153;
rootIndex++;
continue;

case 155:
state = 48;
if (tariffRootIndex < tariffRootLength) {
state = 29;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) tariffRootGroup.Get(tariffRootIndex));
}
continue;

case 156:
state = 155;
tariffRootIndex++;
continue;

case 157:
state = 47;
if (query1Index < query1Length) {
state = 32;
_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) query1Group.Get(query1Index));
}
continue;

case 158:
state = 157;
query1Index++;
continue;

case 159:
state = 139;
if (query2Index < query2Length) {
state = 75;
_colquery_2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) query2Group.Get(query2Index));
}
continue;

case 160:
state = 159;
query2Index++;
continue;

case 161:
state = 148;
if ((pagesStep > 0 && _a <= pagesLimit) || (pagesStep < 0 && _a >= pagesLimit)) {
state = 147;
}
continue;

case 162:
state = 161;
_a = _a + pagesStep;
continue;

default:
continue;
}
}
}
}

/**
 * State machine that fetches the attachment URLs of one article and shows them in the bottom
 * sheet. catchState chooses where an exception goes: 22 while the answer is decoded and parsed,
 * and 0 otherwise, in which case it is rethrown.
 */
public static class ResumableSub_CargaArchivosAdjuntos extends BA.ResumableSub {
public ResumableSub_CargaArchivosAdjuntos(slidershow parent,String _indice) {
this.parent = parent;
this._indice = _indice;
}
slidershow parent;
String _indice;
int filesLimit;
int filesStep;
httpjob _j = null;
String _numdoc = "";
String _stringpost = "";
String _strresult = "";
JSONParser _parser = null;
List _rootlist = null;
int _i = 0;
String _file_url = "";
String _file_name = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
state = 1;
// Clears the previous article's attachments before the request.
parent._map_archivosadjuntos.Initialize();
parent._map_archivosadjuntos.Clear();
_j = new httpjob();
_j._initialize(ba, "", parent);
_numdoc = "";
// The document parameter is U followed by the article id, for example U42 for article 42.
_numdoc = "U" + _indice;
_stringpost = "tokenpost=" + codigo._encode(ba, starter._token) + "&u=" + codigo._encode(ba, starter._user_url) + "&d=" + codigo._encode(ba, _numdoc) + "&pdf= "
        + codigo._encode(ba, BA.NumberToString(2));
_j._poststring("https://" + starter._serverhost + starter._attachmentspath + "?u=" + starter._stringvalue8, _stringpost);
OkHttpClientWrapper.OkHttpRequest request = _j._getrequest();
// The credentials go both in a Basic header and in the job's username and password fields.
request.SetHeader("Authorization", "Basic " + codigo._encode(ba, starter._apiuser + ":" + starter._authpassword));
_j._username = starter._apiuser;
_j._password = starter._authpassword;
// Suspends until jobdone; state 25 takes the finished job from result.
Common.WaitFor("jobdone", ba, this, _j);
state = 25;
return;

case 1:
state = 24;
// On failure nothing is shown, and state 24 releases the job.
if (_j._success) {
state = 3;
}
continue;

case 3:
state = 4;
continue;

case 4:
state = 23;
catchState = 22;
state = 6;
continue;

case 6:
state = 7;
catchState = 22;
// The body is base64 text that decodes to a JSON array of file URLs.
_strresult = codigo._decode64(ba, _j._getstring());
continue;

case 7:
state = 10;
// An empty, invalid or fail answer shows a toast, and the sub ends after releasing the job.
if (_strresult.equals("") || codigo._isinvalidresponse(ba, _strresult) || _strresult.equals("fail")) {
state = 9;
}
continue;

case 9:
state = 10;
Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(ba, "No tiene ficheros adjuntos")), false);
_j._release();
return;

case 10:
state = 11;
_parser = new JSONParser();
_parser.Initialize(_strresult);
_rootlist = new List();
_rootlist = _parser.NextArray();
continue;

case 11:
state = 20;
if (_rootlist.getSize() > 0) {
state = 13;
continue;
}
state = 19;
continue;

case 13:
state = 14;
continue;

case 14:
state = 17;
filesStep = 1;
// Loops over the indexes 0 to size-1 of the URL array.
filesLimit = _rootlist.getSize() - 1;
_i = 0;
state = 26;
continue;

case 16:
state = 27;
// The file name is the part after "documentos/" and the following folder.
_file_url = BA.ObjectToString(_rootlist.Get(_i));
_file_name = _file_url.substring(_file_url.indexOf("documentos") + 11);
_file_name = _file_name.substring(_file_name.indexOf("/") + 1);
// Keys are upper-cased names, so two URLs with the same name keep only the later one. For example,
// .../documentos/U42/manual.pdf gives MANUAL.PDF.
parent._map_archivosadjuntos.Put(_file_name.toUpperCase(), _file_url);
continue;

case 17:
state = 20;
// Runs once after the loop, when the map is fully filled.
parent._showattachmentmenu();
continue;

case 19:
state = 20;
Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(ba, "No tiene ficheros adjuntos")), false);
continue;

case 20:
state = 23;
continue;

case 22:
state = 23;
catchState = 0;
// Any exception while decoding, parsing or building the menu is logged, the job is released and
// the sub ends.
codigo._logmessage(ba, "main_jobdone_trycatch: " + BA.ObjectToString(Common.LastException(ba)));
_j._release();
return;

case 23:
state = 24;
catchState = 0;
continue;

case 24:
state = -1;
// Normal end: releases the job.
_j._release();
continue;

case 25:
state = 1;
_j = (httpjob) result[0];
continue;

case 26:
state = 17;
if ((filesStep > 0 && _i <= filesLimit) || (filesStep < 0 && _i >= filesLimit)) {
state = 16;
}
continue;

case 27:
state = 26;
_i = _i + filesStep;
continue;

default:
continue;
                }
            }
        } catch (Exception e) {
            // Outside the guarded states the exception is rethrown; inside them control jumps to
            // catchState, with the exception stored for LastException.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
}
