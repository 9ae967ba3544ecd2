package com.lorlanix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    
    public Common __c = null;
    public B4XViewWrapper.XUI xuiHelper = null;
    public asviewpager _xasvp_main = null;
    public B4XViewWrapper _xpnl_viewpager = null;
    public int _m_bodycolor = 0;
    public long _m_startdate = 0L;
    public dateutils dateUtils = null;

    /**
     * Fixed name of the month view, as passed to _showview when a panel is clicked.
     */
    public String _getcurrentview_monthview() throws Exception{
        return "MonthView";
    }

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
        // The tag must hold a value that converts to a long tick count; clicking any year or month
        // panel always opens the month view.
        _m_startdate = BA.ObjectToLongNumber(_b.getTag());
        _showview(_getcurrentview_monthview());
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so Common.Sender can return it, then reports every sub as not handled
        // by this delegator.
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
                        // One period object serves both offsets; Years is overwritten before the
                        // second call.
                        _p.Years = (int) (-50);
                        _firstdateofpast = parent.dateUtils._addperiod(ba,parent._m_startdate,_p);
                        _p.Years = (int) (50);
                        _firstdateoffuture = parent.dateUtils._addperiod(ba,parent._m_startdate,_p);
                        double d = parent.dateUtils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days;
                        // Truncation absorbs the leap days: 100 years span about 36524 days, and
                        // 36524 / 365 = 100.07 gives 100 pages.
                        _numberofyears = (int) (d / 365.0);
                        _startindex = 0;
                        if (true) break;

                    case 1:
                        //for
                        this.state = 10;
                        this.step9 = 1;
                        // With a step of 1, i runs from 0 to count - 1. A count of 0 adds no pages
                        // and leaves the start index at 0.
                        this.limit9 = (int) (_numberofyears-1);
                        _i = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _xpnl_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
                        _xpnl_background = parent.xuiHelper.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        // Each page takes the size the pager panel has at this moment.
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Years = (int) (_i);
                        _currenttime = parent.dateUtils._addperiod(ba,_firstdateofpast,_p2);
                        parent._xasvp_main._addpage(_xpnl_background,_currenttime);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // Each page is the start date shifted by whole years, so this matches the
                        // page 50 years after the first one, and the pager opens on the start
                        // year.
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
                        // Sleep(0) returns to the message loop and resumes in state 13, so the
                        // current page is set only after the pages just added have been handled by
                        // the UI.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
                        this.state = 13;
                        return;
                    case 11:
                        this.state = 10;
                        // Only the first half of this test applies here, since step9 is always 1.
                        if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        _i = ((int)(0 + _i + step9)) ;
                         if (true) break;

                    case 13:
                        this.state = -1;
                        parent._xasvp_main._setcurrentpage(_startindex);
                        // A second yield puts the refresh in a later message, after the page
                        // change.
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
                        // Holds 1 January of the start year; it is not rounded to a decade.
                        _currentdecade = parent.dateUtils._setdate(ba,DateTime.GetYear(parent.dateUtils._setdate(ba,DateTime.GetYear(parent._m_startdate),(int) (1),(int) (1))),(int) (1),(int) (1));
                        _p.Years = (int) (1000);
                        _firstdateoffuture = parent.dateUtils._addperiod(ba,parent._m_startdate,_p);
                        // The lower bound is fixed at 31 December 1400 whatever the start date is.
                        // Page i begins 10·i years after it, so its year is 1400 + 10·i.
                        _firstdateofpast = parent.dateUtils._setdate(ba,(int) (1400),(int) (12),(int) (31));
                        double d = parent.dateUtils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days;
                        _numberofdecades = (int) (d / 365.0 / 12.0);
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
                        _xpnl_background = parent.xuiHelper.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Years = (int) (_i*10);
                        _currenttime = parent.dateUtils._addperiod(ba,_firstdateofpast,_p2);
                        parent._xasvp_main._addpage(_xpnl_background,_currenttime);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // The start page is one whose year lies between 11 years before the start
                        // year and the start year itself. Pages are 10 years apart, so two pages
                        // can match, and the loop keeps the later one. For a start in 2021, pages
                        // 2010 and 2020 both match and 2020 wins; for 2024 only 2020 matches.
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
                        // Pages run from 1400, so the start index is in the sixties for
                        // present-day years.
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
                        // The same object is reused for minus and plus five years, so the pages
                        // span ten years around the start date.
                        _p.Years = (int) (-5);
                        _firstdateofpast = parent.dateUtils._addperiod(ba,parent._m_startdate,_p);
                        _p.Years = (int) (5);
                        _firstdateoffuture = parent.dateUtils._addperiod(ba,parent._m_startdate,_p);
                        double d = parent.dateUtils._periodbetweenindays(ba,_firstdateofpast,_firstdateoffuture).Days;
                        // 30.417 is an average month of 365/12 days. Ten years of about 3653 days
                        // give 3653 / 30.417 = 120.1, which truncates to 120 pages.
                        _numberofmonths = (int) (d / 30.417);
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
                        _xpnl_background = parent.xuiHelper.CreatePanel(ba,"");
                        _xpnl_background.setColor(parent._m_bodycolor);
                        _xpnl_background.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xpnl_viewpager.getWidth(),parent._xpnl_viewpager.getHeight());
                        _p2 = new dateutils._period();
                        _p2.Initialize();
                        _p2.Months = (int) (_i);
                        _currenttime = parent.dateUtils._addperiod(ba,_firstdateofpast,_p2);
                        // The value given to each page is the first day of its month, whatever day
                        // of the month the start date falls on.
                        _firstdayofmonth = parent.dateUtils._setdate(ba,DateTime.GetYear(_currenttime),DateTime.GetMonth(_currenttime),(int) (1));
                        parent._xasvp_main._addpage(_xpnl_background,_firstdayofmonth);
                         if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        // The page whose year and month equal the start date's becomes the start
                        // page; with five years of months before it, that is index 60. If no page
                        // matches, _startindex stays 0 and the pager opens on the first page.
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
}
