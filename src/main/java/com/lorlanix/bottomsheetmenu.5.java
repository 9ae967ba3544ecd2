package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.ParsBottomSheetBuilder.ParsBottomSheet;

public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public ParsBottomSheet _bottomsheet = null;
	public String _mclient_id = "";
	public String _mclient_name = "";
	public String _mclient_address_1 = "";
	public String _client_zip = "";
	public String _client_city = "";
	public String _client_state = "";
	public String _client_nif = "";
	public String _client_email = "";
	public codigo _codigomod = null;
	public starter _starter = null;
	public pdfwebview _pdfwebview = null;
	public tt _webutils = null;

public String  _whatsapp_send_txt() throws Exception{
_bottomsheet.Initialize(ba,"bottomsheet");
// Items 800 and 801 use the same WhatsApp icon; the ids, not the labels, tell the two choices
// apart.
_bottomsheet.addItem((int) (800),_webutils._translate(ba,"WhatsApp").toUpperCase(),(_codigomod._createicon(ba,BA.ObjectToString(_starter._icon_whatsapp),_starter._themecolor,__c.True).getObject()));
_bottomsheet.addItem((int) (801),_webutils._translate(ba,"Bussines").toUpperCase(),(_codigomod._createicon(ba,BA.ObjectToString(_starter._icon_whatsapp),_starter._themecolor,__c.True).getObject()));
_bottomsheet.setMode(_bottomsheet.MODE_GRID);
_bottomsheet.setBackgroundColor(__c.Colors.White);
_bottomsheet.setIconTintColor(_starter._themecolor);
_showmenu();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BTPRINT_TERMINATED")) {
return _btprint_terminated((Boolean) args[0]);
}
if (BA.fastSubCompare(sub, "CARGAMENU")) {
return _cargamenu();
}
if (BA.fastSubCompare(sub, "WHATSAPP_SEND_TXT")) {
return _whatsapp_send_txt();
}
return BA.SubDelegator.SubNotFound;
}
public static class ResumableSub_rgpd_Formulario extends BA.ResumableSub {
public ResumableSub_rgpd_Formulario(com.lorlanix.bottomsheetmenu parent) {
this.parent = parent;
}
com.lorlanix.bottomsheetmenu parent;
String _stringpost = "";
httpjob _j = null;

// State machine: 0 builds the report URLs and posts the client data, 5 receives the finished job,
// 1 checks its result, 3 opens the PDF viewer, 4 ends.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Both report URLs carry the same query except that the PDF one adds tarifa=1; spaces in the
// translated report name become underscores before normalizing, so keep the two builders in step
// when changing parameters.
pdfwebview._viewurl = "https://"+starter._serverhost+"/application/views/informes/protecciondatos.php?db="+starter._dbname+"&psalt="+starter._psalt+"&dir="+starter._serverhost+"&link=protecciondatos&vertical=1&cliente="+parent._mclient_id+"&informe="+codigo._normalizetext(ba,tt._translate(ba,"protecciondatos").replace(" ","_"));
pdfwebview._pdfurl = "https://"+starter._serverhost+"/application/views/informes/pdf.php?db="+starter._dbname+"&psalt="+starter._psalt+"&dir="+starter._serverhost+"&link=protecciondatos&tarifa=1&vertical=1&cliente="+parent._mclient_id+"&informe="+codigo._normalizetext(ba,tt._translate(ba,"protecciondatos").replace(" ","_"));
pdfwebview._title = tt._translate(ba,"Formulario RGPD");
// Each client field is copied to the viewer and appended to the post body in pairs; every value
// except the client id passes through _encodeparam, so the id goes into the body as it stands.
_stringpost = "tokenpost="+parent._codigomod._encodeparam(ba,parent._starter._token)+"&tabla=fi_clients&idtable="+parent._mclient_id;
parent._pdfwebview._clientid = parent._mclient_id;
parent._pdfwebview._client_name = parent._mclient_name;
_stringpost = _stringpost+"&client_name="+parent._codigomod._encodeparam(ba,parent._mclient_name);
parent._pdfwebview._client_address_1 = parent._mclient_address_1;
_stringpost = _stringpost+"&client_address_1="+parent._codigomod._encodeparam(ba,parent._mclient_address_1);
parent._pdfwebview._client_zip = parent._client_zip;
_stringpost = _stringpost+"&client_zip="+parent._codigomod._encodeparam(ba,parent._client_zip);
parent._pdfwebview._client_city = parent._client_city;
_stringpost = _stringpost+"&client_city="+parent._codigomod._encodeparam(ba,parent._client_city);
parent._pdfwebview._client_state = parent._client_state;
_stringpost = _stringpost+"&client_state="+parent._codigomod._encodeparam(ba,parent._client_state);
parent._pdfwebview._client_nif = parent._client_nif;
_stringpost = _stringpost+"&client_nif="+parent._codigomod._encodeparam(ba,parent._client_nif);
parent._pdfwebview._client_email = parent._client_email;
_stringpost = _stringpost+"&client_email="+parent._codigomod._encodeparam(ba,parent._client_email);
_j = new httpjob();
_j._initialize(ba,"",parent);
// The viewer fields are already filled before this post, so they hold the client data even when
// the request fails.
_j._poststring("https://"+starter._serverhost+"/android/view/fichaedit",_stringpost);
// Suspends this sub until the job raises jobdone; state 5 is set next so the resume picks up the
// finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 5;
return;

case 5:
this.state = 1;
_j = (httpjob) result[0];
break;

// Only a successful post opens the viewer; a failed one goes straight to state 4 and ends with
// nothing shown.
case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Relies on the static _viewurl, _pdfurl and _title set in state 0, so any other caller that
// changes them before this runs alters what opens.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._pdfwebview.getObject()));
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}

public String  _btprint_terminated(boolean _success) throws Exception{
return "";
}

public String  _checkbox_vertodosejercicios_checkedchange(boolean _b) throws Exception{
return "";
}

public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
return ;
}

public void  _dialog_result(int _result) throws Exception{
return ;
}

public void  _inputlist_result(int _index) throws Exception{
return ;
}

/**
 * Empty handler; the resumable sub above receives the job through WaitFor instead.
 */
public void  _jobdone(httpjob _j) throws Exception{
return ;
}

public void  _msgbox_result(int _result) throws Exception{
return ;
}

public void  _query_finish(boolean _success, anywheresoftware.b4a.objects.collections.List _values) throws Exception{
return ;
}
}
