/*
 * Pages through a horizontal scroll view whose inner panel grows by one view width per added page,
 * keeping a list of page records that hold each page's pixel offset, loaded flag and caller value.
 * Moving to a page unloads child panels outside a window of _pagestoload pages on each side of it,
 * then calls the target's _PanelRequested sub for each page in the window that has no panel, and
 * panels are added through _loadpanel. A touch listener snaps the scroll position to a page edge
 * when the finger lifts, and _refresh applies a pending page after a zero-length sleep. The view
 * must be placed and sized before pages are added, because page offsets are computed from its
 * width.
 */
package com.lorlanix;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class zpager
extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; the first instance to initialize fills it and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.zpager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals on every call, so calling _initialize again replaces the scroll
        // view, page list and other fields with new objects.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.lorlanix.zpager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public String _eventname = "";
public Object _target = null;
public PanelWrapper _pnlpager = null;
public int _currentpage = 0;
public HorizontalScrollViewWrapper _hsvpager = null;
public List _pages = null;
public int _pagestoload = 0;
public float _touchstartx = 0f;
public float _touchmovelimit = 0f;
/**
 * Used as a page offset of 0 or 1, added to the page index found when a touch ends.
 */
public float _targetpage = 0f;
public long _touchstartms = 0L;
/**
 * Page index that _refresh applies; -1 means none is pending, in which case _refresh uses page 0.
 */
public int _waitingforpage = 0;
public dateutils _dateutils = null;
public com.lorlanix.main _main = null;
public com.lorlanix.codigo _codigo = null;
public com.lorlanix.starter _starter = null;
public com.lorlanix.edicion _edicion = null;
public com.lorlanix.adjuntosemail _adjuntosemail = null;
public com.lorlanix.appreload _appreload = null;
public com.lorlanix.biometricactividad _biometricactividad = null;
public com.lorlanix.bitmaps _bitmaps = null;
public com.lorlanix.buscador _buscador = null;
public com.lorlanix.buscaold _buscaold = null;
public com.lorlanix.calendario _calendario = null;
public com.lorlanix.catalogo _catalogo = null;
public com.lorlanix.condiciones _condiciones = null;
public com.lorlanix.creadocumento _creadocumento = null;
public com.lorlanix.cropimage _cropimage = null;
public com.lorlanix.downloadservice _downloadservice = null;
public com.lorlanix.edit _edit = null;
public com.lorlanix.firebasemessaging _firebasemessaging = null;
public com.lorlanix.firmacontratoservicio _firmacontratoservicio = null;
public com.lorlanix.firmar _firmar = null;
public com.lorlanix.firmarprotecciondatos _firmarprotecciondatos = null;
public com.lorlanix.googlemapclientes _googlemapclientes = null;
public com.lorlanix.googlemapedit _googlemapedit = null;
public com.lorlanix.infoamigos _infoamigos = null;
public com.lorlanix.infocuenta _infocuenta = null;
public com.lorlanix.login _login = null;
public com.lorlanix.muestraimagen _muestraimagen = null;
public com.lorlanix.pdfview _pdfview = null;
public com.lorlanix.pdfwebview _pdfwebview = null;
public com.lorlanix.preferencias _preferencias = null;
public com.lorlanix.scanner _scanner = null;
public com.lorlanix.scanner_land _scanner_land = null;
public com.lorlanix.slideimage _slideimage = null;
public com.lorlanix.tpv _tpv = null;
public com.lorlanix.tt _tt = null;
public com.lorlanix.asschedulerinternshared _asschedulerinternshared = null;
public com.lorlanix.asschedulerutils _asschedulerutils = null;
public com.lorlanix.httputils2service _httputils2service = null;
public com.lorlanix.b4xcollections _b4xcollections = null;
public com.lorlanix.xuiviewsutils _xuiviewsutils = null;
/**
 * Exposes the scroll view, not the base panel, as this class's view.
 */
