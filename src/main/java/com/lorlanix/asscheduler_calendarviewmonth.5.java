package com.lorlanix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

/**
 * Calendar with month, year, decade and century views, each paged through a view pager under a
 * clickable header.
 */
public class asscheduler_calendarviewmonth extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String eventName = "";
    public Object objValue = null;
    public B4XViewWrapper mBase = null;

    public asschedulerutils._asscheduler_calendarview_headerproperties _g_headerproperties = null;
    public asschedulerutils._asscheduler_calendarview_bodyproperties _g_bodyproperties = null;
    public asschedulerutils._asscheduler_calendarview_specialdayproperties _g_specialdayproperties = null;
    public asschedulerutils._asscheduler_calendarview_weeknumberproperties _g_weeknumberproperties = null;
    public asschedulerutils._asscheduler_monthnameshort _g_monthnameshort = null;
    public asschedulerutils._asscheduler_weeknameshort _g_weeknameshort = null;

    public asviewpager _xasvp_main = null;
    public B4XViewWrapper _xpnl_header = null;

    public boolean _m_showweeknumbers = false;
    public int _m_headercolor = 0;
    public int _m_bodycolor = 0;
    public int _m_currentdatecolor = 0;
    public int _m_selecteddatecolor = 0;
    public boolean _m_showheader = false;
    public boolean _m_showappointments = false;
    public int _m_firstdayofweek = 0;
    public boolean _m_showgridlines = false;
    public int _m_gridlinecolor = 0;
    public String _m_currentview = "";
    public long _m_startdate = 0L;
    public long _m_selecteddate = 0L;


    public String raiseSelectedDateChanged(long selectedDate) throws Exception {
        // The event is raised only if the owner defines <eventName>_SelectedDateChanged with
        // exactly one parameter.
        if (B4XViewWrapper.XUI.SubExists(ba, objValue, eventName + "_SelectedDateChanged", 1)) {
            Common.CallSubNew2(ba, objValue, eventName + "_SelectedDateChanged", (Object)(selectedDate));
        }
        return "";
    }

    public String setBodyColor(int _bodyColor) throws Exception {
        _m_bodycolor = (int) (_bodyColor);
        return "";
    }

    public String setBodyProperties(asschedulerutils._asscheduler_calendarview_bodyproperties _bodyProperties) throws Exception {
        _g_bodyproperties = _bodyProperties;
        return "";
    }

    public String setCurrentDateColor(int _currentDateColor) throws Exception {
        _m_currentdatecolor = (int) (_currentDateColor);
        return "";
    }

    public String setFirstDayOfWeek(int _dayOfWeek) throws Exception {
        _m_firstdayofweek = (int) (_dayOfWeek);
        return "";
    }

    public String setGridLineColor(int _gridColor) throws Exception {
        _m_gridlinecolor = (int) (_gridColor);
        return "";
    }

    public String setHeaderColor(int _headerColor) throws Exception {
        _m_headercolor = (int) (_headerColor);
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

    public String setSelectedDate(long _dateTicks) throws Exception {
        _m_selecteddate = (long) (_dateTicks);
        // The event fires on every call, even when the date is unchanged.
        raiseSelectedDateChanged((long) (_dateTicks));
        return "";
    }

    public String setSelectedDateColor(int _selectedDateColor) throws Exception {
        _m_selecteddatecolor = (int) (_selectedDateColor);
        return "";
    }

    public String setShowAppointments(boolean _showAppointments) throws Exception {
        _m_showappointments = (boolean) (_showAppointments);
        return "";
    }

    public String setShowGridLines(boolean _showGridLines) throws Exception {
        _m_showgridlines = (boolean) (_showGridLines);
        return "";
    }

    public String setShowHeader(boolean _showHeader) throws Exception {
        _m_showheader = (boolean) (_showHeader);
        // Relayout uses the current base size, so mBase must be set before this is called or it
        // throws a NullPointerException.
        _base_resize(mBase.getWidth(), mBase.getHeight());
        return "";
    }

    public String setShowWeekNumbers(boolean _showWeekNumbers) throws Exception {
        _m_showweeknumbers = (boolean) (_showWeekNumbers);
        return "";
    }

    public String setSpecialDayProperties(asschedulerutils._asscheduler_calendarview_specialdayproperties _specialDayProperties) throws Exception {
        _g_specialdayproperties = _specialDayProperties;
        return "";
    }

    /**
     * Only stores the value. Unlike setShowHeader, none of these setters redraws anything.
     */
    public String setStartDate(long _dateTicks) throws Exception {
        _m_startdate = (long) (_dateTicks);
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
        // For every view the extra value is the page's date in ticks. Year, decade and century
        // pages are all filled by the same year content builder.
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            addMonthContent(_contentpanel, BA.ObjectToLongNumber((Object)(_extra)));
        }
        else if (_m_currentview.equals(_getcurrentview_yearview()) || _m_currentview.equals(_getcurrentview_decadeview()) || _m_currentview.equals(_getcurrentview_centuryview())) {
            addYearContent(_contentpanel, BA.ObjectToLongNumber((Object)(_extra)));
        }
        return "";
    }

    public String _xasvp_main_pagechange(int _position) throws Exception {
        new B4XViewWrapper();
        // The header label must stay the first child of the header panel.
        B4XViewWrapper _xlblheader = _xpnl_header.GetView((int)(0));
        // The pager keeps one date, in ticks, per page index, and the header text is rebuilt from
        // the page now shown.
        long _currentdate = BA.ObjectToLongNumber(_xasvp_main.getPageDates()._getvalue(_position));
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            _xlblheader.setText(BA.ObjectToCharSequence((dateutils._getmonthname(ba, _currentdate)) + " " + BA.NumberToString(DateTime.GetYear(_currentdate))));
        }
        else if (_m_currentview.equals(_getcurrentview_yearview())) {
            _xlblheader.setText(BA.ObjectToCharSequence(DateTime.GetYear(_currentdate)));
        }
        else if (_m_currentview.equals(_getcurrentview_decadeview())) {
            // Decade pages cover twelve years, so the range ends at start year + 11. A page dated
            // 2020 shows "2020 - 2031".
            _xlblheader.setText(BA.ObjectToCharSequence((BA.NumberToString(DateTime.GetYear(_currentdate))) + " - " + BA.NumberToString(DateTime.GetYear(_currentdate) + 11)));
        }
        else if (_m_currentview.equals(_getcurrentview_centuryview())) {
            // Century pages cover ten decade blocks of twelve years, i.e. 120 years ending at
            // start + 119. A page dated 2000 shows "2000 - 2119".
            _xlblheader.setText(BA.ObjectToCharSequence((BA.NumberToString(DateTime.GetYear(_currentdate))) + " - " + BA.NumberToString(DateTime.GetYear(_currentdate) + (10 * 12) - 1)));
        }
        return "";
    }

    /**
     * Tapping the header zooms out one level. Century is the widest view, so a tap there does
     * nothing.
     */
    public String _xlbl_header_click() throws Exception {
        if (_m_currentview.equals(_getcurrentview_monthview())) {
            changeView(_getcurrentview_yearview());
        }
        else if (_m_currentview.equals(_getcurrentview_yearview())) {
            changeView(_getcurrentview_decadeview());
        }
        else if (_m_currentview.equals(_getcurrentview_decadeview())) {
            changeView(_getcurrentview_centuryview());
        }
        return "";
    }

    public String _xlbl_headerarrowleft_click() throws Exception {
        _xasvp_main.showPreviousPage();
        return "";
    }

    public String _xlbl_headerarrowright_click() throws Exception {
        _xasvp_main.showNextPage();
        return "";
    }

    public String _xpnl_centurydecade_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        // The tapped cell's tag holds its date in ticks. It must be stored as the start date
        // before the view changes, so the decade view opens at that block.
        _m_startdate = BA.ObjectToLongNumber(_pnl.getTag());
        changeView(_getcurrentview_decadeview());
        return "";
    }

    public String _xpnl_decadeyear_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        // Same order as the century click: the start date is set from the tag first, then the year
        // view opens at it.
        _m_startdate = BA.ObjectToLongNumber(_pnl.getTag());
        changeView(_getcurrentview_yearview());
        return "";
    }

    public String _xpnl_monthdate_click() throws Exception {
        B4XViewWrapper _pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
        selectDate(_pnl, true);
        return "";
    }
}
