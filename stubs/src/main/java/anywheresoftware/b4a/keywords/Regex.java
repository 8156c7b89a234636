// Stands in for the B4J runtime: regular expressions on java.util.regex; the options of Split2
// are the Pattern flags (2 = case insensitive).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	public static boolean IsMatch(String pattern, String text) {
		return Pattern.matches(pattern, text);
	}

	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static String[] Split2(String pattern, int options, String text) {
		return Pattern.compile(pattern, options).split(text);
	}
}
