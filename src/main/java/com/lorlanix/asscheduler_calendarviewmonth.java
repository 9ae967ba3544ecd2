/*
 * Drives a calendar control that pages through months, years, decades or centuries inside a
 * horizontal view pager, under a header with a title and two arrow buttons. designercreateview
 * applies the property map, loads the layout, sets up the pager and calls changeview. changeview
 * clears the pager and runs one of four resumable subs; each adds one background page per month,
 * year, decade or century and then selects the page that holds the start date. The pager fills
 * pages lazily through the xASVP_Main events, drawing either a six-by-seven day grid or a
 * three-by-four cell grid depending on _m_currentview. Clicking a cell zooms in by setting
 * _m_startdate and changing view, the header title zooms out, and a day click moves the single
 * selected-day marker and raises SelectedDateChanged to the callback. _initialize must run before
 * designercreateview, because it creates the BA that every sub here passes to the runtime.
 */
package com.lorlanix;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Subs are reached by name through the BA runtime, so method names such as _class_globals must
 * keep matching the strings used to raise them.
 *
 * Month calendar view shown through a horizontal pager; its appearance comes from the Map passed
 * to _setproperties.
 *
 * Calendar with month, year, decade and century views, each paged through a view pager under a
 * clickable header.
 *
 * A calendar body that fills a pager with month, year, decade or century pages. It also lays out a
 * header with a title and previous and next buttons.
 */
public class asscheduler_calendarviewmonth  extends  B4AClass.ImplB4AClass implements  BA.SubDelegator {

	/**
	 * Static, so all instances share it: the first innerInitialize fills it by reflection over
	 * this class, and every later BA built for this class receives the same table.
	 */
	private static  HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _meventname = "";
	/**
	 * Object that receives the SelectedDateChanged event; raiseSelectedDateChanged builds the sub
	 * name from _meventname plus "_SelectedDateChanged".
	 */
	public Object _mcallback = null;
	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Keeps the base view's original tag, because designercreateview then puts this object into
	 * that tag.
	 */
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
	/**
	 * Round marker of the selected day. It starts as an uninitialised wrapper, and each
	 * highlightselected call removes the previous marker before adding a new one, so at most one
	 * such marker stays attached.
	 */
	public B4XViewWrapper _xpnl_selecteddate = null;
	public boolean _m_showweeknumbers = false;
	public int _m_headercolor = 0;
	public int _m_bodycolor = 0;
	public int _m_currentdatecolor = 0;
	public int _m_selecteddatecolor = 0;
	public boolean _m_mousehoverfeedback = false;
	public boolean _m_showheader = false;
	public boolean _m_showappointments = false;
	/**
	 * Not a weekday number but an offset read by _drawweekdayheader and the first-day helper.
	 * setproperties maps Friday to 1, Thursday 2, Wednesday 3, Tuesday 4, Monday 5, Sunday 6 and
	 * Saturday 7, and the default of 5 set in _class_globals is Monday.
	 */
	public int _m_firstdayofweek = 0;
	public boolean _m_showgridlines = false;
	public int _m_gridlinecolor = 0;
	/**
	 * Holds one of the four names returned by the _getcurrentview_ methods; the draw routines, the
	 * pager events and the header click all branch on it with equals.
	 */
	public String _m_currentview = "";
	/**
	 * Anchor tick for building pages: the month and year views place their selected page on its
	 * year and month, and the decade and century views pick their start page from its year.
	 */
	public long _m_startdate = 0L;
	public long _m_selecteddate = 0L;
	public boolean _m_inactivedaysvisible = false;
	/**
	 * Height of the weekday header row, taken off the page height before the six day rows are
	 * sized.
	 */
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
		// The BA is built only once per instance; a later call skips construction but still raises
		// class_globals below, which resets every field.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.lorlanix.asscheduler_calendarviewmonth");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
		}
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised through
        // the BA as the event "class_globals".
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.asscheduler_calendarviewmonth.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

/**
 * Builds one month page: weekday headers, an optional week-number strip, 42 day cells starting at
 * the week that holds the first day of _datestart's month, and optional grid lines drawn on a
 * canvas. Each cell is a transparent container tagged with its day tick and raising xpnl_MonthDate
 * clicks. The method only adds views, so nothing already on _pnl is removed. Callers are the
 * lazy-loading event and refreshcurrentpanels, which pass the page value stored by
 * CreateMonthView.
 */
public String  _drawmonth(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,long _datestart) throws Exception{
float _l = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_daycontainer = null;
float _x = 0f;
float _y = 0f;
float _rowheight = 0f;
float _colwidth = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl_day = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_today = null;
float _size = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_week = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl_week = null;
long _firstdayofmonth = 0L;
long _i = 0L;
long _dayindex = 0L;
int _m = 0;
int _r = 0;
int _c = 0;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_grid = null;
int[] _clrs = null;
_xpnl_grid = new anywheresoftware.b4a.objects.B4XViewWrapper();
if (_m_showgridlines) { 
// The grid panel is added first and covers the whole page, so the lines it carries sit beneath the
// day containers added later.
_xpnl_grid = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.AddView((android.view.View)(_xpnl_grid.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_xpnl_grid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
// Height left for the six day rows. Example: a 300 px page with a 20 px weekday row leaves 280, so
// each row below is 280 / 6 ≈ 46.67 px.
_l = (float) (_pnl.getHeight()-_m_weeknameheight);
_xpnl_daycontainer = new anywheresoftware.b4a.objects.B4XViewWrapper();
_x = 0f;
_y = 0f;
_rowheight = 0f;
_colwidth = 0f;
_xlbl_day = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl_today = new anywheresoftware.b4a.objects.B4XViewWrapper();
_size = 0f;
_xpnl_week = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl_week = new anywheresoftware.b4a.objects.B4XViewWrapper();
_firstdayofmonth = 0L;
_i = 0L;
_m = 0;
// 6 rows of 7 days
_r = (int) (42-1);
_c = 0;
_rowheight = (float) (_l/(double)6);
// Columns are sized from the pager's width rather than _pnl's, and with week numbers the fixed
// strip width comes off first. Example: 360 px wide with a 20 px strip gives 340 / 7 ≈ 48.57 px
// per column; without the strip, 360 / 7 ≈ 51.43.
if (_m_showweeknumbers) { 
_colwidth = (float) ((_xpnl_viewpager.getWidth()-_g_weeknumberproperties.Width)/(double)7);
 }else {
_colwidth = (float) (_xpnl_viewpager.getWidth()/(double)7);
 };
if (_m_showweeknumbers) { 
// Column -1 is the heading of the week-number strip at the far left.
_drawweekdayheader(_pnl,(int) (-1),_g_weeknumberproperties.Text);
 };
// Headers are always passed in Monday-to-Sunday order; _drawweekdayheader shifts each one into the
// column that the first-day offset gives it.
_drawweekdayheader(_pnl,(int) (0),_g_weeknameshort.Monday);
_drawweekdayheader(_pnl,(int) (1),_g_weeknameshort.Tuesday);
_drawweekdayheader(_pnl,(int) (2),_g_weeknameshort.Wednesday);
_drawweekdayheader(_pnl,(int) (3),_g_weeknameshort.Thursday);
_drawweekdayheader(_pnl,(int) (4),_g_weeknameshort.Friday);
_drawweekdayheader(_pnl,(int) (5),_g_weeknameshort.Saturday);
_drawweekdayheader(_pnl,(int) (6),_g_weeknameshort.Sunday);
// _m keeps the page's month so that spill-over days from the neighbouring months can be told apart
// inside the loop; once the cells are done, _m is reused as the grid-line counter.
_firstdayofmonth = asschedulerutils._getfirstdaymonthofweek(ba,_datestart,_m_firstdayofweek);
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datestart));
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
if (_m_showgridlines) { 
// The canvas is bound to the grid panel only when lines are on; otherwise _cvs stays uninitialised
// and is never drawn on.
_cvs.Initialize(_xpnl_grid);
_cvs.ClearRect(_cvs.getTargetRect());
 };
{
final int step64 = 1;
final int limit64 = (int) (_r+1);
// _r was set to 41, so the limit is 42 and the loop runs i = 1 to 42, one pass per cell; inside
// the loop _r is reused as the cell's row.
for (_i = 1 ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((long)(0 + _i + step64))  ) {
_dayindex = (long) (_i-1);
// Worked example: i = 10 gives day index 9, row 9 / 7 = 1, column 9 % 7 = 2, and the tick
// _firstdayofmonth + 9 × 86,400,000 + 3,600,000 ms (nine days and one hour on). Index 41 lands in
// row 5, column 6.
_datestart = (long) (_firstdayofmonth+_dayindex*86400000L+60*60*1000);
_r = (int) (_dayindex/(double)7);
_c = (int) (_dayindex%7);
// The event name routes a tap to _xpnl_monthdate_click, which reads the day back from this tag.
_xpnl_daycontainer = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"xpnl_MonthDate");
_xpnl_daycontainer.setTag((Object)(_datestart));
_xpnl_daycontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// x moves right by the week-number width when the strip is shown; y starts below the weekday row.
_pnl.AddView((android.view.View)(_xpnl_daycontainer.getObject()),(int) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+_c*_colwidth),(int) (_m_weeknameheight+_r*_rowheight),(int) (_colwidth),(int) (_rowheight));
// The day label is the container's first child; highlightselected checks child 0 to refuse hidden
// days.
_xlbl_day = _createlabel("");
_xlbl_day.setTag((Object)("xlbl_Date"));
_xlbl_day.setFont(_g_bodyproperties.xFont);
_xlbl_day.setTextColor(_g_bodyproperties.TextColor);
_xlbl_day.SetTextAlignment("CENTER","CENTER");
_xlbl_day.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_datestart)));
_xpnl_daycontainer.AddView((android.view.View)(_xlbl_day.getObject()),(int) (0),(int) (0),(int) (_colwidth),(int) (_rowheight));
// Days outside the page's month are either hidden or drawn with alpha 100 over parts 1 to 3 of the
// body text colour. A hidden label also skips the today marker, appointments and the special-day
// colour, because those checks require a visible label.
if (_m!=anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datestart)) { 
if (_m_inactivedaysvisible==anywheresoftware.b4a.keywords.Common.False) { 
_xlbl_day.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_clrs = asschedulerutils._getcolorparts(ba,_g_bodyproperties.TextColor);
_xlbl_day.setTextColor(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_ARGB((int) (100),_clrs[(int) (1)],_clrs[(int) (2)],_clrs[(int) (3)]));
 };
 };
