package com.lorlanix;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service{

	public static int _db_user_id;
	public static String _token = "";
	public static String _latestVersion = "";
	public static String _messagesScriptPath = "";
	public static int _sdkVersion;
	public static String _serverDomain = "";
	public static String _articles = "";
	public static String _rememberVoteDate = "";
	public static String _phpScriptPath = "";
	public static String _apkUrl = "";
	public static String _apkUrlLegacy = "";
	static starter mostCurrent;
	public static BA processBA;

	// Modules used by the project
	public main parent = null;
	public codigo m_codigo = null;
	public tt m_ProjectCodeModule = null;

	// Escapes a value placed inside a quoted SQL string literal
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return String.valueOf(value);
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public static class ResumableSub_comprueba_mensaje_key extends BA.ResumableSub {
		BA.IterableList group10;
		BA.IterableList group12;
		int groupLen10;
		int groupLen12;
		int index10;
		int index12;
		String _mensaje_txt = "";
		String _sql_q1 = "";
		String _sql_q2 = "";
		mysqlphp _mysqlphp1 = null;
		boolean _success = false;
		List _root = null;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		starter parent;
		String _mensaje_key;
		String _txttotast;

		public ResumableSub_comprueba_mensaje_key(starter parent, String _mensaje_key, String _txttotast) {
			this.parent = parent;
			this._mensaje_key = _mensaje_key;
			this._txttotast = _txttotast;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						this.state = 1;
						_mensaje_txt = "";
						Common.Sleep(starter.processBA, this, 3000);
						this.state = 23;
						break;
					case 1:
						this.state = 17;
						if (_success) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 4;
						continue;
					case 4:
						// For Each colroot As Map In root
						this.state = 11;
						_colroot = new Map();
						this.group10 = _root;
						this.index10 = 0;
						this.groupLen10 = group10.getSize();
						this.state = 25;
						continue;
					case 6:
						this.state = 7;
						_q1 = new List();
						_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
						continue;
					case 7:
						// For Each col_query_1 As Map In q1
						this.state = 10;
						_colquery_1 = new Map();
						this.group12 = _q1;
						this.index12 = 0;
						this.groupLen12 = group12.getSize();
						this.state = 27;
						continue;
					case 9:
						this.state = 28;
						_mensaje_txt = BA.ObjectToString(starter.mostCurrent.m_codigo._gettext(starter.processBA,
								_colquery_1.GetDefault("mensaje_txt", ""), ""));
						continue;
					case 10:
						this.state = 26;
						continue;
					case 11:
						this.state = 16;
						if (!_txttotast.equals("")) {
							this.state = 13;
							continue;
						}
						if (!_mensaje_txt.equals("")) {
							this.state = 15;
						}
						continue;
					case 13:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(_txttotast), true);
						return;
					case 15:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent.m_ProjectCodeModule._translate(starter.processBA,
								_mensaje_txt)), true);
						return;
					case 16:
						this.state = 17;
						continue;
					case 17:
						this.state = 22;
						if (_mensaje_txt.equals("")) {
							this.state = 19;
						}
						continue;
					case 19:
						this.state = 22;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent.m_ProjectCodeModule._translate(starter.processBA,
								"Error en configuraci\u00f3n")), true);
						continue;
					case 22:
						this.state = -1;
						continue;
					case 23:
						this.state = 1;
						_sql_q1 = " select mensaje_txt from fi_mensajes where mensaje_key='" + escapeSqlLiteral(_mensaje_key) + "'; ";
						_sql_q2 = " delete from fi_mensajes WHERE mensaje_created < CURDATE() or mensaje_key='"
								+ escapeSqlLiteral(_mensaje_key) + "'; ";
						_mysqlphp1 = new mysqlphp();
						_mysqlphp1._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_q1, _sql_q2}, starter._messagesScriptPath, false);
						_mysqlphp1.execute();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp1);
						this.state = 24;
						return;
					case 24:
						this.state = 1;
						_success = (Boolean) result[0];
						_root = (List) result[1];
						continue;
					case 25:
						this.state = 11;
						if (this.index10 < this.groupLen10) {
							this.state = 6;
							_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group10.Get(index10));
						}
						continue;
					case 26:
						this.state = 25;
						this.index10++;
						continue;
					case 27:
						this.state = 10;
						if (this.index12 < this.groupLen12) {
							this.state = 9;
							_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group12.Get(index12));
						}
						continue;
					case 28:
						this.state = 27;
						this.index12++;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	public static class ResumableSub_checkversionapk extends BA.ResumableSub {
		BA.IterableList group11;
		BA.IterableList group9;
		int groupLen11;
		int groupLen9;
		int index11;
		int index9;
		String _sql_curversion = "";
		mysqlphp _mysqlphp2 = null;
		boolean _success = false;
		List _root = null;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		IntentWrapper _browser = null;
		starter parent;

		public ResumableSub_checkversionapk(starter parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						this.state = 1;
						_sql_curversion = " SELECT setting_value FROM fi_settings WHERE setting_key='curversion'; ";
						_mysqlphp2 = new mysqlphp();
						_mysqlphp2._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_curversion}, starter._phpScriptPath, false);
						_mysqlphp2.execute();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp2);
						this.state = 26;
						break;
					case 1:
						this.state = 25;
						if (!Common.Not(_success) && _root.getSize() != 0) {
							this.state = 5;
							continue;
						}
						this.state = 3;
						continue;
					case 3:
						this.state = 25;
						continue;
					case 5:
						this.state = 6;
						continue;
					case 6:
						// For Each colroot As Map In root
						this.state = 13;
						_colroot = new Map();
						this.group9 = _root;
						this.index9 = 0;
						this.groupLen9 = group9.getSize();
						this.state = 27;
						continue;
					case 8:
						this.state = 9;
						_q1 = new List();
						_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
						continue;
					case 9:
						// For Each col_query_1 As Map In q1
						this.state = 12;
						_colquery_1 = new Map();
						this.group11 = _q1;
						this.index11 = 0;
						this.groupLen11 = group11.getSize();
						this.state = 29;
						continue;
					case 11:
						this.state = 30;
						starter._latestVersion = BA.ObjectToString(_colquery_1.Get("setting_value"));
						continue;
					case 12:
						this.state = 28;
						continue;
					case 13:
						// Compare the published version with the installed one
						this.state = 24;
						if (Double.parseDouble(starter._latestVersion) > Double.parseDouble(B4AApplication.getVersionName())) {
							this.state = 15;
							continue;
						}
						this.state = 23;
						continue;
					case 15:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent.m_ProjectCodeModule._translate(starter.processBA,
								"Descargando fichero de actualizaci\u00f3n. Pulse descargar e instale la nueva versi\u00f3n del APK.")),
								true);
						_browser = new IntentWrapper();
						continue;
					case 16:
						this.state = 21;
						if (starter._sdkVersion > 19) {
							this.state = 18;
							continue;
						}
						this.state = 20;
						continue;
					case 18:
						this.state = 21;
						_browser.Initialize("android.intent.action.VIEW",
								starter._apkUrl + "?" + BA.NumberToString(DateTime.getNow()));
						continue;
					case 20:
						this.state = 21;
						_browser.Initialize("android.intent.action.VIEW",
								starter._apkUrlLegacy + "?" + BA.NumberToString(DateTime.getNow()));
						continue;
					case 21:
						this.state = 24;
						Common.StartActivity(starter.processBA, _browser.getObject());
						continue;
					case 23:
						this.state = 24;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent.m_ProjectCodeModule._translate(starter.processBA,
								"Ya tiene instalada la \u00faltima versi\u00f3n de la aplicaci\u00f3n.")), true);
						continue;
					case 24:
						this.state = 25;
						continue;
					case 25:
						this.state = -1;
						continue;
					case 26:
						this.state = 1;
						_success = (Boolean) result[0];
						_root = (List) result[1];
						starter._latestVersion = "";
						continue;
					case 27:
						this.state = 13;
						if (this.index9 < this.groupLen9) {
							this.state = 8;
							_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group9.Get(index9));
						}
						continue;
					case 28:
						this.state = 27;
						this.index9++;
						continue;
					case 29:
						this.state = 12;
						if (this.index11 < this.groupLen11) {
							this.state = 11;
							_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group11.Get(index11));
						}
						continue;
					case 30:
						this.state = 29;
						this.index11++;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	public static class ResumableSub_actualizahistorial extends BA.ResumableSub {
		httpjob _j = null;
		String _stringpost = "";
		starter parent;

		public ResumableSub_actualizahistorial(starter parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						_j = new httpjob();
						_j._initialize(starter.processBA, "", starter.getObject());
						_stringpost = "tokenpost=" + starter.mostCurrent.m_codigo._gettoken(starter.processBA, starter._token)
								+ "&db_user_id=" + BA.NumberToString(starter._db_user_id)
								+ "&databasename=" + starter.mostCurrent.parent._databasename
								+ "&databasename_id=" + starter.mostCurrent.parent._databasenameid;
						_j._postdata("https://" + starter._serverDomain + "/android/view/actualizahistorial", _stringpost);
						Common.WaitFor("jobdone", starter.processBA, this, _j);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_j = (httpjob) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	public static class ResumableSub_actualiza_recuerdavoto extends BA.ResumableSub {
		mysqlphp _mysqlphp1 = null;
		String _sql_actualiza_recuerdavoto = "";
		boolean _success = false;
		List _root = null;
		starter parent;
		String _fecha;

		public ResumableSub_actualiza_recuerdavoto(starter parent, String _fecha) {
			this.parent = parent;
			this._fecha = _fecha;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						starter._rememberVoteDate = _fecha;
						_mysqlphp1 = new mysqlphp();
						_sql_actualiza_recuerdavoto = " UPDATE fi_users SET recuerdavoto='" + escapeSqlLiteral(_fecha) + "' WHERE user_email='"
								+ escapeSqlLiteral(starter._articles) + "'; ";
						_mysqlphp1._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_actualiza_recuerdavoto}, starter._phpScriptPath, false);
						_mysqlphp1.execute();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp1);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_success = (Boolean) result[0];
						_root = (List) result[1];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
