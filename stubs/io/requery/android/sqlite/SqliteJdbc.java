// Part of the requery-android DatabaseSource stand-in: the JDBC calls requery core makes, answered by Android SQLite
// (the real library has its own SqliteConnection classes). Built as java.lang.reflect.Proxy objects; a JDBC method not
// listed here throws SQLFeatureNotSupportedException.
package io.requery.android.sqlite;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

final class SqliteJdbc {
    private SqliteJdbc() {
    }

    static Connection connection(SQLiteDatabase db) {
        // SQLite transactions belong to the thread; this marks the ones begun through this connection
        ThreadLocal<Boolean> inTransaction = ThreadLocal.withInitial(() -> false);
        return proxy(Connection.class, (self, m, args) -> {
            switch (m.getName()) {
                case "getAutoCommit":
                    return !inTransaction.get();
                case "setAutoCommit":
                    if (!(Boolean) args[0] && !inTransaction.get()) {
                        db.beginTransaction();
                        inTransaction.set(true);
                    } else if ((Boolean) args[0] && inTransaction.get()) {
                        end(db, inTransaction, true);
                    }
                    return null;
                // Either call ends the transaction and turns auto-commit back on, so getAutoCommit
                // then returns true and later statements run outside any transaction until
                // setAutoCommit(false) is called again; a JDBC connection instead stays in
                // manual-commit mode and throws when either is called in auto-commit mode, which
                // here does nothing.
                case "commit":
                case "rollback":
                    if (inTransaction.get()) {
                        end(db, inTransaction, m.getName().equals("commit"));
                    }
                    return null;
                case "createStatement":
                    return statement(Statement.class, db, null);
                case "prepareStatement":
                    // Only the SQL is read: a generated-keys flag or key column names passed to
                    // prepareStatement are ignored, and every insert run through the statement
                    // reports its row id as the key.
                    return statement(PreparedStatement.class, db, (String) args[0]);
                case "getMetaData":
                    return metaData(self);
                // isClosed stays false even after close, whereas JDBC gives true once a connection
                // is closed.
                case "isClosed":
                case "isReadOnly":
                    return false;
                case "getTransactionIsolation":
                    return Connection.TRANSACTION_SERIALIZABLE;
                case "close": // the database stays open for the next use, as in requery-android
                case "setTransactionIsolation":
                case "clearWarnings":
                case "getWarnings":
                    return null;
                default:
                    throw unsupported(m);
            }
        });
    }

    private static void end(SQLiteDatabase db, ThreadLocal<Boolean> inTransaction, boolean commit) {
        if (commit) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        inTransaction.set(false);
    }

    private static DatabaseMetaData metaData(Object connection) {
        return proxy(DatabaseMetaData.class, (self, m, args) -> {
            switch (m.getName()) {
                case "getConnection":
                    return connection;
                case "getDatabaseProductName":
                    return "SQLite";
                case "getIdentifierQuoteString":
                    return "\"";
                case "supportsTransactions":
                case "supportsGetGeneratedKeys":
                    return true;
                case "supportsBatchUpdates":
                    return false;
                default:
                    throw unsupported(m);
            }
        });
    }

