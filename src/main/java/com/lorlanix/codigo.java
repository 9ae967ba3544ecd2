package com.lorlanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static code module: the helpers shared by the activities, services and classes (formatting,
 * encoding for the server, icons from the icon fonts, messages, intents, logging, files).
 */
public class codigo {
private static codigo mostCurrent = new codigo();
public static Object getObject() {
    // A code module has no instance object to return.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public starter _starter = null;
public tt _tt = null;
// True while a popup, overlay, dialog or progress panel of the app is shown
public static boolean _popupshown = false;
// Country code -> dialing prefix table, made on first use
public static prefijos _prefijos = null;

public static String  _process_globals() throws Exception{
_popupshown = false;
_prefijos = null;
return "";
}

// ---- logging and messages ----

public static String  _logmessage(BA _ba,String _texto) throws Exception{
Common.LogImpl("0",_texto,0);
return "";
}
public static String  _logerror(BA _ba,String _texto) throws Exception{
BA.LogError(_texto);
return "";
}
// Logs the error and shows it to the user
public static String  _showerror(BA _ba,String _texto) throws Exception{
BA.LogError(_texto);
Common.ToastMessageShow(BA.ObjectToCharSequence(_texto),true);
return "";
}
public static String  _mostrarmensaje(BA _ba,String _texto) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_texto),false);
return "";
}
public static String  _mensaje_error_conexion(BA _ba,boolean _largo) throws Exception{
BA.LogError("mensaje_error_conexion");
Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(_ba,"NO PUEDE CONECTAR CON EL SERVER")),_largo);
return "";
}
// Debug output of the SQL gateway: always logged, shown in a message box when starter._debugqueries is set
public static String  _msgbox(BA _ba,String _texto) throws Exception{
Common.LogImpl("0",_texto,0);
if (starter._debugqueries && BA.currentActivity()!=null) {
Common.MsgboxAsync(BA.ObjectToCharSequence(_texto),BA.ObjectToCharSequence("mysqlphp"),_ba);
}
return "";
}
// Keeps the shared popup flag in step with the popups, overlays and dialogs that open and close
public static String  _setpopupshown(BA _ba,boolean _visible) throws Exception{
_popupshown = _visible;
return "";
}

// ---- encoding for the server ----

// Base64 of the UTF-8 text: POST values and the "Basic" Authorization header
public static String  _encode(BA _ba,String _texto) throws Exception{
if (_texto==null) {
return "";}
// NO_WRAP keeps the output on one line, as a header value needs. For example, "ab" gives "YWI=".
// Null gives "".
return android.util.Base64.encodeToString(_texto.getBytes("UTF8"),android.util.Base64.NO_WRAP);
}
public static String  _decode64(BA _ba,String _texto) throws Exception{
if (_texto==null) {
return "";}
// DEFAULT accepts line breaks in the input, and surrounding blanks are trimmed first.
return new String(android.util.Base64.decode(_texto.trim(),android.util.Base64.DEFAULT),"UTF8");
}
// Percent encoding (UTF-8) of a value placed in a URL or a form body
public static String  _urlencode(BA _ba,String _texto) throws Exception{
if (_texto==null) {
return "";}
// Form encoding: a space becomes "+", so "a b" gives "a+b".
return URLEncoder.encode(_texto,"UTF8");
}
// The SQL text sent as q: Base64 of its UTF-8 bytes, then percent encoded as a form value
public static String  _encodequery(BA _ba,String _sql) throws Exception{
// Base64 uses "+", "/" and "=", which are special in a form body. "YWI=" becomes "YWI%3D".
return _urlencode(_ba,_encode(_ba,_sql));
}
// One statement as mysqlphp joins them with ";": trimmed and without trailing semicolons
public static String  _decodequery(BA _ba,String _query) throws Exception{
String _q = _query.trim();
// " select 1 ; ; " gives "select 1". Null throws.
while (_q.endsWith(";")) {
_q = _q.substring(0,_q.length()-1).trim();
}
return _q;
}
// The server's answer as the JSON text the callers parse: without a byte order mark or surrounding blanks
public static String  _decoderesponse(BA _ba,String _respuesta) throws Exception{
if (_respuesta==null) {
return "";}
String _r = _respuesta;
// Only one leading byte order mark is removed.
if (_r.startsWith("\uFEFF")) {
_r = _r.substring(1);}
return _r.trim();
}
// True for an empty answer or a page (HTML error) instead of the expected data
public static boolean  _isinvalidresponse(BA _ba,String _respuesta) throws Exception{
String _r = _decoderesponse(_ba,_respuesta);
// Text that begins with "<" is taken as an HTML page, not data.
return _r.equals("") || _r.startsWith("<");
}
// True when the job brought no response
public static boolean  _isvalidjob(BA _ba,Object _response) throws Exception{
return _response==null;
}

