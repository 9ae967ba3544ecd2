/*
 * Builds and manages a vertical list of tappable rows inside a scroll view, which is wrapped in a
 * swipe-to-refresh container on SDK versions above 12. Callers run _initialize, then _createview
 * to get the view to place, then add rows with _addrow, which assembles a row panel in _buildrow
 * and hands it to _insertmaskeditem. Each row is wrapped in an outer item panel whose tag is its
 * index. The parallel lists items and itemPanels and those tags are kept in step by the insert,
 * remove and replace methods, and inserts and removals shift later panels by the row height plus
 * itemGap. After each masked insert a filler item pads the list down to the viewport, and _addrow
 * removes that filler again before building the next row. Clicks, long clicks and refreshes are
 * forwarded to subs named from eventName on eventTarget, but only when those subs exist.
 */
package com.lorlanix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import b4a.example.dateutils;

import de.amberhome.strefresh.AHSwipeToRefresh;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the B4A class base and implements BA.SubDelegator, so callSub can answer GETPANEL
 * directly and leave every other sub name to the runtime.
 */
public class customlistviewjc extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances: the first innerInitialize fills it from this
     * class, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ScrollViewWrapper scrollView = null;
    /**
     * Values passed by callers, one per item, in the same order as itemPanels and the panel tags.
     */
    public List items = null;
    /**
     * Outer item panels (Android ViewGroups) in display order; entry i carries tag i and sits
     * below entry i-1, with itemGap between them.
     */
    public List itemPanels = null;
    /**
     * Vertical gap in pixels between items; _initialize sets it to 2dip, and the insert methods
     * add multiples of it to the content height.
     */
    public float itemGap = 0.0F;
    /**
     * Pressed-state drawable: _initialize loads the system list selector, and each insert or
     * replace overwrites it with a ColorDrawable of pressedColor.
     */
    public Object pressedDrawable = null;
    /**
     * Prefix for the callback subs (_ItemClick, _LongClick, _swiperefresh) that are looked up on
     * eventTarget.
     */
    public String eventName = "";
    public Object eventTarget = null;
    public StringUtils stringUtils = null;
    public int titleTextSize = 0;
    public int subtitleTextSize = 0;
    public int titleTextColor = 0;
    public int subtitleTextColor = 0;
    // background colour used for the next row
    public int rowColor = 0;
    public String emptyText = "";
    public boolean visible = false;
    /**
     * Extra pixels added to each row's height by _buildrow; 0 means unset, and the first row built
     * replaces it with 5dip.
     */
    public int smallGap = 0;
    /**
     * Gravity flags kept as a decimal number string and parsed with Double.parseDouble in
     * _buildrow; _initialize stores CENTER_VERTICAL combined with LEFT.
     */
    public String titleGravity = "";
    public String subtitleGravity = "";
    /**
     * When not empty, parsed as a colour and used for every row, overriding the alternating
     * colours.
     */
    public String fixedRowColor = "";
    // the two alternating row colours and the toggle between them
    public String firstRowColor = "";
    /**
     * Same format as firstRowColor: a colour written as a signed decimal integer string.
     */
    public String secondRowColor = "";
    /**
     * Empty before the first row, then "0" or "1"; _addrow flips it on each call while both
     * alternating colours are set.
     */
    public String rowColorToggle = "";
    /**
     * Left edge of the text in rows that show an image or icon; text-only rows start at 5dip
     * instead.
     */
    public int imageTextLeft = 0;
    public int imageLeft = 0;
    /**
     * Background shown while an item is pressed; copied from starter._pressedcolor in _initialize.
     */
    public int pressedColor = 0;
    /**
     * Maps the index a row had when it was built to its title; filled by _buildrow and read by
     * _getmapvalue.
     */
    public Map valueMap = null;
    public int imageSize = 0;
    /**
     * Minimum height of each label in a row that shows both title and subtitle.
     */
    public int lineHeight = 0;
    /**
     * Minimum label height when a row shows only a title or only a subtitle.
     */
    public int singleRowHeight = 0;
    /**
     * Shared reflection helper; _initialize, _scalebitmap and _finditemtag each reassign or
     * retarget it, so its Target only holds within a single call.
     */
    public Reflection reflector = null;
    /**
     * Swipe-to-refresh container; it is only set up when _createview sees an SDK version above 12.
     */
    public AHSwipeToRefresh swipeRefresh = null;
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

    private void innerInitialize(BA ba) throws Exception {
        // The BA is created only once, so repeated initialization keeps the same event context;
        // the static htSubs is loaded on the first instance and passed to the later ones.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.customlistviewjc");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked through reflection, otherwise it is raised as
        // an event; either way _class_globals runs and creates the wrappers that _initialize then
        // configures.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", customlistviewjc.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Inserts at the current size, which counts a trailing filler too, so the new panel goes after
     * any existing filler; _insertmaskeditem then appends one more filler.
     */
    public String _addmaskeditem(PanelWrapper panel, int heightText, int heightSub, Object value) throws Exception {
        _insertmaskeditem(items.getSize(), panel, heightText, heightSub, value);
        return "";
    }

    /**
     * Adds one row at the end: it picks the row colour, drops the trailing filler, then builds the
     * row at the new last index. Colour strings go through Double.parseDouble, so a non-numeric
     * value throws NumberFormatException.
     */
    public String _addrow(String rowTitle, String rowTitle2, Object value, CanvasWrapper.BitmapWrapper image,
            String iconText, String iconCaption, int iconColor, int textColor, String imageUrl, String detail,
            String rightText, String icons, String status, String checked, String qr) throws Exception {
        // Alternation runs only when both colours are set. rowColorToggle starts empty and so falls
        // to the else branch first, which means the first row takes firstRowColor, the next
        // secondRowColor, and so on.
        if (!firstRowColor.equals("") && !secondRowColor.equals("")) {
            if (rowColorToggle.equals(BA.NumberToString(0))) {
                rowColorToggle = BA.NumberToString(1);
                rowColor = (int) Double.parseDouble(secondRowColor);
            } else {
                rowColorToggle = BA.NumberToString(0);
                rowColor = (int) Double.parseDouble(firstRowColor);
            }
        }
        // Checked after the alternation so that a fixed colour wins, while the toggle still
        // advances on each call.
        if (!fixedRowColor.equals("")) {
            rowColor = (int) Double.parseDouble(fixedRowColor);
        }
        // the last item is the filler panel; it is added again after the new row
        if (items.getSize() > 0) {
            _removeitem(items.getSize() - 1);
        }
        // items.getSize() is read after the removal, so the row takes the filler's former index;
        // _buildrow ends in _insertmaskeditem, which appends the row and then a fresh filler.
        _buildrow(items.getSize(), rowTitle, rowTitle2, value, image, iconText, iconCaption, iconColor, textColor,
                imageUrl, detail, rightText, icons, status, checked, qr);
        return "";
    }

    /**
     * Resizes bitmap to fit inside a width x height box, keeping its aspect ratio, and returns a
     * new bitmap made by _scalebitmap.
     */
    public CanvasWrapper.BitmapWrapper _fitbitmap(CanvasWrapper.BitmapWrapper bitmap, int width, int height)
            throws Exception {
        double bitmapWidth = bitmap.getWidth();
        double bitmapHeight = bitmap.getHeight();
        double targetWidth = width;
        double targetHeight = height;
        CanvasWrapper.BitmapWrapper result;
        // A target wider than the bitmap fixes the height and scales the width; otherwise the
        // width is fixed. Example at density 1 with a 55x55 target: a 300x100 bitmap takes the
        // else branch, scale = 300/55 ≈ 5.45, giving 55x18; a 100x300 bitmap gives 18x55.
        if ((float) (targetWidth / targetHeight) > (float) (bitmapWidth / bitmapHeight)) {
            double scale = (float) (bitmap.getHeight() / targetHeight);
            // Dividing by Common.Density turns the pixel target into the size passed to
            // _scalebitmap. At density 2, a 110x110 target with a 300x100 bitmap still yields
            // 55x18.
            int newWidth = (int) Common.Round(bitmap.getWidth() / scale / Common.Density);
            result = _scalebitmap(bitmap, newWidth, (int) Common.Round(targetHeight / Common.Density));
        } else {
            int newWidth = (int) Common.Round(targetWidth / Common.Density);
            double scale = (float) (bitmap.getWidth() / targetWidth);
            result = _scalebitmap(bitmap, newWidth, (int) Common.Round(bitmap.getHeight() / scale / Common.Density));
        }
        return result;
    }

    /**
     * Handler for the refresh event of the container that _createview names AHSwipeToRefresh1. The
     * callback runs through CallSubNew before setRefreshing(false), so the spinner is stopped as
     * soon as the callback returns, whatever the callback started.
     */
    public String _ahswipetorefresh1_refresh() throws Exception {
        if (Common.SubExists(ba, eventTarget, eventName + "_swiperefresh")) {
            Common.CallSubNew(ba, eventTarget, eventName + "_swiperefresh");
        }
        swipeRefresh.setRefreshing(false);
        return "";
    }

    /**
     * Returns the view the caller should add to its layout: on SDK versions above 12, the scroll
     * view placed inside the swipe-to-refresh container, otherwise the bare scroll view. It must
     * run after _initialize, because it uses the wrappers set up there.
     */
    public ConcreteViewWrapper _createview() throws Exception {
        if (starter._sdkversion > 12) {
            swipeRefresh.Initialize(ba, "AHSwipeToRefresh1");
            swipeRefresh.AddView(scrollView.getObject());
            // Colours that the refresh spinner cycles through.
            swipeRefresh.SetColorScheme2(new int[]{Colors.Red, Colors.Blue, Colors.Green, Colors.Cyan,
                    Colors.Magenta, Colors.Yellow});
            return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) swipeRefresh.getObject());
        }
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) scrollView.getObject());
    }

    /**
     * Creates fresh, uninitialized wrappers and resets the settings to zero or empty;
     * innerInitialize runs it before _initialize initializes those wrappers and sets the real
     * defaults.
     */
    public String _class_globals() throws Exception {
        scrollView = new ScrollViewWrapper();
        items = new List();
        itemPanels = new List();
        itemGap = 0.0F;
        pressedDrawable = new Object();
        eventName = "";
        eventTarget = new Object();
        stringUtils = new StringUtils();
        titleTextSize = 0;
        subtitleTextSize = 0;
        titleTextColor = 0;
        subtitleTextColor = 0;
        rowColor = 0;
        emptyText = "";
        visible = false;
        smallGap = 0;
        titleGravity = "";
        subtitleGravity = "";
        fixedRowColor = "";
        firstRowColor = "";
        secondRowColor = "";
        rowColorToggle = "";
        imageTextLeft = 0;
        imageLeft = 0;
        pressedColor = 0;
        valueMap = new Map();
        imageSize = 0;
        lineHeight = 0;
        singleRowHeight = 0;
        reflector = new Reflection();
        swipeRefresh = new AHSwipeToRefresh();
        return "";
    }

    /**
     * Empties both lists, removes every child view of the scroll panel (filler and divider lines
     * included) and sets the content height to 0. The IsInitialized guards let it run before
     * _initialize. valueMap is left unchanged and no filler is added back.
     */
    public String _clearitems() throws Exception {
        if (items.IsInitialized()) {
            items.Clear();
        }
        if (itemPanels.IsInitialized()) {
            itemPanels.Clear();
        }
        if (scrollView.IsInitialized()) {
            scrollView.getPanel().setHeight(0);
            // Removes views from the last child down, so the indices still to be removed stay
            // valid.
            for (int i = scrollView.getPanel().getNumberOfViews() - 1; i >= 0; i--) {
                scrollView.getPanel().RemoveViewAt(i);
            }
        }
        return "";
    }

    /**
     * Calls Bitmap.createScaledBitmap through reflection with filtering on; width and height are
     * the pixel size of the new bitmap. Replacing reflector discards any Target set earlier.
     */
    public CanvasWrapper.BitmapWrapper _scalebitmap(CanvasWrapper.BitmapWrapper bitmap, int width, int height)
            throws Exception {
        reflector = new Reflection();
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) reflector.RunStaticMethod("android.graphics.Bitmap", "createScaledBitmap",
                        new Object[]{bitmap.getObject(), width, height, true},
                        new String[]{"android.graphics.Bitmap", "java.lang.int", "java.lang.int", "java.lang.boolean"}));
    }

    // walks up the view hierarchy until the scroll panel and returns the tag of the item panel below it
    public Object _finditemtag(ConcreteViewWrapper view) throws Exception {
        // Precondition: view must be inside an item panel on the scroll panel, because the loop
        // only ends when it reaches scrollView's panel. previous trails one step behind child, so
        // when child is the scroll panel, previous is the item panel whose tag is the index.
        reflector = new Reflection();
        Object child = new Object();
        Object current = view.getObject();
        while (true) {
            Object previous = child;
            child = current;
            if (child instanceof ViewGroup && scrollView.getPanel().equals((ViewGroup) child)) {
                return ((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) previous)).getTag();
            }
            reflector.Target = child;
            current = reflector.RunMethod("getParent");
        }
    }

    /**
     * Returns the caller's own panel for item index, not the outer item panel that carries the tag
     * and the pressed background.
     */
    public PanelWrapper _getpanel(int index) throws Exception {
        PanelWrapper itemPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) itemPanels.Get(index));
        // the user's panel is the first child of the item panel
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) itemPanel.GetView(0).getObject());
    }

    public int _getsize() throws Exception {
        return items.getSize();
    }

    /**
     * Returns the title that _buildrow stored; keys are the Integer indexes rows had when built,
     * so a row that later moved is still found under its old index.
     */
    public String _getmapvalue(Object key) throws Exception {
        return BA.ObjectToString(valueMap.Get(key));
    }

    /**
     * Returns the value given for item index, which is "Mask" for filler items.
     */
    public Object _getvalue(int index) throws Exception {
        return items.Get(index);
    }

    /**
     * Must be the first call on a new instance: innerInitialize creates the BA and the wrappers,
     * then the scroll view, lists and map are initialized and the defaults are set, with sizes in
     * pixels through DipToCurrent. width becomes the scroll view width that every row uses, and
     * callback and event become eventTarget and eventName.
     */
    public String _initialize(BA ba, Object callback, String event, int width) throws Exception {
        innerInitialize(ba);
        titleGravity = BA.NumberToString(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        subtitleGravity = BA.NumberToString(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        // The event prefix "sv" routes the scroll view's ScrollChanged event to _sv_scrollchanged.
        scrollView.Initialize2(this.ba, 0, "sv");
        scrollView.setWidth(width);
        valueMap.Initialize();
        items.Initialize();
        itemPanels.Initialize();
        eventName = event;
        eventTarget = callback;
        // Reads android.R.drawable.list_selector_background through reflection: context, then
        // getResources, then getDrawable with the resource id.
        reflector.Target = reflector.GetContext(this.ba);
        reflector.Target = reflector.RunMethod("getResources");
        int selectorId = (int) BA.ObjectToNumber(reflector.GetStaticField("android.R$drawable",
                "list_selector_background"));
        pressedDrawable = reflector.RunMethod2("getDrawable", BA.NumberToString(selectorId), "java.lang.int");
        // Defaults that callers may change after _initialize and before adding rows; the rows read
        // them when they are built.
        scrollView.setColor(Colors.White);
        titleTextColor = Colors.White;
        subtitleTextColor = Colors.Gray;
        rowColor = Colors.White;
        titleTextSize = 24;
        subtitleTextSize = 18;
        lineHeight = Common.DipToCurrent(22);
        singleRowHeight = Common.DipToCurrent(45);
        imageSize = Common.DipToCurrent(55);
        itemGap = Common.DipToCurrent(2);
        imageTextLeft = Common.DipToCurrent(65);
        imageLeft = Common.DipToCurrent(5);
        pressedColor = starter._pressedcolor;
        return "";
    }

    /**
     * Wraps panel in a new outer item panel that shows pressedColor while pressed and the panel's
     * own background otherwise. It inserts that panel at index with height heightText + heightSub,
     * grows the content height, then appends a filler after the last item.
     */
    public String _insertmaskeditem(int index, PanelWrapper panel, int heightText, int heightSub, Object value)
            throws Exception {
        ColorDrawable pressed = new ColorDrawable();
        pressed.Initialize(pressedColor, 0);
        pressedDrawable = pressed.getObject();
        StateListDrawable states = new StateListDrawable();
        states.Initialize();
        states.AddState(android.R.attr.state_pressed, (Drawable) pressedDrawable);
        // The caller's background becomes the catch-all state, and the inner panel is then made
        // transparent so the outer state list shows through.
        states.AddCatchAllState(panel.getBackground());
        PanelWrapper itemPanel = new PanelWrapper();
        // The event prefix "panel" routes clicks to _panel_click and long clicks to
        // _panel_longclick, where the tag set below gives the index.
        itemPanel.Initialize(ba, "panel");
        itemPanel.setBackground(states.getObject());
        ColorDrawable transparent = new ColorDrawable();
        transparent.Initialize(Colors.Transparent, 0);
        panel.setBackground(transparent.getObject());
        int height = heightText + heightSub;
        itemPanel.AddView(panel.getObject(), 0, 0, scrollView.getWidth(), height);
        itemPanel.setTag(index);
        // Appending: the first item sits itemGap from the top, and later ones start at the current
        // content height, which already includes the gaps added by earlier inserts.
        if (index == items.getSize()) {
            items.Add(value);
            itemPanels.Add(itemPanel.getObject());
            int top = index == 0 ? (int) itemGap : scrollView.getPanel().getHeight();
            scrollView.getPanel().AddView(itemPanel.getObject(), 0, top, scrollView.getWidth(), height);
        } else {
            float top;
            // Inserting in the middle: the new panel takes the place of the panel that was at
            // index, one itemGap below its predecessor.
            if (index == 0) {
                top = itemGap;
            } else {
                PanelWrapper previous = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) itemPanels.Get(index - 1));
                top = previous.getTop() + previous.getHeight() + itemGap;
            }
            // move the following items down and renumber their tags
            int lastIndex = itemPanels.getSize() - 1;
            int i = index;
            while (i <= lastIndex) {
                PanelWrapper following = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) itemPanels.Get(i));
                following.setTop((int) (following.getTop() + heightText + heightSub + itemGap));
                i++;
                // The tag is set after i++, so the panel that was at position i gets tag i+1,
                // which matches its position after InsertAt.
                following.setTag(i);
            }
            items.InsertAt(index, value);
            itemPanels.InsertAt(index, itemPanel.getObject());
            scrollView.getPanel().AddView(itemPanel.getObject(), 0, (int) top, scrollView.getWidth(), height);
        }
        // Content grows by the item height plus 3*itemGap, and by another 3*itemGap for the very
        // first item. Example with itemGap 2 and a 50 px row in an empty list: 0 + 50 + 6 = 56,
        // then + 6 = 62.
        scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight() + heightText + heightSub
                + itemGap * 3.0F));
        if (items.getSize() == 1) {
            scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight() + itemGap * 3.0F));
        }
        // The value "Mask" marks the filler, and the index items.getSize() appends it after
        // everything, this item included.
        _addfiller(items.getSize(), "Mask");
        return "";
    }

    /**
     * Uses the same placement, tag and pressed-state logic as _insertmaskeditem, but the content
     * grows by only one itemGap (two for the first item) and no filler is added, so _addfiller can
     * call it without recursing.
     */
    public String _insertitem(int index, PanelWrapper panel, int heightText, int heightSub, Object value)
            throws Exception {
        ColorDrawable pressed = new ColorDrawable();
        pressed.Initialize(pressedColor, 0);
        pressedDrawable = pressed.getObject();
        StateListDrawable states = new StateListDrawable();
        states.Initialize();
        states.AddState(android.R.attr.state_pressed, (Drawable) pressedDrawable);
        states.AddCatchAllState(panel.getBackground());
        PanelWrapper itemPanel = new PanelWrapper();
        itemPanel.Initialize(ba, "panel");
        itemPanel.setBackground(states.getObject());
        ColorDrawable transparent = new ColorDrawable();
        transparent.Initialize(Colors.Transparent, 0);
        panel.setBackground(transparent.getObject());
        int height = heightText + heightSub;
        itemPanel.AddView(panel.getObject(), 0, 0, scrollView.getWidth(), height);
        itemPanel.setTag(index);
        if (index == items.getSize()) {
            items.Add(value);
            itemPanels.Add(itemPanel.getObject());
            int top = index == 0 ? (int) itemGap : scrollView.getPanel().getHeight();
            scrollView.getPanel().AddView(itemPanel.getObject(), 0, top, scrollView.getWidth(), height);
        } else {
            float top;
            if (index == 0) {
                top = itemGap;
            } else {
                PanelWrapper previous = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) itemPanels.Get(index - 1));
                top = previous.getTop() + previous.getHeight() + itemGap;
            }
            // move the following items down and renumber their tags
            int lastIndex = itemPanels.getSize() - 1;
            int i = index;
            while (i <= lastIndex) {
                PanelWrapper following = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) itemPanels.Get(i));
                following.setTop((int) (following.getTop() + heightText + heightSub + itemGap));
                i++;
                following.setTag(i);
            }
            items.InsertAt(index, value);
            itemPanels.InsertAt(index, itemPanel.getObject());
            scrollView.getPanel().AddView(itemPanel.getObject(), 0, (int) top, scrollView.getWidth(), height);
        }
        // Example with itemGap 2: adding a 157 px filler to 62 px of content sets the height to 62
        // + 157 + 2 = 221.
        scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight() + heightText + heightSub + itemGap));
        if (items.getSize() == 1) {
            scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight() + itemGap));
        }
        return "";
    }

    /**
     * Assembles one row panel, with an optional icon or image at the left, title, subtitle, detail
     * and right-hand text, and status, QR or check glyphs at the right. It then measures the
     * labels and inserts the panel at index through _insertmaskeditem. Positions are absolute
     * pixels derived from scrollView.getWidth() and DipToCurrent.
     */
    public String _buildrow(int index, String title, String subtitle, Object value, CanvasWrapper.BitmapWrapper image,
            String iconText, String iconCaption, int iconColor, int textColor, String imageUrl, String detail,
            String rightText, String icons, String status, String checked, String qr) throws Exception {
        PanelWrapper rowPanel = new PanelWrapper();
        rowPanel.Initialize(ba, "");
        LabelWrapper titleLabel = new LabelWrapper();
        LabelWrapper subtitleLabel = new LabelWrapper();
        LabelWrapper detailLabel = new LabelWrapper();
        LabelWrapper rightLabel = new LabelWrapper();
        titleLabel.Initialize(ba, "");
        subtitleLabel.Initialize(ba, "");
        detailLabel.Initialize(ba, "");
        rightLabel.Initialize(ba, "");
        // Records the title under the index given to this call; the entry is not moved when rows
        // are inserted or removed later.
        valueMap.Put(index, title);
        LabelWrapper iconLabel = new LabelWrapper();
        LabelWrapper captionLabel = new LabelWrapper();
        iconLabel.Initialize(ba, "");
        captionLabel.Initialize(ba, "");
        GradientDrawable iconBackground = new GradientDrawable();
        int[] iconColors = {iconColor, iconColor};
        iconBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), iconColors);
        iconBackground.setCornerRadius(Common.DipToCurrent(5));
        iconLabel.setBackground(iconBackground.getObject());
        iconLabel.setTextColor(textColor);
        String initials;
        // A title containing "***" gets a pencil glyph and a caption in the icon slot, and a light
        // grey row background further down. initials is set to "A" so the layout code treats the
        // row as having an icon.
        if (title.contains("***")) {
            iconLabel.setTextSize(29.0F);
            iconLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
            iconLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            iconLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._icon_pencil)));
            captionLabel.setTextSize(7.0F);
            captionLabel.setTextColor(textColor);
            captionLabel.setText(BA.ObjectToCharSequence(tt._translate(ba, "BORRADOR").toUpperCase()));
            captionLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM));
            // Icon and caption share the same box: the icon is centred in it and the caption is
            // bottom-aligned.
            rowPanel.AddView(iconLabel.getObject(), imageLeft + Common.DipToCurrent(2), Common.DipToCurrent(5),
                    imageSize - Common.DipToCurrent(6), imageSize - Common.DipToCurrent(6));
            rowPanel.AddView(captionLabel.getObject(), Common.DipToCurrent(2) + imageLeft, Common.DipToCurrent(2),
                    imageSize - Common.DipToCurrent(6), imageSize - Common.DipToCurrent(6));
            initials = "A";
        } else if (!iconText.equals("")) {
            // Numeric icon text uses size 29 and other text size 34. The icon shows the
            // upper-cased result of codigo._leftchars with 2, and the caption shows iconCaption
            // or, when that is empty, codigo._leftchars of the upper-cased iconText with 10.
            if (Common.IsNumber(iconText)) {
                iconLabel.setTextSize(29.0F);
            } else {
                iconLabel.setTextSize(34.0F);
            }
            iconLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            iconLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.TOP));
            captionLabel.setTextSize(7.0F);
            captionLabel.setTextColor(textColor);
            initials = codigo._leftchars(ba, iconText, 2);
            iconLabel.setText(BA.ObjectToCharSequence(initials.toUpperCase()));
            if (!iconCaption.equals("")) {
                captionLabel.setText(BA.ObjectToCharSequence(iconCaption));
            } else {
                captionLabel.setText(BA.ObjectToCharSequence(codigo._leftchars(ba, iconText.toUpperCase(), 10)));
            }
            captionLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM));
            rowPanel.AddView(iconLabel.getObject(), Common.DipToCurrent(2) + imageLeft, Common.DipToCurrent(5),
                    imageSize - Common.DipToCurrent(6), imageSize - Common.DipToCurrent(6));
            rowPanel.AddView(captionLabel.getObject(), Common.DipToCurrent(2) + imageLeft, Common.DipToCurrent(2),
                    imageSize - Common.DipToCurrent(6), imageSize - Common.DipToCurrent(6));
        } else {
            // No icon: an empty initials string sends the layout code below to the text-only
            // positions unless an image or URL is present.
            initials = "";
        }
        // Badge size in pixels; it also sets the horizontal offset of the QR or check glyph and
        // the width given to each character of icons.
        int badgeSize = Common.DipToCurrent(20);
        if (!status.equals("")) {
            // Status values "-1", "-2" and "-3" each show a fixed FontAwesome glyph taken from
            // starter. Any other non-empty value goes to codigo._statustext, and a rounded badge
            // is shown only when that text is not empty.
            if (status.equals(BA.NumberToString(-1))) {
                LabelWrapper statusLabel = new LabelWrapper();
                statusLabel.Initialize(ba, "");
                statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
                statusLabel.setTextSize(22.0F);
                statusLabel.setTextColor(starter._iconcolor);
                statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._icon_clock)));
                statusLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
                rowPanel.AddView(statusLabel.getObject(), scrollView.getWidth() - Common.DipToCurrent(48),
                        Common.DipToCurrent(26), Common.DipToCurrent(40), Common.DipToCurrent(40));
            } else if (status.equals(BA.NumberToString(-2))) {
                LabelWrapper statusLabel = new LabelWrapper();
                statusLabel.Initialize(ba, "");
                statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
                statusLabel.setTextSize(22.0F);
                statusLabel.setTextColor(starter._iconcolor);
                statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._icon_interrogante)));
                statusLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
                rowPanel.AddView(statusLabel.getObject(), scrollView.getWidth() - Common.DipToCurrent(48),
                        Common.DipToCurrent(26), Common.DipToCurrent(40), Common.DipToCurrent(40));
            } else if (status.equals(BA.NumberToString(-3))) {
                LabelWrapper statusLabel = new LabelWrapper();
                statusLabel.Initialize(ba, "");
                statusLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
                statusLabel.setTextSize(22.0F);
                statusLabel.setTextColor(starter._iconcolor);
                statusLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._icon_chart)));
                statusLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
                rowPanel.AddView(statusLabel.getObject(), scrollView.getWidth() - Common.DipToCurrent(48),
                        Common.DipToCurrent(26), Common.DipToCurrent(40), Common.DipToCurrent(40));
            } else {
                String statusText = codigo._statustext(ba, status, "");
                if (!statusText.equals("")) {
                    GradientDrawable badgeBackground = new GradientDrawable();
                    // Both gradient stops are the same colour, so the badge is a flat fill with
                    // 15dip corners.
                    int[] badgeColors = {codigo._statuscolor(ba, status), codigo._statuscolor(ba, status)};
                    badgeBackground.Initialize(BA.getEnumFromString(
                            android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), badgeColors);
                    badgeBackground.setCornerRadius(Common.DipToCurrent(15));
                    LabelWrapper statusLabel = new LabelWrapper();
                    statusLabel.Initialize(ba, "");
                    statusLabel.setBackground(badgeBackground.getObject());
                    statusLabel.setTextColor(textColor);
                    statusLabel.setTextSize(10.0F);
                    statusLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                    statusLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                    statusLabel.setText(BA.ObjectToCharSequence(statusText.toUpperCase()));
                    rowPanel.AddView(statusLabel.getObject(), scrollView.getWidth() - Common.DipToCurrent(28),
                            Common.DipToCurrent(37), badgeSize, badgeSize);
                }
            }
        }
        // QR takes precedence, so checked is ignored when qr is set. checked shows a Material
        // check glyph only for "1" (green) or "0" (light grey); any other value draws nothing.
        if (!qr.equals("")) {
            LabelWrapper qrLabel = new LabelWrapper();
            qrLabel.Initialize(ba, "");
            qrLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
            qrLabel.setTextSize(22.0F);
            qrLabel.setTextColor(Colors.RGB(0, 67, 146));
            qrLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._icon_qr)));
            qrLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            rowPanel.AddView(qrLabel.getObject(), scrollView.getWidth() - (Common.DipToCurrent(30) + badgeSize * 2),
                    Common.DipToCurrent(27), Common.DipToCurrent(40), Common.DipToCurrent(40));
        } else if (checked.equals("1") || checked.equals("0")) {
            LabelWrapper checkLabel = new LabelWrapper();
            checkLabel.Initialize(ba, "");
            checkLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
            checkLabel.setTextSize(22.0F);
            if (checked.equals("1")) {
                checkLabel.setTextColor(Colors.RGB(91, 182, 91));
            } else {
                checkLabel.setTextColor(Colors.LightGray);
            }
            checkLabel.setText(BA.ObjectToCharSequence(Character.valueOf(starter._material_check_circle)));
            checkLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            rowPanel.AddView(checkLabel.getObject(),
                    scrollView.getWidth() - (Common.DipToCurrent(30) + badgeSize * 2), Common.DipToCurrent(27),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
        }
        // Each character of icons gets one badgeSize of width, right-aligned 11dip from the edge.
        // Example at density 1 with three characters: width 60, left = scrollView width − 71.
        if (!icons.equals("")) {
            int iconCount = icons.length();
            LabelWrapper iconsLabel = new LabelWrapper();
            iconsLabel.Initialize(ba, "");
            iconsLabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
            iconsLabel.setTextSize(13.0F);
            iconsLabel.setTextColor(starter._iconcolor);
            iconsLabel.setText(BA.ObjectToCharSequence(icons));
            iconsLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            int iconsWidth = badgeSize * iconCount;
            rowPanel.AddView(iconsLabel.getObject(), scrollView.getWidth() - iconsWidth - Common.DipToCurrent(11),
                    Common.DipToCurrent(17), iconsWidth, badgeSize);
        }
        ImageViewWrapper imageView = new ImageViewWrapper();
        imageView.Initialize(ba, "");
        CanvasWrapper.BitmapWrapper bitmap = image;
        // A URL takes priority over image: the image view is added empty, and starter's
        // Downloadimage sub fills it later, since CallSubDelayed3 runs only after this code
        // returns.
        if (!imageUrl.equals("")) {
            rowPanel.AddView(imageView.getObject(), imageLeft + Common.DipToCurrent(2), Common.DipToCurrent(0),
                    imageSize - Common.DipToCurrent(3), imageSize - Common.DipToCurrent(3));
            imageView.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            Common.CallSubDelayed3(ba, starter.getObject(), "Downloadimage", imageUrl, imageView);
            if (imageUrl.toUpperCase().contains(".PNG") || imageUrl.toUpperCase().contains(".GIF")) {
                iconLabel.setColor(Colors.White);
            }
        } else if (image.IsInitialized()) {
            if (image != null) {
                double bitmapWidth = image.getWidth();
                double bitmapHeight = image.getHeight();
                // square images fill the view, others are scaled to fit
                if (Common.NumberFormat(bitmapWidth / bitmapHeight, 1, 2).equals(Common.NumberFormat(1.0, 1, 2))) {
                    imageView.setGravity(Gravity.FILL);
                } else {
                    // Non-square images are resized by _fitbitmap to fit an imageSize square,
                    // keeping their aspect ratio.
                    bitmap = _fitbitmap(image, imageSize, imageSize);
                    imageView.setGravity(Gravity.CENTER_VERTICAL);
                }
                imageView.SetBackgroundImageNew(bitmap.getObject());
                rowPanel.AddView(imageView.getObject(), imageLeft, 0, imageSize, imageSize);
            }
        }
        // The gravity strings are parsed here, so a non-numeric titleGravity or subtitleGravity
        // throws NumberFormatException.
        titleLabel.setGravity((int) Double.parseDouble(titleGravity));
        subtitleLabel.setGravity((int) Double.parseDouble(subtitleGravity));
        // 1 = title only, 2 = subtitle only, 3 = title and subtitle
        int layout;
        // layout stays 0 when both title and subtitle are empty; then no label is placed and no
        // branch of the final insert matches, so such a row is never added.
        if (!title.equals("") && subtitle.equals("")) {
            layout = 1;
        } else {
            layout = 0;
        }
        if (title.equals("") && !subtitle.equals("")) {
            layout = 2;
        }
        if (!title.equals("") && !subtitle.equals("")) {
            layout = 3;
        }
        titleLabel.setText(BA.ObjectToCharSequence(title));
        titleLabel.setTextSize(titleTextSize);
        titleLabel.setTextColor(titleTextColor);
        subtitleLabel.setText(BA.ObjectToCharSequence(subtitle));
        subtitleLabel.setTextSize(subtitleTextSize);
        subtitleLabel.setTextColor(subtitleTextColor);
        detailLabel.setGravity(Gravity.LEFT);
        detailLabel.setText(BA.ObjectToCharSequence(codigo._leftchars(ba, detail, 55)));
        detailLabel.setTextColor(titleTextColor);
        detailLabel.setTextSize(9.0F);
        // The detail line sits between title and subtitle; an empty detail still leaves 5dip
        // there.
        int detailHeight = Common.DipToCurrent(12);
        if (detail.equals("")) {
            detailHeight = Common.DipToCurrent(5);
        }
        rightLabel.setGravity(Gravity.RIGHT);
        rightLabel.setText(BA.ObjectToCharSequence(rightText));
        rightLabel.setTextColor(titleTextColor);
        rightLabel.setTextSize(12.0F);
        // Width reserved at the right for rightText: 100dip, or 50dip when it is empty; the
        // title's width shrinks by the same amount.
        int rightWidth = Common.DipToCurrent(100);
        if (rightText.equals("")) {
            rightWidth = Common.DipToCurrent(50);
        }
        int titleHeight;
        // Text-only rows (no bitmap, no icon, no URL) start their text at 5dip; the others start
        // at imageTextLeft to clear the image.
        if (!bitmap.IsInitialized() && initials.equals("") && imageUrl.equals("")) {
            if (layout != 1) {
                if (layout != 2) {
                    if (layout == 3) {
                        rowPanel.AddView(titleLabel.getObject(), Common.DipToCurrent(5), (int) itemGap,
                                scrollView.getWidth() - Common.DipToCurrent(5) - rightWidth, lineHeight);
                        rowPanel.AddView(rightLabel.getObject(), scrollView.getWidth() - rightWidth, (int) itemGap,
                                rightWidth, lineHeight);
                        // The title is measured at its laid-out width, so detail and subtitle go
                        // below however many lines it wraps to. Example at density 1: a 44 px
                        // title puts the detail at y 44 and the subtitle at 44 + 12 − 3 = 53.
                        titleHeight = stringUtils.MeasureMultilineTextHeight(titleLabel.getObject(),
                                BA.ObjectToCharSequence(title));
                        rowPanel.AddView(subtitleLabel.getObject(), Common.DipToCurrent(5),
                                titleHeight + detailHeight - Common.DipToCurrent(3),
                                scrollView.getWidth() - Common.DipToCurrent(5), lineHeight);
                        rowPanel.AddView(detailLabel.getObject(), Common.DipToCurrent(5), titleHeight,
                                scrollView.getWidth() - Common.DipToCurrent(5), detailHeight);
                    } else {
                        titleHeight = 0;
                    }
                } else {
                    rowPanel.AddView(subtitleLabel.getObject(), Common.DipToCurrent(5), (int) itemGap,
                            scrollView.getWidth() - Common.DipToCurrent(5), lineHeight);
                    titleHeight = 0;
                }
            } else {
                rowPanel.AddView(titleLabel.getObject(), Common.DipToCurrent(5), (int) itemGap,
                        scrollView.getWidth() - Common.DipToCurrent(5), lineHeight);
                titleHeight = 0;
            }
        } else if (layout != 1) {
            if (layout != 2) {
                if (layout == 3) {
                    rowPanel.AddView(titleLabel.getObject(), imageTextLeft, (int) itemGap,
                            scrollView.getWidth() - Common.DipToCurrent(10) - rightWidth, lineHeight);
                    rowPanel.AddView(rightLabel.getObject(),
                            scrollView.getWidth() - rightWidth - Common.DipToCurrent(5), (int) itemGap, rightWidth,
                            lineHeight);
                    titleHeight = stringUtils.MeasureMultilineTextHeight(titleLabel.getObject(),
                            BA.ObjectToCharSequence(title));
                    rowPanel.AddView(subtitleLabel.getObject(), imageTextLeft,
                            titleHeight + detailHeight - Common.DipToCurrent(3),
                            scrollView.getWidth() - Common.DipToCurrent(90), lineHeight);
                    rowPanel.AddView(detailLabel.getObject(), imageTextLeft, titleHeight,
                            scrollView.getWidth() - Common.DipToCurrent(5), detailHeight);
                } else {
                    titleHeight = 0;
                }
            } else {
                rowPanel.AddView(subtitleLabel.getObject(), imageTextLeft, (int) itemGap,
                        scrollView.getWidth() - Common.DipToCurrent(5), lineHeight);
                titleHeight = 0;
            }
        } else {
            rowPanel.AddView(titleLabel.getObject(), imageTextLeft, (int) itemGap,
                    scrollView.getWidth() - Common.DipToCurrent(5), lineHeight);
            titleHeight = 0;
        }
        // Rows whose title contains "***" get a fixed light grey; the rest use rowColor as chosen
        // in _addrow.
        if (title.contains("***")) {
            rowPanel.setColor(Colors.RGB(230, 230, 230));
        } else {
            rowPanel.setColor(rowColor);
        }
        // Heights are measured again here for every layout, replacing the 0 set in the single-line
        // branches.
        if (!title.equals("")) {
            titleHeight = stringUtils.MeasureMultilineTextHeight(titleLabel.getObject(), BA.ObjectToCharSequence(title));
        }
        int subtitleHeight;
        if (!subtitle.equals("")) {
            subtitleHeight = stringUtils.MeasureMultilineTextHeight(subtitleLabel.getObject(),
                    BA.ObjectToCharSequence(subtitle));
        } else {
            subtitleHeight = 0;
        }
        // Single-line rows are at least singleRowHeight tall, and two-line rows at least
        // lineHeight per label. Example at density 1: a one-line title measuring 20 px becomes 45
        // px tall.
        if (layout != 1) {
            if (layout != 2) {
                if (layout == 3) {
                    titleLabel.setHeight((int) Common.Max(lineHeight, titleHeight));
                    subtitleLabel.setHeight((int) Common.Max(lineHeight, subtitleHeight));
                }
            } else {
                subtitleLabel.setHeight((int) Common.Max(singleRowHeight, subtitleHeight));
            }
        } else {
            titleLabel.setHeight((int) Common.Max(singleRowHeight, titleHeight));
        }
        // centre the image vertically against the text
        if (bitmap.IsInitialized() || !initials.equals("")) {
            if (layout != 1) {
                if (layout != 2) {
                    if (layout == 3) {
                        // Example at density 1, layout 3, with two 22 px labels and a 55 px image:
                        // (22 + 22 − 55 + 6) / 2 = −2.5, cast to −2, so the image starts 2 px
                        // above the row's top.
                        double top = titleLabel.getHeight() + subtitleLabel.getHeight() - imageView.getHeight()
                                + Common.DipToCurrent(6);
                        imageView.setTop((int) (top / 2.0));
                    }
                } else {
                    double top = subtitleLabel.getHeight() - imageView.getHeight() + Common.DipToCurrent(6);
                    imageView.setTop((int) (top / 2.0));
                }
            } else {
                double top = titleLabel.getHeight() - imageView.getHeight() + Common.DipToCurrent(6);
                imageView.setTop((int) (top / 2.0));
            }
        }
        // Set once when unset; a caller may set smallGap before adding rows to choose another
        // value.
        if (smallGap == 0) {
            smallGap = Common.DipToCurrent(5);
        }
        // Item height is the label heights plus smallGap. Layout 3 passes both labels, and the
        // single-line layouts pass 0 for the part they do not use.
        if (layout != 1) {
            if (layout != 2) {
                if (layout == 3) {
                    _insertmaskeditem(index, rowPanel, titleLabel.getHeight(), subtitleLabel.getHeight() + smallGap,
                            value);
                }
            } else {
                _insertmaskeditem(index, rowPanel, 0, subtitleLabel.getHeight() + smallGap, value);
            }
        } else {
            _insertmaskeditem(index, rowPanel, titleLabel.getHeight() + smallGap, 0, value);
        }
        return "";
    }

    // adds a divider line and an empty panel that fills the rest of the visible area
    public String _addfiller(int index, Object value) throws Exception {
        // index is where the filler goes (the end of the list when called from _insertmaskeditem),
        // and value becomes its item value.
        PanelWrapper fillerPanel = new PanelWrapper();
        fillerPanel.Initialize(ba, "");
        LabelWrapper fillerLabel = new LabelWrapper();
        fillerLabel.Initialize(ba, "");
        PanelWrapper divider = new PanelWrapper();
        divider.Initialize(ba, "");
        divider.setColor(Colors.LightGray);
        // The divider is added directly to the scroll panel, not as an item, so it is in neither
        // list and later inserts and removals do not move it. It sits 4dip above the current
        // content bottom and spans the screen width less 20dip.
        scrollView.getPanel().AddView(divider.getObject(), Common.DipToCurrent(10),
                scrollView.getPanel().getHeight() - Common.DipToCurrent(4),
                Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(20), Common.DipToCurrent(1));
        fillerLabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        fillerPanel.AddView(fillerLabel.getObject(), Common.DipToCurrent(5),
                (int) (scrollView.getPanel().getHeight() + itemGap), scrollView.getWidth() - Common.DipToCurrent(5),
                lineHeight);
        // The filler takes the current rowColor, which _addrow has already set for the row just
        // built.
        fillerPanel.setColor(rowColor);
        // Sized to fill what the viewport has left: 1dip once the content is taller than the
        // scroll view, otherwise viewport minus content plus itemGap. Example: viewport 600 px,
        // content 450 px and itemGap 2 give a 152 px label, and the item becomes 157 px with the
        // extra 5dip at density 1.
        if (scrollView.getPanel().getHeight() > scrollView.getHeight()) {
            fillerLabel.setHeight(Common.DipToCurrent(1));
        } else {
            fillerLabel.setHeight((int) (scrollView.getHeight() - scrollView.getPanel().getHeight() + itemGap));
        }
        // Uses _insertitem rather than _insertmaskeditem, so adding a filler does not add another
        // filler.
        _insertitem(index, fillerPanel, fillerLabel.getHeight() + Common.DipToCurrent(5), 0, value);
        return "";
    }

    /**
     * Starts the resumable sub, which returns to the caller at its first Sleep; the scroll
     * position is set before that sleep and again after it.
     */
    public void _jumptoitem(int index) throws Exception {
        new ResumableSub_JumpToItem(this, index).resume(ba, null);
    }

    /**
     * Sender is the outer item panel, whose tag is its current index. The callback receives the
     * index and the stored value, which is "Mask" for the filler. Nothing happens when eventTarget
     * has no <eventName>_ItemClick sub.
     */
    public String _panel_click() throws Exception {
        if (Common.SubExists(ba, eventTarget, eventName + "_ItemClick")) {
            ConcreteViewWrapper sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new ConcreteViewWrapper(), (View) Common.Sender(ba));
            Common.CallSubNew3(ba, eventTarget, eventName + "_ItemClick", sender.getTag(),
                    items.Get((int) BA.ObjectToNumber(sender.getTag())));
        }
        return "";
    }

    /**
     * Works like _panel_click for long clicks and raises <eventName>_LongClick.
     */
    public String _panel_longclick() throws Exception {
        if (Common.SubExists(ba, eventTarget, eventName + "_LongClick")) {
            ConcreteViewWrapper sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new ConcreteViewWrapper(), (View) Common.Sender(ba));
            Common.CallSubNew3(ba, eventTarget, eventName + "_LongClick", sender.getTag(),
                    items.Get((int) BA.ObjectToNumber(sender.getTag())));
        }
        return "";
    }

    /**
     * Removes item index and closes the gap: later panels move up by the removed height plus
     * itemGap and take tag i−1, and the content height shrinks by the same amount. Example:
     * removing a 60 px item with itemGap 2 moves each later panel up 62 px.
     */
    public String _removeitem(int index) throws Exception {
        PanelWrapper removed = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) itemPanels.Get(index));
        // move the following items up and renumber their tags
        int lastIndex = items.getSize() - 1;
        for (int i = index + 1; i <= lastIndex; i++) {
            PanelWrapper following = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) itemPanels.Get(i));
            following.setTag(i - 1);
            following.setTop((int) (following.getTop() - removed.getHeight() - itemGap));
        }
        scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight() - removed.getHeight() - itemGap));
        items.RemoveAt(index);
        itemPanels.RemoveAt(index);
        // The panel is detached only after the following panels have been moved and both list
        // entries removed.
        removed.RemoveView();
        return "";
    }

    /**
     * Zero and negative positions are ignored; otherwise ScrollToNow jumps to the position
     * immediately.
     */
    public String _scrollto(int position) throws Exception {
        if (position > 0) {
            scrollView.ScrollToNow(position);
        }
        return "";
    }

    public String _bringtofront() throws Exception {
        scrollView.BringToFront();
        return "";
    }

    /**
     * Keeps visible in step with the scroll view's visibility; only the scroll view is hidden, not
     * the swipe container returned by _createview.
     */
    public String _setvisible(boolean value) throws Exception {
        scrollView.setVisible(value);
        visible = value;
        return "";
    }

    /**
     * Handler for the scroll view's ScrollChanged event (prefix "sv"); it publishes the position
     * to the static main._scrollposition, which all instances share.
     */
    public String _sv_scrollchanged(int position) throws Exception {
        main._scrollposition = position;
        return "";
    }

    /**
     * Swaps the item at index for panel, wrapped the same way as in the insert methods. Later
     * panels are not moved and the content height is not changed, so the layout stays aligned only
     * when height equals the old panel's height.
     */
    public String _replaceitem(int index, PanelWrapper panel, int height, Object value) throws Exception {
        PanelWrapper oldPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) itemPanels.Get(index));
        // After only index is removed, index − 1 below still refers to the previous item, so the
        // new panel's top follows it.
        items.RemoveAt(index);
        itemPanels.RemoveAt(index);
        oldPanel.RemoveView();
        ColorDrawable pressed = new ColorDrawable();
        pressed.Initialize(pressedColor, 0);
        pressedDrawable = pressed.getObject();
        StateListDrawable states = new StateListDrawable();
        states.Initialize();
        states.AddState(android.R.attr.state_pressed, (Drawable) pressedDrawable);
        states.AddCatchAllState(panel.getBackground());
        PanelWrapper itemPanel = new PanelWrapper();
        itemPanel.Initialize(ba, "panel");
        itemPanel.setBackground(states.getObject());
        ColorDrawable transparent = new ColorDrawable();
        transparent.Initialize(Colors.Transparent, 0);
        panel.setBackground(transparent.getObject());
        itemPanel.AddView(panel.getObject(), 0, 0, scrollView.getWidth(), height);
        itemPanel.setTag(index);
        float top;
        if (index == 0) {
            top = itemGap;
        } else {
            PanelWrapper previous = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) itemPanels.Get(index - 1));
            top = previous.getTop() + previous.getHeight() + itemGap;
        }
        items.InsertAt(index, value);
        itemPanels.InsertAt(index, itemPanel.getObject());
        scrollView.getPanel().AddView(itemPanel.getObject(), 0, (int) top, scrollView.getWidth(), height);
        return "";
    }

    /**
     * Fast path for the runtime's sub calls: only GETPANEL is handled here, and other names return
     * SubNotFound so the runtime resolves them itself. senderHolder is set first so that Sender
     * stays valid inside the called sub.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "GETPANEL")) {
            // args[0] may be any boxed Number; intValue truncates a fractional index.
            return _getpanel(((Number) args[0]).intValue());
        }
        return BA.SubDelegator.SubNotFound;
    }

    public String _ahswipetorefresh1_stoprefresh() throws Exception {
        return "";
    }

    /**
     * State machine for the JumpToItem sub: states 1, 5, 3 and 6 form a loop that sums item
     * heights into _top, states 4 and 7 set the scroll position around Sleep(0) calls, and -1 ends
     * it.
     */
    public static class ResumableSub_JumpToItem extends BA.ResumableSub {
        int limit3;
        int step3;
        /**
         * Pixel offset of the target item, built up by the loop.
         */
        int _top = 0;
        PanelWrapper _p = null;
        int _i = 0;
        customlistviewjc parent;
        int _index;

        public ResumableSub_JumpToItem(customlistviewjc parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _top = 0;
                        _p = new PanelWrapper();
                        continue;
                    case 1:
                        {
                            state = 4;
                            this.step3 = 1;
                            // The loop covers items 0 to index − 1, capped at the last item.
                            // Example: index 3 with heights 50, 60 and 70 and itemGap 2 sums 52 +
                            // 62 + 72 = 186. Index 0 gives a limit of −1, so the loop is skipped
                            // and _top stays 0.
                            limit3 = (int) Common.Min(_index - 1, parent.items.getSize() - 1);
                            _i = 0;
                            state = 5;
                            continue;
                        }
                    case 3:
                        {
                            state = 6;
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) parent.itemPanels.Get(_i));
                            _top = (int) (_top + _p.getHeight() + parent.itemGap);
                            continue;
                        }
                    case 4:
                        {
                            // state is set to -1 before Sleep and to 7 after it; when Sleep
                            // resumes this sub, execution continues at state 7.
                            state = -1;
                            parent.scrollView.setScrollPosition(_top);
                            Common.Sleep(ba, this, 0);
                            state = 7;
                            return;
                        }
                    case 5:
                        {
                            state = 4;
                            int step3 = this.step3;
                            // step3 is always 1 here, so only the first test can pass, and it
                            // holds while _i is at most limit3.
                            if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                                state = 3;
                            }
                            continue;
                        }
                    case 6:
                        state = 5;
                        _i = _i + 0 + this.step3;
                        continue;
                    case 7:
                        {
                            // set the position again once the layout has been updated
                            state = -1;
                            // Same position as before, applied again after the sleep; the sub then
                            // sleeps once more and ends through state 8.
                            parent.scrollView.setScrollPosition(_top);
                            Common.Sleep(ba, this, 0);
                            state = 8;
                            return;
                        }
                    case 8:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
