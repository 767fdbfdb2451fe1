// A stand-in for a HiveServer2, which can't run here: it lets the Hive JDBC driver connect and run
// statements for real. It speaks the HiveServer2 Thrift protocol (TCLIService of hive-service 1.2.1)
// over plain sockets on 127.0.0.1, with no SASL (clients add ;auth=noSasl to the URL), and runs
// each statement on one embedded in-memory Apache Derby database. Its port is the system property
// port (default 10000).
package hiveserver2;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.hive.service.cli.thrift.*;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public class HiveServer2StandIn implements TCLIService.Iface {

	private static final TStatus OK = new TStatus(TStatusCode.SUCCESS_STATUS);

	// A statement's result set, read whole when the statement runs, and how much of it was fetched.
	private static final class Operation {
		final List<String> names = new ArrayList<>();
		final List<TTypeId> types = new ArrayList<>();
		final List<Object[]> rows = new ArrayList<>();
		int fetched;

		Operation(ResultSet rs) throws SQLException {
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				names.add(meta.getColumnLabel(i));
				types.add(hiveType(meta.getColumnType(i)));
			}
			while (rs.next()) {
				Object[] row = new Object[names.size()];
				for (int i = 0; i < row.length; i++) {
					row[i] = types.get(i) == TTypeId.STRING_TYPE ? rs.getString(i + 1) : rs.getObject(i + 1);
				}
				rows.add(row);
			}
		}
	}

	private final Connection db;
	private final Map<ByteBuffer, Operation> operations = new ConcurrentHashMap<>();

	public HiveServer2StandIn() throws SQLException {
		db = DriverManager.getConnection("jdbc:derby:memory:hive;create=true");
	}

	/** A server of this stand-in on the socket, not yet serving. */
	public static TServer server(TServerSocket socket) throws SQLException {
		return new TThreadPoolServer(new TThreadPoolServer.Args(socket)
				.processor(new TCLIService.Processor<>(new HiveServer2StandIn())));
	}

	public static void main(String[] args) throws SQLException, TTransportException {
		int port = Integer.getInteger("port", 10000);
		TServer server = server(new TServerSocket(new InetSocketAddress("127.0.0.1", port)));
		System.out.println("HiveServer2 stand-in listening on 127.0.0.1:" + port);
		server.serve();
	}

	private static TTypeId hiveType(int sqlType) {
		switch (sqlType) {
			case Types.INTEGER: return TTypeId.INT_TYPE;
			case Types.BIGINT: return TTypeId.BIGINT_TYPE;
			case Types.DOUBLE: return TTypeId.DOUBLE_TYPE;
			case Types.BOOLEAN: return TTypeId.BOOLEAN_TYPE;
			default: return TTypeId.STRING_TYPE;
		}
	}

	private static TStatus error(String message, String sqlState) {
		TStatus status = new TStatus(TStatusCode.ERROR_STATUS);
		status.setErrorMessage(message);
		status.setSqlState(sqlState);
		return status;
	}

	private static TStatus unsupported() {
		return error("not supported by this stand-in", null);
	}

	private static THandleIdentifier newHandle() {
		return new THandleIdentifier(bytes(UUID.randomUUID()), bytes(UUID.randomUUID()));
	}

	private static ByteBuffer bytes(UUID uuid) {
		return (ByteBuffer) ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
				.putLong(uuid.getLeastSignificantBits()).flip();
	}

	private static ByteBuffer key(TOperationHandle handle) {
		return ByteBuffer.wrap(handle.getOperationId().getGuid());
	}

	@Override
	public TOpenSessionResp OpenSession(TOpenSessionReq req) {
		// Always answers protocol V7 with a new random handle, whatever the client asks;
		// HiveServer2 settles on the lower of the client's and its own version.
		TOpenSessionResp resp = new TOpenSessionResp(OK, TProtocolVersion.HIVE_CLI_SERVICE_PROTOCOL_V7);
		resp.setSessionHandle(new TSessionHandle(newHandle()));
		return resp;
	}

	@Override
	public TCloseSessionResp CloseSession(TCloseSessionReq req) {
		// The session handle is ignored and its operations stay in the map, while HiveServer2
		// closes a session's operations with it.
		return new TCloseSessionResp(OK);
	}

	@Override
	public TGetInfoResp GetInfo(TGetInfoReq req) {
		// Gives fixed answers: 1.2.1 for CLI_DBMS_VER and one fixed name for every other info
		// type, where HiveServer2 gives each type its own value.
		String value = req.getInfoType() == TGetInfoType.CLI_DBMS_VER ? "1.2.1" : "HiveServer2 stand-in";
		return new TGetInfoResp(OK, TGetInfoValue.stringValue(value));
	}

	@Override
	public synchronized TExecuteStatementResp ExecuteStatement(TExecuteStatementReq req) {
		try (Statement statement = db.createStatement()) {
			// Runs the statement at once and ignores runAsync and confOverlay, unlike HiveServer2,
			// which can return while the statement is still running.
			boolean hasResultSet = statement.execute(req.getStatement());
			TOperationHandle handle = new TOperationHandle(newHandle(), TOperationType.EXECUTE_STATEMENT, hasResultSet);
			if (hasResultSet) {
				operations.put(key(handle), new Operation(statement.getResultSet()));
			}
			TExecuteStatementResp resp = new TExecuteStatementResp(OK);
			resp.setOperationHandle(handle);
			return resp;
		} catch (SQLException e) {
			return new TExecuteStatementResp(error(e.getMessage(), e.getSQLState()));
		}
	}

	@Override
	public TGetOperationStatusResp GetOperationStatus(TGetOperationStatusReq req) {
		// Every handle, even an unknown one, is reported finished; HiveServer2 reports the
		// operation's actual state.
		TGetOperationStatusResp resp = new TGetOperationStatusResp(OK);
		resp.setOperationState(TOperationState.FINISHED_STATE);
		return resp;
	}

	@Override
	public TCloseOperationResp CloseOperation(TCloseOperationReq req) {
		operations.remove(key(req.getOperationHandle()));
		return new TCloseOperationResp(OK);
	}

	@Override
	public TGetResultSetMetadataResp GetResultSetMetadata(TGetResultSetMetadataReq req) {
		Operation op = operations.get(key(req.getOperationHandle()));
		if (op == null) {
			return new TGetResultSetMetadataResp(error("no result set for this operation", null));
		}
		TTableSchema schema = new TTableSchema(new ArrayList<TColumnDesc>());
		for (int i = 0; i < op.names.size(); i++) {
			TTypeDesc type = new TTypeDesc(new ArrayList<TTypeEntry>());
			type.addToTypes(TTypeEntry.primitiveEntry(new TPrimitiveTypeEntry(op.types.get(i))));
			schema.addToColumns(new TColumnDesc(op.names.get(i), type, i + 1));
		}
		TGetResultSetMetadataResp resp = new TGetResultSetMetadataResp(OK);
		resp.setSchema(schema);
		return resp;
	}

	@Override
	public TFetchResultsResp FetchResults(TFetchResultsReq req) {
		// Fetch type 1 asks for the operation's log, which this stand-in doesn't keep.
		if (req.getFetchType() != 0) {
			return new TFetchResultsResp(unsupported());
		}
		Operation op = operations.get(key(req.getOperationHandle()));
		if (op == null) {
			return new TFetchResultsResp(error("no result set for this operation", null));
		}
		synchronized (op) {
			int from = req.getOrientation() == TFetchOrientation.FETCH_FIRST ? 0 : op.fetched;
			int to = (int) Math.min(op.rows.size(), from + req.getMaxRows());
			TRowSet rowSet = new TRowSet(from, new ArrayList<TRow>());
			rowSet.setColumns(new ArrayList<TColumn>());
			for (int c = 0; c < op.names.size(); c++) {
				rowSet.addToColumns(column(op.types.get(c), op.rows.subList(from, to), c));
			}
			op.fetched = to;
			TFetchResultsResp resp = new TFetchResultsResp(OK);
			resp.setHasMoreRows(to < op.rows.size());
			resp.setResults(rowSet);
			return resp;
		}
	}

	// One column of the rows, in the column-based form: its values, with a stand-in value where a
	// row has null, and a bit set in nulls (the lowest bit of each byte first) for each such row.
	@SuppressWarnings("unchecked")
	private static TColumn column(TTypeId type, List<Object[]> rows, int c) {
		// JDBC already gives Integer, Long, Double and Boolean for INT, BIGINT, DOUBLE and BOOLEAN columns.
		Object blank;
		switch (type) {
			case INT_TYPE: blank = 0; break;
			case BIGINT_TYPE: blank = 0L; break;
			case DOUBLE_TYPE: blank = 0.0; break;
			case BOOLEAN_TYPE: blank = false; break;
			default: blank = "";
		}
		List<Object> values = new ArrayList<>();
		byte[] nulls = new byte[(rows.size() + 7) / 8];
		for (int r = 0; r < rows.size(); r++) {
			Object value = rows.get(r)[c];
			if (value == null) {
				nulls[r / 8] |= 1 << (r % 8);
			}
			values.add(value == null ? blank : value);
		}
		List<?> list = values;
		ByteBuffer bitmap = ByteBuffer.wrap(nulls);
		switch (type) {
			case INT_TYPE: return TColumn.i32Val(new TI32Column((List<Integer>) list, bitmap));
			case BIGINT_TYPE: return TColumn.i64Val(new TI64Column((List<Long>) list, bitmap));
			case DOUBLE_TYPE: return TColumn.doubleVal(new TDoubleColumn((List<Double>) list, bitmap));
			case BOOLEAN_TYPE: return TColumn.boolVal(new TBoolColumn((List<Boolean>) list, bitmap));
			default: return TColumn.stringVal(new TStringColumn((List<String>) list, bitmap));
		}
	}

	@Override
	public TGetTypeInfoResp GetTypeInfo(TGetTypeInfoReq req) {
		// This call and every one after it return an error status, including the metadata and
		// cancel requests that HiveServer2 serves.
		return new TGetTypeInfoResp(unsupported());
	}

	@Override
	public TGetCatalogsResp GetCatalogs(TGetCatalogsReq req) {
		return new TGetCatalogsResp(unsupported());
	}

	@Override
	public TGetSchemasResp GetSchemas(TGetSchemasReq req) {
		return new TGetSchemasResp(unsupported());
	}

	@Override
	public TGetTablesResp GetTables(TGetTablesReq req) {
		return new TGetTablesResp(unsupported());
	}

	@Override
	public TGetTableTypesResp GetTableTypes(TGetTableTypesReq req) {
		return new TGetTableTypesResp(unsupported());
	}

	@Override
	public TGetColumnsResp GetColumns(TGetColumnsReq req) {
		return new TGetColumnsResp(unsupported());
	}

	@Override
	public TGetFunctionsResp GetFunctions(TGetFunctionsReq req) {
		return new TGetFunctionsResp(unsupported());
	}

	@Override
	public TCancelOperationResp CancelOperation(TCancelOperationReq req) {
		return new TCancelOperationResp(unsupported());
	}

	@Override
	public TGetDelegationTokenResp GetDelegationToken(TGetDelegationTokenReq req) {
		return new TGetDelegationTokenResp(unsupported());
	}

	@Override
	public TCancelDelegationTokenResp CancelDelegationToken(TCancelDelegationTokenReq req) {
		return new TCancelDelegationTokenResp(unsupported());
	}

	@Override
	public TRenewDelegationTokenResp RenewDelegationToken(TRenewDelegationTokenReq req) {
		return new TRenewDelegationTokenResp(unsupported());
	}
}
