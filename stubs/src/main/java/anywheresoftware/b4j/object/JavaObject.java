// Stands in for the B4J runtime: JavaObject, reflection on the wrapped object.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {

	public Object GetField(String name) throws Exception {
		for (Class<?> c = getObject().getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(getObject());
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	/**
	 * Only the name and the number of arguments select the method here, taking the first match
	 * from getMethods(); B4J's JavaObject also checks that the argument types fit the parameters.
	 */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == a.length) {
				m.setAccessible(true);
				return m.invoke(getObject(), a);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** An object of the interface whose calls raise <eventName>_Event(methodName, args) on ba. */
	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue)
			throws Exception {
		Class<?> type = Class.forName(interfaceName);
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return method.getName().equals("equals") ? proxy == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : eventName;
			Object r = ba.raiseEvent2(proxy, false, eventName + "_event", false, method.getName(), args);
			return r == null ? returnValue : r;
		});
	}
}
