// Stands in for the B4J runtime: the keywords of the language (CallSub, WaitFor, Sleep, math,
// formatting, logging); the message loop is the JavaFX application thread.
package anywheresoftware.b4a.keywords;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.application.Platform;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final double PI = Math.PI;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Regex Regex = null;
	private static final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "b4j-sleep");
		t.setDaemon(true);
		return t;
	});

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/**
	 * The id and color arguments are ignored; every message is printed plainly to standard output,
	 * while B4J's LogColor shows the text in the given color in the IDE logs.
	 */
	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double ACos(double v) {
		return Math.acos(v);
	}

	public static double Abs(double v) {
		return Math.abs(v);
	}

	public static double Cos(double v) {
		return Math.cos(v);
	}

	public static double CosD(double v) {
		return Math.cos(Math.toRadians(v));
	}

	public static double Sin(double v) {
		return Math.sin(v);
	}

	public static double SinD(double v) {
		return Math.sin(Math.toRadians(v));
	}

	public static double Floor(double v) {
		return Math.floor(v);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Round2(double v, int digits) {
		return new BigDecimal(String.valueOf(v)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public static int DipToCurrent(int dip) {
		return dip;
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(items)));
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/** Grouping with ',' and '.' as decimal point, as the callers strip ',' before parsing. */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		if (value instanceof Double || value instanceof Float)
			return BA.NumberToString(((Number) value).doubleValue());
		return String.valueOf(value);
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return BA.of(target).raiseEvent2(null, false, sub, false);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
		return BA.of(target).raiseEvent2(null, false, sub, false, arg1);
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		return BA.of(target).raiseEvent2(null, false, sub, false, arg1, arg2);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
		Platform.runLater(() -> BA.of(target).raiseEvent2(null, false, sub, false, arg1));
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		Platform.runLater(() -> BA.of(target).raiseEvent2(null, false, sub, false, arg1, arg2));
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.complete(value);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		timers.schedule(() -> BA.post(rs, ba, (Object[]) null), Math.max(0, milliseconds), TimeUnit.MILLISECONDS);
	}

	/** The next raise of event on ba (from sender when given) resumes rs with the event's arguments. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof ResumableSubWrapper && event.equalsIgnoreCase("complete"))
			((ResumableSubWrapper) sender).getObject().waitForCompletion(ba, rs);
		else
			ba.addWaiting(event, sender, rs);
	}
}
