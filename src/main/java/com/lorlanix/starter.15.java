package com.lorlanix;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {
	public codigo codeHelper = null;

    public static BA processBA;
	public static int daysLeft;
	public static int quantity;
	public static int lastMinute;
	public static int tips;
	public static String blocked="";
	
	public static String password = "";
	public static String minYear = "", maxYear = "";
	public static String serverHostName="";
	public static String serverPath ="";
	public static String country = "";
	public static String networkOperator ="";
	public static String imei ="";
    public static long lastCheckTime ;
	public static int timeout, singleSession, _items_price_client, _db_user_id, _items_images, numGprd, _contrato_id;
	public static String _user_date_passupdate="", gpsPosition ="", authPassword="", apiUser="", host="";
	public static String token="",  endpointPath = "",  urlUser = "", userEmail = "", systemDate="";
	public static int msTime, _contrato_validado;
	public static String companyType="";
	
	public static String dbName="";

	public static String sizeMb="", negativeStockAlert = "";
	
    /**
     * Instance helpers such as codeHelper and the analytics call are reached through this, so it
     * must be set before the routine runs.
     */
    static starter mostCurrent;

	    // Checks the account against the server and stores the settings it returns.
	    public static class ResumableSub_compruebacuenta extends BA.ResumableSub {
	    	 String postBody = "";
	    	 String result = "";
	    	 JSONParser jsonParser= null;
	    	 Map root= null;
	    	httpjob _job = null;

			/**
			 * Each call runs the state machine from the current state. A break re-enters the loop
			 * at the new state. A return either suspends (waiting for the job) or ends the routine
			 * (state -1).
			 */
			@Override
			public void resume(BA ba, Object[] args) throws Exception {
				while (true) {
				try {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					
					// The analytics event is sent on every run, before the account and throttle
					// checks.
					mostCurrent._analytics_sendevent("starter",(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null));
					break;
				case 1:
					// Without a user e-mail and a database name there is no account to check.
					this.state = 6;
					if (starter.userEmail.equals("") ||starter.dbName.equals("") ) { 
						this.state = 3;
						
					}if (true) break;

				case 3:
					this.state = 6;
					return;

				case 6:
					this.state = 7;
				// State 6 falls through into 7 with no break.
				case 7:
					// At most one check every 30 seconds.
					this.state = 32;
					if (anywheresoftware.b4a.keywords.Common.DateTime.getNow() > starter.lastCheckTime + 30000) { 
						this.state = 9;
					}if (true) break;

				case 9:
					this.state = 10;
					// The time is stamped before the request, so a failed or timed-out request
					// also counts toward the 30-second wait.
					starter.lastCheckTime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
					 _job= new httpjob();
					// The job is given an empty name and this service as its target, so its
					// jobdone event comes back here.
					_job._initialize(processBA, "", starter.getObject());
				case 10:
					this.state = 15;
					if (starter.gpsPosition.equals("") ) { 
						this.state = 12;
					}else {
						this.state = 14;
					}if (true) break;

				case 12:
					this.state = 15;
					postBody  = "tokenpost="+mostCurrent.codeHelper.encodeText(processBA, token)+"&user_email="+mostCurrent.codeHelper.encodeText(processBA, userEmail)+"&tips="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(tips))+"&operator="+mostCurrent.codeHelper.encodeText(processBA, networkOperator)+"&dbname="+mostCurrent.codeHelper.encodeText(processBA, dbName)+"&imei="+mostCurrent.codeHelper.encodeText(processBA, imei)+"&mstime="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(msTime))+"&networktype="+mostCurrent.codeHelper.encodeText(processBA, mostCurrent.codeHelper.networkType(processBA))+"&db_user_id="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(_db_user_id));
					_job.postData("https://" + host+endpointPath+"?u="+ urlUser, postBody);
					break;
				case 14:
					this.state = 15;
					// Same body as the branch without a position, plus loc, which is sent only
					// when a GPS position is known.
					postBody  = "tokenpost="+mostCurrent.codeHelper.encodeText(processBA, token)+"&user_email="+mostCurrent.codeHelper.encodeText(processBA, userEmail)+"&tips="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(tips))+"&operator="+mostCurrent.codeHelper.encodeText(processBA, networkOperator)+"&dbname="+mostCurrent.codeHelper.encodeText(processBA, dbName)+"&imei="+mostCurrent.codeHelper.encodeText(processBA, imei)+"&mstime="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(msTime))+"&networktype="+mostCurrent.codeHelper.encodeText(processBA, mostCurrent.codeHelper.networkType(processBA))+"&db_user_id="+mostCurrent.codeHelper.encodeText(processBA, BA.NumberToString(_db_user_id))+"&loc="+mostCurrent.codeHelper.encodeText(processBA, gpsPosition);
					_job.postData("https://" + host+endpointPath+"?u="+ urlUser, postBody);
					break;
				case 15:
					this.state = 16;
					// Credentials go both in an explicit Basic header, passed through encodeText,
					// and on the job itself.
					_job.getRequest().SetHeader("Authorization", "Basic "+mostCurrent.codeHelper.encodeText(processBA, apiUser+":"+authPassword));
					_job.username = apiUser;
					_job.password = authPassword;
					_job.getRequest().setTimeout(starter.timeout);
					// This suspends the routine until the job raises jobdone. The next resume
					// enters state 33 with the finished job in args[0], so the state must be set
					// before returning.
					anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
					this.state = 33;
					return;
				case 33:
					this.state = 16;
					_job = (httpjob) args[0];
				case 16:
					this.state = 31;
					if (_job.success) { 
						this.state = 18;
					}else {
						this.state = 30;
					}if (true) break;

				case 18:
					this.state = 19;
				case 19:
					this.state = 28;
					// Cleaning and parsing the response run inside a try block. Any exception
					// there goes to state 27, which logs it, closes the job and ends the routine
					// without touching the settings.
					this.catchState = 27;
					this.state = 21;
					if (true) break;

				case 21:
					this.state = 22;
					this.catchState = 27;
					result = mostCurrent.codeHelper.cleanText(processBA, _job.getResult());
					if (true) break;

				case 22:
					this.state = 25;
					if (mostCurrent.codeHelper.isValidResponse(processBA, result) || result.equals("fail")) { 
						this.state = 24;
					}if (true) break;

				case 24:
					this.state = 25;
					mostCurrent.codeHelper.logError(processBA, "Starter-TICK Error: "+_job.errorMessage);
					// Early returns close the job themselves because they skip state 31.
					_job.close();
					return;

				case 25:
					this.state = 28;
					jsonParser= new JSONParser();
					 
					jsonParser.Initialize(result);
					root = new Map();
					root  = jsonParser.NextObject();
					if (true) break;

				case 27:
					this.state = 28;
					this.catchState = 0;
					mostCurrent.codeHelper.logError(processBA, "main_jobdone_trycatch: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
					_job.close();
					return;
				case 28:
					this.state = 31;
					this.catchState = 0;
					_user_date_passupdate = BA.ObjectToString(root.Get("user_date_passupdate"));
					// Numeric values are converted with ObjectToNumber and cast to int, so any
					// fraction is truncated.
					daysLeft = (int)(BA.ObjectToNumber(root.Get("dias")));
					quantity = (int)(BA.ObjectToNumber(root.Get("cantidad")));
					serverHostName = BA.ObjectToString(root.Get("clientes"));
					serverPath = BA.ObjectToString(root.Get("articulos"));
					lastMinute = (int)(BA.ObjectToNumber(root.Get("lastminute")));
					companyType = BA.ObjectToString(root.Get("tipoempresa"));
					sizeMb = BA.ObjectToString(root.Get("sizemb"));
					negativeStockAlert = BA.ObjectToString(root.Get("avisostocknegativo"));
					country= BA.ObjectToString(root.Get("pais"));
					// Missing keys fall back to defaults: 0 for the flags, and the current year in
					// yyyy form (four digits) for the year range.
					singleSession = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("sesionunica",0), (int)0)));
					minYear = BA.ObjectToString(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("minejercicio",mostCurrent.codeHelper.dateFormat(processBA, "yyyy")), mostCurrent.codeHelper.dateFormat(processBA, "yyyy")));
					maxYear = BA.ObjectToString(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("maxejercicio",mostCurrent.codeHelper.dateFormat(processBA, "yyyy")), mostCurrent.codeHelper.dateFormat(processBA, "yyyy")));
					// When the key is absent, blocked becomes the empty string.
					blocked = BA.ObjectToString(root.GetDefault("bloqueado",""));
					_items_price_client = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("items_price_client",(int)0), (int)0)));
					_items_images = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("items_images",(int)0), (int)0)));
					numGprd = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("numgprd",(int)0), (int)0)));
					// The contract id defaults to -1 rather than 0 when the server omits it.
					_contrato_id = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("contrato_id",(int)-1), (int)-1)));
					_contrato_validado = (int)(BA.ObjectToNumber(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("contrato_validado",(int)0), (int)0)));
					systemDate = BA.ObjectToString(mostCurrent.codeHelper.valueOrDefault(processBA, root.GetDefault("fechasistema",""), ""));
					if (true) break;

				case 30:
					this.state = 31;
					mostCurrent.codeHelper.logError(processBA, "Starter-TICK Error: "+_job.errorMessage);
					if (true) break;

				case 31:
					this.state = 32;
					// Every path that reaches state 31 closes the job here, whether the request
					// succeeded or failed.
					_job.close();
					if (true) break;

				case 32:
					this.state = -1;
				}
				} catch (Exception e) {
					// A catchState of 0 means no try block is active, so the exception propagates.
					// Otherwise control jumps to the catch state, and the exception is stored so
					// LastException can report it there.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					processBA.setLastException(e);
				}
				}
			}
	    }
}
