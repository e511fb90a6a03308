/*
 * Configures and opens a database connection on the DbOrcl superclass from a properties file. The
 * classpath constructor tries jdbc.host with jdbc.sid, then jdbc.host2 with jdbc.sid2, then the
 * jdbc.jndi name, stopping at the first connect that returns true; the other constructor reads a
 * file-system path and connects only through JNDI.
 */
package com.pelvedex.db;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Db extends DbOrcl{

	public Db(String fileName) throws Exception,IOException {
		// load properties
		Properties properties = new Properties();
		// The file is looked up through the thread's context class loader, so fileName is a
		// classpath resource path, not a file-system path.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		InputStream propertiesFile = classLoader.getResourceAsStream(fileName);
		if (propertiesFile == null)
			throw new RuntimeException("Properties file '" + fileName + "' is missing in classpath.");
		try {
			properties.load(propertiesFile);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load properties file '" + fileName + "'.", e);
		} finally {
			propertiesFile.close();
		}
		super.setHost(properties.getProperty("jdbc.host"));
		super.setPort(properties.getProperty("jdbc.port"));
		super.setUser(properties.getProperty("jdbc.username"));
		super.setPswd(properties.getProperty("jdbc.password"));
		super.setSID(properties.getProperty("jdbc.sid"));
		super.setAutoCommit(false);
		// The fallback reuses jdbc.port, jdbc.username and jdbc.password; only the host and SID
		// keys change.
		if(!super.connect()){
			super.setHost(properties.getProperty("jdbc.host2"));
			super.setPort(properties.getProperty("jdbc.port"));
			super.setUser(properties.getProperty("jdbc.username"));
			super.setPswd(properties.getProperty("jdbc.password"));
			super.setSID(properties.getProperty("jdbc.sid2"));
			super.setAutoCommit(false);
			if(!super.connect()){
				super.setJNDI(properties.getProperty("jdbc.jndi"));
				super.setAutoCommit(false);
				super.jndiconnect();
			};
		};
	}
	
	public Db(String fileName,boolean useJNDI) throws Exception,IOException {
		// load properties
		Properties properties = new Properties();
		FileInputStream propertiesFile = new FileInputStream(fileName);
		if (propertiesFile == null)
			throw new RuntimeException("Properties file '" + fileName + "' is missing in classpath.");
		try {
			properties.load(propertiesFile);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load properties file '" + fileName + "'.", e);
		} finally {
			propertiesFile.close();
		}
		// When useJNDI is false, the properties are read but no connect call is made.
		if(useJNDI){
			super.setJNDI(properties.getProperty("jdbc.jndi"));
			super.jndiconnect();
		}
	}
}
