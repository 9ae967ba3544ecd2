/*
 * Lays out a list of image records as a scrolling grid of rows, each row holding Columns cells
 * with a picture above a caption. _initialize must be called first: it runs the class globals,
 * stores the caller's panel, callback and event name, sizes cells from the panel width, loads the
 * list layout and hands the items to the list helper in row-sized arrays. When the list's visible
 * range changes, each row the helper reports gets a freshly built cell panel. Its image views are
 * filled through the Starter service, and its labels get titles and stock badges. Clicks on any
 * cell view are mapped back to the item's 1-based position and raised on the callback as
 * <event>_Click or <event>_LongClick, while _getimagemap returns item ids or full URLs keyed by
 * that same position.
 */
package com.lorlanix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class grid extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it from the
     * class methods, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call but reruns the class globals every time,
     * so each _initialize call resets the fields to fresh wrappers before assigning them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.lorlanix.grid");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked directly through reflection; otherwise it
        // is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.grid.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * Module whose <event>_Click and <event>_LongClick subs receive cell clicks; SubExists is checked
 * before each call.
 */
public Object _callback = null;
public String _eventname = "";
/**
 * Source records, each an _imagedata; their list order defines the 1-based positions passed to
 * click handlers and used as map keys.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Cells per row; also the offset between an image view and its label inside a built cell panel.
 */
public int _columns = 0;
public int _textsize = 0;
public b4a.example3.customlistview _customlistview1 = null;
public com.lorlanix.preoptimizedclv _listhelper = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.lorlanix.badger _badger = null;
/**
 * Panel width divided by Columns; it is the basis for the image height and, together with the item
 * height, for the row height.
 */
public int _itemwidth = 0;
public int _itemheight = 0;
public int _spacing = 0;
public int _backgroundcolor = 0;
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
 * One grid entry: Title feeds the caption, UrlLow the picture download, item_lookup_id the view
 * tags used to find it on click, Url the full-size address returned by _getimagemap, and stock the
 * badge count.
 */
