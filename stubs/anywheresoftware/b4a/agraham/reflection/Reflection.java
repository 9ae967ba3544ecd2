// Stand-in for the B4A Reflection library (not served by any registry): calls methods and reads fields through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The object that RunMethod* and SetOnTouchListener act on. */
    public Object Target;

    /** A type name such as "java.lang.int" (a primitive), "java.lang.String" or "android.graphics.Shader$TileMode". */
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            case "java.lang.short": return short.class;
            case "java.lang.byte": return byte.class;
            case "java.lang.char": return char.class;
            default: return Class.forName(name);
        }
    }

    /** Turns a string argument into a value of the named type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(String s, Class<?> t) {
        if (t == int.class) return (int) Double.parseDouble(s);
        if (t == long.class) return (long) Double.parseDouble(s);
        if (t == float.class) return Float.parseFloat(s);
        if (t == double.class) return Double.parseDouble(s);
        if (t == boolean.class) return Boolean.parseBoolean(s);
        if (t == short.class) return Short.parseShort(s);
        if (t == byte.class) return Byte.parseByte(s);
        if (t == char.class) return s.charAt(0);
        if (t.isEnum()) return Enum.valueOf((Class<? extends Enum>) t, s);
        return s;
    }

    private static Object invoke(Class<?> cls, Object target, String method, Class<?>[] types, Object[] args) throws Exception {
        Method m = cls.getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(target, args);
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(Target.getClass(), Target, method, new Class<?>[0], new Object[0]);
    }

    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        Class<?> t = type(argType);
        return invoke(Target.getClass(), Target, method, new Class<?>[] {t}, new Object[] {value(arg, t)});
    }

    public Object RunMethod3(String method, String arg1, String argType1, String arg2, String argType2) throws Exception {
        Class<?> t1 = type(argType1), t2 = type(argType2);
        return invoke(Target.getClass(), Target, method, new Class<?>[] {t1, t2}, new Object[] {value(arg1, t1), value(arg2, t2)});
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] ts = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < ts.length; i++) ts[i] = type(types[i]);
        return invoke(Class.forName(className), null, method, ts, args == null ? new Object[0] : args);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object GetContext(BA ba) {
        return ba.context;
    }

    /** Target (a view) raises sub(tag, action, x, y, event) for each touch; the sub's boolean says whether it consumed it. */
    public void SetOnTouchListener(final BA ba, String sub) {
        final String event = sub.toLowerCase(BA.cul);
        ((View) Target).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                Object r = ba.raiseEvent(v, event, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
                return r instanceof Boolean && (Boolean) r;
            }
        });
    }
}