    /** a Statement (sql null) or PreparedStatement (sql given) */
    private static <S extends Statement> S statement(Class<S> type, SQLiteDatabase db, String preparedSql) {
        List<Object> params = new ArrayList<>();
        Object[] result = new Object[2]; // [0] ResultSet of the last query or generated keys, [1] update count
        return proxy(type, (self, m, args) -> {
            String name = m.getName();
            if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer
                    && m.getDeclaringClass() == PreparedStatement.class) {
                int index = (Integer) args[0] - 1;
                while (params.size() <= index) {
                    params.add(null);
                }
                params.set(index, name.equals("setNull") ? null : args[1]);
                return null;
            }
            String sql = preparedSql != null ? preparedSql : args != null && args.length > 0 ? (String) args[0] : null;
            switch (name) {
                case "executeQuery":
                    result[0] = resultSet(self, query(db, sql, params));
                    return result[0];
                case "executeUpdate":
                case "execute":
                    // Only SQL beginning with select counts as a query here; JDBC's execute
                    // returns true for any statement that yields rows, such as one beginning with
                    // with, which here takes the update path instead.
                    if (name.equals("execute") && sql.trim().toLowerCase().startsWith("select")) {
                        result[0] = resultSet(self, query(db, sql, params));
                        result[1] = -1;
                        return true;
                    }
                    try (SQLiteStatement statement = db.compileStatement(sql)) {
                        bind(statement, params);
                        if (sql.trim().toLowerCase().startsWith("insert")) {
                            long rowId = statement.executeInsert();
                            MatrixCursor keys = new MatrixCursor(new String[]{"last_insert_rowid()"});
                            keys.addRow(new Object[]{rowId});
                            result[0] = resultSet(self, keys);
                            result[1] = rowId == -1 ? 0 : 1;
                        } else {
                            result[1] = statement.executeUpdateDelete();
                        }
                    }
                    return name.equals("execute") ? false : result[1];
                case "getGeneratedKeys":
                // Returns whatever set was stored last even when the current result is an update
                // count: after an insert it is the generated-keys set, after another update any
                // set stored earlier, where JDBC's getResultSet gives null for an update count.
                case "getResultSet":
                    return result[0];
                case "getUpdateCount":
                    return result[1] == null ? -1 : result[1];
                case "clearParameters":
                    params.clear();
                    return null;
                case "isClosed":
                    return false;
                // Closing the statement leaves the stored result set's cursor open, whereas JDBC
                // closes a statement's current ResultSet with it, and isClosed stays false
                // afterwards.
                case "close":
                case "setQueryTimeout":
                case "setFetchSize":
                case "setMaxRows":
                case "clearWarnings":
                case "getWarnings":
                    return null;
                default:
                    throw unsupported(m);
            }
        });
    }

    private static Cursor query(SQLiteDatabase db, String sql, List<Object> params) {
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            bind(query, params);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    private static void bind(SQLiteProgram program, List<Object> params) {
        for (int i = 0; i < params.size(); i++) {
            Object value = params.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }

    private static ResultSet resultSet(Object statement, Cursor cursor) {
        int[] lastColumn = {0};
        return proxy(ResultSet.class, (self, m, args) -> {
            String name = m.getName();
            if (name.startsWith("get") && args != null && args.length == 1) {
                int column = args[0] instanceof Integer ? (Integer) args[0] - 1 : column(cursor, (String) args[0]);
                lastColumn[0] = column;
                boolean isNull = cursor.isNull(column);
                switch (m.getReturnType().getName()) {
                    case "int":
                        return cursor.getInt(column);
                    case "long":
                        return cursor.getLong(column);
                    case "short":
                        return cursor.getShort(column);
                    case "byte":
                        return (byte) cursor.getInt(column);
                    case "boolean":
                        return cursor.getInt(column) != 0;
                    case "float":
                        return cursor.getFloat(column);
                    case "double":
                        return cursor.getDouble(column);
                    case "[B":
                        return isNull ? null : cursor.getBlob(column);
                    case "java.lang.String":
                        return isNull ? null : cursor.getString(column);
                    case "java.lang.Object":
                        switch (cursor.getType(column)) {
                            case Cursor.FIELD_TYPE_NULL: return null;
                            case Cursor.FIELD_TYPE_INTEGER: return cursor.getLong(column);
                            case Cursor.FIELD_TYPE_FLOAT: return cursor.getDouble(column);
                            case Cursor.FIELD_TYPE_BLOB: return cursor.getBlob(column);
                            default: return cursor.getString(column);
                        }
                    default:
                        throw unsupported(m);
                }
            }
            switch (name) {
                case "next":
                    return cursor.moveToNext();
                case "wasNull":
                    return cursor.isNull(lastColumn[0]);
                case "findColumn":
                    return column(cursor, (String) args[0]) + 1;
                case "getStatement":
                    return statement;
                case "getMetaData":
                    return proxy(ResultSetMetaData.class, (md, mm, a) -> {
                        switch (mm.getName()) {
                            case "getColumnCount":
                                return cursor.getColumnCount();
                            case "getColumnName":
                            case "getColumnLabel":
                                return cursor.getColumnName((Integer) a[0] - 1);
                            default:
                                throw unsupported(mm);
                        }
                    });
                case "isClosed":
                    return cursor.isClosed();
                case "close":
                    cursor.close();
                    return null;
                case "setFetchSize":
                case "clearWarnings":
                case "getWarnings":
                    return null;
                default:
                    throw unsupported(m);
            }
        });
    }

    private static int column(Cursor cursor, String name) throws SQLException {
        int column = cursor.getColumnIndex(name);
        if (column < 0) {
            throw new SQLException("no column " + name);
        }
        return column;
    }

    private static SQLFeatureNotSupportedException unsupported(Method m) {
        return new SQLFeatureNotSupportedException(m.getDeclaringClass().getSimpleName() + "." + m.getName());
    }

    private interface Handler {
        Object handle(Object self, Method m, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        InvocationHandler invocation = (self, m, args) -> {
            switch (m.getName()) {
                case "toString":
                    return type.getSimpleName() + "@SQLite";
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                case "isWrapperFor":
                    return false;
            }
            return handler.handle(self, m, args);
        };
        return (T) Proxy.newProxyInstance(SqliteJdbc.class.getClassLoader(), new Class<?>[]{type}, invocation);
    }
}
