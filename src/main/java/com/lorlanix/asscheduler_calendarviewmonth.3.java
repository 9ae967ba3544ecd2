package com.lorlanix;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator {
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

// Fills the page with a 3 x 4 grid of months, years or decades, depending on the current view.
public String _createviewcells(B4XViewWrapper _xpnl_page,long _startdate) throws Exception{
// The grid is sized from the view pager, not from the page, so every page gets the same cell size.
float _cellheight = (float) (_xpnl_viewpager.getHeight() / 4.0);
float _cellwidth = (float) (_xpnl_viewpager.getWidth() / 3.0);
for (int _i = 1; _i <= 12; _i++) {
int _index = _i - 1;
// Fills the grid row by row, three cells per row. For example, index 7 goes to row 2, column 1.
int _row = (int) (_index / 3.0);
int _column = _index % 3;
B4XViewWrapper _xpnl_cell = new B4XViewWrapper();
String _text;
boolean _iscurrent;
if (!_m_currentview.equals(_getcurrentview_yearview())) {
if (_m_currentview.equals(_getcurrentview_decadeview())) {
// In decade view the twelve cells are twelve consecutive years, starting at the year of startdate.
_text = BA.NumberToString(DateTime.GetYear(_startdate) + _index);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_DecadeYear");
// The tag holds 1 January of the cell's year. Each view stores the first day of the period its
// cell stands for.
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate) + _index * 1, 1, 1));
_iscurrent = DateTime.GetYear(BA.ObjectToLongNumber(_xpnl_cell.getTag())) == DateTime.GetYear(DateTime.getNow());
} else if (!_m_currentview.equals(_getcurrentview_centuryview())) {
_text = "";
_iscurrent = false;
} else {
int _year = DateTime.GetYear(_startdate);
// Each century cell covers ten years. With a start year of 2000, index 3 shows "2030 - 2039" and
// its tag is 1 January 2030.
int _offset = _index * 10;
String _firstyear = BA.NumberToString(_year + _offset);
_text = _firstyear + " - " + BA.NumberToString(DateTime.GetYear(_startdate) + _offset + 9);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_CenturyDecade");
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate) + _offset, 1, 1));
int _nowyear = DateTime.GetYear(DateTime.getNow());
// The current decade is the one whose range, including both ends, holds this year.
if (_nowyear < DateTime.GetYear(_startdate) + _offset) {
_iscurrent = false;
} else if (DateTime.GetYear(DateTime.getNow()) > DateTime.GetYear(_startdate) + _offset + 9) {
_iscurrent = false;
} else {
_iscurrent = true;
}
}
} else {
_text = asschedulerinternshared._getmonthnameshort(this.ba, _i, _g_monthnameshort);
_xpnl_cell = B4XViewWrapper.XUI.CreatePanel(this.ba, "xpnl_YearMonth");
// The tag holds the first day of month _i in the year of startdate.
_xpnl_cell.setTag(dateutils._setdate(this.ba, DateTime.GetYear(_startdate), _i, 1));
int _month = DateTime.GetMonth(BA.ObjectToLongNumber(_xpnl_cell.getTag()));
// Month and year must both match today, or the same month in another year would be marked as
// current.
if (_month != DateTime.GetMonth(DateTime.getNow())) {
_iscurrent = false;
} else if (DateTime.GetYear(BA.ObjectToLongNumber(_xpnl_cell.getTag())) != DateTime.GetYear(DateTime.getNow())) {
_iscurrent = false;
} else {
_iscurrent = true;
}
}
// Cells are transparent, so the page background shows through.
_xpnl_cell.setColor(0);
int _width = (int) _cellwidth;
int _height = (int) _cellheight;
_xpnl_page.AddView((View) _xpnl_cell.getObject(), (int) (_column * _cellwidth), (int) (_row * _cellheight), _width, _height);
B4XViewWrapper _xlbl_text = _createlabel("");
_xlbl_text.setFont(B4XViewWrapper.XUI.CreateDefaultBoldFont(12.0F));
// -1 is opaque white in ARGB.
_xlbl_text.setTextColor(-1);
_xlbl_text.SetTextAlignment("CENTER", "CENTER");
_xlbl_text.setText(BA.ObjectToCharSequence(_text));
_xpnl_cell.AddView((View) _xlbl_text.getObject(), 0, 0, _width, _height);
if (_iscurrent) {
// frame that marks the current month, year or decade
B4XViewWrapper _xpnl_current = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
float _border = Common.DipToCurrent(2);
int _borderwidth = (int) _border;
// The frame is inset 2 dip on every side, so it is 4 dip narrower and 4 dip shorter than the cell.
_xpnl_cell.AddView((View) _xpnl_current.getObject(), _borderwidth, _borderwidth, (int) (_cellwidth - _border * 2.0F), (int) (_cellheight - _border * 2.0F));
// Transparent fill, so only the rounded border in the current date color shows over the cell text.
_xpnl_current.SetColorAndBorder(0, _borderwidth, _m_currentdatecolor, Common.DipToCurrent(5));
}
}
return "";
}
public String _setappointmentsvisible(B4XViewWrapper _xpnl_cell,boolean _visible) throws Exception{
// A cell that was never created is left alone rather than queried for children.
if (!_xpnl_cell.IsInitialized()) {
return "";
}
int _last = _xpnl_cell.getNumberOfViews() - 1;
for (int _i = 0; _i <= _last; _i++) {
// Only the first child tagged "Appointment" is toggled. The cell is expected to hold one
// appointment strip.
if ("Appointment".equals(BA.ObjectToString(_xpnl_cell.GetView(_i).getTag()))) {
_xpnl_cell.GetView(_i).setVisible(_visible);
break;
}
}
return "";
}
public void _base_resize(double _width,double _height) throws Exception{
// Runs as a resumable sub. It may return to the caller before the resize work is done.
new ResumableSub_Base_Resize(this, _width, _height).resume(ba, null);
}
public void _changeview(String _view) throws Exception{
// Runs as a resumable sub. The view change may still be running when this returns.
new ResumableSub_ChangeView(this, _view).resume(ba, null);
}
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
_m_firstdayofweek = 5;
_m_showgridlines = false;
_m_gridlinecolor = 0;
_m_currentview = "";
_m_startdate = 0L;
_m_selecteddate = 0L;
_m_inactivedaysvisible = false;
// The height of the weekday name row is given in dip, so it scales with screen density.
_m_weeknameheight = Common.DipToCurrent(20);
return "";
}
// Draws one colored dot per appointment of the day at the bottom of the cell; a "+" replaces the last dot when they do not fit.
public String _addappointments(long _date,B4XViewWrapper _xpnl_cell) throws Exception{
List _appointments = _m_api._getappointmentsbydate(_date);
B4XViewWrapper _xpnl_appointments = B4XViewWrapper.XUI.CreatePanel(ba, "");
// This tag is the marker that _setappointmentsvisible looks for when it toggles the strip.
_xpnl_appointments.setTag("Appointment");
_xpnl_appointments.setColor(0);
// A strip one dot tall, as wide as the cell, placed along the bottom edge of the cell.
_xpnl_cell.AddView((View) _xpnl_appointments.getObject(), 0, (int) (_xpnl_cell.getHeight() - _g_appointmentproperties.Height),
        _xpnl_cell.getWidth(), (int) _g_appointmentproperties.Height);
// Keeps the dot strip behind the views already in the cell, such as the day label.
_xpnl_appointments.SendToBack();
double _panelwidth = _xpnl_appointments.getWidth();
double _slotwidth = _g_appointmentproperties.Gap + _g_appointmentproperties.Height;
// Truncating cast. A 100 px strip with Height 6 and Gap 4 gives slots of 10 px, so maxcount is 10.
int _maxcount = (int) (_panelwidth / _slotwidth);
// The row is as wide as the dots that fit, minus one trailing gap. With Height 6, Gap 4 and 3
// appointments it is 3 * 10 - 4 = 26 px.
float _totalwidth = (int) BA.ObjectToNumber(_appointments.getSize() > _maxcount ? Integer.valueOf(_maxcount) : Integer.valueOf(_appointments.getSize()))
        * (_g_appointmentproperties.Height + _g_appointmentproperties.Gap) - _g_appointmentproperties.Gap;
double _cellwidth = _xpnl_cell.getWidth();
double _totalwidthd = _totalwidth;
// Centers the row in the cell. In a 100 px cell the 26 px row starts at 50 - 13 = 37.
float _startleft = (float) (_cellwidth / 2.0 - _totalwidthd / 2.0);
int _last = _appointments.getSize() - 1;
int _i = 0;
while (_i <= _last) {
// Every index except maxcount - 1 gets a dot; at that slot the loop always stops, so at most
// maxcount - 1 dots are drawn and the last slot is kept for the "+".
if (_i != _maxcount - 1) {
asschedulerutils._asscheduler_appointment _appointment = (asschedulerutils._asscheduler_appointment) _appointments.Get(_i);
B4XViewWrapper _xpnl_dot = B4XViewWrapper.XUI.CreatePanel(ba, "");
int _color = _appointment.Color;
double _dotheight = _g_appointmentproperties.Height;
// A corner radius of half the height turns each square dot into a circle.
_xpnl_dot.SetColorAndBorder(_color, 0, 0, (int) (_dotheight / 2.0));
_xpnl_appointments.AddView((View) _xpnl_dot.getObject(), 0, 0, (int) _g_appointmentproperties.Height,
        (int) _g_appointmentproperties.Height);
_xpnl_dot.setLeft((int) ((_g_appointmentproperties.Height + _g_appointmentproperties.Gap) * _i + _startleft));
_i++;
continue;
}
if (_appointments.getSize() > _maxcount) {
B4XViewWrapper _xlbl_more = _createlabel("");
_xlbl_more.setText(BA.ObjectToCharSequence("+"));
_xlbl_more.setTextColor(-1);
_xlbl_more.setFont(B4XViewWrapper.XUI.CreateDefaultFont(14.0F));
_xlbl_more.SetTextAlignment("CENTER", "CENTER");
// The label starts one dot height above the strip and is three heights tall, so its center lines
// up with the dots. The strip is only one height tall, so part of the "+" can reach above it.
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
 * Builds a properties record. Initialize is called first, and only then are the fields set.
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
}
