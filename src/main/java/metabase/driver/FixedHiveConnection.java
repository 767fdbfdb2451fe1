/*
 * Subclasses the Hive JDBC connection so that each public method can be swapped at run time for a
 * function in the Clojure namespace metabase.driver.FixedHiveConnection, which is loaded when the
 * class initializes. Every call reads the current binding of a Var. Overloaded methods look first
 * for a signature-specific function such as -prepareStatement-String, then for the shared name
 * such as -prepareStatement, and run the HiveConnection code only when both are unbound. Primitive
 * arguments are boxed on the way in, and results are cast or unboxed on the way out. Construction
 * must go through the -init function, which supplies the arguments for the HiveConnection
 * constructor.
 */
package metabase.driver;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import org.apache.hive.jdbc.HiveConnection;
import org.apache.hive.service.cli.thrift.TProtocolVersion;

// Each method calls the matching Clojure function in metabase.driver.FixedHiveConnection when it is
// defined, and falls back to HiveConnection otherwise.
public class FixedHiveConnection extends HiveConnection {

	/**
	 * Var.internPrivate creates each Var in the namespace if it does not exist yet, so these
	 * fields are never null. A Var stays unbound until the namespace defines the matching
	 * function, and that unbound state is what every isBound check below tests.
	 */
	private static final Var initVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-init");
	/**
	 * Read only by the static main method, never by a connection instance.
	 */
	private static final Var mainVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-main");
	private static final Var createClobVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createClob");
	private static final Var getAutoCommitVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getAutoCommit");
	private static final Var setTypeMapVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setTypeMap");
	private static final Var setReadOnlyVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setReadOnly");
	private static final Var getTransactionIsolationVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getTransactionIsolation");
	/**
	 * Shared fallback for both setSavepoint overloads, so a function bound here is called with
	 * either (this) or (this name).
	 */
	private static final Var setSavepointVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setSavepoint");
	private static final Var nativeSQLVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-nativeSQL");
	private static final Var clearWarningsVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-clearWarnings");
	/**
	 * Shared fallback for all six prepareStatement overloads, so a function bound here is called
	 * with 2 to 5 arguments. Three of those overloads pass exactly 3 arguments and differ only in
	 * the type of the third: Integer, int[] or String[].
	 */
	private static final Var prepareStatementVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement");
	private static final Var toStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-toString");
	private static final Var getWarningsVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getWarnings");
	/**
	 * Shared fallback for both setClientInfo overloads, called with either (this properties) or
	 * (this name value).
	 */
	private static final Var setClientInfoVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setClientInfo");
	/**
	 * Shared fallback for both getClientInfo overloads, called with either (this) or (this name).
	 */
	private static final Var getClientInfoVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getClientInfo");
	private static final Var unwrapVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-unwrap");
	private static final Var getDelegationTokenVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getDelegationToken");
	private static final Var createNClobVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createNClob");
	private static final Var releaseSavepointVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-releaseSavepoint");
	private static final Var createSQLXMLVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createSQLXML");
	/**
	 * Shared fallback for the three prepareCall overloads, called with (this sql), (this sql type
	 * concurrency) or (this sql type concurrency holdability).
	 */
	private static final Var prepareCallVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareCall");
	private static final Var setTransactionIsolationVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setTransactionIsolation");
	private static final Var commitVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-commit");
	/**
	 * Shared fallback for the three createStatement overloads, called with 1, 3 or 4 arguments,
	 * where every argument after this is an Integer.
	 */
	private static final Var createStatementVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createStatement");
	private static final Var isClosedVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-isClosed");
	private static final Var createBlobVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createBlob");
	private static final Var getCatalogVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getCatalog");
	private static final Var setSchemaVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setSchema");
	private static final Var getMetaDataVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getMetaData");
	private static final Var closeVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-close");
	private static final Var isValidVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-isValid");
	private static final Var cancelDelegationTokenVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-cancelDelegationToken");
	private static final Var getSchemaVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getSchema");
	private static final Var setCatalogVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setCatalog");
	private static final Var cloneVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-clone");
	private static final Var getProtocolVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getProtocol");
	private static final Var hashCodeVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-hashCode");
	private static final Var renewDelegationTokenVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-renewDelegationToken");
	private static final Var setHoldabilityVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setHoldability");
	/**
	 * Shared fallback for rollback() and rollback(Savepoint), so a function bound here needs both
	 * a one-argument and a two-argument arity.
	 */
	private static final Var rollbackVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-rollback");
	private static final Var getTypeMapVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getTypeMap");
	private static final Var abortVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-abort");
	private static final Var getHoldabilityVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getHoldability");
	private static final Var createStructVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createStruct");
	private static final Var isReadOnlyVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-isReadOnly");
	private static final Var setAutoCommitVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setAutoCommit");
	private static final Var equalsVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-equals");
	private static final Var getNetworkTimeoutVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getNetworkTimeout");
	private static final Var isWrapperForVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-isWrapperFor");
	private static final Var setNetworkTimeoutVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setNetworkTimeout");
	private static final Var createArrayOfVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createArrayOf");
	/**
	 * Signature-specific names append each parameter type, using <> for arrays and void for no
	 * parameters. They are checked before the shared name, so binding one overrides only that
	 * single overload.
	 */
	private static final Var setSavepointStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setSavepoint-String");
	private static final Var setSavepointVoidVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setSavepoint-void");
	private static final Var prepareStatementStringIntIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String-int-int-int");
	private static final Var prepareStatementStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String");
	private static final Var prepareStatementStringIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String-int-int");
	private static final Var prepareStatementStringStringArrayVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String-String<>");
	private static final Var prepareStatementStringIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String-int");
	private static final Var prepareStatementStringIntArrayVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareStatement-String-int<>");
	private static final Var setClientInfoPropertiesVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setClientInfo-Properties");
	private static final Var setClientInfoStringStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-setClientInfo-String-String");
	private static final Var getClientInfoVoidVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getClientInfo-void");
	private static final Var getClientInfoStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-getClientInfo-String");
	private static final Var prepareCallStringVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareCall-String");
	private static final Var prepareCallStringIntIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareCall-String-int-int-int");
	private static final Var prepareCallStringIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-prepareCall-String-int-int");
	private static final Var createStatementIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createStatement-int-int");
	private static final Var createStatementVoidVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createStatement-void");
	private static final Var createStatementIntIntIntVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-createStatement-int-int-int");
	private static final Var rollbackVoidVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-rollback-void");
	private static final Var rollbackSavepointVar =
		Var.internPrivate("metabase.driver.FixedHiveConnection", "-rollback-Savepoint");

