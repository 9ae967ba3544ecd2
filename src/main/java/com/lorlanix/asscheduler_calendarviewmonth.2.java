package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public com.lorlanix.asschedulerapi _m_api = null;
public com.lorlanix.asschedulerutils._asscheduler_calendarview_bodyproperties _g_bodyproperties = null;
public com.lorlanix.asschedulerutils._asscheduler_calendarview_specialdayproperties _g_specialdayproperties = null;
public com.lorlanix.asschedulerutils._asscheduler_calendarview_weeknumberproperties _g_weeknumberproperties = null;
public com.lorlanix.asschedulerutils._asscheduler_weeknameshort _g_weeknameshort = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _xpnl_viewpager = null;
public boolean _m_showweeknumbers = false;
public int _m_currentdatecolor = 0;
public boolean _m_showappointments = false;
public int _m_firstdayofweek = 0;
public boolean _m_showgridlines = false;
public int _m_gridlinecolor = 0;
public long _m_selecteddate = 0L;
public boolean _m_inactivedaysvisible = false;
public float _m_weeknameheight = 0f;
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
// Added before the day cells so it sits behind them. The cells are transparent, so the lines show
// through.
_xpnl_grid = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.AddView((android.view.View)(_xpnl_grid.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_xpnl_grid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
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
// Six equal rows fill the height below the header. For example, (640 − 40) / 6 = 100.
_rowheight = (float) (_l/(double)6);
if (_m_showweeknumbers) { 
// The week-number column is taken off before splitting into seven columns. For example, (360 − 38)
// / 7 = 46.
_colwidth = (float) ((_xpnl_viewpager.getWidth()-_g_weeknumberproperties.Width)/(double)7);
 }else {
_colwidth = (float) (_xpnl_viewpager.getWidth()/(double)7);
 };
if (_m_showweeknumbers) { 
// Column −1 is the week-number header.
_drawweekdayheader(_pnl,(int) (-1),_g_weeknumberproperties.Text);
 };
_drawweekdayheader(_pnl,(int) (0),_g_weeknameshort.Monday);
_drawweekdayheader(_pnl,(int) (1),_g_weeknameshort.Tuesday);
_drawweekdayheader(_pnl,(int) (2),_g_weeknameshort.Wednesday);
_drawweekdayheader(_pnl,(int) (3),_g_weeknameshort.Thursday);
_drawweekdayheader(_pnl,(int) (4),_g_weeknameshort.Friday);
_drawweekdayheader(_pnl,(int) (5),_g_weeknameshort.Saturday);
_drawweekdayheader(_pnl,(int) (6),_g_weeknameshort.Sunday);
_firstdayofmonth = asschedulerutils._getfirstdaymonthofweek(ba,_datestart,_m_firstdayofweek);
// The month is read before the loop reuses _datestart as each cell's time. Cells from any other
// month are then hidden or dimmed.
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datestart));
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
if (_m_showgridlines) { 
_cvs.Initialize(_xpnl_grid);
_cvs.ClearRect(_cvs.getTargetRect());
 };
{
final int step64 = 1;
final int limit64 = (int) (_r+1);
for (_i = 1 ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((long)(0 + _i + step64))  ) {
_dayindex = (long) (_i-1);
// The extra hour keeps each cell's time inside its calendar day when a one-hour clock change falls
// between the first cell and this one. For example, index 9 is the grid start + 781,200,000 ms (9
// × 86,400,000 + 3,600,000).
_datestart = (long) (_firstdayofmonth+_dayindex*86400000L+60*60*1000);
// Index to grid position. For example, index 17 gives row 2, column 3.
_r = (int) (_dayindex/(double)7);
_c = (int) (_dayindex%7);
_xpnl_daycontainer = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"xpnl_MonthDate");
// The tag carries the cell's time, including the one-hour offset, for the xpnl_MonthDate events.
_xpnl_daycontainer.setTag((Object)(_datestart));
_xpnl_daycontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl.AddView((android.view.View)(_xpnl_daycontainer.getObject()),(int) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+_c*_colwidth),(int) (_m_weeknameheight+_r*_rowheight),(int) (_colwidth),(int) (_rowheight));
_xlbl_day = _createlabel("");
_xlbl_day.setTag((Object)("xlbl_Date"));
_xlbl_day.setFont(_g_bodyproperties.xFont);
_xlbl_day.setTextColor(_g_bodyproperties.TextColor);
_xlbl_day.SetTextAlignment("CENTER","CENTER");
_xlbl_day.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_datestart)));
_xpnl_daycontainer.AddView((android.view.View)(_xlbl_day.getObject()),(int) (0),(int) (0),(int) (_colwidth),(int) (_rowheight));
if (_m!=anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datestart)) { 
if (_m_inactivedaysvisible==anywheresoftware.b4a.keywords.Common.False) { 
_xlbl_day.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_clrs = asschedulerutils._getcolorparts(ba,_g_bodyproperties.TextColor);
// Keeps color parts 1 to 3 of the body text color and sets alpha to 100 of 255 for visible
// out-of-month days.
_xlbl_day.setTextColor(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_ARGB((int) (100),_clrs[(int) (1)],_clrs[(int) (2)],_clrs[(int) (3)]));
 };
 };
