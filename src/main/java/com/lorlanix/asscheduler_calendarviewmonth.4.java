package com.lorlanix;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Month calendar view shown through a horizontal pager; its appearance comes from the Map passed
 * to _setproperties.
 */
public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String _meventname = "";
	public Object _mcallback = null;
	public asschedulerapi _m_api = null;
	public asschedulerutils._asscheduler_calendarview_headerproperties _g_headerproperties = null;
	public asschedulerutils._asscheduler_calendarview_bodyproperties _g_bodyproperties = null;
	public asschedulerutils._asscheduler_calendarview_appointmentproperties _g_appointmentproperties = null;
	public asschedulerutils._asscheduler_calendarview_specialdayproperties _g_specialdayproperties = null;
	public asschedulerutils._asscheduler_calendarview_weeknumberproperties _g_weeknumberproperties = null;
	public asschedulerutils._asscheduler_monthnameshort _g_monthnameshort = null;
	public asschedulerutils._asscheduler_weeknameshort _g_weeknameshort = null;
	public asviewpager _xasvp_main = null;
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
	public boolean _m_inactivedaysvisible = false;

	public long _getstartdate() throws Exception{
		return _m_startdate;
	}
	public asschedulerutils._asscheduler_weeknameshort _getweeknameshort() throws Exception{
		return _g_weeknameshort;
	}
	public asschedulerutils._asscheduler_calendarview_weeknumberproperties _getweeknumberproperties() throws Exception{
		return _g_weeknumberproperties;
	}
	public String  _ini_viewpager() throws Exception{
		Map _prop = null;
		LabelWrapper _lbl1 = null;
		_lbl1 = new LabelWrapper();
		_lbl1.Initialize(ba,"");
		_prop = new Map();
		_prop.Initialize();
		_prop.Put("Orientation","Horizontal");
		// No carousel, so paging stops at the first and last page instead of wrapping around.
		_prop.Put("Carousel",false);
		// Pages are built lazily, so a page can still be empty until the pager fills it.
		_prop.Put("LazyLoading",true);
		_prop.Put("LazyLoadingExtraSize",3);
		_xasvp_main._initialize(ba,this,"xASVP_Main");
		_xasvp_main._designercreateview((Object)(_xpnl_viewpager.getObject()),_lbl1,_prop);
		_xasvp_main._setpagecolor(_m_bodycolor);
		return "";
	}
	public String  _setproperties(anywheresoftware.b4a.objects.collections.Map _newvalue) throws Exception{
		// Every call to _setproperties resets the view to the month view.
		_m_currentview = _getcurrentview_monthview();
		_m_headercolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("HeaderColor")));
		_m_bodycolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("BodyColor")));
		_m_currentdatecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("CurrentDateColor")));
		_m_selecteddatecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("SelectedDateColor")));
		// Missing boolean keys fall back to the default given here rather than failing.
		_m_inactivedaysvisible = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("InactiveDaysVisible"),(Object)(true)));
		_m_mousehoverfeedback = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("MouseHoverFeedback"),(Object)(true)));
		_m_showheader = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowHeader"),(Object)(true)));
		_m_showappointments = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowAppointments"),(Object)(true)));
		_m_showweeknumbers = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowWeekNumbers"),(Object)(false)));
		_m_showgridlines = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowGridLines"),(Object)(false)));
		_m_gridlinecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.GetDefault((Object)("GridLineColor"),(Object)(1358954495)));
		// maps the configured first day of the week to the calendar's day offset
		if ("Friday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			// Offsets run backwards from Friday 1 to Saturday 7, so Monday gives 5. An unmatched
			// or missing value keeps the previous offset, which is 0 before the first call.
			_m_firstdayofweek = 1;
		}
		else if ("Thursday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 2;
		}
		else if ("Wednesday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 3;
		}
		else if ("Tuesday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 4;
		}
		else if ("Monday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 5;
		}
		else if ("Sunday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 6;
		}
		else if ("Saturday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
			_m_firstdayofweek = 7;
		}
		// These defaults are rebuilt on every _setproperties call, so anything customised earlier
		// is replaced.
		_g_weeknumberproperties = _createasscheduler_calendarview_weeknumberproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 20),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (32),(int) (33),(int) (37)),B4XViewWrapper.XUI.CreateDefaultFont((float) (10)),-1,BA.ObjectToString(""));
		_g_headerproperties = _createasscheduler_calendarview_headerproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 40),B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)),-1);
		_g_bodyproperties = _createasscheduler_calendarview_bodyproperties(B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)),-1);
		_g_appointmentproperties = _createasscheduler_calendarview_appointmentproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 16));
		_g_specialdayproperties = _createasscheduler_calendarview_specialdayproperties(B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (221),(int) (95),(int) (96)));
		_g_monthnameshort = _createasscheduler_monthnameshort(BA.ObjectToString("Jan"),BA.ObjectToString("Feb"),BA.ObjectToString("Mar"),BA.ObjectToString("Apr"),BA.ObjectToString("May"),BA.ObjectToString("Jun"),BA.ObjectToString("Jul"),BA.ObjectToString("Aug"),BA.ObjectToString("Sept"),BA.ObjectToString("Oct"),BA.ObjectToString("Nov"),BA.ObjectToString("Dec"));
		// Short week names are always given in Monday to Sunday order, whatever the first day of
		// the week is.
		_g_weeknameshort = _createasscheduler_weeknameshort(BA.ObjectToString("Mon"),BA.ObjectToString("Tue"),BA.ObjectToString("Wed"),BA.ObjectToString("Thu"),BA.ObjectToString("Fri"),BA.ObjectToString("Sat"),BA.ObjectToString("Sun"));
		return "";
	}
	public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
		// The base class has to be set up before ba is used by the shared module and the API
		// below.
		innerInitialize(_ba);
		_meventname = _eventname;
		_mcallback = _callback;
		asschedulerinternshared._initialize(ba);
		// The shared module is initialised first because its module name is passed to the API
		// here.
		_m_api._initialize(ba,asschedulerinternshared._apimodulename);
		return "";
	}
	/**
	 * Moves the selection marker to dateview. The view's tag must hold a date in ticks, and its
	 * first child decides whether the day can be selected.
	 */
	public String  _highlightselected(B4XViewWrapper _dateview,boolean _ignoreclick) throws Exception{
		B4XViewWrapper _p = null;
		float _size = 0f;
		// hidden day views cannot be selected
		if (_dateview.GetView((int) (0)).getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
			if (true) return "";};
		// There is no marker before the first selection, so this step is skipped then.
		if (_xpnl_selecteddate != null && _xpnl_selecteddate.IsInitialized()) {
			// Re-enables the previous day so it can be tapped again once the marker leaves it.
			_setpanelenabled(_xpnl_selecteddate.getParent(),anywheresoftware.b4a.keywords.Common.True);
			_xpnl_selecteddate.RemoveViewFromParent();
		};
		_size = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
		// round marker centered in the day view, drawn behind its content
		_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
		// Example with a 100 x 60 px day view and a 30 px marker: left = 50 - 15 = 35 and top = 30
		// - 15 = 15.
		_dateview.AddView((View)(_p.getObject()),(int) (_dateview.getWidth()/(double)2-_size/(double)2),(int) (_dateview.getHeight()/(double)2-_size/(double)2),(int) (_size),(int) (_size));
		// A corner radius of half the size turns the square panel into a circle.
		_p.SetColorAndBorder(_m_selecteddatecolor,(int) (0),(int) (0),(int) (_size/(double)2));
		_p.SendToBack();
		_xpnl_selecteddate = _p;
		if (_ignoreclick) { 
			_showdate(BA.ObjectToLongNumber(_dateview.getTag()));};
		// The selected day is disabled, so tapping it again raises nothing until another day is
		// chosen.
		_setpanelenabled(_xpnl_selecteddate.getParent(),anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
	public String  _updatepager() throws Exception{
		_xasvp_main._refresh();
		return "";
	}
	public String  _resetpager() throws Exception{
		_xasvp_main._reset();
		return "";
	}
	public String  _refreshcurrentpanels() throws Exception{
		int _i = 0;
		{
			final int step4 = 1;
			// With no pages the limit is -1 and the loop never runs.
			final int limit4 = (int) (_xasvp_main._getpages()._getsize()-1);
			_i = (int) (0) ;
			for (;_i <= limit4 ;_i = _i + step4 ) {
				// only pages that already hold views are redrawn
				if (_xasvp_main._getpages()._getpanel(_i).getNumberOfViews()>0) { 
					if (_m_currentview.equals(_getcurrentview_monthview())) { 
						_setmonthdate(_xasvp_main._getpages()._getpanel(_i),BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i)));
					}else if(_m_currentview.equals(_getcurrentview_yearview()) || _m_currentview.equals(_getcurrentview_decadeview()) || _m_currentview.equals(_getcurrentview_centuryview())) { 
						_setyeardate(_xasvp_main._getpages()._getpanel(_i),BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i)));
					};
				};
			}
		};
		return "";
	}
	public String  _setstartdate(long _newdate) throws Exception{
		int _i = 0;
		int _index = 0;
		_i = 0;
		_index = 0;
		_index = (int) (-1);
		{
			final int step3 = 1;
			final int limit3 = (int) (_xasvp_main._getpagecount()-1);
			_i = (int) (0) ;
			for (;_i <= limit3 ;_i = _i + step3 ) {
				// A page matches when its year and day of month equal the new date's. If several
				// pages match, the last one wins.
				long _pagedate = BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i));
				if (DateTime.GetYear(_pagedate)==DateTime.GetYear(_newdate) && DateTime.GetDayOfMonth(_pagedate)==DateTime.GetDayOfMonth(_newdate)) { 
					_index = _i;
				};
			}
		};
		// jump to an existing page, otherwise rebuild the pager from the new date
		if (_index!=-1) { 
			_xasvp_main._setcurrentitem(_index);
		}else {
			// The start date is stored only when the pager is rebuilt, not when it jumps to an
			// existing page.
			_m_startdate = _newdate;
			_xasvp_main._notifychanged();
			_refreshcalendar();
		};
		return "";
	}
}