if (dateutils._issameday(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow(),_datestart) && _xlbl_day.getVisible()) { 
_xpnl_today = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl_today = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// Today marker: a 30 dip square with a corner radius of half its size, centred in the cell.
// Example: a 48 × 46 px cell with a 30 px marker puts it at left 9, top 8.
_size = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_xpnl_today.SetColorAndBorder(_m_currentdatecolor,(int) (0),(int) (0),(int) (_size/(double)2));
_xpnl_daycontainer.AddView((android.view.View)(_xpnl_today.getObject()),(int) (_colwidth/(double)2-_size/(double)2),(int) (_rowheight/(double)2-_size/(double)2),(int) (_size),(int) (_size));
 };
if (_m_showappointments && _xlbl_day.getVisible()) { 
_addappointments((_datestart),_xpnl_daycontainer);
 };
// Applied after the inactive-day colour, so it overrides it; any day whose info carries a nonzero
// Id counts as special.
if (_xlbl_day.getVisible() && _m_api._getdayinfo(_datestart).Id!=0) { 
_xlbl_day.setTextColor(_g_specialdayproperties.Color);
 };
// Passing False changes only the marker, so redrawing a page never raises SelectedDateChanged.
if (dateutils._issameday(ba,_datestart,_m_selecteddate)) { 
_highlightselected(_xpnl_daycontainer,anywheresoftware.b4a.keywords.Common.False);
 };
if (_m_showweeknumbers) { 
// This block runs once per cell, so each row's strip slot gets seven stacked panels, each showing
// the week number of its own cell's date; the one from column 6 ends up on top.
_xpnl_week = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl_week = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_xlbl_week = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl_week = _createlabel("");
_pnl.AddView((android.view.View)(_xpnl_week.getObject()),(int) (0),(int) (_m_weeknameheight+(_r*_rowheight)),(int) (_g_weeknumberproperties.Width),(int) (_rowheight));
_xpnl_week.AddView((android.view.View)(_xlbl_week.getObject()),(int) (0),(int) (0),(int) (_g_weeknumberproperties.Width),(int) (_rowheight));
_xpnl_week.setColor(_g_weeknumberproperties.Color);
_xlbl_week.SetTextAlignment("CENTER","CENTER");
_xlbl_week.setTextColor(_g_weeknumberproperties.TextColor);
_xlbl_week.setFont(_g_weeknumberproperties.xFont);
_xlbl_week.setText(BA.ObjectToCharSequence(asschedulerutils._getweeknumber(ba,_datestart)));
 };
 }
};
// The loop with _m from 0 to 5 draws six vertical lines at the right edge of columns 0 to 5 and,
// for _m below 5, horizontal lines under rows 0 to 4. The last line separates the weekday row.
// Vertical lines span the full panel height, including the header row.
if (_m_showgridlines) { 
{
final int step101 = 1;
final int limit101 = (int) (6-1);
for (_m = (int) (0) ; (step101 > 0 && _m <= limit101) || (step101 < 0 && _m >= limit101); _m = ((int)(0 + _m + step101)) ) {
_x = (float) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+(_m+1)*_colwidth);
_cvs.DrawLine(_x,(float) (0),_x,_pnl.getHeight(),_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (_m<5) { 
_y = (float) (_m_weeknameheight+((_m+1)*_rowheight));
_cvs.DrawLine((float) (0),_y,_pnl.getWidth(),_y,_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
 }
};
_cvs.DrawLine((float) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))),_m_weeknameheight,_pnl.getWidth(),_m_weeknameheight,_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Invalidate makes the canvas drawing appear on the grid panel.
_cvs.Invalidate();
 };
return "";
}
/**
 * Adds one header label to the top strip of _pnl. Column -1 is the week-number heading, placed at
 * x 0 with the strip's width and colour; any other column is placed after the strip, if the strip
 * is shown, at its shifted column times the column width.
 */
public String  _drawweekdayheader(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,int _col,String _t) throws Exception{
float _h = 0f;
float _w = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl_header = null;
// Worked shift for the line below: with Monday (offset 5), Monday 0 → (0 + 5 + 2) % 7 = 0 and
// Sunday 6 → 13 % 7 = 6. With Sunday (offset 6), Monday goes to column 1 and Sunday to 0; with
// Saturday (7), Saturday goes to column 0.
_h = _m_weeknameheight;
// Callers pass the weekday (0 = Monday ... 6 = Sunday); its column follows the first day of the week.
if (_col!=-1) _col = (_col+_m_firstdayofweek+2)%7;
_w = 0f;
// Same column width as drawmonth. For column -1 the AddView below always uses the strip width,
// whatever _w holds.
if (_m_showweeknumbers) { 
_w = (float) ((_xpnl_viewpager.getWidth()-_g_weeknumberproperties.Width)/(double)7);
 }else if(_col==-1) { 
_w = _g_weeknumberproperties.Width;
 }else {
_w = (float) (_xpnl_viewpager.getWidth()/(double)7);
 };
_xlbl_header = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl_header = _createlabel("");
// Font and text colour are fixed here rather than taken from the body or header properties.
_xlbl_header.setFont(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)));
_xlbl_header.setTextColor(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_White);
_xlbl_header.SetTextAlignment("CENTER","CENTER");
_xlbl_header.setText(BA.ObjectToCharSequence(_t));
if (_col==-1) { 
_xlbl_header.setColor(_g_weeknumberproperties.Color);
 };
_pnl.AddView((android.view.View)(_xlbl_header.getObject()),(int) (_col==-1 ? 0 : BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+_col*_w),(int) (0),(int) (_col==-1 ? _g_weeknumberproperties.Width : _w),(int) (_h));
return "";
}

/**
 * Creates a native label under the given event name and returns it as a B4XViewWrapper, so callers
 * can use the cross-platform setters; every caller in this class passes an empty name.
 */
