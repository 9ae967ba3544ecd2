package com.lorlanix;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class starter extends  android.app.Service{
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, anywheresoftware.b4a.BA.class);
		}

	}
	static starter mostCurrent;
	public static BA processBA;
	public com.lorlanix.codigo _codigo = null;
	public com.lorlanix.tt _tt = null;

public static preferenceactivity.PreferenceManager _preferencemanager;
public static String _user_pass_google = "";
public static String _user_name = "";
public static String _idioma = "";
public static String _password = "";
public static String _articles = "";
public static String _host = "";
public static String _path = "";
public static int _timeout;
public static String _apiuser = "";
public static String _authpassword = "";
public static String _stringvalue8 = "";
public static String _sessionkey = "";
public static String _token = "";
	public static class ResumableSub_actualiza_pass extends BA.ResumableSub {
		public ResumableSub_actualiza_pass(com.lorlanix.starter parent,String _txt) {
			this.parent = parent;
			this._txt = _txt;
		}
		com.lorlanix.starter parent;
		String _txt;
		int _i = 0;
		com.lorlanix.httpjob _j = null;
		String _stringpost = "";
		int limit6;
		int step6;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
if ((_txt).equals("")==false) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
starter._password = _txt;
starter._preferencemanager.SetString("usuario",starter._articles);
starter._preferencemanager.SetString("password",starter._password);
starter._preferencemanager.SetString("pg",starter._user_pass_google);
if (true) break;

case 4:
// For i = 20 To 2 Step -1
this.state = 13;
this.step6 = -1;
this.limit6 = (int) (2);
_i = (int) (20) ;
this.state = 21;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// Shift the stored users down one slot; the slot after the current user's entry is cleared
this.state = 12;
if (starter._preferencemanager.GetString("usuario"+BA.NumberToString((_i-1))).contains(starter._articles)==false) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
starter._preferencemanager.SetString("usuario"+BA.NumberToString(_i),starter._preferencemanager.GetString("usuario"+BA.NumberToString((_i-1))));
 if (true) break;

case 11:
this.state = 12;
starter._preferencemanager.SetString("usuario"+BA.NumberToString(_i),"");
 if (true) break;

case 12:
this.state = 22;
if (true) break;

case 13:
this.state = 14;
starter._preferencemanager.SetString("usuario1",starter._user_name+";"+starter._articles+";"+starter._password+";"+starter._user_pass_google+";"+starter._idioma);
_j = new com.lorlanix.httpjob();
_j._initialize(starter.processBA,"",starter.getObject());
_stringpost = "tokenpost="+parent.mostCurrent._codigo.translate(starter.processBA,starter._token)+"&"+"e="+parent.mostCurrent._codigo.translate(starter.processBA,starter._articles)+"&"+"p="+parent.mostCurrent._codigo.translate(starter.processBA,starter._password)+"&"+"s="+parent.mostCurrent._codigo.translate(starter.processBA,starter._sessionkey);
_j.post("https://"+starter._host+starter._path+"?u="+starter._stringvalue8,_stringpost);
OkHttpClientWrapper.OkHttpRequest request = _j.getRequest();
request.SetHeader("Authorization","Basic "+parent.mostCurrent._codigo.translate(starter.processBA,starter._apiuser+":"+starter._authpassword));
_j.username = starter._apiuser;
_j.password = starter._authpassword;
_j.getRequest().setTimeout(starter._timeout);
// Wait For (j) JobDone(j As HttpJob)
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_j));
this.state = 23;
return;
case 23:
this.state = 14;
_j = (com.lorlanix.httpjob) result[0];
if (true) break;

case 14:
this.state = 19;
if (_j.Success && (_j.GetString()).equals("fail")==false) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt.translate(starter.processBA,"Contrase\u00f1a Actualizada")),true);
 if (true) break;

case 18:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt.translate(starter.processBA,"Error al actualizar")),true);
 if (true) break;

case 19:
this.state = 20;
_j.Release();
 if (true) break;

case 20:
this.state = -1;
if (true) break;

case 21:
this.state = 13;
if (this.step6 > 0 && _i <= this.limit6 || this.step6 < 0 && _i >= this.limit6) this.state = 6;
if (true) break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

default:
if (true) break;
                }
            }
        }
    }
}