public ConcreteViewWrapper getView() throws Exception {
    return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_hsvpager.getObject()));
   }
public String  _class_globals() throws Exception{
_eventname = "";
_target = new Object();
_pnlpager = new PanelWrapper();
_currentpage = (int) (-984833);
_hsvpager = new HorizontalScrollViewWrapper();
_pages = new List();
// number of pages kept loaded on each side of the current page
_pagestoload = (int) (1);
_touchstartx = 0f;
_touchmovelimit = 0f;
_targetpage = 0f;
_touchstartms = 0L;
_waitingforpage = (int) (-1);
return "";
}
public String  _reset() throws Exception{
_pages.Clear();
// Set back to its starting value, which is negative and so differs from any page index of 0 or
// more, so the next _setcurrentpage call is not skipped by its equality check.
_currentpage = (int) (-984833);
_removeallpanels();
// Clearing the records alone would leave the inner panel at its old width; zeroing it lets
// _addpage grow it again from nothing.
_hsvpager.getPanel().setWidth((int) (0));
return "";
}
/**
 * Fills the base panel with the scroll view; _addpage reads the scroll view's width, so this has
 * to run before pages are added.
 */
public String  _designercreateview(PanelWrapper _basepanel,LabelWrapper _lbl,Map _props) throws Exception{
_pnlpager = _basepanel;
_pnlpager.AddView((View)(_hsvpager.getObject()),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
return "";
}
public String  _setcurrentpage(int _page) throws Exception{
int _i = 0;
int _loadstart = 0;
int _loadend = 0;
// Skips the page that is already current and any index past the last page, so no events are raised
// for them.
if (_currentpage==_page || _page>_pages.getSize()-1) { 
return "";
}
_currentpage = _page;
// Window of pages to keep: with _pagestoload 1, page 3 and 10 pages this gives 2 to 4; at page 0
// the start is clamped to 0, and at page 9 the end is clamped to 9.
_loadstart = (int) (Common.Max((double) (0),_page-_pagestoload));
_loadend = (int) (Common.Min(_pagestoload+_page,_pages.getSize()-1));
// each loaded panel carries its page index in its Tag
for (_i = _hsvpager.getPanel().getNumberOfViews()-1; _i >= 0; _i--) {
// The loop walks the children from the end so that removing one does not shift the indices still
// to be visited.
if (BA.ObjectToNumber(_hsvpager.getPanel().GetView(_i).getTag())<_loadstart || BA.ObjectToNumber(_hsvpager.getPanel().GetView(_i).getTag())>_loadend) { 
_removepanel(_i);};
 }
for (_i = _loadstart; _i <= _loadend; _i++) {
// Raised once for each page in the window that has no panel; if the target lacks this sub, nothing
// fills those pages.
if (!_ispanelloaded(_i) && Common.SubExists(ba,_target,_eventname+"_PanelRequested")) {
Common.CallSubNew2(ba,_target,_eventname+"_PanelRequested",(Object)(_i));};
 }
if (Common.SubExists(ba,_target,_eventname+"_PageChanged")) {
Common.CallSubNew2(ba,_target,_eventname+"_PageChanged",(Object)(_page));};
return "";
}
public PanelWrapper  _getmainpanel() throws Exception{
return _pnlpager;
}
public int  _getcurrentpage() throws Exception{
return _currentpage;
}
/**
 * Finds the child whose Tag equals the page index, and yields a wrapper around null when the index
 * is at or past the page count, the page is not loaded, or no child carries that tag.
 */
public PanelWrapper  _getpanelforpage(int _page) throws Exception{
zpager._tpage _p = null;
int _i = 0;
int _last = 0;
_p = new zpager._tpage();
if (_page<_pages.getSize()) { 
_p = (zpager._tpage)(_pages.Get(_page));
if (_p.PanelLoaded) { 
_last = _hsvpager.getPanel().getNumberOfViews()-1;
for (_i = 0; _i <= _last; _i++) {
if (_page==BA.ObjectToNumber(_hsvpager.getPanel().GetView(_i).getTag())) { 
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_hsvpager.getPanel().GetView(_i).getObject()));
 };
 }
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null));
 };
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null));
 };
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null));
}
public int  _getpagecount() throws Exception{
return _pages.getSize();
}
public Object  _getpagevalue(int _page) throws Exception{
zpager._tpage _p = null;
_p = new zpager._tpage();
_p = (zpager._tpage)(_pages.Get(_page));
return _p.Value;
}
public String  _hidescrollbar() throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = _hsvpager.getObject();
// The flag is passed as the text "false" together with the primitive boolean type name, so the
// reflection call turns scroll bar drawing off.
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
return "";
}
public String  _initialize(BA _ba,Object _callback,String _evname) throws Exception{
// Must come first, since it re-creates _hsvpager and _pages, which the following lines initialize.
innerInitialize(_ba);
Reflection _r = null;
_eventname = _evname;
_target = _callback;
// Scroll events of the view are raised under the "HSV" prefix.
_hsvpager.Initialize(ba,(int) (0),"HSV");
_hsvpager.setColor(Colors.Gray);
_pages.Initialize();
_r = new Reflection();
_r.Target = _hsvpager.getObject();
// Routes touch events on the scroll view to _page_touch.
_r.SetOnTouchListener(ba,"Page_Touch");
_hidescrollbar();
return "";
}
public boolean  _ispanelloaded(int _page) throws Exception{
zpager._tpage _p = null;
_p = new zpager._tpage();
// An index at or past the page count returns false instead of reading the list.
if (_page<_pages.getSize()) { 
_p = (zpager._tpage)(_pages.Get(_page));
return _p.PanelLoaded;
 };
return false;
}
public String  _loadpanel(PanelWrapper _p,int _page) throws Exception{
zpager._tpage _pi = null;
_pi = new zpager._tpage();
_pi = (zpager._tpage)(_pages.Get(_page));
// A second call for an already loaded page is ignored, and the panel passed in is not added.
if (!_pi.PanelLoaded) { 
_pi.PanelLoaded = true;
// The tag links the child view back to its page record; _setcurrentpage, _getpanelforpage and
// _removepanel read it.
_p.setTag((Object)(_page));
_hsvpager.getPanel().AddView((View)(_p.getObject()),_pi.Left,(int) (0),_hsvpager.getWidth(),_hsvpager.getHeight());
 };
return "";
}
public String  _addpage(Object _value) throws Exception{
zpager._tpage _p = null;
_p = new zpager._tpage();
_p.Initialize();
// The offset is the page count times the view width: with a width of 1000, the third page gets
// Left 2000 and the inner panel grows to 3000.
_p.Left = (int) (_pages.getSize()*_hsvpager.getWidth());
_p.Value = _value;
_hsvpager.getPanel().setWidth((int) (_hsvpager.getPanel().getWidth()+_hsvpager.getWidth()));
_pages.Add((Object)(_p));
return "";
}
/**
 * Action 0 is a finger down and action 1 a finger up; any other action returns false, so the
 * scroll view keeps its own dragging.
 */