public B4XViewWrapper _createlabel(String _eventname) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,_eventname);
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
}
// Fills the page with a 3 x 4 grid of months, years or decades, depending on the current view.
public String _createviewcells(B4XViewWrapper _xpnl_page,long _startdate) throws Exception{
// Twelve cells in 3 columns and 4 rows, sized from the pager. Example: a 360 × 280 pager gives 120
// × 70 px cells, and index 7 lands in row 2, column 1 at (120, 140).
float _cellheight = (float) (_xpnl_viewpager.getHeight() / 4.0);
float _cellwidth = (float) (_xpnl_viewpager.getWidth() / 3.0);
for (int _i = 1; _i <= 12; _i++) {
int _index = _i - 1;
int _row = (int) (_index / 3.0);
int _column = _index % 3;
B4XViewWrapper _xpnl_cell = new B4XViewWrapper();
String _text;
boolean _iscurrent;
// Branch order: anything other than year view goes to decade view or century view, and any other
// view name gets a blank, non-current cell; year view is the final else.
if (!_m_currentview.equals(_getcurrentview_yearview())) {
if (_m_currentview.equals(_getcurrentview_decadeview())) {
// Decade view: indices 0 to 11 give twelve consecutive years from the page's year, each tagged
// with January 1. Example: a page in 2020 shows 2020 to 2031, the same range
// _xasvp_main_pagechange puts in the header.
_text = BA.NumberToString(DateTime.GetYear(_startdate) + _index);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_DecadeYear");
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate) + _index * 1, 1, 1));
_iscurrent = DateTime.GetYear(BA.ObjectToLongNumber(_xpnl_cell.getTag())) == DateTime.GetYear(DateTime.getNow());
} else if (!_m_currentview.equals(_getcurrentview_centuryview())) {
_text = "";
_iscurrent = false;
} else {
int _year = DateTime.GetYear(_startdate);
// Century view: each cell spans ten years. Example: a page year of 2000 with index 3 gives "2030 -
// 2039" and the tag January 1, 2030; the cell is marked current when the present year falls within
// those ten years, bounds included.
int _offset = _index * 10;
String _firstyear = BA.NumberToString(_year + _offset);
_text = _firstyear + " - " + BA.NumberToString(DateTime.GetYear(_startdate) + _offset + 9);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_CenturyDecade");
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate) + _offset, 1, 1));
int _nowyear = DateTime.GetYear(DateTime.getNow());
if (_nowyear < DateTime.GetYear(_startdate) + _offset) {
_iscurrent = false;
} else if (DateTime.GetYear(DateTime.getNow()) > DateTime.GetYear(_startdate) + _offset + 9) {
_iscurrent = false;
} else {
_iscurrent = true;
}
}
} else {
// Year view: cell i is month i of the page's year, tagged with its first day, and is current only
// when both month and year equal the present ones.
_text = asschedulerinternshared._getmonthnameshort(this.ba, _i, _g_monthnameshort);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_YearMonth");
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate), _i, 1));
int _month = DateTime.GetMonth(BA.ObjectToLongNumber(_xpnl_cell.getTag()));
if (_month != DateTime.GetMonth(DateTime.getNow())) {
_iscurrent = false;
} else if (DateTime.GetYear(BA.ObjectToLongNumber(_xpnl_cell.getTag())) != DateTime.GetYear(DateTime.getNow())) {
_iscurrent = false;
} else {
_iscurrent = true;
}
}
_xpnl_cell.setColor(Common.Colors.Transparent);
int _width = (int) _cellwidth;
int _height = (int) _cellheight;
// Positions and sizes are truncated to whole pixels.
_xpnl_page.AddView((View) _xpnl_cell.getObject(), (int) (_column * _cellwidth), (int) (_row * _cellheight), _width, _height);
B4XViewWrapper _xlbl_text = _createlabel("");
_xlbl_text.setFont(B4XViewWrapper.XUI.CreateDefaultBoldFont(12.0F));
_xlbl_text.setTextColor(B4XViewWrapper.XUI.Color_White);
_xlbl_text.SetTextAlignment("CENTER", "CENTER");
_xlbl_text.setText(BA.ObjectToCharSequence(_text));
_xpnl_cell.AddView((View) _xlbl_text.getObject(), 0, 0, _width, _height);
if (_iscurrent) {
// frame that marks the current month, year or decade
B4XViewWrapper _xpnl_current = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
// The frame is inset by the border width on every side and rounded with a 5 dip radius, so it sits
// inside the cell.
float _border = Common.DipToCurrent(2);
int _borderwidth = (int) _border;
_xpnl_cell.AddView((View) _xpnl_current.getObject(), _borderwidth, _borderwidth, (int) (_cellwidth - _border * 2.0F), (int) (_cellheight - _border * 2.0F));
_xpnl_current.SetColorAndBorder(Common.Colors.Transparent, _borderwidth, _m_currentdatecolor, Common.DipToCurrent(5));
}
}
return "";
}
public String _setappointmentsvisible(B4XViewWrapper _xpnl_cell,boolean _visible) throws Exception{
// An uninitialised cell is ignored. Otherwise only the first child tagged "Appointment", the strip
// built by _addappointments, is toggled, and the loop stops there.
if (!_xpnl_cell.IsInitialized()) {
return "";
}
int _last = _xpnl_cell.getNumberOfViews() - 1;
for (int _i = 0; _i <= _last; _i++) {
if ("Appointment".equals(BA.ObjectToString(_xpnl_cell.GetView(_i).getTag()))) {
_xpnl_cell.GetView(_i).setVisible(_visible);
break;
}
}
return "";
}
public void _base_resize(double _width,double _height) throws Exception{
// Like the other resumable starters below, this runs synchronously up to its first Sleep and then
// returns; the rest runs later from the message loop.
new ResumableSub_Base_Resize(this, _width, _height).resume(ba, null);
}
public void _changeview(String _view) throws Exception{
// Returns while the loading panel is fading in, before the old pages are replaced, so callers
// cannot rely on the new view existing yet.
new ResumableSub_ChangeView(this, _view).resume(ba, null);
}
public void _createcenturyview() throws Exception{
// The create starters return after all pages have been added but before the start page is selected
// and the pages are refreshed.
ResumableSub_CreateCenturyView rsub = new ResumableSub_CreateCenturyView(this);
rsub.resume(ba, null);
}
public void _createdecadeview() throws Exception{
ResumableSub_CreateDecadeView rsub = new ResumableSub_CreateDecadeView(this);
rsub.resume(ba, null);
}
public void _createmonthview() throws Exception{
ResumableSub_CreateMonthView rsub = new ResumableSub_CreateMonthView(this);
rsub.resume(ba, null);
}
public void _createyearview() throws Exception{
ResumableSub_CreateYearView rsub = new ResumableSub_CreateYearView(this);
rsub.resume(ba, null);
}
/**
 * Resets every field to its starting value; the property records stay blank until setproperties
 * replaces them.
 */