// ---- text and values ----

// The value, or the default when it is null (also a JSON null)
public static Object  _nulltodefault(BA _ba,Object _valor,Object _defecto) throws Exception{
// The text "null" also counts as null and gives the default.
if (_valor==null || String.valueOf(_valor).equals("null")) {
return _defecto;}
return _valor;
}
// The text on one line and trimmed, or the default when null or empty
public static String  _cleantext(BA _ba,Object _texto,String _defecto) throws Exception{
if (_texto==null) {
return _defecto;}
String _t = String.valueOf(_texto);
if (_t.equals("null")) {
return _defecto;}
// CR, LF and tab each become one space, so "a\r\nb" gives "a  b" with two spaces.
_t = _t.replace("\r"," ").replace("\n"," ").replace("\t"," ").trim();
if (_t.equals("")) {
return _defecto;}
return _t;
}
// The first n characters
public static String  _leftchars(BA _ba,String _texto,int _n) throws Exception{
// An n of 0 or less gives "". Null text throws.
if (_n<=0) {
return "";}
if (_texto.length()<=_n) {
return _texto;}
return _texto.substring(0,_n);
}
public static String  _striphtml(BA _ba,String _texto) throws Exception{
// Tags are removed first. "&amp;" is decoded last, so "&amp;lt;" gives "&lt;", not "<".
String _t = _texto.replaceAll("<[^>]*>","");
_t = _t.replace("&lt;","<").replace("&gt;",">").replace("&quot;","\"").replace("&#39;","'").replace("&amp;","&");
return _t;
}
// Text for the Bluetooth printer: every line ends with CR LF
public static String  _preparetext(BA _ba,String _texto) throws Exception{
// Existing CR LF pairs are first folded to LF so they do not become CR CR LF.
return _texto.replace("\r\n","\n").replace("\n","\r\n");
}
// First letter upper case, the rest lower case, underscores as spaces
public static String  _formattarifaname(BA _ba,String _texto) throws Exception{
String _t = _texto.replace("_"," ").trim();
if (_t.equals("")) {
return "";}
// "tarifa_GENERAL" gives "Tarifa general". Text that is empty after the trim gives "".
return _t.substring(0,1).toUpperCase()+_t.substring(1).toLowerCase();
}
// Id of the first map of the list whose field equals the text, "" when none
public static String  _buscaridenlista(BA _ba,List _lista,Object _texto,String _campotexto,String _campoid) throws Exception{
Map _m = null;
final int limit = _lista.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
_m = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lista.Get(_i));
// The first match wins, and values are compared as text.
if (BA.ObjectToString(_m.Get((Object)(_campotexto))).equals(BA.ObjectToString(_texto))) {
return BA.ObjectToString(_m.Get((Object)(_campoid)));}
}
return "";
}
// Badge letter of a document status (1 draft, 2 sent, 3 viewed, 4 paid, 5 rejected, 6 cancelled)
public static String  _statustext(BA _ba,String _status,String _defecto) throws Exception{
switch (BA.switchObjectToInt(_status,"1","2","3","4","5","6")) {
case 0: return "B";
case 1: return "E";
case 2: return "V";
case 3: return "P";
case 4: return "R";
case 5: return "C";
}
// Any other status, null included, gives the default.
return _defecto;
}
public static int  _statuscolor(BA _ba,String _status) throws Exception{
switch (BA.switchObjectToInt(_status,"1","2","3","4","5","6")) {
case 0: return Colors.Gray;
case 1: return Colors.RGB(33,150,243);
case 2: return Colors.RGB(255,152,0);
case 3: return Colors.RGB(76,175,80);
case 4: return Colors.RGB(244,67,54);
case 5: return Colors.RGB(97,97,97);
}
// Any other status gives gray.
return Colors.Gray;
}

