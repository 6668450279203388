// Stand-in for requery-android's DatabaseSource (io.requery.android.sqlite.DatabaseSource): requery-android is not
// served. An SQLiteOpenHelper that hands requery core (io.requery:requery, served) a JDBC connection over Android
// SQLite (SqliteJdbc) and creates the model's tables with requery's SchemaModifier. Upgrades add missing tables only
// (the real one also adds missing columns).
package io.requery.android.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.requery.meta.EntityModel;
import io.requery.sql.Configuration;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.ConnectionProvider;
import io.requery.sql.SchemaModifier;
import io.requery.sql.TableCreationMode;
import io.requery.sql.platform.SQLite;

import java.sql.Connection;

public class DatabaseSource extends SQLiteOpenHelper implements ConnectionProvider {
    private final EntityModel model;
    private boolean loggingEnabled;
    private Configuration configuration;
    private SQLiteDatabase db;
    private Connection connection;

    public DatabaseSource(Context context, EntityModel model, String name, int version) {
        super(context, name, null, version);
        this.model = model;
    }

    public void setLoggingEnabled(boolean enable) {
        loggingEnabled = enable;
    }

    /** Subclasses add their settings after calling this. */
    protected void onConfigure(ConfigurationBuilder builder) {
        if (loggingEnabled) {
            builder.useDefaultLogging();
        }
    }

    public synchronized Configuration getConfiguration() {
        if (configuration == null) {
            ConfigurationBuilder builder = new ConfigurationBuilder(this, model)
                    .setPlatform(new SQLite())
                    .setBatchUpdateSize(1000);
            onConfigure(builder);
            configuration = builder.build();
        }
        return configuration;
    }

    @Override
    public synchronized Connection getConnection() {
        if (db == null) {
            db = getWritableDatabase();
        }
        if (connection == null) {
            connection = SqliteJdbc.connection(db);
        }
        return connection;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys = ON");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        new SchemaModifier(getConfiguration()).createTables(TableCreationMode.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        new SchemaModifier(getConfiguration()).createTables(TableCreationMode.CREATE_NOT_EXISTS);
    }
}
