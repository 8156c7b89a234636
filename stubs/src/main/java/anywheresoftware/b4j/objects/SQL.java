// Stands in for the B4J runtime: SQLite through sqlite-jdbc. IsInitialized is false after Close.
package anywheresoftware.b4j.objects;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<Connection> {

	public void InitializeSQLite(String dir, String file, boolean createIfNecessary) throws Exception {
		java.io.File f = new java.io.File(dir, file);
		if (!createIfNecessary && !f.exists())
			throw new FileNotFoundException(f.toString());
		Close();
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	public void Close() throws Exception {
		if (getObject() != null)
			getObject().close();
		setObject(null);
	}

	public void ExecNonQuery(String sql) throws Exception {
		try (Statement s = getObject().createStatement()) {
			s.execute(sql);
		}
	}

	private PreparedStatement prepare(String sql, List args) throws Exception {
		PreparedStatement p = getObject().prepareStatement(sql);
		for (int i = 0; args != null && i < args.getSize(); i++)
			p.setObject(i + 1, args.Get(i));
		return p;
	}

	public void ExecNonQuery2(String sql, List args) throws Exception {
		try (PreparedStatement p = prepare(sql, args)) {
			p.execute();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws Exception {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws Exception {
		PreparedStatement p = prepare(sql, args);
		p.closeOnCompletion();
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(p.executeQuery());
		return r;
	}

	public String ExecQuerySingleResult(String sql) throws Exception {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, List args) throws Exception {
		try (PreparedStatement p = prepare(sql, args); ResultSet r = p.executeQuery()) {
			return r.next() ? r.getString(1) : null;
		}
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws Exception {
			return getObject().next();
		}

		public String GetString2(int index) throws Exception {
			return getObject().getString(index + 1);
		}

		public void Close() throws Exception {
			getObject().close();
		}
	}
}