// ---- numbers, dates and phones ----

// Amount with two decimals in the Spanish form (1.234,50), with the currency symbol when asked
public static String  _formatprice(BA _ba,String _valor,boolean _moneda) throws Exception{
String _t = _valor.trim();
if (_t.equals("")) {
_t = "0";}
// A comma marks the Spanish form: dots are grouping and are dropped, and the comma becomes the
// decimal point. "1.234,5" becomes 1234.5. Without a comma the dot is the decimal point. Text that
// is not a number throws.
if (_t.contains(",")) {
_t = _t.replace(".","").replace(",",".");}
DecimalFormatSymbols _simbolos = new DecimalFormatSymbols();
_simbolos.setDecimalSeparator(',');
_simbolos.setGroupingSeparator('.');
// Rounds half to even, so 0.125 gives "0,12" and 1234.5 gives "1.234,50".
String _res = new DecimalFormat("#,##0.00",_simbolos).format(Double.parseDouble(_t));
if (_moneda) {
// An empty currency symbol falls back to the euro sign.
_res = _res+" "+(starter._total_divisa_simbolo.equals("") ? "\u20ac" : starter._total_divisa_simbolo);}
return _res;
}
// One line of the client statement: number, date and amount
public static String  _formatstatementline(BA _ba,String _numero,String _fecha,String _importe) throws Exception{
return _numero+"  "+_fecha+"  "+_formatprice(_ba,_importe,true)+Common.CRLF;
}
// The current date and time in the given pattern
public static String  _dateformat(BA _ba,String _patron) throws Exception{
// The pattern is read with the BA.cul locale.
return new SimpleDateFormat(_patron,BA.cul).format(new java.util.Date(DateTime.getNow()));
}
// The ticks of the start of that day
public static long  _get_ticks_solo_date(BA _ba,long _ticks) throws Exception{
// Uses the device's default time zone.
Calendar _c = Calendar.getInstance();
_c.setTimeInMillis(_ticks);
_c.set(Calendar.HOUR_OF_DAY,0);
_c.set(Calendar.MINUTE,0);
_c.set(Calendar.SECOND,0);
_c.set(Calendar.MILLISECOND,0);
return _c.getTimeInMillis();
}
// Milliseconds between two tick values given as text
public static String  _subsmilis(BA _ba,String _fin,String _inicio) throws Exception{
// The difference is truncated toward zero.
return BA.NumberToString((long) (Double.parseDouble(_fin)-Double.parseDouble(_inicio)));
}
public static String  _generatemessagekey(BA _ba,String _semilla) throws Exception{
// Rnd(1000, 10000) gives 1000 to 9999, so exactly four digits are added: "msg" may become
// "msg4821".
return _semilla+BA.NumberToString(Common.Rnd((int) (1000),(int) (10000)));
}
public static boolean  _checksuscripcion_isactive(BA _ba) throws Exception{
// Zero or negative days left counts as inactive.
return starter._daysleft>0;
}
// International number in digits (no "+"): the country's prefix (ISO alpha-3 code) is added to a national number
public static String  _formatphone(BA _ba,String _telefono,String _pais) throws Exception{
// Only digits and "+" are kept. A "+" or "00" start is taken as international already: "+34 612"
// and "0034612" both give "34612".
String _t = _telefono.replaceAll("[^0-9+]","");
if (_t.startsWith("+")) {
return _t.replace("+","");}
if (_t.startsWith("00")) {
return _t.substring(2);}
// The table is built once per process; _process_globals resets it.
if (_prefijos==null) {
_prefijos = new prefijos();
_prefijos._initialize(_ba);
}
String _prefijo = BA.ObjectToString(_prefijos._prefixes.GetDefault((Object)(_pais.trim().toUpperCase()),(Object)("")));
// An unknown country, or a number that already starts with the prefix digits, is returned as it
// is. For prefix 34, "0612345678" gives "34612345678".
if (_prefijo.equals("") || _t.startsWith(_prefijo)) {
return _t;}
if (_t.startsWith("0")) {
_t = _t.substring(1);}
return _prefijo+_t;
}
public static String  _getnetworktype(BA _ba) throws Exception{
ConnectivityManager _cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
NetworkInfo _ni = _cm.getActiveNetworkInfo();
// No active network, or one not connected, gives "NONE". Every type other than Wi-Fi counts as
// "MOBILE".
if (_ni==null || !_ni.isConnected()) {
return "NONE";}
return _ni.getType()==ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
}
public static String  _getcodevalue(BA _ba) throws Exception{
return B4AApplication.getLabelName();
}
// Filter of the clients of the route chosen in starter._user_ruta_id ("" or 0 all, -1 clients without route)
public static String  _where_ruta(BA _ba,String _tabla) throws Exception{
String _t = _tabla.equals("") ? "fi_clients" : _tabla;
String _ruta = starter._user_ruta_id;
// Text that is not numeric, or "0", gives no filter. The " " result can still be concatenated.
// Only the parsed number is written into the SQL, so "3.0" gives client_ruta=3.
if (!Common.IsNumber(_ruta) || _ruta.trim().equals("0")) {
return " ";}
long _id = (long) Double.parseDouble(_ruta);
if (_id==-1) {
return " and ("+_t+".client_ruta is null or "+_t+".client_ruta=0) ";}
return " and "+_t+".client_ruta="+BA.NumberToString(_id)+" ";
}