	static {
		// Loading the namespace is what defines the functions. Because it runs during class
		// initialization, the Vars are already bound or unbound before any constructor or method
		// can run.
		try {
			Util.loadWithClass("/metabase/driver/FixedHiveConnection", FixedHiveConnection.class);
		} catch (Throwable e) {
			// sneakyThrow rethrows the original throwable without wrapping it. The throw keyword
			// only satisfies Java's definite-completion rules, because sneakyThrow never returns.
			// Any failure here makes class initialization fail, and the class then cannot be used.
			throw sneakyThrow(e);
		}
	}

	/**
	 * A constructor's first statement must be its this(...) call, so the -init call lives in the
	 * static initArgs helper, whose result feeds the private constructor. If -init is unbound,
	 * UnsupportedOperationException is thrown before HiveConnection's constructor runs, so no
	 * connection is opened.
	 */
	public FixedHiveConnection(String uri, Properties info) throws SQLException {
		this(initArgs(uri, info));
	}

	// The -init function returns [super-constructor-args state]; only the args are used here.
	private static Object initArgs(String uri, Properties info) {
		Var v = initVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			throw new UnsupportedOperationException("metabase.driver.FixedHiveConnection/-init not defined");
		} else {
			// Element 0 must itself be a sequence holding a String and a Properties, and
			// everything else in the result is dropped. Example: if -init returns [[uri props]
			// state], superArgs becomes [uri props] and state is ignored.
			return RT.nth(f.invoke(uri, info), 0);
		}
	}

	private FixedHiveConnection(Object superArgs) throws SQLException {
		// The casts throw ClassCastException if -init put other types at positions 0 and 1. RT.nth
		// throws if fewer than two elements were supplied.
		super((String) RT.nth(superArgs, 0), (Properties) RT.nth(superArgs, 1));
	}

	/**
	 * Lookup order is -prepareCall-String, then -prepareCall, then HiveConnection. The Var is read
	 * on every call rather than cached, so redefining the function at run time changes the very
	 * next call.
	 */
	public CallableStatement prepareCall(String sql) throws SQLException {
		Var v = prepareCallStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareCallVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareCall(sql);
			}
		}
		
		// this is always passed first, so the function receives the connection it acts on,
		// followed by the original arguments.
		return (CallableStatement) f.invoke(this, sql);
	}

	public boolean isReadOnly() throws SQLException {
		Var v = isReadOnlyVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.isReadOnly();
		}
		
		// The function must return a java.lang.Boolean. nil makes the unboxing throw
		// NullPointerException, and any other truthy value throws ClassCastException.
		return ((Boolean) f.invoke(this)).booleanValue();
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		Var v = createArrayOfVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createArrayOf(typeName, elements);
		}
		
		// The elements array is handed over as the same array object, not converted to a Clojure
		// collection.
		return (Array) f.invoke(this, typeName, elements);
	}

	public Properties getClientInfo() throws SQLException {
		Var v = getClientInfoVoidVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = getClientInfoVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.getClientInfo();
			}
		}
		
		// With the shared -getClientInfo fallback, this overload passes only this, while
		// getClientInfo(String) also passes the name.
		return (Properties) f.invoke(this);
	}

	public void close() throws SQLException {
		Var v = closeVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			// When -close is bound, HiveConnection.close is not called from here at all, so that
			// function alone decides whether the inherited close logic runs.
			super.close();
		} else {
			f.invoke(this);
		}
	}

	public int getHoldability() throws SQLException {
		Var v = getHoldabilityVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getHoldability();
		}
		
		// Casting to Number rather than Integer lets the function return a Clojure long, which
		// intValue narrows. Values outside the int range wrap, so 4294967297 becomes 1.
		return ((Number) f.invoke(this)).intValue();
	}

	public void setTypeMap(Map map) throws SQLException {
		Var v = setTypeMapVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setTypeMap(map);
		} else {
			f.invoke(this, map);
		}
	}

	public void setTransactionIsolation(int level) throws SQLException {
		Var v = setTransactionIsolationVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setTransactionIsolation(level);
		} else {
			// The int is boxed to Integer, so the function sees a java.lang.Integer rather than a
			// long.
			f.invoke(this, Integer.valueOf(level));
		}
	}

	public SQLWarning getWarnings() throws SQLException {
		Var v = getWarningsVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getWarnings();
		}
		
		return (SQLWarning) f.invoke(this);
	}

	/**
	 * hashCode and equals are redirected independently. If only one of -hashCode and -equals is
	 * bound, connections equal under one rule may still hash under the other.
	 */
	public int hashCode() {
		Var v = hashCodeVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.hashCode();
		}
		
		return ((Number) f.invoke(this)).intValue();
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		Var v = prepareStatementStringIntIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
			}
		}
		
		// Each int is boxed with Integer.valueOf before the call. Under the shared
		// -prepareStatement this overload is the only one that passes five arguments.
		return (PreparedStatement) f.invoke(this, sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency),
				Integer.valueOf(resultSetHoldability));
	}

	public String getSchema() throws SQLException {
		Var v = getSchemaVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getSchema();
		}
		
		return (String) f.invoke(this);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		Var v = createStatementIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = createStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.createStatement(resultSetType, resultSetConcurrency);
			}
		}
		
		// This overload passes three arguments to -createStatement, and createStatement() passes
		// one.
		return (Statement) f.invoke(this, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency));
	}

	public TProtocolVersion getProtocol() {
		Var v = getProtocolVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			// getProtocol is a HiveConnection method outside java.sql.Connection and declares no
			// SQLException. The function's result must be a TProtocolVersion or null, or the cast
			// fails.
			return super.getProtocol();
		}
		
		return (TProtocolVersion) f.invoke(this);
	}

	public boolean equals(Object obj) {
		Var v = equalsVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.equals(obj);
		}
		
		// obj is passed through unchanged, even when null.
		return ((Boolean) f.invoke(this, obj)).booleanValue();
	}

	public SQLXML createSQLXML() throws SQLException {
		Var v = createSQLXMLVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createSQLXML();
		}
		
		return (SQLXML) f.invoke(this);
	}

	public void cancelDelegationToken(String tokenStr) throws SQLException {
		Var v = cancelDelegationTokenVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.cancelDelegationToken(tokenStr);
		} else {
			// The token string is passed as is, and nothing is returned, because the method is
			// void.
			f.invoke(this, tokenStr);
		}
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		Var v = setNetworkTimeoutVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setNetworkTimeout(executor, milliseconds);
		} else {
			// The executor is passed as is, and milliseconds is boxed to Integer.
			f.invoke(this, executor, Integer.valueOf(milliseconds));
		}
	}

	public void clearWarnings() throws SQLException {
		Var v = clearWarningsVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.clearWarnings();
		} else {
			f.invoke(this);
		}
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		Var v = setAutoCommitVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setAutoCommit(autoCommit);
		} else {
			// Booleans are passed as the canonical Boolean.TRUE and Boolean.FALSE instances, so
			// the function gets ordinary Clojure true and false.
			f.invoke(this, (autoCommit ? Boolean.TRUE : Boolean.FALSE));
		}
	}

	/**
	 * Lookup order is -rollback-void, then -rollback, then HiveConnection.
	 */
	public void rollback() throws SQLException {
		Var v = rollbackVoidVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = rollbackVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				super.rollback();
				// The explicit return stops control from falling through to f.invoke while f is
				// still null.
				return;
			}
		}
		
		f.invoke(this);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		Var v = prepareStatementStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql);
			}
		}
		
		return (PreparedStatement) f.invoke(this, sql);
	}

	public void abort(Executor executor) throws SQLException {
		Var v = abortVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.abort(executor);
		} else {
			// The function replaces HiveConnection.abort entirely, so any use of the executor is
			// up to it.
			f.invoke(this, executor);
		}
	}

	public String getCatalog() throws SQLException {
		Var v = getCatalogVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getCatalog();
		}
		
		// The function may return nil, which becomes a null catalog.
		return (String) f.invoke(this);
	}

	public Clob createClob() throws SQLException {
		Var v = createClobVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createClob();
		}
		
		return (Clob) f.invoke(this);
	}

	/**
	 * Declared to throw only SQLClientInfoException, as the interface requires. IFn.invoke
	 * declares no checked exceptions, so whatever the Clojure function throws passes through
	 * unchanged, even a checked exception outside this throws clause.
	 */
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		Var v = setClientInfoPropertiesVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = setClientInfoVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				super.setClientInfo(properties);
				// The return keeps control away from f.invoke once the inherited method has
				// handled the call.
				return;
			}
		}
		
		f.invoke(this, properties);
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		Var v = createStructVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createStruct(typeName, attributes);
		}
		
		// typeName and the attributes array are passed unchanged, and the result must be a
		// java.sql.Struct or null.
		return (Struct) f.invoke(this, typeName, attributes);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		Var v = prepareCallStringIntIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareCallVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
			}
		}
		
		// This overload passes four arguments after this, matching the longest arity -prepareCall
		// may receive.
		return (CallableStatement) f.invoke(this, sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency),
				Integer.valueOf(resultSetHoldability));
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		Var v = releaseSavepointVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.releaseSavepoint(savepoint);
		} else {
			// The function receives the Savepoint object exactly as the caller supplied it.
			f.invoke(this, savepoint);
		}
	}

	public NClob createNClob() throws SQLException {
		Var v = createNClobVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createNClob();
		}
		
		return (NClob) f.invoke(this);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		Var v = prepareStatementStringIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql, resultSetType, resultSetConcurrency);
			}
		}
		
		// Under the shared -prepareStatement this overload passes four arguments, a count no other
		// prepareStatement overload uses.
		return (PreparedStatement) f.invoke(this, sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency));
	}

	public String getDelegationToken(String owner, String renewer) throws SQLException {
		Var v = getDelegationTokenVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getDelegationToken(owner, renewer);
		}
		
		// owner and renewer are passed in that order, and the result must be a String or null.
		return (String) f.invoke(this, owner, renewer);
	}

	public int getNetworkTimeout() throws SQLException {
		Var v = getNetworkTimeoutVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getNetworkTimeout();
		}
		
		// As with getHoldability, any Number is accepted and narrowed with intValue.
		return ((Number) f.invoke(this)).intValue();
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		Var v = setReadOnlyVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setReadOnly(readOnly);
		} else {
			// The flag is boxed to one of the two canonical Boolean instances before the call.
			f.invoke(this, (readOnly ? Boolean.TRUE : Boolean.FALSE));
		}
	}

	/**
	 * Lookup order is -rollback-Savepoint, then -rollback with two arguments, then HiveConnection.
	 */
	public void rollback(Savepoint savepoint) throws SQLException {
		Var v = rollbackSavepointVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = rollbackVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				super.rollback(savepoint);
				return;
			}
		}
		
		// Reached only when one of the two Vars is bound, so f is never null here.
		f.invoke(this, savepoint);
	}

	/**
	 * toString also runs implicitly in string concatenation and logging, so a bound -toString
	 * takes effect in those places too. It must return a String or null.
	 */
	public String toString() {
		Var v = toStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.toString();
		}
		
		return (String) f.invoke(this);
	}

	/**
	 * Under the shared -createStatement this overload passes only this, so that function needs a
	 * one-argument arity.
	 */
	public Statement createStatement() throws SQLException {
		Var v = createStatementVoidVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = createStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.createStatement();
			}
		}
		
		return (Statement) f.invoke(this);
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		Var v = setSavepointStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = setSavepointVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.setSavepoint(name);
			}
		}
		
		// A shared -setSavepoint function receives the name as a second argument here and no
		// second argument from setSavepoint().
		return (Savepoint) f.invoke(this, name);
	}

	public boolean isWrapperFor(Class iface) throws SQLException {
		Var v = isWrapperForVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.isWrapperFor(iface);
		}
		
		// iface is a raw Class, passed as is, and the function must return a java.lang.Boolean.
		return ((Boolean) f.invoke(this, iface)).booleanValue();
	}

	public int getTransactionIsolation() throws SQLException {
		Var v = getTransactionIsolationVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getTransactionIsolation();
		}
		
		// The function's result is narrowed with intValue, so it should be one of the Connection
		// TRANSACTION_* constants as a number.
		return ((Number) f.invoke(this)).intValue();
	}

	public boolean getAutoCommit() throws SQLException {
		Var v = getAutoCommitVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getAutoCommit();
		}
		
		// nil or a non-Boolean result fails the cast or the unboxing, as in isReadOnly.
		return ((Boolean) f.invoke(this)).booleanValue();
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		Var v = createStatementIntIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = createStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
			}
		}
		
		// Three boxed Integers follow this, giving -createStatement its longest arity.
		return (Statement) f.invoke(this, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency),
				Integer.valueOf(resultSetHoldability));
	}

	public void setSchema(String schema) throws SQLException {
		Var v = setSchemaVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setSchema(schema);
		} else {
			// The schema name is passed as is, and a null name reaches the function as nil.
			f.invoke(this, schema);
		}
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		Var v = prepareStatementStringStringArrayVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql, columnNames);
			}
		}
		
		// The String[] is passed as the same array object. Under the shared -prepareStatement this
		// call has the same argument count as prepareStatement(String, int) and
		// prepareStatement(String, int[]), so the function must dispatch on the type of the third
		// argument.
		return (PreparedStatement) f.invoke(this, sql, columnNames);
	}

	public void renewDelegationToken(String tokenStr) throws SQLException {
		Var v = renewDelegationTokenVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.renewDelegationToken(tokenStr);
		} else {
			// Only the token string is passed along with this, and no result is expected.
			f.invoke(this, tokenStr);
		}
	}

	public String getClientInfo(String name) throws SQLException {
		Var v = getClientInfoStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = getClientInfoVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.getClientInfo(name);
			}
		}
		
		// The function must return a String or null for the requested property name.
		return (String) f.invoke(this, name);
	}

	public Object clone() throws CloneNotSupportedException {
		Var v = cloneVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.clone();
		} else {
			// The function's result is returned with no cast, so callers receive whatever object
			// it produces.
			return f.invoke(this);
		}
	}

	public boolean isClosed() throws SQLException {
		Var v = isClosedVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.isClosed();
		}
		
		// Connection-pool code often calls isClosed, so a bound -isClosed must return a Boolean on
		// every call.
		return ((Boolean) f.invoke(this)).booleanValue();
	}

	public Savepoint setSavepoint() throws SQLException {
		Var v = setSavepointVoidVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = setSavepointVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.setSavepoint();
			}
		}
		
		// Lookup order is -setSavepoint-void, then -setSavepoint with one argument, then
		// HiveConnection.
		return (Savepoint) f.invoke(this);
	}

	public void setHoldability(int holdability) throws SQLException {
		Var v = setHoldabilityVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setHoldability(holdability);
		} else {
			// The holdability int is boxed to Integer before being passed.
			f.invoke(this, Integer.valueOf(holdability));
		}
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		Var v = prepareCallStringIntIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareCallVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareCall(sql, resultSetType, resultSetConcurrency);
			}
		}
		
		// Passes three arguments after this, matching the middle arity of a shared -prepareCall.
		return (CallableStatement) f.invoke(this, sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency));
	}

	public Object unwrap(Class iface) throws SQLException {
		Var v = unwrapVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.unwrap(iface);
		}
		
		// The result is returned with no cast to iface, so the function must itself return an
		// instance of the requested type for callers' casts to succeed.
		return f.invoke(this, iface);
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		Var v = prepareStatementStringIntVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql, autoGeneratedKeys);
			}
		}
		
		return (PreparedStatement) f.invoke(this, sql, Integer.valueOf(autoGeneratedKeys));
	}

	public boolean isValid(int timeout) throws SQLException {
		Var v = isValidVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.isValid(timeout);
		}
		
		// timeout is boxed to Integer, and the result must be a java.lang.Boolean.
		return ((Boolean) f.invoke(this, Integer.valueOf(timeout))).booleanValue();
	}

	public String nativeSQL(String sql) throws SQLException {
		Var v = nativeSQLVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.nativeSQL(sql);
		}
		
		return (String) f.invoke(this, sql);
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		Var v = setClientInfoStringStringVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = setClientInfoVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				// When both Vars are unbound, the inherited two-argument setClientInfo handles the
				// call.
				super.setClientInfo(name, value);
				return;
			}
		}
		
		// A shared -setClientInfo receives three arguments here and two from
		// setClientInfo(Properties).
		f.invoke(this, name, value);
	}

	public void setCatalog(String catalog) throws SQLException {
		Var v = setCatalogVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.setCatalog(catalog);
		} else {
			// The catalog name is passed as is, with nothing returned.
			f.invoke(this, catalog);
		}
	}

	public Blob createBlob() throws SQLException {
		Var v = createBlobVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.createBlob();
		}
		
		// The result must be a java.sql.Blob or null, or the cast fails.
		return (Blob) f.invoke(this);
	}

	public void commit() throws SQLException {
		Var v = commitVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			super.commit();
		} else {
			// When -commit is bound, HiveConnection.commit is skipped entirely.
			f.invoke(this);
		}
	}

	public Map getTypeMap() throws SQLException {
		Var v = getTypeMapVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getTypeMap();
		}
		
		// The map is returned as the function produced it, cast only to the raw Map type.
		return (Map) f.invoke(this);
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		Var v = getMetaDataVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			return super.getMetaData();
		}
		
		return (DatabaseMetaData) f.invoke(this);
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		Var v = prepareStatementStringIntArrayVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			v = prepareStatementVar;
			f = (v.isBound() ? (IFn) v.get() : null);
			if (f == null) {
				return super.prepareStatement(sql, columnIndexes);
			}
		}
		
		// The int[] is passed as the same array object, sharing three-argument dispatch with the
		// String[] and int overloads.
		return (PreparedStatement) f.invoke(this, sql, columnIndexes);
	}

	/**
	 * Requires -main to be bound. applyTo spreads the command-line array as separate arguments,
	 * and for an empty array RT.seq yields null, so the function is called with no arguments.
	 */
	public static void main(String[] args) {
		Var v = mainVar;
		IFn f = (v.isBound() ? (IFn) v.get() : null);
		if (f == null) {
			throw new UnsupportedOperationException("metabase.driver.FixedHiveConnection/-main not defined");
		} else {
			f.applyTo(RT.seq(args));
			return;
		}
	}

	/**
	 * The cast to T is erased at run time, so the original Throwable is thrown as is without
	 * needing a checked-exception declaration. The RuntimeException return value is never produced
	 * and only lets callers write throw sneakyThrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