public boolean  _page_touch(Object _tag,int _action,float _x,float _y,Object _event) throws Exception{
int _i = 0;
if (_action==0) { 
_touchstartms = DateTime.getNow();
_touchstartx = _x;
// By default, a page becomes current once more than half of it is visible.
_touchmovelimit = (float) (_hsvpager.getWidth()/(double)2);
_targetpage = 0f;
 }else if(_action==1) { 
// a quick swipe moves to the neighbouring page
if (DateTime.getNow()-_touchstartms<300 && Common.Abs(_x-_touchstartx)>Common.DipToCurrent((int) (1))) { 
_touchmovelimit = (float) (Common.DipToCurrent((int) (1)));
if (_x<_touchstartx) { 
_targetpage = 1f;};
 };
for (_i = 0; _i <= _pages.getSize()-1; _i++) {
// Picks the first page whose visible part, its right edge minus the scroll position, exceeds the
// limit. With width 1000, scroll 1400 and a slow drag, page 0 shows -400 and page 1 shows 600,
// which is over 500, so the view snaps to 1000. A quick left swipe lowers the limit to one dip and
// sets the offset to 1, so the view snaps to 2000.
if (_hsvpager.getWidth()*(_i+1)-_hsvpager.getScrollPosition()>_touchmovelimit) { 
_hsvpager.setScrollPosition((int) ((_targetpage+_i)*_hsvpager.getWidth()));
// The scroll position has already been set when the target lies past the last page; false is
// returned and the current page stays as it was.
if (_targetpage+_i>_pages.getSize()-1) { 
return false;};
// Returning true after this reports the finger-up as handled.
_setcurrentpage((int) (_i+_targetpage));
return true;
 };
 }
return false;
 };
return false;
}
public void  _refresh() throws Exception{
// Runs the resumable sub below, which continues after a zero-length sleep.
new ResumableSub_Refresh(this).resume(ba, null);
}
public String  _removeallpanels() throws Exception{
int _i = 0;
for (_i = _hsvpager.getPanel().getNumberOfViews()-1; _i >= 0; _i--) {
_hsvpager.getPanel().RemoveViewAt(_i);
 }
return "";
}
/**
 * Jumps without animation, then loads the page window and raises the events for the new page.
 */
