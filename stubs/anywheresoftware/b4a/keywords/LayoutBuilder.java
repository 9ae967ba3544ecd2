// Stand-in for the B4A runtime (not served by any registry): the layout loader and what the
// designer scripts call. A layout is res/layout/<name>.xml, an Android layout whose views carry the
// designer names as ids; LoadLayout adds its views to the parent, runs the designer script
// designerscripts.LS_<name>, creates the custom views and binds each view to the module's _<name>.
// A view's designer event name, where it differs from its name, is its tag "eventname=<name>".
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    /** The size, in pixels, and the density of the layout being built; the loader sets them while its script runs. */
    static int layoutWidth, layoutHeight;
    static float layoutScale = 1f;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** 1 on a 320 x 430 dip screen, growing with the screen by the scale rate. */
    public static double getScale() {
        if (layoutWidth == 0 || layoutHeight == 0) return 1;
        double delta = (layoutWidth + layoutHeight) / layoutScale / (320.0 + 430.0) - 1;
        return 1 + scaleRate * delta;
    }

    @SuppressWarnings("unchecked")
    public static void scaleAll(Map props) {
        double s = getScale();
        if (s == 1) return;
        for (Object o : props.values()) {
            ViewWrapper<?> vw = ((ViewWrapperAndAnchor) o).vw;
            View v = vw.getObject();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // a view that fills its parent keeps the parent's size (the loader gave it that size at once); one that wraps its content keeps doing so
            int w = lp == null || lp.width >= 0 && lp.width != layoutWidth ? (int) (vw.getWidth() * s) : lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? layoutWidth : lp.width;
            int h = lp == null || lp.height >= 0 && lp.height != layoutHeight ? (int) (vw.getHeight() * s) : lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? layoutHeight : lp.height;
            vw.SetLayout((int) (vw.getLeft() * s), (int) (vw.getTop() * s), w, h);
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        if (s < 0) s = width ? v.getWidth() : v.getHeight();
        if (s <= 0) {
            android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
            s = width ? dm.widthPixels : dm.heightPixels;
        }
        return s;
    }

    /** The object that holds the module's view fields: a class instance or an activity; null for static fields. */
    private static Object moduleInstance(BA ba) {
        if (ba.eventsTarget != null) return ba.eventsTarget;
        if (ba.activity != null) return ba.activity;
        BA a = ba.getActivityBA();
        return a == null ? null : a.activity;
    }

    private static Field moduleField(BA ba, Object instance, String name) {
        Class<?> c;
        try {
            c = instance != null ? instance.getClass() : Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("_" + name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static void collect(View v, LinkedHashMap<String, View> views) {
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                views.put(v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul), v);
            } catch (android.content.res.Resources.NotFoundException e) {
                // a view without a designer name
            }
        }
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), views);
        }
    }

    private static Method designerCreateView(Class<?> c) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals("_designercreateview") && m.getParameterTypes().length == 3) return m;
        }
        return null;
    }

    /** Props of a custom view: "key=value;key2=value2" pairs from the placeholder's tag. */
    private static anywheresoftware.b4a.objects.collections.Map props(View v) {
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        Object tag = v.getTag();
        if (tag != null) {
            for (String pair : String.valueOf(tag).split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) m.Put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
            v.setTag(null);
        }
        return m;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context context = parent.getContext();
        String lower = name.toLowerCase(BA.cul);
        int id = context.getResources().getIdentifier(lower, "layout", context.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(id, new BALayout(context), false);
        ArrayList<View> children = new ArrayList<View>();
        for (int i = 0; i < root.getChildCount(); i++) children.add(root.getChildAt(i));
        root.removeAllViews();
        for (View v : children) parent.addView(v);
        LinkedHashMap<String, View> views = new LinkedHashMap<String, View>();
        for (View v : children) collect(v, views);

        LayoutValues lv = new LayoutValues();
        lv.Width = size(parent, true);
        lv.Height = size(parent, false);
        lv.Scale = context.getResources().getDisplayMetrics().density;
        layoutWidth = lv.Width;
        layoutHeight = lv.Height;
        layoutScale = lv.Scale;
        // A view that fills its parent gets the parent's size now, as the designer gives each view
        // its size before the script and the custom views' DesignerCreateView run.
        for (View v : children) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) lp.width = lv.Width;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) lp.height = lv.Height;
        }
        HashMap<String, ViewWrapperAndAnchor> props = new HashMap<String, ViewWrapperAndAnchor>();
        for (Map.Entry<String, View> e : views.entrySet()) {
            ConcreteViewWrapper w = new ConcreteViewWrapper();
            w.setObject(e.getValue());
            props.put(e.getKey(), new ViewWrapperAndAnchor(w));
        }
        try {
            Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + lower);
            script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
                    int.class, float.class).invoke(null, ba, parent, lv, new HashMap<Object, Object>(), props, lv.Width,
                    lv.Height, lv.Scale);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        } finally {
            // a script that runs outside a layout pass scales nothing
            layoutWidth = layoutHeight = 0;
        }

        Object instance = moduleInstance(ba);
        for (Map.Entry<String, View> e : views.entrySet()) {
            String viewName = e.getKey();
            View view = e.getValue();
            Field f = moduleField(ba, instance, viewName);
            Object target = f == null || Modifier.isStatic(f.getModifiers()) ? null : instance;
            Class<?> type = f == null ? ConcreteViewWrapper.class : f.getType();
            Method create = designerCreateView(type);
            if (create != null) {
                Object custom = type.getDeclaredConstructor().newInstance();
                type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba,
                        instance != null ? instance : Class.forName(ba.className), viewName);
                PanelWrapper base = new PanelWrapper();
                base.setObject((ViewGroup) view);
                LabelWrapper lbl = new LabelWrapper();
                lbl.setObject(new TextView(context));
                Class<?> baseType = create.getParameterTypes()[0];
                Object baseArg = baseType == Object.class ? view
                        : baseType.isInstance(base) ? base
                        : AbsObjectWrapperHelper.wrap(baseType, view);
                try {
                    create.invoke(custom, baseArg, lbl, props(view));
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    throw (Exception) ex.getCause();
                }
                if (f != null) f.set(target, custom);
                continue;
            }
            ObjectWrapper w = ObjectWrapper.class.isAssignableFrom(type)
                    ? (ObjectWrapper) type.getDeclaredConstructor().newInstance() : new ConcreteViewWrapper();
            w.setObject(view);
            ViewWrapper events = w instanceof ViewWrapper ? (ViewWrapper) w : new ConcreteViewWrapper();
            if (events != w) events.setObject(view);
            String eventName = viewName;
            if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("eventname=")) {
                eventName = ((String) view.getTag()).substring(10).toLowerCase(BA.cul);
                view.setTag(null);
            }
            events.innerInitialize(ba, eventName, true);
            if (f != null && ObjectWrapper.class.isAssignableFrom(type)) f.set(target, w);
        }
        return lv;
    }

    private static class AbsObjectWrapperHelper {
        @SuppressWarnings({"unchecked", "rawtypes"})
        static Object wrap(Class<?> type, Object o) throws Exception {
            ObjectWrapper w = (ObjectWrapper) type.getDeclaredConstructor().newInstance();
            w.setObject(o);
            return w;
        }
    }
}
