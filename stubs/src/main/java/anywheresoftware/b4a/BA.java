// Stands in for the B4J runtime: a module's or class instance's context, its sub table by
// lower-cased name, event raising, the WaitFor registrations and the conversions of the generated code.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import javafx.application.Platform;

/**
 * raiseEvent2 first resumes a sub registered through addWaiting for the same lower-cased event and
 * sender (a null sender matches any) and removes that registration; otherwise it tries a
 * SubDelegator target, then the htSubs table filled by loadHtSubs, wrapping arguments into
 * AbsObjectWrapper parameter types.
 */
public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	private Exception lastException;
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

	public BA(String packageName, String className, Object eventsTarget) {
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A sub that waits: the generated code moves it on through state and catchState. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		boolean completed;
		Object completedValue;
		ResumableSub completionWaiter;
		BA completionWaiterBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** ReturnFromResumableSub: only the first value counts; a waiter gets it through the loop. */
		public void complete(Object value) {
			if (completed)
				return;
			completed = true;
			completedValue = value;
			if (completionWaiter != null)
				post(completionWaiter, completionWaiterBA, value);
		}

		/** WaitFor("complete"): a value that came before the WaitFor line is kept and delivered. */
		public void waitForCompletion(BA ba, ResumableSub waiter) {
			completionWaiter = waiter;
			completionWaiterBA = ba;
			if (completed)
				post(waiter, ba, completedValue);
		}
	}

	/** Resumes a sub on the JavaFX thread, as the message loop does. */
	public static void post(ResumableSub rs, BA ba, Object... result) {
		Platform.runLater(() -> resumeNow(rs, ba, result));
	}

	static void resumeNow(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			System.out.println("Error in resumable sub: " + e);
			e.printStackTrace(System.out);
		}
	}

	/** The BA of a module (its class) or of a class instance. */
	public static BA of(Object target) {
		if (target instanceof BA)
			return (BA) target;
		if (target instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) target).ba;
		try {
			return (BA) ((Class<?>) target).getField("ba").get(null);
		} catch (Exception e) {
			throw new RuntimeException("No BA for " + target, e);
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public void addWaiting(String event, Object sender, ResumableSub rs) {
		waiting.add(new Object[] { event.toLowerCase(), sender, rs });
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		String ev = event.toLowerCase();
		for (int i = 0; i < waiting.size(); i++) {
			Object[] w = waiting.get(i);
			if (w[0].equals(ev) && (w[1] == null || w[1] == sender)) {
				waiting.remove(i);
				resumeNow((ResumableSub) w[2], this, params);
				return null;
			}
		}
		try {
			senderHolder.set(sender);
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(ev);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + ev + " was not found in " + className);
				return null;
			}
			Class<?>[] types = m.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length && i < params.length; i++) {
				Object p = params[i];
				if (AbsObjectWrapper.class.isAssignableFrom(types[i]) && p != null && !types[i].isInstance(p))
					p = AbsObjectWrapper.ConvertToWrapper(types[i].getDeclaredConstructor().newInstance(), p);
				args[i] = p;
			}
			return m.invoke(eventsTarget, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return (Boolean) o ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return String.valueOf(value);
		return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
	}

	/** The index of the first value equal to o (numbers compared by value), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (o != null && o.equals(v))
				return i;
		}
		return -1;
	}
}