public static class _imagedata{
public boolean IsInitialized;
public int posicion;
public String item_lookup_id;
public String Title;
public String Url;
public String UrlLow;
public int stock;
public void Initialize() {
IsInitialized = true;
posicion = 0;
item_lookup_id = "";
Title = "";
Url = "";
UrlLow = "";
stock = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Runs from innerInitialize before the arguments of _initialize are stored; the callback starts as
 * a plain Object and the sizes as zero.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_callback = new Object();
_eventname = "";
_items = new anywheresoftware.b4a.objects.collections.List();
_columns = 0;
_textsize = 0;
_customlistview1 = new b4a.example3.customlistview();
_listhelper = new com.lorlanix.preoptimizedclv();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_badger = new com.lorlanix.badger();
_itemwidth = 0;
_itemheight = 0;
_spacing = 0;
_backgroundcolor = 0;
return "";
}
/**
 * Builds one row's view tree: Columns image views followed by Columns labels, all raising the item
 * event. The arrays are sized Columns+1 and used from index 1, so slot 0 is never added; child
 * indices are therefore 0..Columns-1 for images and Columns..2*Columns-1 for labels.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _buildlayout() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper[] _iv = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper[] _l = null;
double _area = 0;
double _espacio = 0;
int _ancho = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),_customlistview1._asview().getWidth(),_customlistview1._asview().getHeight());
_p.setColor(_backgroundcolor);
 // cell width: row width minus the spacing around every column, split evenly
_espacio = (_itemwidth*_columns)-((_columns+1)*_spacing);
// Example: with a 300-pixel panel, 3 columns and 5-pixel spacing, itemwidth is 100, espacio is
// 300-20=280, and ancho truncates 93.33 to 93.
_area = _espacio/(double)_columns;
_ancho = (int) (_area);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (_columns+1)];
{
int d0 = _iv.length;
for (int i0 = 0;i0 < d0;i0++) {
_iv[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
{
final int step10 = 1;
final int limit10 = _columns;
_i = (int) (1) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_iv[_i].Initialize(ba,"item");
// Image i sits at spacing+(ancho+spacing)*(i-1), giving 5, 103 and 201 in the example above; its
// top is one spacing down and its height is itemwidth minus spacing, so it ends exactly at
// itemwidth.
_p.AddView((android.view.View)(_iv[_i].getObject()),(int) (_spacing+(_ancho+_spacing)*(_i-1)),_spacing,_ancho,(int) (_itemwidth-(_spacing)));
_iv[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
_l = new anywheresoftware.b4a.objects.LabelWrapper[(int) (_columns+1)];
{
int d0 = _l.length;
for (int i0 = 0;i0 < d0;i0++) {
_l[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step14 = 1;
final int limit14 = _columns;
_i = (int) (1) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_l[_i].Initialize(ba,"item");
// Each label shares its image's left edge and starts at itemwidth, directly under the image, for
// itemheight pixels; the row height of itemwidth+itemheight set in _initialize leaves room for
// both.
_p.AddView((android.view.View)(_l[_i].getObject()),_iv[_i].getLeft(),_itemwidth,_ancho,_itemheight);
_l[_i].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_l[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l[_i].setTextSize((float) (_textsize));
 }
};
return _p;
}
/**
 * For each row index the list helper reports for the new range, a new container panel is added
 * over the raw item panel and a fresh cell tree is placed inside it.
 */
public String  _customlistview1_visiblerangechanged(int _firstindex,int _visiblecount) throws Exception{
anywheresoftware.b4a.BA.IterableList _visibleitems = null;
int _i = 0;
int _index = 0;
b4a.example3.customlistview._clvitem _clvi = null;
anywheresoftware.b4a.objects.B4XViewWrapper _c = null;
com.lorlanix.grid._imagedata[] _its = null;
int _j = 0;
_visibleitems = _listhelper._getvisibleitems(_firstindex,_visiblecount);
{
final int step2 = 1;
final int limit2 = (int) (_visibleitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_index = (int)(BA.ObjectToNumber(_visibleitems.Get(_i)));
_clvi = _customlistview1._getrawlistitem(_index);
_c = new anywheresoftware.b4a.objects.B4XViewWrapper();
_c = _xui.CreatePanel(ba,"");
_clvi.Panel.AddView((android.view.View)(_c.getObject()),(int) (0),(int) (0),_clvi.Panel.getWidth(),_clvi.Panel.getHeight());
// The row value is the array built in _initialize, always Columns long, with Null in the padding
// slots of the last row.
_its = (com.lorlanix.grid._imagedata[])(_clvi.Value);
_c.AddView((android.view.View)(_buildlayout().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 // the cell panel holds the image views first, followed by the labels
{
final int step13 = 1;
final int limit13 = (int) (_columns-1);
_j = (int) (0) ;
for (;_j <= limit13 ;_j = _j + step13 ) {
// Null padding cells keep blank white views with no text, tag or badge, so the tag check in the
// click handlers ignores clicks on them.
if (_its[_j]!= null) { 
_c.GetView((int) (0)).GetView((int) (_columns+_j)).setText(BA.ObjectToCharSequence(_its[_j].Title));
// The picture is loaded by a delayed call: Starter's DownloadFillimage receives the low-resolution
// URL and the target image view, and runs after this sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(com.lorlanix.starter.getObject()),"DownloadFillimage",_its[_j].UrlLow,(Object)(_c.GetView((int) (0)).GetView(_j)));
// Image and label carry the same lookup id, so a click on either resolves to the same item.
_c.GetView((int) (0)).GetView(_j).setTag(_its[_j].item_lookup_id);
_c.GetView((int) (0)).GetView((int) (_columns+_j)).setTag(_its[_j].item_lookup_id);
_badger.setBadge(_c.GetView((int) (0)).GetView((int) (_columns+_j)),_its[_j].stock);
 };
 }
};
 }
};
return "";
}
/**
 * Maps each 1-based item position to its lookup id for lookupid, or to its full Url for urllarga;
 * three items give keys 1, 2 and 3.
 */
public anywheresoftware.b4a.objects.collections.Map  _getimagemap(String _campo) throws Exception{
int _i = 0;
com.lorlanix.grid._imagedata _it = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// When case 0 finds no items it falls through into case 1, whose size test also fails, so it ends
// at the Null map.
switch (BA.switchObjectToInt(_campo,"lookupid","urllarga")) {
case 0: {
if (_items.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
{
final int step76 = 1;
final int limit76 = _items.getSize();
_i = (int) (1) ;
for (;_i <= limit76 ;_i = _i + step76 ) {
_it = (com.lorlanix.grid._imagedata)(_items.Get((int) (_i-1)));
_map1.Put((Object)(_i),(Object)(_it.item_lookup_id));
 }
};
return _map1;
 };
 }
case 1: {
if (_items.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
{
final int step84 = 1;
final int limit84 = _items.getSize();
_i = (int) (1) ;
for (;_i <= limit84 ;_i = _i + step84 ) {
_it = (com.lorlanix.grid._imagedata)(_items.Get((int) (_i-1)));
_map1.Put((Object)(_i),(Object)(_it.Url));
 }
};
return _map1;
 };
 }
 }
;
 // unknown field or no items: an uninitialized map
return (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null);
}
/**
 * Must run before any other member; it reads the parent panel's width at this moment to size
 * items, so the panel should already be laid out.
 */
public String  _initialize(anywheresoftware.b4a.BA _ref,Object _callback,anywheresoftware.b4a.objects.PanelWrapper _parent,String _event,int _cols,anywheresoftware.b4a.objects.collections.List _d,int _size) throws Exception{
innerInitialize(_ref);
int _i = 0;
anywheresoftware.b4a.objects.collections.List _s = null;
int _j = 0;
int _k = 0;
com.lorlanix.grid._imagedata _its = null;
com.lorlanix.grid._imagedata[] _dat = null;
_panel = _parent;
this._callback = _callback;
_eventname = _event;
_items = _d;
_columns = _cols;
_textsize = _size;
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_itemwidth = (int) (_panel.getWidth()/(double)_columns);
_spacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// Loading the layout is what gives _customlistview1 its view, so the list helper is set up only
// after it.
_panel.LoadLayout("Grid_CustomListView",ba);
_listhelper._initialize(ba,this,"PCLV",_customlistview1);
_customlistview1._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_badger._initialize(ba);
// An uninitialized or empty list leaves the grid with no rows and skips the refresh.
if (_items.IsInitialized() && _items.getSize()>0) { 
_i = (int) (0);
 // one row per Columns items; the last row is padded with Null entries
{
final int step7 = _columns;
final int limit7 = (int) (_items.getSize()-1);
_j = (int) (0) ;
// The outer index advances by Columns, one pass per row: 7 items with 3 columns run j=0,3,6,
// giving three rows, the last holding item 6 plus two Nulls. A Columns of zero satisfies neither
// branch, so no rows are added.
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7);_j = ((int)(0 + _j + step7)) ) {
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
{
final int step10 = 1;
final int limit10 = _columns;
_k = (int) (1) ;
for (;_k <= limit10 ;_k = _k + step10 ) {
_its = (com.lorlanix.grid._imagedata) anywheresoftware.b4a.keywords.Common.Null;
// _i counts across all rows, continuing from where the previous row stopped.
if (_i<_items.getSize()) { 
_its = (com.lorlanix.grid._imagedata)(_items.Get(_i));
 };
_dat = new com.lorlanix.grid._imagedata[] {_its};
_s.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_dat));
_i = (int) (_i+1);
 }
};
// Row height is itemwidth+itemheight, and the padded array becomes the row's value, read back when
// visible rows are filled.
_listhelper._additems(_itemwidth+_itemheight,(int) (-1),(com.lorlanix.grid._imagedata[]) _toarray(_s));
 }
};
_listhelper._isrefreshing = anywheresoftware.b4a.keywords.Common.False;
_listhelper._visiblecount = (int) (5);
_listhelper._refresh();
 };
