/*
 * Sends a batch of SQL statement strings as one authenticated HTTPS POST to a server script and
 * reports the parsed JSON reply back to a caller module through its query_finish sub. _initialize
 * stores the caller, activity, statements, extra data and progress flag, and must run before
 * _query. _query starts a resumable state machine that can show a circular progress view, joins
 * the non-empty statements, posts them with an httpjob and waits for its jobdone. It then calls
 * query_finish with (True, parsed list) or (False, Null). Connection settings come from the
 * starter module, and the last query text and its duration are written back there.
 */
package com.lorlanix;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * SubDelegator lets callSub route the CIRCLEPROGRESS_BACK event raised by the progress view to
 * this instance.
 */
public class mysqlphp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it through
     * loadHtSubs and later instances reuse the table.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so calling _initialize again keeps the same
        // BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.mysqlphp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which resets the fields to defaults; _initialize
        // calls this before assigning its arguments so the defaults do not overwrite them.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.mysqlphp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public com.lorlanix.circleprogres _circleprogress = null;
    /**
     * Target of CallSubDelayed3; it must provide a query_finish sub taking a success flag and a
     * result object.
     */
    public Object _callbackmodule = null;
    public ActivityWrapper _activity = null;
    /**
     * Statements to send; empty strings are skipped when the text is built.
     */
    public String[] _queries = null;
    public String _dataparam = "";
    /** The values of the statements' ? placeholders, in order (new SQL takes values as parameters). */
    public String[] _parameters = null;
    /**
     * When true, the progress view is shown and the job waits one second before building the
     * request.
     */
    public boolean _circle_progress = false;
    public dateutils _dateutils = null;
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
    public com.lorlanix.tt _translator = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

/**
 * If the view already exists, the flag shows or hides it. If it does not exist, only a true flag
 * does anything: it initializes the view on the activity's root view with a timeout of
 * starter._timeout plus 2000 ms. A false flag on an uninitialized view is ignored.
 */
public String  _setprogressvisible(boolean _visible) throws Exception{
if (_circleprogress.IsInitialized()) {
if (_visible) {
_circleprogress._showprogress();
} else {
_circleprogress._hideprogress();
}
} else if (_visible) {
// first use: the progress view is created on the activity's root panel
_circleprogress._initialize(ba,this,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _activity.getObject()),true,starter._timeout+2000);
}
return "";
}
public String  _class_globals() throws Exception{
_circleprogress = new com.lorlanix.circleprogres();
_callbackmodule = new Object();
_activity = new ActivityWrapper();
_queries = new String[(int) (0)];
Arrays.fill(_queries,"");
_dataparam = "";
_circle_progress = false;
return "";
}
/**
 * Also stamps starter._starterinicio with the current time.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,ActivityWrapper _a,String[] _querys,String _data,boolean _iscircleprogress) throws Exception{
innerInitialize(_ba);
starter._starterinicio = DateTime.getNow();
_callbackmodule = _module;
_activity = _a;
_queries = _querys;
_dataparam = _data;
_circle_progress = _iscircleprogress;
return "";
}
/**
 * resume returns at the first Sleep or WaitFor, so _query returns before the reply arrives; the
 * outcome reaches the caller only through query_finish.
 */
public void  _query() throws Exception{
ResumableSub_query rsub = new ResumableSub_query(this);
rsub.resume(ba, null);
}
// Sends the queries to the server, waits for the reply and hands the result to query_finish of the caller
public static class ResumableSub_query extends BA.ResumableSub {
public ResumableSub_query(com.lorlanix.mysqlphp parent) {
this.parent = parent;
}
com.lorlanix.mysqlphp parent;
/**
 * Loop counters are fields, not locals, so they survive each suspension.
 */
BA.IterableList groupRoot;
BA.IterableList groupQuery;
int groupLenRoot;
int groupLenQuery;
int indexRoot;
int indexQuery;
int limitColroot;
int limitQueries;
int stepColroot;
int stepQueries;
String _sqlquerytxt = "";
int _i = 0;
com.lorlanix.httpjob _j = null;
String _stringpost = "";
long _milisegundosinicio = 0L;
String _strresult = "";
JSONParser _parser = null;
List _rootlist = null;
Map _colroot = null;
List _q = null;
Map _colquery = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._circle_progress) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._setprogressvisible(parent.__c.True);
// After one second, execution resumes in state 52, which continues at state 4.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 52;
return;

case 4:
this.state = 5;
// Both the local text and the starter copy are cleared, so neither carries statements from an
// earlier call.
_sqlquerytxt = "";
starter._sqlquerytxt = "";
if (true) break;

