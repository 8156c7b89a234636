// Stands in for the eQSL ADIF import form and the GMA reference service: one local HTTP server with its own data in stubdata/.
package b4j.udxlog_win;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class stubservers {
	public static final int DEFAULT_PORT = 8765;
	private static final String[] COTA = { "ref", "latitude", "longitude", "name", "locator", "cota1", "cota2" };
	private static final String[] LH = { "latitude", "longitude", "wlota", "name", "arlhs", "locator", "illw" };
	private static final String[] SUMMITS = { "gca", "ref", "wca", "wlota", "height", "longitude", "iota", "name",
			"locator", "latitude", "gna", "wff", "cota" };
	private static final String[] SUMMIT = { "latitude", "longitude", "height", "ref", "wca", "wlota", "iota", "cota",
			"name", "locator" };
	private static final String[] MILLS = { "iota", "latitude", "ref", "wff", "name", "locator", "longitude" };
	private final Properties accounts = new Properties();
	private final Map<String, JSONArray> tables = new HashMap<String, JSONArray>();
	/** The QSOs each eQSL user has uploaded, kept while the server runs. */
	private final Map<String, Set<String>> received = new HashMap<String, Set<String>>();

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in servers for www.eQSL.cc and gma-refs.example on http://127.0.0.1:" + port);
	}

	/** Starts both services on 127.0.0.1 (port 0: a free one) and returns the bound port. */
	public static int start(int port) throws Exception {
		stubservers s = new stubservers();
		// Accounts and reference tables are read once at start from bundled resources, so unlike
		// the live services their data stays fixed while the stub runs; only the uploaded QSOs
		// held in memory change, and those are lost when it stops.
		s.accounts.load(data("eqsl_accounts.txt"));
		for (String t : new String[] { "tv_cota", "lh", "summits", "mills" })
			s.tables.put(t, new JSONArray(new JSONTokener(data(t + ".json"))));
		// The server binds only to the loopback address, so unlike the public services it cannot
		// be reached from any other machine.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/qslcard/ImportADIF.cfm", ex -> answer(ex, "text/html", () -> s.importAdif(ex)));
		server.createContext("/refs/", ex -> answer(ex, "text/plain", () -> s.refs(ex)));
		server.start();
		return server.getAddress().getPort();
	}

	private static Reader data(String name) {
		return new InputStreamReader(stubservers.class.getResourceAsStream("/stubdata/" + name), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange ex, String type, Callable<String> handler) throws IOException {
		int status = 200;
		String text;
		try {
			text = handler.call();
		} catch (Exception e) {
			status = 500;
			text = e.toString();
		}
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	// ---- the eQSL import form: multipart upload of an ADIF file with user and password

	private String importAdif(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> form = multipart(body,
				ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", ""));
		String user = form.getOrDefault("EQSL_USER", "").toUpperCase();
		if (!form.getOrDefault("EQSL_PSWD", "").equals(accounts.getProperty(user)))
			return page("Error: No match on eQSL_User/eQSL_Pswd<BR>\n");
		Set<String> held = received.computeIfAbsent(user, u -> new HashSet<String>());
		StringBuilder lines = new StringBuilder();
		List<Map<String, String>> records = adifRecords(form.getOrDefault("Filename", ""));
		int added = 0;
		for (Map<String, String> r : records) {
			String qso = String.join(" ", r.get("CALL"), r.get("QSO_DATE"), r.get("TIME_ON"), r.get("BAND"),
					r.get("MODE")).toUpperCase();
			if (held.add(qso))
				added++;
			else
				lines.append("Bad record: Duplicate of an uploaded QSO: ").append(qso).append("<BR>\n");
		}
		return page("Received " + records.size() + " QSOs for " + user + "<BR>\n" + lines + "Result: " + added
				+ " out of " + records.size() + " records added<BR>\n");
	}

	private static String page(String body) {
		return "<HTML><HEAD><TITLE>eQSL ADIF Upload</TITLE></HEAD>\n<BODY>\n" + body + "</BODY></HTML>\n";
	}

	/** The parts of a multipart/form-data body by name (file parts too). */
	private static Map<String, String> multipart(String body, String boundary) {
		Map<String, String> form = new HashMap<String, String>();
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = name.matcher(part);
			if (head < 0 || !m.find() || m.start() > head)
				continue;
			String value = part.substring(head + 4).replaceAll("\r\n$", "");
			form.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return form;
	}

	/** The records after the header: fields <NAME:length[:type]>value, each record closed by <EOR>. */
	private static List<Map<String, String>> adifRecords(String adif) {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		Matcher eoh = Pattern.compile("<EOH>", Pattern.CASE_INSENSITIVE).matcher(adif);
		int pos = eoh.find() ? eoh.end() : 0;
		Matcher tag = Pattern.compile("<([^:>]+)(?::(\\d+)(?::[^>]*)?)?>").matcher(adif);
		Map<String, String> record = new HashMap<String, String>();
		while (tag.find(pos)) {
			String field = tag.group(1).trim().toUpperCase();
			int len = tag.group(2) == null ? 0 : Integer.parseInt(tag.group(2));
			pos = Math.min(adif.length(), tag.end() + len);
			if (field.equals("EOR")) {
				records.add(record);
				record = new HashMap<String, String>();
			} else
				record.put(field, adif.substring(tag.end(), pos));
		}
		return records;
	}

	// ---- the reference service: its tables filtered by table, DXCC, region or reference

	private String refs(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String p : raw == null ? new String[0] : raw.split("&"))
			q.put(p.replaceAll("=.*", ""), URLDecoder.decode(p.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
		String table = q.get("Tabelle"), dxcc = q.getOrDefault("dxcc", ""), ref = q.getOrDefault("Ref", "").toUpperCase();
		if (!"tv_cota".equals(table) && !"lh".equals(table))
			table = null;
		switch (ex.getRequestURI().getPath()) {
		case "/refs/Get_COTA_LH_AR.php": {
			if (table == null)
				return "failed";
			Set<String> areas = new LinkedHashSet<String>();
			for (Object r : tables.get(table))
				areas.add(((JSONObject) r).getString("dxcc"));
			return String.join("<br>", areas);
		}
		case "/refs/Get_COTA_LH.php":
			return table == null ? "failed"
					: rows(tables.get(table), r -> r.getString("dxcc").equalsIgnoreCase(dxcc),
							table.equals("lh") ? LH : COTA);
		case "/refs/Get_MILLS.php":
			return rows(tables.get("mills"), r -> r.getString("dxcc").equalsIgnoreCase(dxcc)
					&& r.getString("regio").equalsIgnoreCase(q.getOrDefault("regio", r.getString("regio"))), MILLS);
		case "/refs/Get_Sumits.php":
			if (!"http".equals(ex.getRequestHeaders().getFirst("X-Forwarded-Proto")))
				return rows(tables.get("summits"), r -> !ref.isEmpty() && r.getString("ref").startsWith(ref), SUMMITS);
			// the plain http address answers one summit as an object
			for (Object r : tables.get("summits"))
				if (((JSONObject) r).getString("ref").equals(ref))
					return pick((JSONObject) r, SUMMIT).put("wwff", ((JSONObject) r).getString("wff")).toString();
			return "failed";
		default:
			return "failed";
		}
	}

	/** The matching rows with the given fields as a JSON array, or "failed" when none matches. */
	private static String rows(JSONArray table, Predicate<JSONObject> match, String[] fields) {
		JSONArray out = new JSONArray();
		for (Object r : table)
			if (match.test((JSONObject) r))
				out.put(pick((JSONObject) r, fields));
		return out.isEmpty() ? "failed" : out.toString();
	}

	private static JSONObject pick(JSONObject row, String[] fields) {
		JSONObject o = new JSONObject();
		for (String f : fields)
			o.put(f, row.getString(f));
		return o;
	}
}
