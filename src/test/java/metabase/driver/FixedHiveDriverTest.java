/*
 * Runs FixedHiveDriver against HiveServer2StandIn, which is started once for the class on a free
 * local port. The tests check that connect gives a FixedHiveConnection that runs DDL, inserts and
 * queries, and that a scrollable result can be rewound. They also check that a log fetch fails,
 * that a URL of another database gives null, and that database errors reach the caller as
 * SQLException with their state.
 */
package metabase.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.hive.jdbc.HiveStatement;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TServerSocket;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import hiveserver2.HiveServer2StandIn;

class FixedHiveDriverTest {
	private static TServer server;
	private static String url;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Port 0 lets the OS pick a free port, and the URL is built from the port actually bound.
		TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", 0));
		url = "jdbc:hive2://127.0.0.1:" + socket.getServerSocket().getLocalPort() + "/default;auth=noSasl";
		server = HiveServer2StandIn.server(socket);
		// serve blocks until stop is called, so it runs on its own daemon thread; that thread
		// won't keep the JVM alive if stopStandIn never runs.
		Thread serving = new Thread(server::serve);
		serving.setDaemon(true);
		serving.start();
	}

	@AfterAll
	static void stopStandIn() {
		server.stop();
	}

	@Test
	void connectsWithAFixedHiveConnectionThatRunsQueries() throws SQLException {
		try (Connection conn = new FixedHiveDriver().connect(url, new Properties())) {
			assertInstanceOf(FixedHiveConnection.class, conn);
			conn.setReadOnly(true);
			assertEquals(ResultSet.CLOSE_CURSORS_AT_COMMIT, conn.getHoldability());
			try (Statement stmt = conn.createStatement()) {
				stmt.execute("CREATE TABLE birds (id INT, name VARCHAR(40))");
				stmt.execute("INSERT INTO birds VALUES (1, 'wren'), (2, 'robin')");
				List<String> rows = new ArrayList<>();
				try (ResultSet rs = stmt.executeQuery("SELECT id, name FROM birds ORDER BY id")) {
					while (rs.next()) {
						rows.add(rs.getInt(1) + " " + rs.getString(2));
					}
				}
				assertEquals(Arrays.asList("1 wren", "2 robin"), rows);
			}
		}
	}

	@Test
	void aScrollableResultReadsAgainFromItsFirstRowAndALogFetchTakesNoRows() throws SQLException {
		try (Connection conn = new FixedHiveDriver().connect(url, new Properties());
				Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
			stmt.execute("CREATE TABLE wrens (id INT)");
			stmt.execute("INSERT INTO wrens VALUES (1), (2), (3)");
			// A fetch size of 1 makes each next past the buffered row ask the server for one more
			// row, so the reads below go through several fetches.
			stmt.setFetchSize(1);
			try (ResultSet rs = stmt.executeQuery("SELECT id FROM wrens ORDER BY id")) {
				assertTrue(rs.next());
				assertEquals(1, rs.getInt(1));
				// getQueryLog sends a fetch of the log, which the server answers with an error
				// status. The row position is left where it was, so 2 and 3 follow.
				assertThrows(SQLException.class, ((HiveStatement) stmt)::getQueryLog);
				assertEquals(Arrays.asList(2, 3), idsOfTheRowsLeft(rs));
				// On a scroll-insensitive result, beforeFirst makes the next fetch use
				// FETCH_FIRST, which the server serves from row 0 again.
				rs.beforeFirst();
				assertEquals(Arrays.asList(1, 2, 3), idsOfTheRowsLeft(rs));
			}
		}
	}

	private static List<Integer> idsOfTheRowsLeft(ResultSet rs) throws SQLException {
		List<Integer> ids = new ArrayList<>();
		while (rs.next()) {
			ids.add(rs.getInt(1));
		}
		return ids;
	}

	@Test
	void otherUrlsGiveNilAndDatabaseErrorsReachTheCaller() throws SQLException {
		// JDBC's Driver.connect must return null for a URL the driver doesn't accept, so that
		// DriverManager can try other drivers.
		assertNull(new FixedHiveDriver().connect("jdbc:derby:memory:other;create=true", new Properties()));
		try (Connection conn = new FixedHiveDriver().connect(url, new Properties());
				Statement stmt = conn.createStatement()) {
			SQLException e = assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM missing"));
			// The message and the SQL state come from Derby and are passed back through the
			// server's error status.
			assertTrue(e.getMessage().contains("'MISSING' does not exist"), e.getMessage());
			assertEquals("42X05", e.getSQLState());
		}
	}
}