case 5:
this.state = 12;
this.stepQueries = 1;
// The loop runs _i from 0 to length-1; for example, 3 statements give _i = 0, 1 and 2. With an
// empty array the body never runs and an empty q is posted.
this.limitQueries = (int) (parent._queries.length-1);
_i = (int) (0) ;
this.state = 53;
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 11;
if ((parent._queries[_i]).equals("") == false) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// Each statement is decoded and ended with ";". For example, ["A","","B"] gives decoded A plus ";"
// followed by decoded B plus ";", while starter._sqlquerytxt receives "A;B;" in raw form.
_sqlquerytxt = _sqlquerytxt+codigo._decodequery(ba,parent._queries[_i])+";";
codigo._msgbox(ba,"mysqlphp:"+parent._queries[_i]);
starter._sqlquerytxt = starter._sqlquerytxt+parent._queries[_i]+";";
if (true) break;

case 11:
this.state = 54;
if (true) break;

case 12:
this.state = 13;
_j = new com.lorlanix.httpjob();
_j._initialize(ba,"",parent);
// Body fields: the starter token, the joined SQL passed through codigo._encodequery, the data
// string, the p and i values from starter, and the app version name. Every field except q is
// URL-encoded.
_stringpost = "tokenpost="+codigo._urlencode(ba,starter._token)+"&q="+codigo._encodequery(ba,_sqlquerytxt)+"&d="+codigo._urlencode(ba,parent._dataparam)+"&p="+codigo._urlencode(ba,starter._paramp)+"&v="+codigo._urlencode(ba,B4AApplication.getVersionName())+"&i="+codigo._urlencode(ba,starter._parami);
// Parameters are appended with 1-based names; two values produce &w1=...&w2=....
if (parent._parameters != null) for (int _w = 0; _w < parent._parameters.length; _w++) _stringpost = _stringpost+"&w"+(_w+1)+"="+codigo._urlencode(ba,parent._parameters[_w]);
codigo._msgbox(ba,"https://"+starter._serverhost+starter._scriptpath+"?"+_stringpost);
// The body goes in the POST, while the u value travels in the URL query string.
_j._poststring("https://"+starter._serverhost+starter._scriptpath+"?u="+starter._stringvalue8,_stringpost);
// Credentials are set both as a Basic Authorization header and as the job's username and password,
// and the request timeout is starter._timeout.
_j._getrequest().SetHeader("Authorization","Basic "+codigo._encode(ba,starter._apiuser+":"+starter._authpassword));
_j._username = starter._apiuser;
_j._password = starter._authpassword;
_j._getrequest().setTimeout(starter._timeout);
_milisegundosinicio = DateTime.getNow();
// Suspends until this job raises jobdone; execution resumes in state 55 with the finished job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 55;
return;

case 13:
this.state = 51;
// A failed HTTP job goes to state 50 and reports False.
if (_j._success) { 
this.state = 15;
}else {
this.state = 50;
}if (true) break;

case 15:
this.state = 16;
// codigo._subsmilis returns the elapsed milliseconds as a string, which is parsed as a double and
// truncated to int.
starter._lastqueryduration = (int)(Double.parseDouble(codigo._subsmilis(ba,BA.NumberToString(DateTime.getNow()),BA.NumberToString(_milisegundosinicio))));
if (true) break;

case 16:
this.state = 48;
// From here until state 48, any exception in decoding, parsing or the debug walk is routed to
// state 47.
this.catchState = 47;
this.state = 18;
if (true) break;

case 18:
this.state = 19;
this.catchState = 47;
_strresult = codigo._decoderesponse(ba,_j._getstring());
if (true) break;

case 19:
this.state = 22;
// A response that is invalid or literally "fail" reports False and returns at once, so the success
// report in state 48 never runs.
if (codigo._isinvalidresponse(ba,_strresult) || _strresult.equals("fail")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._setprogressvisible(parent.__c.False);
_j._release();
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"query_finish",(Object)(parent.__c.False),(Object)(parent.__c.Null));
return;

case 22:
this.state = 23;
_parser = new JSONParser();
_parser.Initialize(_strresult);
_rootlist = new List();
// The reply must be a top-level JSON array; anything else makes NextArray throw, which leads to
// state 47.
_rootlist = _parser.NextArray();
if (true) break;

case 23:
this.state = 45;
// The debug walk only reads and logs; _rootlist is passed unchanged to query_finish.
if (starter._debugqueries) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
_colroot = new Map();
this.groupRoot = _rootlist;
this.indexRoot = 0;
this.groupLenRoot = groupRoot.getSize();
this.state = 56;
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 43;
this.stepColroot = 1;
// Each root element is a map expected to hold keys q1..qN. _i runs from 1 to the map size, so a
// map with two keys looks up q1 and q2.
this.limitColroot = _colroot.getSize();
_i = 1 ;
this.state = 58;
if (true) break;