public String _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_m_api = new asschedulerapi();
_g_headerproperties = new asschedulerutils._asscheduler_calendarview_headerproperties();
_g_bodyproperties = new asschedulerutils._asscheduler_calendarview_bodyproperties();
_g_appointmentproperties = new asschedulerutils._asscheduler_calendarview_appointmentproperties();
_g_specialdayproperties = new asschedulerutils._asscheduler_calendarview_specialdayproperties();
_g_weeknumberproperties = new asschedulerutils._asscheduler_calendarview_weeknumberproperties();
_g_monthnameshort = new asschedulerutils._asscheduler_monthnameshort();
_g_weeknameshort = new asschedulerutils._asscheduler_weeknameshort();
_xasvp_main = new asviewpager();
_xpnl_loadingpanel = new B4XViewWrapper();
_xpnl_header = new B4XViewWrapper();
_xpnl_viewpager = new B4XViewWrapper();
_xpnl_selecteddate = new B4XViewWrapper();
_m_showweeknumbers = false;
_m_headercolor = 0;
_m_bodycolor = 0;
_m_currentdatecolor = 0;
_m_selecteddatecolor = 0;
_m_mousehoverfeedback = false;
_m_showheader = false;
_m_showappointments = false;
// 5 is the offset that setproperties assigns to Monday.
_m_firstdayofweek = 5;
_m_showgridlines = false;
_m_gridlinecolor = 0;
_m_currentview = "";
_m_startdate = 0L;
_m_selecteddate = 0L;
_m_inactivedaysvisible = false;
// 20 dip converted to pixels for the current screen density.
_m_weeknameheight = Common.DipToCurrent(20);
return "";
}
// Draws one colored dot per appointment of the day at the bottom of the cell; a "+" replaces the last dot when they do not fit.
public String _addappointments(long _date,B4XViewWrapper _xpnl_cell) throws Exception{
List _appointments = _m_api._getappointmentsbydate(_date);
// The strip is as tall as one dot and sits at the bottom of the cell. Its "Appointment" tag lets
// _setappointmentsvisible find it, and SendToBack keeps the day label and markers in front of it.
B4XViewWrapper _xpnl_appointments = B4XViewWrapper.XUI.CreatePanel(ba, "");
_xpnl_appointments.setTag("Appointment");
_xpnl_appointments.setColor(Common.Colors.Transparent);
_xpnl_cell.AddView((View) _xpnl_appointments.getObject(), 0, (int) (_xpnl_cell.getHeight() - _g_appointmentproperties.Height),
        _xpnl_cell.getWidth(), (int) _g_appointmentproperties.Height);
_xpnl_appointments.SendToBack();
double _panelwidth = _xpnl_appointments.getWidth();
double _slotwidth = _g_appointmentproperties.Gap + _g_appointmentproperties.Height;
// Number of dot slots (dot plus gap) that fit the strip. Example: a 50 px cell with 8 px dots and
// 4 px gaps gives 50 / 12 → 4 slots.
int _maxcount = (int) (_panelwidth / _slotwidth);
// Width of the visible row of dots, capped at maxcount, used to centre it. Example: 6 appointments
// with 4 slots give 4 × 12 − 4 = 44, so startleft = 25 − 22 = 3; 3 appointments give 32 and
// startleft = 9.
float _totalwidth = (int) BA.ObjectToNumber(_appointments.getSize() > _maxcount ? Integer.valueOf(_maxcount) : Integer.valueOf(_appointments.getSize()))
        * (_g_appointmentproperties.Height + _g_appointmentproperties.Gap) - _g_appointmentproperties.Gap;
double _cellwidth = _xpnl_cell.getWidth();
double _totalwidthd = _totalwidth;
float _startleft = (float) (_cellwidth / 2.0 - _totalwidthd / 2.0);
// An empty list draws no dots, but the strip stays in the cell.
int _last = _appointments.getSize() - 1;
int _i = 0;
while (_i <= _last) {
// Every index gets a dot, except slot maxcount - 1 when there are more appointments than slots:
// there the loop stops and that slot gets the "+".
if (_i != _maxcount - 1 || _appointments.getSize() == _maxcount) {
asschedulerutils._asscheduler_appointment _appointment = (asschedulerutils._asscheduler_appointment) _appointments.Get(_i);
B4XViewWrapper _xpnl_dot = B4XViewWrapper.XUI.CreatePanel(ba, "");
int _color = _appointment.Color;
double _dotheight = _g_appointmentproperties.Height;
_xpnl_dot.SetColorAndBorder(_color, 0, 0, (int) (_dotheight / 2.0));
_xpnl_appointments.AddView((View) _xpnl_dot.getObject(), 0, 0, (int) _g_appointmentproperties.Height,
        (int) _g_appointmentproperties.Height);
// Dot i sits one slot further right. With startleft 3, dots 0 to 2 land at 3, 15 and 27, and for 6
// appointments the "+" takes slot 3 at 39.
_xpnl_dot.setLeft((int) ((_g_appointmentproperties.Height + _g_appointmentproperties.Gap) * _i + _startleft));
_i++;
continue;
}
if (_appointments.getSize() > _maxcount) {
B4XViewWrapper _xlbl_more = _createlabel("");
_xlbl_more.setText(BA.ObjectToCharSequence("+"));
_xlbl_more.setTextColor(B4XViewWrapper.XUI.Color_White);
_xlbl_more.setFont(B4XViewWrapper.XUI.CreateDefaultFont(14.0F));
_xlbl_more.SetTextAlignment("CENTER", "CENTER");
// The "+" label is three dot-heights tall and starts one dot-height above the strip, so it stands
// out over the row while keeping the slot's width.
_xpnl_appointments.AddView((View) _xlbl_more.getObject(), 0, (int) (0.0F - _g_appointmentproperties.Height),
        (int) _g_appointmentproperties.Height,
        (int) (_g_appointmentproperties.Height + _g_appointmentproperties.Height * 2.0F));
_xlbl_more.setLeft((int) (_startleft + (_g_appointmentproperties.Height + _g_appointmentproperties.Gap) * _i));
}
break;
}
return "";
}
/**
 * These create helpers each build an Initialized record straight from their arguments;
 * setproperties uses them to install default values.
 */
public asschedulerutils._asscheduler_calendarview_appointmentproperties _createasscheduler_calendarview_appointmentproperties(float _height,float _gap,float _bottomgap) throws Exception{
asschedulerutils._asscheduler_calendarview_appointmentproperties _t = new asschedulerutils._asscheduler_calendarview_appointmentproperties();
_t.Initialize();
_t.Height = _height;
_t.Gap = _gap;
_t.BottomGap = _bottomgap;
return _t;
}
public asschedulerutils._asscheduler_calendarview_bodyproperties _createasscheduler_calendarview_bodyproperties(B4XViewWrapper.B4XFont _font,int _textcolor) throws Exception{
asschedulerutils._asscheduler_calendarview_bodyproperties _t = new asschedulerutils._asscheduler_calendarview_bodyproperties();
_t.Initialize();
_t.xFont = _font;
_t.TextColor = _textcolor;
return _t;
}
public asschedulerutils._asscheduler_calendarview_headerproperties _createasscheduler_calendarview_headerproperties(float _height,B4XViewWrapper.B4XFont _font,int _textcolor) throws Exception{
asschedulerutils._asscheduler_calendarview_headerproperties _t = new asschedulerutils._asscheduler_calendarview_headerproperties();
_t.Initialize();
_t.Height = _height;
_t.xFont = _font;
_t.TextColor = _textcolor;
return _t;
}
public asschedulerutils._asscheduler_calendarview_specialdayproperties _createasscheduler_calendarview_specialdayproperties(int _color) throws Exception{
asschedulerutils._asscheduler_calendarview_specialdayproperties _t = new asschedulerutils._asscheduler_calendarview_specialdayproperties();
_t.Initialize();
_t.Color = _color;
return _t;
}
/**
 * Text is the heading that _drawweekdayheader draws in column -1, and Width is the strip width
 * that both draw routines subtract.
 */
public asschedulerutils._asscheduler_calendarview_weeknumberproperties _createasscheduler_calendarview_weeknumberproperties(float _width,int _color,B4XViewWrapper.B4XFont _font,int _textcolor,String _text) throws Exception{
asschedulerutils._asscheduler_calendarview_weeknumberproperties _temp = new asschedulerutils._asscheduler_calendarview_weeknumberproperties();
_temp.Initialize();
_temp.Width = _width;
_temp.Color = _color;
_temp.xFont = _font;
_temp.TextColor = _textcolor;
_temp.Text = _text;
return _temp;
}
/**
 * Read by _createviewcells through asschedulerinternshared._getmonthnameshort with the month
 * number 1 to 12.
 */
public asschedulerutils._asscheduler_monthnameshort _createasscheduler_monthnameshort(String _january,String _february,String _march,String _april,String _may,String _june,String _july,String _august,String _september,String _october,String _november,String _december) throws Exception{
asschedulerutils._asscheduler_monthnameshort _t = new asschedulerutils._asscheduler_monthnameshort();
_t.Initialize();
_t.January = _january;
_t.February = _february;
_t.March = _march;
_t.April = _april;
_t.May = _may;
_t.June = _june;
_t.July = _july;
_t.August = _august;
_t.September = _september;
_t.October = _october;
_t.November = _november;
_t.December = _december;
return _t;
}
/**
 * drawmonth reads these fields in Monday-to-Sunday order before shifting them into columns.
 */