// ---- icons from the icon fonts ----

private static Bitmap iconbitmap(String _glifo,boolean _fontawesome,int _color,int _size) {
// Square glyph image. The text is 80% of the side. Ascent is negative, so shifting the baseline by
// -(ascent+descent)/2 centres the glyph vertically.
Bitmap _bmp = Bitmap.createBitmap(_size,_size,Bitmap.Config.ARGB_8888);
Canvas _cv = new Canvas(_bmp);
Paint _p = new Paint(Paint.ANTI_ALIAS_FLAG);
_p.setTypeface(_fontawesome ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.getMATERIALICONS());
_p.setColor(_color);
_p.setTextSize(_size*0.8f);
_p.setTextAlign(Paint.Align.CENTER);
Paint.FontMetrics _fm = _p.getFontMetrics();
_cv.drawText(_glifo,_size/2f,_size/2f-(_fm.ascent+_fm.descent)/2f,_p);
return _bmp;
}
// A glyph of FontAwesome (True) or Material Icons (False) as a drawable of that colour
public static BitmapDrawable  _buildicon(BA _ba,String _glifo,int _color,boolean _fontawesome) throws Exception{
BitmapDrawable _bd = new BitmapDrawable();
_bd.Initialize(iconbitmap(_glifo,_fontawesome,_color,Common.DipToCurrent((int) (32))));
return _bd;
}
// The same glyph as a bitmap
public static CanvasWrapper.BitmapWrapper  _getflatdesignicon(BA _ba,String _glifo,boolean _fontawesome,int _color) throws Exception{
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.setObject(iconbitmap(_glifo,_fontawesome,_color,Common.DipToCurrent((int) (32))));
return _bw;
}
// The back arrow of a toolbar of that height, white or black
public static BitmapDrawable  _getnavigationicon(BA _ba,boolean _blanco,int _altura) throws Exception{
// Half the toolbar height, so a 50dip toolbar gives a 25dip arrow. A height of 0 or less gives
// 24dip.
int _size = _altura>0 ? (int) (_altura*0.5) : Common.DipToCurrent((int) (24));
BitmapDrawable _bd = new BitmapDrawable();
_bd.Initialize(iconbitmap(BA.ObjectToString(starter._material_arrow_left),false,_blanco ? Colors.White : Colors.Black,_size));
return _bd;
}

// ---- activity look ----