case 31:
this.state = 32;
_q = new List();
// _i is reused here because the statement loop has already finished.
_q = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q"+BA.NumberToString(_i))))));
if (true) break;

case 32:
this.state = 42;
_colquery = new Map();
this.groupQuery = _q;
this.indexQuery = 0;
this.groupLenQuery = groupQuery.getSize();
this.state = 60;
if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 38;
// An entry with an error key produces a toast and red log lines showing the module, the statement
// number, the error text and the executed SQL.
if (_colquery.ContainsKey((Object)("error"))) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(ba,"error registro interno, caracter no admitido")),parent.__c.False);
parent.__c.LogImpl("578315572","module:"+BA.ObjectToString(parent._callbackmodule),Colors.Red);
parent.__c.LogImpl("578315573","query:"+BA.NumberToString(_i),Colors.Red);
parent.__c.LogImpl("578315574","error:"+BA.ObjectToString(_colquery.Get((Object)("error"))),Colors.Red);
parent.__c.LogImpl("578315575","mysql:"+BA.ObjectToString(_colquery.Get((Object)("sqlquery"))),Colors.Red);
if (true) break;

case 38:
this.state = 41;
// Affected-row counts are logged in blue.
if (_colquery.ContainsKey((Object)("mysqli_affected_rows"))) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
parent.__c.LogImpl("578315578","mysqli_affected_rows:"+BA.ObjectToString(_colquery.Get((Object)("mysqli_affected_rows"))),Colors.Blue);
if (true) break;

case 41:
this.state = 61;
if (true) break;

case 42:
this.state = 59;
if (true) break;

case 43:
this.state = 57;
if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
this.state = 48;
if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
// Exception path: the message is shown, the progress view is hidden, the job is released and the
// caller gets False with Null.
codigo._msgbox(ba,"mysqlphp_trycatch: "+BA.ObjectToString(parent.__c.LastException(ba)));
parent._setprogressvisible(parent.__c.False);
_j._release();
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"query_finish",(Object)(parent.__c.False),(Object)(parent.__c.Null));
return;

case 48:
this.state = 51;
// Clearing catchState makes later exceptions propagate instead of looping back to state 47.
this.catchState = 0;
parent._setprogressvisible(parent.__c.False);
_j._release();
// Success: the caller receives True and the parsed list.
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"query_finish",(Object)(parent.__c.True),(Object)(_rootlist));
return;

case 50:
this.state = 51;
parent._setprogressvisible(parent.__c.False);
_j._release();
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"query_finish",(Object)(parent.__c.False),(Object)(parent.__c.Null));
return;

case 51:
// A state of -1 makes any further resume return immediately.
this.state = -1;
if (true) break;

case 52:
this.state = 4;
if (true) break;

case 53:
this.state = 12;
if ((this.stepQueries > 0 && _i <= this.limitQueries) || (this.stepQueries < 0 && _i >= this.limitQueries)) this.state = 7;
if (true) break;

case 54:
this.state = 53;
_i = ((int)(0 + _i + this.stepQueries)) ;
if (true) break;

case 55:
this.state = 13;
_j = (com.lorlanix.httpjob) result[0];
if (true) break;

case 56:
this.state = 44;
// Walks the root list by index, one element per pass through state 57.
if (this.indexRoot < this.groupLenRoot) {
this.state = 28;
_colroot = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(groupRoot.Get(indexRoot))));}
if (true) break;

case 57:
this.state = 56;
this.indexRoot++;
if (true) break;

case 58:
this.state = 43;
if ((this.stepColroot > 0 && _i <= this.limitColroot) || (this.stepColroot < 0 && _i >= this.limitColroot)) this.state = 31;
if (true) break;

case 59:
this.state = 58;
_i = ((int)(0 + _i + this.stepColroot)) ;
if (true) break;

case 60:
this.state = 42;
if (this.indexQuery < this.groupLenQuery) {
this.state = 34;
_colquery = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(groupQuery.Get(indexQuery))));}
if (true) break;

case 61:
this.state = 60;
this.indexQuery++;
if (true) break;

default:
if (true) break;
}
        } catch (Exception e) {
            // With no catch target the exception propagates. Otherwise the state machine jumps to
            // the target and stores the exception so that LastException in state 47 can read it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only CIRCLEPROGRESS_BACK is handled; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "CIRCLEPROGRESS_BACK")) {
return _circleprogress_back();
}
return BA.SubDelegator.SubNotFound;
}
public String  _circleprogress_back() throws Exception{
return "";
}
/**
 * WaitFor in state 12 consumes the jobdone event, so this sub has no body.
 */
public void  _jobdone(com.lorlanix.httpjob _j) throws Exception{
}
}