public asschedulerutils._asscheduler_weeknameshort _createasscheduler_weeknameshort(String _monday,String _tuesday,String _wednesday,String _thursday,String _friday,String _saturday,String _sunday) throws Exception{
asschedulerutils._asscheduler_weeknameshort _t = new asschedulerutils._asscheduler_weeknameshort();
_t.Initialize();
_t.Monday = _monday;
_t.Tuesday = _tuesday;
_t.Wednesday = _wednesday;
_t.Thursday = _thursday;
_t.Friday = _friday;
_t.Saturday = _saturday;
_t.Sunday = _sunday;
return _t;
}

	public long _getstartdate() throws Exception{
		return _m_startdate;
	}
	public asschedulerutils._asscheduler_weeknameshort _getweeknameshort() throws Exception{
		return _g_weeknameshort;
	}
	public asschedulerutils._asscheduler_calendarview_weeknumberproperties _getweeknumberproperties() throws Exception{
		return _g_weeknumberproperties;
	}
	/**
	 * Sets the pager up inside _xpnl_viewpager: horizontal, no carousel, lazy loading with 3 extra
	 * pages. The "xASVP_Main" prefix routes the pager's events to
	 * _xasvp_main_lazyloadingaddcontent and _xasvp_main_pagechange; the new label only fills the
	 * designer-create argument.
	 */
	public String  _ini_viewpager() throws Exception{
		Map _prop = null;
		LabelWrapper _lbl1 = null;
		_lbl1 = new LabelWrapper();
		_lbl1.Initialize(ba,"");
		_prop = new Map();
		_prop.Initialize();
		_prop.Put("Orientation","Horizontal");
		_prop.Put("Carousel",false);
		_prop.Put("LazyLoading",true);
		_prop.Put("LazyLoadingExtraSize",3);
		_xasvp_main._initialize(ba,this,"xASVP_Main");
		_xasvp_main._designercreateview((Object)(_xpnl_viewpager.getObject()),_lbl1,_prop);
		_xasvp_main._setpagecolor(_m_bodycolor);
		return "";
	}
	// Builds the base views from layout frm_month, then shows the month of today.
	public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
		// Keeps the base's original tag before the base is tagged with this object.
		_tag = _mbase.getTag();
		_mbase.setTag(this);
		// Properties are read before the layout loads, so the colours, fonts and header height
		// used below are already set.
		_setproperties(_props);
		// Starting at the present moment makes the first month view open on today's month.
		_m_startdate = DateTime.getNow();
		// _xpnl_header, _xpnl_viewpager and _xpnl_loadingpanel are only used after this layout is
		// loaded.
		_mbase.LoadLayout("frm_month",ba);
		_xpnl_header.setColor(_m_headercolor);
		// Every header child gets the header font and text colour.
		for (int _i = 0; _i < _xpnl_header.getNumberOfViews(); _i++) {
			_xpnl_header.GetView(_i).setFont(_g_headerproperties.xFont);
			_xpnl_header.GetView(_i).setTextColor(_g_headerproperties.TextColor);
		}
		_xpnl_loadingpanel.setColor(_m_bodycolor);
		// The loading panel covers the whole base.
		_xpnl_loadingpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
		_ini_viewpager();
		_base_resize(_mbase.getWidth(),_mbase.getHeight());
		// setproperties has just set this to MonthView.
		_changeview(_m_currentview);
		return "";
	}
	/**
	 * Reads colours, flags and the first day of the week from the designer map; boolean keys have
	 * defaults, the four main colour keys do not. It then replaces every property record with
	 * defaults, so records set through the setters before designercreateview do not survive it.
	 */
	public String  _setproperties(anywheresoftware.b4a.objects.collections.Map _newvalue) throws Exception{
		// The view always restarts as month view.
		_m_currentview = _getcurrentview_monthview();
		_m_headercolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("HeaderColor")));
		_m_bodycolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("BodyColor")));
		_m_currentdatecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("CurrentDateColor")));
		_m_selecteddatecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.Get((Object)("SelectedDateColor")));
		_m_inactivedaysvisible = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("InactiveDaysVisible"),(Object)(true)));
		_m_mousehoverfeedback = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("MouseHoverFeedback"),(Object)(true)));
		_m_showheader = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowHeader"),(Object)(true)));
		_m_showappointments = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowAppointments"),(Object)(true)));
		_m_showweeknumbers = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowWeekNumbers"),(Object)(false)));
		_m_showgridlines = BA.ObjectToBoolean(_newvalue.GetDefault((Object)("ShowGridLines"),(Object)(false)));
		_m_gridlinecolor = B4XViewWrapper.XUI.PaintOrColorToColor(_newvalue.GetDefault((Object)("GridLineColor"),(Object)(1358954495)));
		// maps the configured first day of the week to the calendar's day offset
		if ("Friday".equals(BA.ObjectToString((_newvalue.Get((Object)("FirstDayOfWeek")))))) {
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
		// A FirstDayOfWeek value matching none of the names leaves the offset unchanged, which is
		// 5 after _class_globals. The defaults that follow: a 20 dip week-number strip with an
		// empty heading, a 40 dip header, 12 pt bold white body text, 8 dip dots with 4 dip gaps.
		_g_weeknumberproperties = _createasscheduler_calendarview_weeknumberproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 20),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (32),(int) (33),(int) (37)),B4XViewWrapper.XUI.CreateDefaultFont((float) (10)),B4XViewWrapper.XUI.Color_White,BA.ObjectToString(""));
		_g_headerproperties = _createasscheduler_calendarview_headerproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 40),B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)),B4XViewWrapper.XUI.Color_White);
		_g_bodyproperties = _createasscheduler_calendarview_bodyproperties(B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)),B4XViewWrapper.XUI.Color_White);
		_g_appointmentproperties = _createasscheduler_calendarview_appointmentproperties(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 8),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) 16));
		_g_specialdayproperties = _createasscheduler_calendarview_specialdayproperties(B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (221),(int) (95),(int) (96)));
		_g_monthnameshort = _createasscheduler_monthnameshort(BA.ObjectToString("Jan"),BA.ObjectToString("Feb"),BA.ObjectToString("Mar"),BA.ObjectToString("Apr"),BA.ObjectToString("May"),BA.ObjectToString("Jun"),BA.ObjectToString("Jul"),BA.ObjectToString("Aug"),BA.ObjectToString("Sept"),BA.ObjectToString("Oct"),BA.ObjectToString("Nov"),BA.ObjectToString("Dec"));
		_g_weeknameshort = _createasscheduler_weeknameshort(BA.ObjectToString("Mon"),BA.ObjectToString("Tue"),BA.ObjectToString("Wed"),BA.ObjectToString("Thu"),BA.ObjectToString("Fri"),BA.ObjectToString("Sat"),BA.ObjectToString("Sun"));
		return "";
	}
	public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
		// innerInitialize creates ba, which every sub here passes on; the callback and event name
		// are used by raiseSelectedDateChanged.
		innerInitialize(_ba);
		_meventname = _eventname;
		_mcallback = _callback;
		asschedulerinternshared._initialize(ba);
		// The scheduler API is set up under the module name held by asschedulerinternshared;
		// drawmonth and _addappointments query it for day info and appointments.
		_m_api._initialize(ba,asschedulerinternshared._apimodulename);
		return "";
	}
	public String  _highlightselected(B4XViewWrapper _dateview,boolean _ignoreclick) throws Exception{
		B4XViewWrapper _p = null;
		float _size = 0f;
		// hidden day views cannot be selected
		if (_dateview.GetView((int) (0)).getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
			if (true) return "";};
		// The previous marker's day container is enabled again before the marker is taken off it.
		if (_xpnl_selecteddate != null && _xpnl_selecteddate.IsInitialized()) {
			((View) _xpnl_selecteddate.getParent().getObject()).setEnabled(anywheresoftware.b4a.keywords.Common.True);
			_xpnl_selecteddate.RemoveViewFromParent();
		};
		_size = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
		// round marker centered in the day view, drawn behind its content
		_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
		// The new marker is a 30 dip circle centred in the day view, the same size as the today
		// marker.
		_dateview.AddView((View)(_p.getObject()),(int) (_dateview.getWidth()/(double)2-_size/(double)2),(int) (_dateview.getHeight()/(double)2-_size/(double)2),(int) (_size),(int) (_size));
		_p.SetColorAndBorder(_m_selecteddatecolor,(int) (0),(int) (0),(int) (_size/(double)2));
		_p.SendToBack();
		_xpnl_selecteddate = _p;
		// True (from a day click) stores the tag's tick as the selected date and raises
		// SelectedDateChanged; False (from drawmonth) only moves the marker.
		if (_ignoreclick) { 
			setSelectedDate(BA.ObjectToLongNumber(_dateview.getTag()));};
		((View) _xpnl_selecteddate.getParent().getObject()).setEnabled(anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
	public String  _updatepager() throws Exception{
		// Thin pass-through wrappers around the pager's refresh and reset.
		_xasvp_main._refreshpages();
		return "";
	}
	public String  _resetpager() throws Exception{
		_xasvp_main._reset();
		return "";
	}
	/**
	 * Redraws, in place, every page that already holds views, using each page's stored tick; any
	 * other view name leaves the pages alone.
	 */
	public String  _refreshcurrentpanels() throws Exception{
		int _i = 0;
		{
			final int step4 = 1;
			final int limit4 = (int) (_xasvp_main._getpages()._getsize()-1);
			_i = (int) (0) ;
			for (;_i <= limit4 ;_i = _i + step4 ) {
				// only pages that already hold views are redrawn
				if (_xasvp_main._getpages()._getpanel(_i).getNumberOfViews()>0) { 
					if (_m_currentview.equals(_getcurrentview_monthview())) { 
						_drawmonth(_xasvp_main._getpages()._getpanel(_i),BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i)));
					}else if(_m_currentview.equals(_getcurrentview_yearview()) || _m_currentview.equals(_getcurrentview_decadeview()) || _m_currentview.equals(_getcurrentview_centuryview())) { 
						_createviewcells(_xasvp_main._getpages()._getpanel(_i),BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i)));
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
			// Pages are compared on year and month whatever the current view is.
			for (;_i <= limit3 ;_i = _i + step3 ) {
				// A page matches when its year and month equal the new date's. If several
				// pages match, the last one wins.
				long _pagedate = BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_i));
				if (DateTime.GetYear(_pagedate)==DateTime.GetYear(_newdate) && DateTime.GetMonth(_pagedate)==DateTime.GetMonth(_newdate)) { 
					_index = _i;
				};
			}
		};
		// jump to an existing page, otherwise rebuild the pager from the new date
		if (_index!=-1) { 
			_xasvp_main._setcurrentpage(_index);
		}else {
			// With no matching page, the pager is rebuilt around the new date; changeview clears
			// the old pages itself.
			_m_startdate = _newdate;
			_xasvp_main._notifychanged();
			_changeview(_m_currentview);
		};
		return "";
	}

    public Object objValue = null;


    public String raiseSelectedDateChanged(long selectedDate) throws Exception {
        // The event is raised only when the callback has a sub of that name taking one argument;
        // otherwise it is silently skipped.
        if (B4XViewWrapper.XUI.SubExists(ba, _mcallback, _meventname + "_SelectedDateChanged", 1)) {
            Common.CallSubNew2(ba, _mcallback, _meventname + "_SelectedDateChanged", (Object)(selectedDate));
        }
        return "";
    }

    /**
     * Like most setters here, this only stores the value; nothing is redrawn, so pages built later
     * or redrawn through refreshcurrentpanels pick it up.
     */
    public String setBodyColor(int _bodyColor) throws Exception {
        _m_bodycolor = _bodyColor;
        return "";
    }

    public String setBodyProperties(asschedulerutils._asscheduler_calendarview_bodyproperties _bodyProperties) throws Exception {
        _g_bodyproperties = _bodyProperties;
        return "";
    }

    public String setCurrentDateColor(int _currentDateColor) throws Exception {
        _m_currentdatecolor = _currentDateColor;
        return "";
    }

    /**
     * Takes the internal offset, not a weekday name: Monday 5, Tuesday 4, Wednesday 3, Thursday 2,
     * Friday 1, Sunday 6, Saturday 7.
     */
    public String setFirstDayOfWeek(int _dayOfWeek) throws Exception {
        _m_firstdayofweek = _dayOfWeek;
        return "";
    }

    public String setGridLineColor(int _gridColor) throws Exception {
        _m_gridlinecolor = _gridColor;
        return "";
    }

    public String setHeaderColor(int _headerColor) throws Exception {
        _m_headercolor = _headerColor;
        return "";
    }

    public String setHeaderProperties(asschedulerutils._asscheduler_calendarview_headerproperties _headerProperties) throws Exception {
        _g_headerproperties = _headerProperties;
        return "";
    }

    public String setMonthNameShort(asschedulerutils._asscheduler_monthnameshort _monthNameShort) throws Exception {
        _g_monthnameshort = _monthNameShort;
        return "";
    }

    /**
     * Raises SelectedDateChanged on every call, even when the value is unchanged, and does not
     * move the on-screen marker.
     */
    public String setSelectedDate(long _dateTicks) throws Exception {
        _m_selecteddate = _dateTicks;
        raiseSelectedDateChanged(_dateTicks);
        return "";
    }

    public String setSelectedDateColor(int _selectedDateColor) throws Exception {
        _m_selecteddatecolor = _selectedDateColor;
        return "";
    }

    public String setShowAppointments(boolean _showAppointments) throws Exception {
        _m_showappointments = _showAppointments;
        return "";
    }

    public String setShowGridLines(boolean _showGridLines) throws Exception {
        _m_showgridlines = _showGridLines;
        return "";
    }

    public String setShowHeader(boolean _showHeader) throws Exception {
        _m_showheader = _showHeader;
        // Relayout uses the current base size, so _mbase must be set before this is called or it
        // throws a NullPointerException.
        _base_resize(_mbase.getWidth(), _mbase.getHeight());
        return "";
    }

    public String setShowWeekNumbers(boolean _showWeekNumbers) throws Exception {
        _m_showweeknumbers = _showWeekNumbers;
        return "";
    }

    public String setSpecialDayProperties(asschedulerutils._asscheduler_calendarview_specialdayproperties _specialDayProperties) throws Exception {
        _g_specialdayproperties = _specialDayProperties;
        return "";
    }

    /**
     * Only stores the anchor; unlike _setstartdate it neither moves the pager nor rebuilds it.
     */
    public String setStartDate(long _dateTicks) throws Exception {
        _m_startdate = _dateTicks;
        return "";
    }

    public String setWeekNameShort(asschedulerutils._asscheduler_weeknameshort _weekNameShort) throws Exception {
        _g_weeknameshort = _weekNameShort;
        return "";
    }

    public String setWeekNumberProperties(asschedulerutils._asscheduler_calendarview_weeknumberproperties _weekNumberProperties) throws Exception {
        _g_weeknumberproperties = _weekNumberProperties;
        return "";
    }

    public String _xasvp_main_lazyloadingaddcontent(B4XViewWrapper _contentpanel, Object _extra) throws Exception {
        // _extra is the tick that the create sub passed to _addpage for this page: the first of a
        // month, a year tick, or the first year of a decade or century.
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            _drawmonth(_contentpanel, BA.ObjectToLongNumber(_extra));
        }
        else if (_m_currentview.equals(_getcurrentview_yearview()) || _m_currentview.equals(_getcurrentview_decadeview()) || _m_currentview.equals(_getcurrentview_centuryview())) {
            _createviewcells(_contentpanel, BA.ObjectToLongNumber(_extra));
        }
        return "";
    }

    public String _xasvp_main_pagechange(int _position) throws Exception {
        // Header child 0 is the title label. Month pages show the month name and year; year pages
        // show the year.
        B4XViewWrapper _xlblheader = _xpnl_header.GetView((int)(0));
        long _currentdate = BA.ObjectToLongNumber(_xasvp_main._getpages()._getvalue(_position));
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            _xlblheader.setText(BA.ObjectToCharSequence((dateutils._getmonthname(ba, _currentdate)) + " " + BA.NumberToString(DateTime.GetYear(_currentdate))));
        }
        else if (_m_currentview.equals(_getcurrentview_yearview())) {
            _xlblheader.setText(BA.ObjectToCharSequence(DateTime.GetYear(_currentdate)));
        }
        else if (_m_currentview.equals(_getcurrentview_decadeview())) {
            // Example: a decade page in 2020 shows "2020 - 2031", covering the twelve year cells.
            _xlblheader.setText(BA.ObjectToCharSequence((BA.NumberToString(DateTime.GetYear(_currentdate))) + " - " + BA.NumberToString(DateTime.GetYear(_currentdate) + 11)));
        }
        else if (_m_currentview.equals(_getcurrentview_centuryview())) {
            // Example: a century page in 2000 shows "2000 - 2119", covering the twelve decade
            // cells.
            _xlblheader.setText(BA.ObjectToCharSequence((BA.NumberToString(DateTime.GetYear(_currentdate))) + " - " + BA.NumberToString(DateTime.GetYear(_currentdate) + (10 * 12) - 1)));
        }
        return "";
    }

    public String _xlbl_header_click() throws Exception {
        // Each title click zooms out one level; in century view nothing happens.
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            _changeview(_getcurrentview_yearview());
        }
        else if (_m_currentview.equals(_getcurrentview_yearview())) {
            _changeview(_getcurrentview_decadeview());
        }
        else if (_m_currentview.equals(_getcurrentview_decadeview())) {
            _changeview(_getcurrentview_centuryview());
        }
        return "";
    }

    public String _xlbl_headerarrowleft_click() throws Exception {
        // The arrows only move the pager one page; the header title is updated by
        // _xasvp_main_pagechange.
        _xasvp_main.showPreviousPage();
        return "";
    }

    public String _xlbl_headerarrowright_click() throws Exception {
        _xasvp_main.showNextPage();
        return "";
    }

    public String _xpnl_centurydecade_click() throws Exception {
        // The tag is January 1 of the decade's first year; it becomes the anchor, and decade view
        // opens on the page whose twelve-year range holds that year.
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        _m_startdate = BA.ObjectToLongNumber(_pnl.getTag());
        _changeview(_getcurrentview_decadeview());
        return "";
    }

    public String _xpnl_decadeyear_click() throws Exception {
        // The anchor becomes January 1 of the clicked year, so year view opens on that year's
        // page.
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        _m_startdate = BA.ObjectToLongNumber(_pnl.getTag());
        _changeview(_getcurrentview_yearview());
        return "";
    }

    public String _xpnl_monthdate_click() throws Exception {
        // Sender is the tapped day container; highlightselected moves the marker and raises
        // SelectedDateChanged.
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        _highlightselected(_pnl, true);
        return "";
    }


    /**
     * Fixed name of the month view, as passed to _changeview when a panel is clicked.
     */
    public String _getcurrentview_monthview() throws Exception{
        return "MonthView";
    }

    /**
     * These four names are compared with equals throughout and matched with BA.switchObjectToInt
     * in ChangeView; every comparison in this class goes through these methods.
     */
    public String _getcurrentview_yearview() throws Exception{
        return "YearView";
    }

    public String _getcurrentview_decadeview() throws Exception{
        return "DecadeView";
    }

    public String _getcurrentview_centuryview() throws Exception{
        return "CenturyView";
    }

    public String _xpnl_yearmonth_click() throws Exception{
        anywheresoftware.b4a.objects.B4XViewWrapper _b = new anywheresoftware.b4a.objects.B4XViewWrapper();
        // The tag of the clicked panel holds the date to show
        _b = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
        // The anchor becomes the first of the clicked month, and month view opens on that month.
        _m_startdate = BA.ObjectToLongNumber(_b.getTag());
        _changeview(_getcurrentview_monthview());
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender so the click handlers above can read it through Common.Sender, then
        // reports SubNotFound for every name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    // Fills the pager with one page per year, 50 years before and after the start date
    public static class ResumableSub_CreateYearView extends BA.ResumableSub {
        int limit9;
        int step9;
        dateutils._period _p = null;
        long _firstdateofpast = 0L;
        long _firstdateoffuture = 0L;
        int _numberofyears = 0;
        int _startindex = 0;
        int _i = 0;
        anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_background = null;
        dateutils._period _p2 = null;
        long _currenttime = 0L;
        asscheduler_calendarviewmonth parent;

        public ResumableSub_CreateYearView(asscheduler_calendarviewmonth parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._p = new dateutils._period();
                        _p.Initialize();
                        _p.Years = (int) (-50);
                        // The page range runs from 50 years before the anchor to 50 years after
                        // it, keeping the anchor's month and day.
                        _firstdateofpast = parent._dateutils._addperiod(ba,parent._m_startdate,_p);
                        _p.Years = (int) (50);
                        _firstdateoffuture = parent._dateutils._addperiod(ba,parent._m_startdate,_p);
                        // Example: 100 years is about 36,524 days, and 36,524 / 365 truncates to
                        // 100 pages, i = 0 to 99, so the last page is 49 years after the anchor.
                        _numberofyears = (int) (parent._dateutils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days / 365.0);
                        _startindex = 0;
                        if (true) break;

                    case 1:
                        //for
                        this.state = 10;
                        this.step9 = 1;
                        this.limit9 = (int) (_numberofyears-1);
                        _i = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _xpnl_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
                        _xpnl_background = parent._xui.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Years = (int) (_i);
                        _currenttime = parent._dateutils._addperiod(ba,_firstdateofpast,_p2);
                        // The page value keeps the anchor's month and day, shifted by i years.
                        parent._xasvp_main._addpage(_xpnl_background,_currenttime);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // Matches when year and month equal the anchor's, normally at i = 50.
                        if (DateTime.GetYear(parent._m_startdate)==DateTime.GetYear(_currenttime) && DateTime.GetMonth(parent._m_startdate)==DateTime.GetMonth(_currenttime)) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _startindex = _i;
                         if (true) break;

                    case 9:
                        this.state = 12;
                         if (true) break;

                    case 10:
                        this.state = -1;
                        // The zero sleep hands control back to the message loop once all pages
                        // exist; selection and refresh run on the following resumes.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 13;
                        return;
                    case 11:
                        this.state = 10;
                        if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        _i = ((int)(0 + _i + step9)) ;
                         if (true) break;

                    case 13:
                        this.state = -1;
                        // After selecting the start page, a second zero sleep runs before the
                        // pages are refreshed.
                        parent._xasvp_main._setcurrentpage(_startindex);
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 14;
                        return;
                    case 14:
                        this.state = -1;
                        parent._xasvp_main._refreshpages();
                        if (true) break;

                }
            }
        }
    }
    // Fills the pager with one page per decade, from the year 1400 up to 1000 years after the start date
    public static class ResumableSub_CreateDecadeView extends BA.ResumableSub {
        int limit9;
        int step9;
        dateutils._period _p = null;
        long _currentdecade = 0L;
        long _firstdateoffuture = 0L;
        long _firstdateofpast = 0L;
        int _numberofdecades = 0;
        int _startindex = 0;
        int _i = 0;
        anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_background = null;
        dateutils._period _p2 = null;
        long _currenttime = 0L;
        asscheduler_calendarviewmonth parent;

        public ResumableSub_CreateDecadeView(asscheduler_calendarviewmonth parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._p = new dateutils._period();
                        _p.Initialize();
                        // Setting and then reading the anchor's year twice yields January 1 of
                        // that year.
                        _currentdecade = parent._dateutils._setdate(ba,DateTime.GetYear(parent._dateutils._setdate(ba,DateTime.GetYear(parent._m_startdate),(int) (1),(int) (1))),(int) (1),(int) (1));
                        _p.Years = (int) (1000);
                        _firstdateoffuture = parent._dateutils._addperiod(ba,parent._m_startdate,_p);
                        _firstdateofpast = parent._dateutils._setdate(ba,(int) (1400),(int) (12),(int) (31));
                        // Example: with an anchor in mid-2025, the span from December 31, 1400 to
                        // mid-3025 is about 593,000 days; / 365 / 10 truncates to about 162 decade
                        // pages.
                        _numberofdecades = (int) (parent._dateutils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days / 365.0 / 10.0);
                        _startindex = 0;
                        if (true) break;

                    case 1:
                        //for
                        this.state = 10;
                        this.step9 = 1;
                        this.limit9 = (int) (_numberofdecades-1);
                        _i = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _xpnl_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
                        _xpnl_background = parent._xui.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Years = (int) (_i*10);
                        // Page i falls on December 31 of year 1400 + 10i, so pages run 1400, 1410,
                        // 1420 and on.
                        _currenttime = parent._dateutils._addperiod(ba,_firstdateofpast,_p2);
                        parent._xasvp_main._addpage(_xpnl_background,_currenttime);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // Each page covers twelve years, matching its header, so neighbouring
                        // pages overlap and the last match wins. Example: 2021 matches both 2010
                        // (i = 61) and 2020 (i = 62), so i = 62 is chosen.
                        if (DateTime.GetYear(_currentdecade)>=DateTime.GetYear(_currenttime) && DateTime.GetYear(_currentdecade)<=DateTime.GetYear(_currenttime)+11) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _startindex = _i;
                         if (true) break;

                    case 9:
                        this.state = 12;
                         if (true) break;

                    case 10:
                        this.state = -1;
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 13;
                        return;
                    case 11:
                        this.state = 10;
                        if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        _i = ((int)(0 + _i + step9)) ;
                         if (true) break;

                    case 13:
                        this.state = -1;
                        parent._xasvp_main._setcurrentpage(_startindex);
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 14;
                        return;
                    case 14:
                        this.state = -1;
                        parent._xasvp_main._refreshpages();
                        if (true) break;

                }
            }
        }
    }
    // Fills the pager with one page per month, 5 years before and after the start date
    public static class ResumableSub_CreateMonthView extends BA.ResumableSub {
        int limit9;
        int step9;
        dateutils._period _p = null;
        long _firstdateofpast = 0L;
        long _firstdateoffuture = 0L;
        int _numberofmonths = 0;
        int _startindex = 0;
        int _i = 0;
        anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_background = null;
        dateutils._period _p2 = null;
        long _currenttime = 0L;
        long _firstdayofmonth = 0L;
        asscheduler_calendarviewmonth parent;

        public ResumableSub_CreateMonthView(asscheduler_calendarviewmonth parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._p = new dateutils._period();
                        _p.Initialize();
                        _p.Years = (int) (-5);
                        _firstdateofpast = parent._dateutils._addperiod(ba,parent._m_startdate,_p);
                        _p.Years = (int) (5);
                        _firstdateoffuture = parent._dateutils._addperiod(ba,parent._m_startdate,_p);
                        // Example: ten years is about 3,652 days, and 3,652 / 30.417 truncates to
                        // 120 pages, i = 0 to 119.
                        _numberofmonths = (int) (parent._dateutils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days / 30.417);
                        _startindex = 0;
                        if (true) break;

                    case 1:
                        //for
                        this.state = 10;
                        this.step9 = 1;
                        this.limit9 = (int) (_numberofmonths-1);
                        _i = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _xpnl_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
                        _xpnl_background = parent._xui.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Months = (int) (_i);
                        _currenttime = parent._dateutils._addperiod(ba,_firstdateofpast,_p2);
                        // The page value is the first of its month, which drawmonth receives as
                        // _datestart.
                        _firstdayofmonth = parent._dateutils._setdate(ba,DateTime.GetYear(_currenttime),DateTime.GetMonth(_currenttime),(int) (1));
                        parent._xasvp_main._addpage(_xpnl_background,_firstdayofmonth);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // Matches when year and month equal the anchor's, normally at i = 60.
                        if (DateTime.GetYear(parent._m_startdate)==DateTime.GetYear(_currenttime) && DateTime.GetMonth(parent._m_startdate)==DateTime.GetMonth(_currenttime)) { 
                        this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _startindex = _i;
                         if (true) break;

                    case 9:
                        this.state = 12;
                         if (true) break;

                    case 10:
                        this.state = -1;
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 13;
                        return;
                    case 11:
                        this.state = 10;
                        if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        _i = ((int)(0 + _i + step9)) ;
                         if (true) break;

                    case 13:
                        this.state = -1;
                        parent._xasvp_main._setcurrentpage(_startindex);
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 14;
                        return;
                    case 14:
                        this.state = -1;
                        parent._xasvp_main._refreshpages();
                        if (true) break;

                }
            }
        }
    }

    public B4XViewWrapper _xpnl_container = null;
    public static class ResumableSub_CreateCenturyView extends BA.ResumableSub {
        public ResumableSub_CreateCenturyView(com.lorlanix.asscheduler_calendarviewmonth parent) {
            this.parent = parent;
        }
        com.lorlanix.asscheduler_calendarviewmonth parent;
        long _currentcenturystart = 0L;
        b4a.example.dateutils._period _p = null;
        long _firstdateofpast = 0L;
        int _startindex = 0;
        int step6;
        int limit6;
        int _i = 0;
        B4XViewWrapper _xpnl_background = null;
        long _currenttime = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// first year of the century that holds the start date (year minus year mod 100)
_currentcenturystart = parent._dateutils._setdate(ba,(int) (parent.__c.DateTime.GetYear(parent._m_startdate)-parent.__c.Round(((double)parent.__c.DateTime.GetYear(parent._m_startdate)/100-(double)(int) ((double)parent.__c.DateTime.GetYear(parent._m_startdate)/100))*100)),1,1);
_p = new b4a.example.dateutils._period();
_p.Initialize();
// Every century page is measured from January 1 of year 1.
_firstdateofpast = parent._dateutils._setdate(ba,1,1,1);
_startindex = (int) (0);
if (true) break;
case 1:
//for
this.state = 18;
this.step6 = 1;
// 80 pages, i = 0 to 79, covering centuries from year 1 onward.
this.limit6 = (int) (79);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 3:
this.state = 4;
_xpnl_background = new B4XViewWrapper();
_xpnl_background = parent._xui.CreatePanel(ba,"");
_xpnl_background.setColor(parent._m_bodycolor);
_xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
// Page i starts from year 1 plus i*100 years. For i = 2 that is year 201, which the next steps
// turn into 200.
_p.Years = _i*10*10;
_currenttime = parent._dateutils._addperiod(ba,_firstdateofpast,_p);
 if (true) break;

case 4:
//if
this.state = 11;
// Page 0 keeps year 1 as it is; every later page is normalised to a whole hundred in the two steps
// below.
if (_i>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Trace for year 201: 201 / 100 = 2.01, and the fraction times 100 rounds to 1, so 201 − 1 + 1 =
// 201 on January 1; the month check then passes and the next step gives 201 − 1 = 200.
_currenttime = parent._dateutils._setdate(ba,(int) (parent.__c.DateTime.GetYear(_currenttime)-parent.__c.Round(((double)parent.__c.DateTime.GetYear(_currenttime)/100-(double)(int) ((double)parent.__c.DateTime.GetYear(_currenttime)/100))*100)+1),1,1);
 if (true) break;

case 7:
//if
this.state = 10;
if (parent.__c.DateTime.GetMonth(_currenttime)==1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_currenttime = parent._dateutils._setdate(ba,(int) (parent.__c.DateTime.GetYear(_currenttime)-parent.__c.Round(((double)parent.__c.DateTime.GetYear(_currenttime)/100-(double)(int) ((double)parent.__c.DateTime.GetYear(_currenttime)/100))*100)),1,1);
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 12;
parent._xasvp_main._addpage(_xpnl_background,_currenttime);
 if (true) break;

case 12:
//if
this.state = 17;
// The start page is the one whose year equals the anchor's century start. Example: an anchor in
// 2025 gives 2000, reached at i = 20, whose header reads "2000 - 2119".
if (parent.__c.DateTime.GetYear(_currentcenturystart)==parent.__c.DateTime.GetYear(_currenttime)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
_startindex = _i;
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 18:
this.state = -1;
;
parent.__c.Sleep(ba,this,0);
this.state = 21;
return;
case 19:
//for
this.state = 18;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) {
this.state = 3;
}
if (true) break;

case 20:
this.state = 19;
_i = _i + 0 + step6;
if (true) break;

case 21:
this.state = -1;
;
parent._xasvp_main._setcurrentpage(_startindex);
parent.__c.Sleep(ba,this,0);
this.state = 22;
return;
case 22:
this.state = -1;
;
parent._xasvp_main._refreshpages();
 if (true) break;
            }
        }
        }
    }
