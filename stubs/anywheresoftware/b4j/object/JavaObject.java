// Stand-in for the B4A runtime (not served by any registry): JavaObject, reflection on any object
// or class. CreateEvent makes an interface implementation (a java.lang.reflect.Proxy) whose calls
// raise <event>_event(methodName, args).
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Holds the class itself: RunMethod then calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = unwrap(args);
        Class<?> c = classFor(className);
        Constructor<?> best = null;
        for (Constructor<?> k : c.getConstructors()) {
            if (matches(k.getParameterTypes(), args, true)) { best = k; break; }
        }
        if (best == null) {
            for (Constructor<?> k : c.getConstructors()) {
                if (matches(k.getParameterTypes(), args, false)) { best = k; break; }
            }
        }
        if (best == null) throw new NoSuchMethodException(className + ": no constructor for these arguments");
        setObject(invoke(best, null, args));
        return this;
    }

    /** Holds the context of the module: its activity, or the application's context. */
    public JavaObject InitializeContext(BA ba) {
        BA a = ba.activity != null ? ba : ba.getActivityBA();
        setObject(a != null && a.activity != null ? a.activity : ba.context != null ? ba.context : BA.applicationContext);
        return this;
    }

    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private Class<?> targetClass() {
        Object o = getObject();
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    private Object target(Member m) {
        return Modifier.isStatic(m.getModifiers()) ? null : getObject();
    }

    private static Object[] unwrap(Object[] args) {
        if (args == null) return new Object[0];
        Object[] a = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            a[i] = v instanceof ObjectWrapper ? ((ObjectWrapper<?>) v).getObject() : v;
        }
        return a;
    }

    private static Class<?> boxed(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    /** exact: each argument is an instance of its (boxed) parameter type; otherwise numbers may convert. */
    private static boolean matches(Class<?>[] types, Object[] args, boolean exact) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Object a = args[i];
            Class<?> t = boxed(types[i]);
            if (a == null) {
                if (types[i].isPrimitive()) return false;
                continue;
            }
            if (t.isInstance(a)) continue;
            if (!exact && a instanceof Number && Number.class.isAssignableFrom(t)) continue;
            return false;
        }
        return true;
    }

    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] a = args.clone();
        for (int i = 0; i < types.length; i++) {
            if (!(a[i] instanceof Number)) continue;
            Number n = (Number) a[i];
            Class<?> t = boxed(types[i]);
            if (t == Integer.class) a[i] = n.intValue();
            else if (t == Long.class) a[i] = n.longValue();
            else if (t == Float.class) a[i] = n.floatValue();
            else if (t == Double.class) a[i] = n.doubleValue();
            else if (t == Short.class) a[i] = n.shortValue();
            else if (t == Byte.class) a[i] = n.byteValue();
        }
        return a;
    }

    private static Object invoke(Member m, Object target, Object[] args) throws Exception {
        try {
            if (m instanceof Method) {
                Method method = (Method) m;
                if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) method.setAccessible(true);
                return method.invoke(target, convert(method.getParameterTypes(), args));
            }
            Constructor<?> k = (Constructor<?>) m;
            return k.newInstance(convert(k.getParameterTypes(), args));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw new RuntimeException(t);
        }
    }

    private Method findMethod(String name, Object[] args) throws NoSuchMethodException {
        Class<?> c = targetClass();
        for (boolean exact : new boolean[]{true, false}) {
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                for (Method m : k == c ? c.getMethods() : k.getDeclaredMethods()) {
                    if (m.getName().equals(name) && matches(m.getParameterTypes(), args, exact)) {
                        if (k != c) m.setAccessible(true);
                        return m;
                    }
                }
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /** Calls a method (a static one when this holds a class); ObjectWrapper arguments are unwrapped. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        args = unwrap(args);
        Method m = findMethod(name, args);
        return invoke(m, target(m), args);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(RunMethod(name, args));
        return j;
    }

    private Field findField(String name) throws NoSuchFieldException {
        Class<?> c = targetClass();
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                try {
                    Field f = k.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw e;
        }
    }

    public Object GetField(String name) throws Exception {
        Field f = findField(name);
        return f.get(target(f));
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(GetField(name));
        return j;
    }

    public void SetField(String name, Object value) throws Exception {
        Field f = findField(name);
        if (value instanceof ObjectWrapper) value = ((ObjectWrapper<?>) value).getObject();
        f.set(target(f), value);
    }

    /** An implementation of the interface whose calls raise <eventName>_event(methodName, args) at once
     * and return what the sub returns (defaultValue when it returns nothing). */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
        return createEvent(ba, interfaceName, eventName, defaultValue, false);
    }

    /** Same as CreateEvent, but the event is raised from the main Looper after the call, which returns defaultValue. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
        return createEvent(ba, interfaceName, eventName, defaultValue, true);
    }

    /** What a call returns when the sub gives no value: false or 0 for a primitive result. */
    private static Object zero(Class<?> t) {
        if (!t.isPrimitive() || t == void.class) return null;
        if (t == boolean.class) return Boolean.FALSE;
        if (t == char.class) return Character.valueOf('\0');
        return convert(new Class<?>[]{t}, new Object[]{0})[0];
    }

    private static Object createEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue,
            final boolean fromUI) throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        final Class<?> iface = classFor(interfaceName);
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return iface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
                Object[] a = args == null ? new Object[0] : args;
                Object r = null;
                if (fromUI) ba.raiseEventFromUI(proxy, event, method.getName(), a);
                else r = ba.raiseEvent(proxy, event, method.getName(), a);
                if (r == null) r = defaultValue;
                return r == null ? zero(method.getReturnType()) : r;
            }
        });
    }
}
