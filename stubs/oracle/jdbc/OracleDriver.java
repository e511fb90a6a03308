// Stand-in for Oracle's thin JDBC driver: hands its URLs to an H2 TCP server.
package oracle.jdbc;

import java.sql.*;
import java.util.Properties;

public class OracleDriver extends org.h2.Driver {

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		String oracle = "jdbc:oracle:thin:@(.+):(\\d+):(.+)";
		return url.matches(oracle) ? super.connect(url.replaceFirst(oracle, "jdbc:h2:tcp://$1:$2/mem:$3"), info) : null;
	}
}
