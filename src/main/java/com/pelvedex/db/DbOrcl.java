/*
 * Opens and keeps one JDBC connection from setter-supplied settings, either through DriverManager
 * with an Oracle thin URL or through a JNDI DataSource lookup, and both paths apply autoCommit
 * only when it was set. getConnection returns null until a connect call stores a connection, so
 * the setters must come first.
 */
package com.pelvedex.db;

import java.sql.*;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DbOrcl {

	private String host, port, user, pswd, SID, JNDI;
	private Boolean autoCommit;
	private Connection connection;

	public void setHost(String host) { this.host = host; }
	public void setPort(String port) { this.port = port; }
	public void setUser(String user) { this.user = user; }
	public void setPswd(String pswd) { this.pswd = pswd; }
	public void setSID(String SID) { this.SID = SID; }
	public void setJNDI(String JNDI) { this.JNDI = JNDI; }
	public void setAutoCommit(boolean autoCommit) { this.autoCommit = autoCommit; }
	public Connection getConnection() { return connection; }

	public boolean connect() {
		try {
			Class.forName("oracle.jdbc.OracleDriver");
			// Host db, port 1521 and SID X give the URL jdbc:oracle:thin:@db:1521:X.
			connection = DriverManager.getConnection("jdbc:oracle:thin:@" + host + ":" + port + ":" + SID, user, pswd);
			if (autoCommit != null) connection.setAutoCommit(autoCommit);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void jndiconnect() throws Exception {
		connection = ((DataSource) new InitialContext().lookup(JNDI)).getConnection();
		if (autoCommit != null) connection.setAutoCommit(autoCommit);
	}
}