private static Activity activityof(BA _ba) {
// Tries the given BA's activity first, then its activity BA, then the foreground activity. The
// result may be null.
if (_ba!=null && _ba.activity!=null) {
return _ba.activity;}
BA _a = _ba==null ? null : _ba.getActivityBA();
if (_a!=null && _a.activity!=null) {
return _a.activity;}
return BA.currentActivity();
}
private static int animid(Context _ctx,String _nombre) {
if (_nombre.equals("") || _nombre.equals("noanim")) {
return 0;}
int _id = _ctx.getResources().getIdentifier(_nombre,"anim",_ctx.getPackageName());
// The app's anim resource is tried first, then Android's, so "fade_in" finds android's when the
// app has none. An unknown name gives 0, which means no animation.
return _id!=0 ? _id : _ctx.getResources().getIdentifier(_nombre,"anim","android");
}
// Window transition of the activity ("noanim": none)
public static String  _setanimationactivity(BA _ba,String _entrada,String _salida) throws Exception{
Activity _act = activityof(_ba);
if (_act!=null) {
// Applies to the transition just started or finished, so it belongs right after StartActivity or
// Finish.
_act.overridePendingTransition(animid(_act,_entrada),animid(_act,_salida));}
return "";
}
public static String  _setstatusbarcolor(BA _ba,int _color) throws Exception{
Activity _act = activityof(_ba);
if (_act!=null) {
// setStatusBarColor needs API 21 or later.
_act.getWindow().setStatusBarColor(_color);}
return "";
}
// Applies a style (its resource name) to the activity; any other value leaves it as it is
public static String  _applytheme(BA _ba,Object _estilo) throws Exception{
Activity _act = activityof(_ba);
if (_act==null || !(_estilo instanceof String) || ((String) _estilo).equals("")) {
return "";}
int _id = _act.getResources().getIdentifier((String) _estilo,"style",_act.getPackageName());
if (_id!=0) {
// Affects only views inflated after this call.
_act.setTheme(_id);}
return "";
}
// Closes the activity when the closing state is set (True or 1); returns whether it did
public static boolean  _comprobarcierre(BA _ba,Object _estado) throws Exception{
// Boolean True gives "true" and the number 1 gives "1". 1.0 gives "1.0" and is not taken as
// closing.
String _e = String.valueOf(_estado);
if (!(_e.equals("true") || _e.equals("1"))) {
return false;}
Activity _act = activityof(_ba);
if (_act!=null) {
_act.finish();}
// Returns true even when no activity was found to finish.
return true;
}
// Text, size, colour (rounded corners, border) and an icon on the left of a button; a bitmap replaces the colour
public static String  _stylebutton(BA _ba,ButtonWrapper _boton,String _texto,int _tamano,B4XViewWrapper.B4XBitmapWrapper _imagen,int _borde,int _color,boolean _redondeado,Object _icono) throws Exception{
android.widget.Button _b = _boton.getObject();
_b.setText(_texto);
_b.setTextSize((float) (_tamano));
_b.setTextColor(Colors.White);
if (_imagen!=null && _imagen.IsInitialized()) {
_b.setBackground(new android.graphics.drawable.BitmapDrawable(_b.getResources(),_imagen.getObject()));
}else {
GradientDrawable _gd = new GradientDrawable();
_gd.setColor(_color);
_gd.setStroke(Common.DipToCurrent(_borde),Colors.White);
if (_redondeado) {
_gd.setCornerRadius(Common.DipToCurrent((int) (8)));}
_b.setBackground(_gd);
}
if (_icono instanceof Drawable) {
_b.setCompoundDrawablesWithIntrinsicBounds((Drawable) _icono,null,null,null);
_b.setCompoundDrawablePadding(Common.DipToCurrent((int) (4)));
}
return "";
}

// ---- bitmaps and files ----

