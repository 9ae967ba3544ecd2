package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Subs are reached by name through the BA runtime, so method names such as _class_globals must
 * keep matching the strings used to raise them.
 */
public class asscheduler_calendarviewmonth  extends  B4AClass.ImplB4AClass implements  BA.SubDelegator {

	/**
	 * Static, so one map is shared by every instance. The first instance to initialise fills it by
	 * reflection over this class, and later instances pass the filled map to their BA.
	 */
	private static  HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _meventname = "";
	public Object _mcallback = null;
	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	public Object _tag = null;
	public asschedulerapi _m_api = null;
	public asschedulerutils._asscheduler_calendarview_headerproperties _g_headerproperties = null;
	public asschedulerutils._asscheduler_calendarview_bodyproperties _g_bodyproperties = null;
	public asschedulerutils._asscheduler_calendarview_appointmentproperties _g_appointmentproperties = null;
	public asschedulerutils._asscheduler_calendarview_specialdayproperties _g_specialdayproperties = null;
	public asschedulerutils._asscheduler_calendarview_weeknumberproperties _g_weeknumberproperties = null;
	public asschedulerutils._asscheduler_monthnameshort _g_monthnameshort = null;
	public asschedulerutils._asscheduler_weeknameshort _g_weeknameshort = null;
	public asviewpager _xasvp_main = null;
	public B4XViewWrapper _xpnl_loadingpanel = null;
	public B4XViewWrapper _xpnl_header = null;
	public B4XViewWrapper _xpnl_viewpager = null;
	public B4XViewWrapper _xpnl_selecteddate = null;
	public boolean _m_showweeknumbers = false;
	public int _m_headercolor = 0;
	public int _m_bodycolor = 0;
	public int _m_currentdatecolor = 0;
	public int _m_selecteddatecolor = 0;
	public boolean _m_mousehoverfeedback = false;
	public boolean _m_showheader = false;
	public boolean _m_showappointments = false;
	public int _m_firstdayofweek = 0;
	public boolean _m_showgridlines = false;
	public int _m_gridlinecolor = 0;
	public String _m_currentview = "";
	public long _m_startdate = 0L;
	public long _m_selecteddate = 0L;
	public boolean _m_inactivedaysvisible = false;
	public float _m_weeknameheight = 0.0F;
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

	// Creates the BA runtime for this class once and then runs its global initialisation.
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			// For the first instance htSubs is still null here, so the BA is built without a sub
			// map and the map is loaded just below.
			ba = new BA(_ba, this, htSubs, "com.lorlanix.asscheduler_calendarviewmonth");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                // Keeping the loaded map means no later instance repeats the reflection scan.
                htSubs = ba.htSubs;
            }
            
		}
        // This sits outside the null check, so every call re-runs the class globals even when the
        // BA already exists. In shell mode _class_globals is called directly by reflection with a
        // null argument. Otherwise the event is raised by name through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.asscheduler_calendarviewmonth.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}
}