return "";
}
/**
 * Handles clicks from every image view and label built by _buildlayout, which all share the item
 * event name.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _lookup = "";
int _i = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_lookup = BA.ObjectToString(_v.getTag());
// The callback is called only if it defines <event>_Click and the sender carries a tag; padding
// cells have no tag.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventname+"_Click") && _v.getTag()!= null) { 
_i = (int) (0);
// Linear search for the first item whose lookup id matches the tag; duplicate ids resolve to the
// earliest one, and no match leaves position 0.
if (_items.getSize()>0) { 
{
final int step9 = 1;
final int limit9 = _items.getSize();
int _t = (int) (1) ;
for (;_t <= limit9 ;_t = _t + step9 ) {
if (((com.lorlanix.grid._imagedata)_items.Get((int) (_t-1))).item_lookup_id.equals(_lookup)) { 
_i = _t;
break;
 };
 }
};
 };
// A delayed call, so the handler runs after this event finishes; it receives the 1-based position
// and the lookup id.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_eventname+"_Click",(Object)(_i),(Object)(_lookup));
 };
return "";
}
/**
 * Same lookup as _item_click, raised as <event>_LongClick.
 */
public String  _item_longclick() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _lookup = "";
int _i = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_lookup = BA.ObjectToString(_v.getTag());
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventname+"_LongClick") && _v.getTag()!= null) { 
_i = (int) (0);
if (_items.getSize()>0) { 
{
final int step9 = 1;
final int limit9 = _items.getSize();
int _t = (int) (1) ;
for (;_t <= limit9 ;_t = _t + step9 ) {
if (((com.lorlanix.grid._imagedata)_items.Get((int) (_t-1))).item_lookup_id.equals(_lookup)) { 
_i = _t;
break;
 };
 }
};
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_eventname+"_LongClick",(Object)(_i),(Object)(_lookup));
 };
return "";
}
/**
 * Removes every child of the parent panel, including the loaded list layout, so the grid is no
 * longer shown.
 */
public String  _clearpanel() throws Exception{
_panel.RemoveAllViews();
return "";
}
/**
 * Copies the row list into a typed _imagedata array. The placeholder objects created first are all
 * overwritten, with Null where the row was padded. The result is declared Object[] but is an
 * _imagedata[] at runtime, so the cast in _initialize succeeds.
 */
public Object[] _toarray(anywheresoftware.b4a.objects.collections.List _data) throws Exception{
com.lorlanix.grid._imagedata[] _arr = null;
int _i = 0;
_arr = new com.lorlanix.grid._imagedata[_data.getSize()];
{
int d0 = _arr.length;
for (int i0 = 0;i0 < d0;i0++) {
_arr[i0] = new com.lorlanix.grid._imagedata();
}
}
;
{
final int step2 = 1;
final int limit2 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_arr[_i] = (com.lorlanix.grid._imagedata)(_data.Get(_i));
 }
};
return _arr;
}
public String  _clv1_itemclick(int _index,Object[] _value) throws Exception{
return "";
}
/**
 * Records the sender, then returns SubNotFound for every sub name.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