if (dateutils._issameday(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow(),_datestart) && _xlbl_day.getVisible()) { 
_xpnl_today = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xpnl_today = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_size = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// A corner radius of half the size makes the marker a circle. For example, a 30dip marker in a
// 46-wide cell sits 8 from the left.
_xpnl_today.SetColorAndBorder(_m_currentdatecolor,(int) (0),(int) (0),(int) (_size/(double)2));
_xpnl_daycontainer.AddView((android.view.View)(_xpnl_today.getObject()),(int) (_colwidth/(double)2-_size/(double)2),(int) (_rowheight/(double)2-_size/(double)2),(int) (_size),(int) (_size));
 };
if (_m_showappointments && _xlbl_day.getVisible()) { 
_addappointments((_datestart),_xpnl_daycontainer);
 };
// Runs after the out-of-month dimming, so a special day's color replaces the dimmed one.
if (_xlbl_day.getVisible() && _m_api._getdayinfo(_datestart).Id!=0) { 
_xlbl_day.setTextColor(_g_specialdayproperties.Color);
 };
if (dateutils._issameday(ba,_datestart,_m_selecteddate)) { 
_setselected(_xpnl_daycontainer,anywheresoftware.b4a.keywords.Common.False);
 };
if (_m_showweeknumbers) { 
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
// Called last, after the label, marker and appointments have been added to the cell.
_finishdaycell(_datestart,_xpnl_daycontainer);
 }
};
if (_m_showgridlines) { 
{
final int step101 = 1;
final int limit101 = (int) (6-1);
// _m is free to reuse once the day loop is done. Passes 0 to 5 draw the six lines between seven
// columns.
for (_m = (int) (0) ; (step101 > 0 && _m <= limit101) || (step101 < 0 && _m >= limit101); _m = ((int)(0 + _m + step101)) ) {
_x = (float) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+(_m+1)*_colwidth);
_cvs.DrawLine(_x,(float) (0),_x,_pnl.getHeight(),_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Only five horizontal lines are needed between six rows.
if (_m<5) { 
_y = (float) (_m_weeknameheight+((_m+1)*_rowheight));
_cvs.DrawLine((float) (0),_y,_pnl.getWidth(),_y,_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
 }
};
// The line under the header starts after the week-number column.
_cvs.DrawLine((float) (BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))),_m_weeknameheight,_pnl.getWidth(),_m_weeknameheight,_m_gridlinecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.Invalidate();
 };
return "";
}
public String  _drawweekdayheader(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,int _col,String _t) throws Exception{
float _h = 0f;
float _w = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl_header = null;
_h = _m_weeknameheight;
_w = 0f;
if (_m_showweeknumbers) { 
_w = (float) ((_xpnl_viewpager.getWidth()-_g_weeknumberproperties.Width)/(double)7);
 }else if(_col==-1) { 
_w = _g_weeknumberproperties.Width;
 }else {
_w = (float) (_xpnl_viewpager.getWidth()/(double)7);
 };
_xlbl_header = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl_header = _createlabel("");
_xlbl_header.setFont(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12)));
_xlbl_header.setTextColor(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_White);
_xlbl_header.SetTextAlignment("CENTER","CENTER");
_xlbl_header.setText(BA.ObjectToCharSequence(_t));
if (_col==-1) { 
_xlbl_header.setColor(_g_weeknumberproperties.Color);
 };
// The week-number header always sits at x = 0 with the week-number width, whatever _w was set to.
_pnl.AddView((android.view.View)(_xlbl_header.getObject()),(int) (_col==-1 ? 0 : BA.ObjectToNumber(_m_showweeknumbers ? (Object) Float.valueOf(_g_weeknumberproperties.Width) : Integer.valueOf(0))+_col*_w),(int) (0),(int) (_col==-1 ? _g_weeknumberproperties.Width : _w),(int) (_h));
return "";
}
}