public static class ResumableSub_ChangeView extends BA.ResumableSub {
public ResumableSub_ChangeView(com.lorlanix.asscheduler_calendarviewmonth parent,String _newview) {
this.parent = parent;
this._newview = _newview;
}
com.lorlanix.asscheduler_calendarviewmonth parent;
String _newview;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The loading panel fades in over 250 ms while the view name is switched and the old pages are
// cleared.
parent._xpnl_loadingpanel.SetVisibleAnimated((int) (250),parent.__c.True);
parent._m_currentview = _newview;
parent._xasvp_main._clear();
// Waits for the fade before the new pages are built.
parent.__c.Sleep(ba,this,(int) (250));
this.state = 11;
return;
case 11:
this.state = 1;
;
 if (true) break;

case 1:
//select
this.state = 10;
// A name matching none of the four finds no case and falls through to state 10, leaving the pager
// empty and hiding the loading panel.
switch (BA.switchObjectToInt(_newview,parent._getcurrentview_monthview(),parent._getcurrentview_yearview(),parent._getcurrentview_decadeview(),parent._getcurrentview_centuryview())) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 10;
parent._createmonthview();
 if (true) break;

case 5:
this.state = 10;
parent._createyearview();
 if (true) break;

case 7:
this.state = 10;
parent._createdecadeview();
 if (true) break;

case 9:
this.state = 10;
parent._createcenturyview();
 if (true) break;

case 10:
this.state = -1;
;
// Runs once the create sub has returned at its first Sleep: the pages exist, but the start page is
// not yet selected or refreshed.
parent._xpnl_loadingpanel.SetVisibleAnimated((int) (250),parent.__c.False);
 if (true) break;

            }
        }
        }
    }
