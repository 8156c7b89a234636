// Stands in for the B4J runtime: the File keyword. DirAssets is the classpath folder Files/,
// DirData a folder under user.home, DirTemp java.io.tmpdir; maps use the Java properties format.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	/**
	 * Always under user.home in this stub; B4J gives the user's AppData\Roaming folder on Windows
	 * and File.DirApp elsewhere.
	 */
	public static String DirData(String appName) {
		return Paths.get(System.getProperty("user.home"), appName).toString();
	}

	private static java.io.File file(String dir, String name) {
		return new java.io.File(dir, name);
	}

	private static InputStream open(String dir, String name) throws Exception {
		if (ASSETS.equals(dir)) {
			InputStream in = File.class.getClassLoader().getResourceAsStream("Files/" + name);
			if (in == null)
				throw new FileNotFoundException(name);
			return in;
		}
		return new java.io.FileInputStream(file(dir, name));
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir))
			return File.class.getClassLoader().getResource("Files/" + name) != null;
		return file(dir, name).exists();
	}

	public static void MakeDir(String parent, String dir) {
		file(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws Exception {
		try (InputStream in = open(dirSource, fileSource)) {
			Files.copy(in, file(dirTarget, fileTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	private static BufferedReader reader(String dir, String name) throws Exception {
		return new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8));
	}

	public static String ReadString(String dir, String name) throws Exception {
		try (InputStream in = open(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static List ReadList(String dir, String name) throws Exception {
		List l = new List();
		l.setObject(new ArrayList<Object>());
		try (BufferedReader r = reader(dir, name)) {
			for (String line = r.readLine(); line != null; line = r.readLine())
				l.Add(line);
		}
		return l;
	}

	public static Map ReadMap(String dir, String name) throws Exception {
		Properties p = new Properties();
		try (Reader r = reader(dir, name)) {
			p.load(r);
		}
		Map m = new Map();
		m.Initialize();
		for (String key : p.stringPropertyNames())
			m.Put(key, p.getProperty(key));
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws Exception {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file(dir, name)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws Exception {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(file(dir, name), append));
		return o;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void WriteLine(String text) throws Exception {
			getObject().write(text + "\n");
		}

		public void WriteList(List list) throws Exception {
			for (Object o : list.getObject())
				WriteLine(String.valueOf(o));
		}

		public void Close() throws Exception {
			getObject().close();
		}
	}
}