// Shows the whole bitmap in the view
public static String  _showbitmap(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,B4XViewWrapper _vista) throws Exception{
if (_vista.getObject() instanceof ImageView) {
((ImageView) _vista.getObject()).setScaleType(ImageView.ScaleType.FIT_CENTER);}
_vista.SetBitmap(_bmp.getObject());
return "";
}
// Fills the view with the bitmap, cropping what does not fit
public static String  _fillbitmap(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,B4XViewWrapper _vista) throws Exception{
if (_vista.getObject() instanceof ImageView) {
((ImageView) _vista.getObject()).setScaleType(ImageView.ScaleType.CENTER_CROP);}
_vista.SetBitmap(_bmp.getObject());
return "";
}
public static B4XViewWrapper.B4XBitmapWrapper  _rotarexif(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,float _grados) throws Exception{
// The angle is truncated to whole degrees.
return _bmp.Rotate((int) (_grados));
}
// Loads a bitmap; with exif the photo is turned upright as its EXIF orientation says
public static CanvasWrapper.BitmapWrapper  _loadbitmap(BA _ba,String _dir,String _fichero,boolean _exif) throws Exception{
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize(_dir,_fichero);
// Assets have no file path, so no EXIF is read from them. Mirrored orientations leave the photo as
// it is.
if (_exif && !_dir.equals(File.getDirAssets())) {
int _o = new ExifInterface(new java.io.File(_dir,_fichero).getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
int _grados = _o==ExifInterface.ORIENTATION_ROTATE_90 ? 90 : _o==ExifInterface.ORIENTATION_ROTATE_180 ? 180 : _o==ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
if (_grados!=0) {
B4XViewWrapper.B4XBitmapWrapper _b = new B4XViewWrapper.B4XBitmapWrapper();
_b.setObject(_bw.getObject());
_bw.setObject(_rotarexif(_ba,_b,(float) (_grados)).getObject());
}
}
return _bw;
}
// Writes the bitmap as JPEG
public static String  _savebitmaptofile(BA _ba,CanvasWrapper.BitmapWrapper _bmp,String _dir,String _fichero,int _calidad) throws Exception{
File.OutputStreamWrapper _out = Common.File.OpenOutput(_dir,_fichero,false);
// Quality runs from 0 to 100. The file is overwritten.
_bmp.getObject().compress(Bitmap.CompressFormat.JPEG,_calidad,_out.getObject());
_out.Close();
return "";
}
// Copies a file (a folder, the assets, or "ContentDir" with a content URI); False when it fails
public static boolean  _copyfile(BA _ba,String _dirorigen,String _origen,String _dirdestino,String _destino) throws Exception{
try {
if (_dirorigen.equals("ContentDir")) {
// A content URI is read through the ContentResolver. The destination is a plain folder and file.
Common.File.Copy2(BA.applicationContext.getContentResolver().openInputStream(Uri.parse(_origen)),new FileOutputStream(new java.io.File(_dirdestino,_destino)));
}else {
Common.File.Copy(_dirorigen,_origen,_dirdestino,_destino);
}
return true;
} catch (Exception e) {
// The error is logged and reported only as false.
_ba.setLastException(e);
_logmessage(_ba,BA.ObjectToString(Common.LastException(_ba)));
return false;
}
}
// Renders each page of the PDF to imagenes/<page>.png in the same folder; the number of pages (0 when it cannot)
public static int  _countpages(BA _ba,String _dir,String _fichero) throws Exception{
try {
ParcelFileDescriptor _pfd = ParcelFileDescriptor.open(new java.io.File(_dir,_fichero),ParcelFileDescriptor.MODE_READ_ONLY);
PdfRenderer _pdf = new PdfRenderer(_pfd);
int _paginas = _pdf.getPageCount();
Common.File.MakeDir(_dir,"imagenes");
for (int _a = 0; _a < _paginas; _a++) {
PdfRenderer.Page _pagina = _pdf.openPage(_a);
// Page sizes are in points, so pages render at twice that: an A4 page of 595x842 gives 1190x1684
// px.
Bitmap _bmp = Bitmap.createBitmap(_pagina.getWidth()*2,_pagina.getHeight()*2,Bitmap.Config.ARGB_8888);
// Pages without a background would render transparent; white is painted first.
_bmp.eraseColor(Colors.White);
_pagina.render(_bmp,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
// PdfRenderer allows one open page at a time, so each page is closed before the next is opened.
_pagina.close();
// Page n is saved as "n-1.png", counting from 0, and files already there are overwritten.
File.OutputStreamWrapper _out = Common.File.OpenOutput(_dir,"imagenes/"+BA.NumberToString(_a)+".png",false);
_bmp.compress(Bitmap.CompressFormat.PNG,100,_out.getObject());
_out.Close();
}
_pdf.close();
_pfd.close();
return _paginas;
} catch (Exception e) {
_ba.setLastException(e);
_logmessage(_ba,BA.ObjectToString(Common.LastException(_ba)));
// Any failure gives 0, even if some pages were already written.
return 0;
}
}

// ---- intents: urls, maps, phone, WhatsApp, mail, sharing, printing ----

private static String mime(String _fichero) {
String _ext = _fichero.contains(".") ? _fichero.substring(_fichero.lastIndexOf(".")+1).toLowerCase() : "";
if (_ext.equals("pdf")) {
return "application/pdf";}
String _m = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(_ext);
return _m==null ? "*/*" : _m;
}
// Content URI of a file of the shared folder (starter._fileprovider)
private static Uri fileuri(String _fichero) throws Exception {
return (Uri) starter._fileprovider.getFileUri(_fichero);
}
static boolean installed(String _paquete) {
try {
// A package that is not installed makes getPackageInfo throw, which gives false.
BA.applicationContext.getPackageManager().getPackageInfo(_paquete,0);
return true;
} catch (Exception e) {
return false;
}
}
public static String  _openurl(BA _ba,String _url) throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// A place ("lat,lon" or an address) in Google Maps
public static String  _openmaps(BA _ba,String _lugar) throws Exception{
return _openurl(_ba,"https://www.google.com/maps/search/?api=1&query="+_urlencode(_ba,_lugar.trim()));
}
// Driving route in Google Maps through the first 10 waypoints (googlemapclientes._waypoint), the last one is the destination
public static String  _openroute(BA _ba,List _puntos) throws Exception{
// At most 10 points are used. The last of them is the destination, and a single point gives a
// route with no waypoints.
int _n = Math.min(_puntos.getSize(),10);
if (_n==0) {
return "";}
String _paradas = "";
for (int _a = 0; _a < _n-1; _a++) {
googlemapclientes._waypoint _p = (googlemapclientes._waypoint) _puntos.Get(_a);
// Stops are joined with "|". The whole list is percent encoded, so "|" and "," travel as %7C and
// %2C.
_paradas = _paradas+(_paradas.equals("") ? "" : "|")+_p.latitude+","+_p.longitude;
}
googlemapclientes._waypoint _destino = (googlemapclientes._waypoint) _puntos.Get(_n-1);
String _url = "https://www.google.com/maps/dir/?api=1&travelmode=driving&destination="+_urlencode(_ba,_destino.latitude+","+_destino.longitude);
if (!_paradas.equals("")) {
_url = _url+"&waypoints="+_urlencode(_ba,_paradas);}
return _openurl(_ba,_url);
}
// Opens the dialer with the number
public static String  _llamar(BA _ba,String _telefono) throws Exception{
IntentWrapper _i = new IntentWrapper();
// Spaces are removed for the tel: URI.
_i.Initialize("android.intent.action.DIAL","tel:"+_telefono.replace(" ",""));
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// WhatsApp (or WhatsApp Business) chat with the number (digits with country prefix) and an optional text
public static String  _whatsapp_send_txt(BA _ba,String _telefono,String _texto,boolean _business) throws Exception{
String _url = "https://api.whatsapp.com/send?phone="+_urlencode(_ba,_telefono);
if (!_texto.equals("")) {
_url = _url+"&text="+_urlencode(_ba,_texto);}
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
String _paquete = _business ? "com.whatsapp.w4b" : "com.whatsapp";
// The WhatsApp package is set only when installed. Otherwise any app that opens the link, such as
// a browser, can take it.
if (installed(_paquete)) {
_i.getObject().setPackage(_paquete);}
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// Sends a file of the shared folder to a WhatsApp (Business) chat
public static String  _compartirwhatsapp_pdf(BA _ba,String _dir,String _fichero,String _telefono,boolean _business) throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType(mime(_fichero));
_i.getObject().putExtra(Intent.EXTRA_STREAM,fileuri(_fichero));
String _numero = _telefono.replaceAll("[^0-9]","");
if (!_numero.equals("")) {
// The jid extra names the chat: the digits of the number followed by "@s.whatsapp.net".
_i.getObject().putExtra("jid",_numero+"@s.whatsapp.net");}
String _paquete = _business ? "com.whatsapp.w4b" : "com.whatsapp";
if (installed(_paquete)) {
_i.getObject().setPackage(_paquete);}
// 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content URI.
_i.setFlags((int) (1));
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// Opens a file of the shared folder with the app that shows its type
public static String  _openwithviewer(BA _ba,String _dir,String _fichero) throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",fileuri(_fichero).toString());
_i.SetType(mime(_fichero));
_i.setFlags((int) (1));
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
public static String  _sharefile(BA _ba,String _dir,String _fichero) throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType(mime(_fichero));
_i.getObject().putExtra(Intent.EXTRA_STREAM,fileuri(_fichero));
_i.setFlags((int) (1));
_i.WrapAsIntentChooser(tt._translate(_ba,"Compartir con")+"...");
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// Mail to the address with subject and text; a file of the shared folder is attached when given
public static String  _envia_email(BA _ba,String _email,String _asunto,String _texto,String _dir,String _fichero) throws Exception{
IntentWrapper _i = new IntentWrapper();
// Without an attachment, SENDTO with mailto limits the choice to mail apps. With one, SEND with
// the file's type is used.
if (_fichero.equals("")) {
_i.Initialize("android.intent.action.SENDTO","mailto:"+_email.trim());
}else {
_i.Initialize("android.intent.action.SEND","");
_i.SetType(mime(_fichero));
_i.getObject().putExtra(Intent.EXTRA_STREAM,fileuri(_fichero));
_i.setFlags((int) (1));
}
// EXTRA_EMAIL must be an array of addresses.
_i.getObject().putExtra(Intent.EXTRA_EMAIL,new String[]{_email.trim()});
_i.getObject().putExtra(Intent.EXTRA_SUBJECT,_asunto);
_i.getObject().putExtra(Intent.EXTRA_TEXT,_texto);
_i.WrapAsIntentChooser(tt._translate(_ba,"Enviar email")+"...");
Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
// Prints a PDF through the Android print framework (the user picks the printer: cloud, HP, Samsung...)
public static String  _printdocument(BA _ba,String _dir,String _fichero,String _trabajo) throws Exception{
Activity _act = activityof(_ba);
if (_act==null) {
_logmessage(_ba,"printdocument: no activity");
return "";}
final java.io.File _f = new java.io.File(_dir,_fichero);
final String _nombre = _fichero;
PrintManager _pm = (PrintManager) _act.getSystemService(Context.PRINT_SERVICE);
// The file is read only when the user has chosen a printer, after this returns, so it must still
// exist then.
_pm.print(_trabajo,new PrintDocumentAdapter() {
@Override
public void onLayout(PrintAttributes _old,PrintAttributes _new,CancellationSignal _cancel,LayoutResultCallback _cb,Bundle _extras) {
if (_cancel.isCanceled()) {
_cb.onLayoutCancelled();
return;}
// The page count is left unknown. True marks the layout as changed, so the framework asks for the
// write.
_cb.onLayoutFinished(new PrintDocumentInfo.Builder(_nombre).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),true);
}
@Override
public void onWrite(PageRange[] _pages,ParcelFileDescriptor _destino,CancellationSignal _cancel,WriteResultCallback _cb) {
try {
// The whole file is copied whatever pages were asked for, and all pages are reported as written.
Common.File.Copy2(new FileInputStream(_f),new FileOutputStream(_destino.getFileDescriptor()));
_cb.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
} catch (Exception e) {
_cb.onWriteFailed(e.toString());
}
}
},null);
return "";
}
}