public String  _scrolltopage(int _page) throws Exception{
_hsvpager.ScrollToNow((int) (_hsvpager.getWidth()*_page));
_setcurrentpage(_page);
return "";
}
public String  _setpagevalue(int _page,Object _value) throws Exception{
zpager._tpage _p = null;
_p = new zpager._tpage();
_p = (zpager._tpage)(_pages.Get(_page));
_p.Value = _value;
return "";
}
/**
 * Takes a child index, not a page index; the page is read from the child's Tag.
 */
public String  _removepanel(int _viewindex) throws Exception{
zpager._tpage _pi = null;
int _page = 0;
_pi = new zpager._tpage();
_page = (int)(BA.ObjectToNumber(_hsvpager.getPanel().GetView(_viewindex).getTag()));
_pi = (zpager._tpage)(_pages.Get(_page));
// A child whose page is already marked unloaded stays in place.
if (_pi.PanelLoaded) { 
_hsvpager.getPanel().RemoveViewAt(_viewindex);
_pi.PanelLoaded = false;};
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Record for one page: Left is its pixel offset in the inner panel, PanelLoaded tells whether a
 * child panel is present, and Value holds whatever the caller stored.
 */
public static class _tpage{
public boolean IsInitialized;
public int Left;
public boolean PanelLoaded;
public Object Value;
public void Initialize() {
IsInitialized = true;
Left = 0;
PanelLoaded = false;
Value = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.lorlanix.zpager parent) {
this.parent = parent;
}
com.lorlanix.zpager parent;
int _cindex = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;
case 0:
// let the pending layout pass finish first
this.state = 1;
Common.Sleep(ba,this,(int) (0));
// Resumes in state 7 once the sleep ends.
this.state = 7;
return;
case 7:
this.state = 1;
// Takes the pending page and clears it, so a later refresh does not reuse it.
_cindex = parent._waitingforpage;
parent._waitingforpage = (int) (-1);
break;

case 1:
this.state = 6;
if (_cindex==-1) {
this.state = 3;
}
break;

case 3:
this.state = 6;
_cindex = 0;
break;

case 6:
this.state = -1;
// Has no effect when the index equals the current page, because _setcurrentpage returns early in
// that case.
parent._setcurrentpage(_cindex);
break;
}
}
}
}
}
