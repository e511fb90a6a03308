/*
 * Tests Db against H2. A class-wide setup starts an H2 TCP server on port 15210 and binds an
 * in-memory H2 DataSource as jdbc/app in JNDI. Each test then checks autoCommit and the catalog
 * name to tell which database was reached.
 */
package com.pelvedex.db;

import static org.junit.Assert.*;

import java.io.*;
import java.sql.*;
import javax.naming.InitialContext;
import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.Server;
import org.junit.*;

public class DbTest {

	@BeforeClass
	public static void start() throws Exception {
		Server.createTcpServer("-tcpPort", "15210").start();
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:jndi");
		new InitialContext().bind("jdbc/app", dataSource);
	}

	/**
	 * try-with-resources closes the connection once its catalog has been read.
	 */
	static String catalog(Db db) throws Exception {
		try (Connection connection = db.getConnection()) {
			return connection.getCatalog();
		}
	}

	@Test
	public void connectsToFirstThenSecondThenJndi() throws Exception {
		// H2 drops an in-memory database when its last connection closes, so each nested block
		// decides which of orcl1 and orcl2 exist for the assertions inside it.
		try (Connection second = DriverManager.getConnection("jdbc:h2:mem:orcl2", "app", "pw")) {
			try (Connection first = DriverManager.getConnection("jdbc:h2:mem:orcl1", "app", "pw")) {
				Db db = new Db("db.properties");
				assertFalse(db.getConnection().getAutoCommit());
				assertEquals("ORCL1", catalog(db));
			}
			assertEquals("ORCL2", catalog(new Db("db.properties")));
		}
		assertEquals("JNDI", catalog(new Db("db.properties")));
		assertEquals("Properties file 'none' is missing in classpath.", assertThrows(RuntimeException.class, () -> new Db("none")).getMessage());
	}

	@Test
	public void connectsThroughJndiWhenAsked() throws Exception {
		String file = "src/test/resources/db.properties";
		Db db = new Db(file, true);
		assertTrue(db.getConnection().getAutoCommit());
		assertEquals("JNDI", catalog(db));
		assertNull(new Db(file, false).getConnection());
		assertThrows(FileNotFoundException.class, () -> new Db("none", true));
	}
}
