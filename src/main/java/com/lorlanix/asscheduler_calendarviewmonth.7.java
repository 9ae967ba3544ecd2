package com.lorlanix;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

/**
 * A calendar body that fills a pager with month, year, decade or century pages. It also lays out a
 * header with a title and previous and next buttons.
 */
public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
    public B4XViewWrapper _xpnl_container = null;
public B4XViewWrapper.XUI xui = null;
    public asschedulerutils._asscheduler_calendarview_headerproperties _g_headerproperties = null;
    public asviewpager _xasvp_main = null;
    public B4XViewWrapper _xpnl_loadingpanel = null;
    public B4XViewWrapper _xpnl_header = null;
    public B4XViewWrapper _xpnl_viewpager = null;
public int _m_bodycolor = 0;
public boolean _m_showheader = false;
public String _m_currentview = "";
public long _m_startdate = 0L;
    public dateutils _dateutils = null;
    /**
     * Each Sleep stores the next state and returns, and resume continues from that state.
     */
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
_firstdateofpast = parent._dateutils._setdate(ba,1,1,1);
_startindex = (int) (0);
if (true) break;
case 1:
//for
this.state = 18;
this.step6 = 1;
this.limit6 = (int) (79);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 3:
this.state = 4;
_xpnl_background = new B4XViewWrapper();
_xpnl_background = parent.xui.CreatePanel(ba,"");
_xpnl_background.setColor(parent._m_bodycolor);
_xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
// Page i starts from year 1 plus i*120 years. For i = 2 that is year 241, which the next steps
// turn into 200.
_p.Years = _i*10*12;
_currenttime = parent._dateutils._addperiod(ba,_firstdateofpast,_p);
 if (true) break;

case 4:
//if
this.state = 11;
// Page 0 keeps year 1 as is, with no century rounding.
if (_i>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// This drops the year to its century and adds one. For example, 241 becomes 201. Round absorbs
// float error, so 2.41 - 2 times 100 still gives 41.
_currenttime = parent._dateutils._setdate(ba,(int) (parent.__c.DateTime.GetYear(_currenttime)-parent.__c.Round(((double)parent.__c.DateTime.GetYear(_currenttime)/100-(double)(int) ((double)parent.__c.DateTime.GetYear(_currenttime)/100))*100)+1),1,1);
 if (true) break;

case 7:
//if
this.state = 10;
// This is always true here because setdate was given month 1. The year is then dropped back to the
// century start, so 201 becomes 200.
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
// Only the years are compared. If no page matches, the start index stays 0.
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
// This yields once after all pages are added and before the current index is set. The next yield
// comes before refresh.
parent.__c.Sleep(ba,this,0);
this.state = 21;
return;
case 19:
//for
this.state = 18;
// The loop runs for i from 0 to 79 inclusive, which adds 80 pages.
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
parent._xasvp_main._setcurrentindex(_startindex);
parent.__c.Sleep(ba,this,0);
this.state = 22;
return;
case 22:
this.state = -1;
;
parent._xasvp_main._refresh();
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
// The loading panel fades in and the pager is emptied. The 250 ms sleep matches the fade, so the
// rebuild starts only once the panel covers the pager.
parent._xpnl_loadingpanel.SetVisibleAnimated((int) (250),parent.__c.True);
parent._m_currentview = _newview;
parent._xasvp_main._clear();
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
// A name that matches none of the four views creates no pages. The panel is still hidden
// afterwards, which leaves the pager empty.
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
parent._xpnl_header.setVisible(parent._m_showheader);
parent._xpnl_header.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (parent._g_headerproperties.Height));
// The pager starts below the header only when the header is shown, and it loses that same height.
// Otherwise it fills the whole height.
parent._xpnl_viewpager.SetLayoutAnimated((int) (0),(int) (0),(int) (BA.ObjectToNumber((parent._m_showheader ? (Object)(parent._g_headerproperties.Height) : (Object)(0)))),(int) (_width),(int) (_height-BA.ObjectToNumber((parent._m_showheader ? (Object)(parent._g_headerproperties.Height) : (Object)(0)))));
parent._xasvp_main._base_resize(_width,parent._xpnl_viewpager.getHeight());
// header children: 0 = title button, 1 = previous button, 2 = next button
parent._xpnl_header.GetView((int) (0)).SetLayoutAnimated((int) (0),parent._xpnl_header.getHeight(),(int) (0),(int) (parent._xpnl_container.getWidth()-parent._xpnl_header.getHeight()*2),parent._xpnl_header.getHeight());
parent._xpnl_header.GetView((int) (1)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_header.getHeight(),parent._xpnl_header.getHeight());
parent._xpnl_header.GetView((int) (2)).SetLayoutAnimated((int) (0),(int) (parent._xpnl_header.getWidth()-parent._xpnl_header.getHeight()),(int) (0),parent._xpnl_header.getHeight(),parent._xpnl_header.getHeight());
parent._xasvp_main._resizepages();
// This yields so that the resized pages take effect before the layout and position are updated.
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
