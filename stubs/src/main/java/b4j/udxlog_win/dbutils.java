// Stands in for the B4X library module DBUtils: tables and query results as maps and lists, with
// the values bound as parameters.
package b4j.udxlog_win;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static String _db_text = "TEXT";
	public static String _db_integer = "INTEGER";

	public static String _createtable(SQL sql, String table, Map fields, String primaryKey) throws Exception {
		StringBuilder sb = new StringBuilder("CREATE TABLE [" + table + "] (");
		for (int i = 0; i < fields.getSize(); i++) {
			String field = String.valueOf(fields.GetKeyAt(i));
			sb.append(i > 0 ? ", " : "").append("[").append(field).append("] ").append(fields.GetValueAt(i));
			if (field.equals(primaryKey))
				sb.append(" PRIMARY KEY");
		}
		sql.ExecNonQuery(sb.append(")").toString());
		return "";
	}

	private static ResultSet query(SQL sql, String query, String[] args) throws Exception {
		PreparedStatement p = sql.getObject().prepareStatement(query);
		for (int i = 0; args != null && i < args.length; i++)
			p.setString(i + 1, args[i]);
		p.closeOnCompletion();
		return p.executeQuery();
	}

	/** The first row keyed by lower-cased column names; an uninitialized Map when there is none. */
	public static Map _executemap(SQL sql, String query, String[] args) throws Exception {
		// Both variants print only the query; the library's ExecuteMap also logs a line when the
		// query finds no row, which this stub does not.
		System.out.println("ExecuteMap: " + query);
		return _executemap_nolog(sql, query, args);
	}

	public static Map _executemap_nolog(SQL sql, String query, String[] args) throws Exception {
		Map m = new Map();
		try (ResultSet r = query(sql, query, args)) {
			if (r.next()) {
				m.Initialize();
				ResultSetMetaData md = r.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++)
					m.Put(md.getColumnLabel(i).toLowerCase(), r.getString(i));
			}
		}
		return m;
	}

	/** The rows as String[] in column order; limit 0 reads all. */
	public static List _executememorytable(SQL sql, String query, String[] args, int limit) throws Exception {
		// Unlike the library's ExecuteMemoryTable, which logs the query before reading it, this
		// stub prints nothing.
		List l = new List();
		l.Initialize();
		_executememorytable_add(sql, query, args, limit, l);
		return l;
	}

	public static String _executememorytable_add(SQL sql, String query, String[] args, int limit, List table)
			throws Exception {
		try (ResultSet r = query(sql, query, args)) {
			int n = r.getMetaData().getColumnCount();
			for (int count = 0; r.next() && (limit <= 0 || count < limit); count++) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = r.getString(i + 1);
				table.Add(row);
			}
		}
		return "";
	}
}