public static class ResumableSub_Base_Resize extends BA.ResumableSub {
public ResumableSub_Base_Resize(com.lorlanix.asscheduler_calendarviewmonth parent,double _width,double _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
com.lorlanix.asscheduler_calendarviewmonth parent;
double _width;
double _height;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// The header is always laid out, even when hidden; only the pager's top offset depends on
// _m_showheader.
parent._xpnl_header.setVisible(parent._m_showheader);
parent._xpnl_header.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (parent._g_headerproperties.Height));
// Example: a 360 × 500 base with a 40 px header puts the pager at y 40 with height 460; with the
// header hidden it gets y 0 and the full 500.
parent._xpnl_viewpager.SetLayoutAnimated((int) (0),(int) (0),(int) (BA.ObjectToNumber((parent._m_showheader ? (Object)(parent._g_headerproperties.Height) : (Object)(0)))),(int) (_width),(int) (_height-BA.ObjectToNumber((parent._m_showheader ? (Object)(parent._g_headerproperties.Height) : (Object)(0)))));
parent._xasvp_main._base_resize(_width,parent._xpnl_viewpager.getHeight());
// header children: 0 = title button, 1 = previous button, 2 = next button
parent._xpnl_header.GetView((int) (0)).SetLayoutAnimated((int) (0),parent._xpnl_header.getHeight(),(int) (0),(int) (parent._mbase.getWidth()-parent._xpnl_header.getHeight()*2),parent._xpnl_header.getHeight());
// Example for a 360 × 40 header: the title spans 40 to 320, the previous button 0 to 40, and the
// next button 320 to 360. The title width comes from the base width, the next button's position
// from the header width.
parent._xpnl_header.GetView((int) (1)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_header.getHeight(),parent._xpnl_header.getHeight());
parent._xpnl_header.GetView((int) (2)).SetLayoutAnimated((int) (0),(int) (parent._xpnl_header.getWidth()-parent._xpnl_header.getHeight()),(int) (0),parent._xpnl_header.getHeight(),parent._xpnl_header.getHeight());
parent._xasvp_main._resizepages();
// The zero sleep lets the resize take effect before the pager updates its layout and scroll
// position.
parent.__c.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
;
parent._xasvp_main._updatelayout();
parent._xasvp_main._updateposition();
 if (true) break;
}
}
}
}
}
