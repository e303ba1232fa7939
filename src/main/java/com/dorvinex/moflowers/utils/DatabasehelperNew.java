/*
 * Ships a prebuilt SQLite file from the app's assets and reads it. createDataBase tries to open
 * the database file and, only if that fails, copies the asset of the same name over it; the query
 * methods then read through the helper's own connection. onCreate and onUpgrade do nothing, so the
 * tables exist only once the asset has been copied, and createDataBase has to run before any query
 * creates the file. openDataBase keeps a separate read-write handle in db, which close shuts along
 * with the helper's connection.
 */
package com.dorvinex.moflowers.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dorvinex.moflowers.models.Vocabullary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabasehelperNew extends SQLiteOpenHelper {
    public static final String TAG = "DatabasehelperNew";
    public static int flag = 0;
    String databaseFilePath = "";
    static String databaseName = "android.db";
    private final Context myContext;
    private String DB_PATH;
    private SQLiteDatabase db;

    public DatabasehelperNew(Context context) {
        super(context, databaseName, null, 1);
        this.myContext = context;

        // The directory is built from the package name rather than asked of the Context; it is
        // created if absent, and mkdir makes only this last level.
        DB_PATH = "/data/data/" + myContext.getPackageName() + "/databases/";
        ContextWrapper context1 = new ContextWrapper(context);
        databaseFilePath = DB_PATH + databaseName;
        File f = new File(DB_PATH);
        if (!f.exists()) {
            f.mkdir();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDataBase() {
        // Any file that SQLite can open read-write counts as present, so an existing file is never
        // replaced by the asset.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper first creates the databases directory and an empty file,
            // which is closed again before the copy replaces it.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is fatal here, but copyDataBase catches the IOException of its
                // copy, so this branch is reached only when closing a stream fails.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(databaseFilePath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // No database yet; createDataBase copies the asset.
        }
        if (checkDB != null) {
            checkDB.close();
        }

        // checkDB is non-null only when openDatabase returned normally, the sole case reported as
        // existing.
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {

        Log.i("Database",
                "New database is being copied to device!");
        // Copies in 1024-byte blocks, writing only the count actually read so the last partial
        // block is not padded; the loop ends when read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;

        InputStream myInput = null;
        try {
            myInput = myContext.getAssets().open(databaseName);
            myOutput = new FileOutputStream(DB_PATH + databaseName);
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            Log.i("Database", "New database has been copied to device!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded, output first and input
            // second.
            if (myOutput != null) {
                myOutput.close();
            }
            if (myInput != null) {
                myInput.close();
            }
        }
    }

    /**
     * Opens the file directly, not through the helper, and keeps the handle in db; SQLiteException
     * propagates if the file cannot be opened.
     */
    public void openDataBase() {
        String myPath = DB_PATH + databaseName;
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDataBase, if one was opened, before the helper's own connection.
     */
    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
        }
        super.close();
    }

    /**
     * Counts rows by running SELECT * and reading the cursor's count, so every row of word is
     * queried; an empty table gives 0.
     */
    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String strSQL = "SELECT  * FROM word";
        Cursor cursor = db.rawQuery(strSQL, null);
        int cr = cursor.getCount();
        cursor.close();
        return cr;
    }

    /**
     * A null where clause deletes every row of Cart_Master.
     */
    public void deleteViewCart() {
        getWritableDatabase().delete("Cart_Master", null, null);
    }

    /**
     * Builds one Vocabullary per row of word in query order; an empty table gives an empty list.
     * The id comes from column 0, MainPk, while the other fields are looked up by column name.
     */
    public ArrayList<Vocabullary> getVocabullarys() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Vocabullary> list = new ArrayList<Vocabullary>();
        String strSQL = "SELECT  MainPk, Spelling, Description, LongDesc  FROM word";
        Cursor c = db.rawQuery(strSQL, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Vocabullary vocabullary = new Vocabullary();
                    vocabullary.setSpelling(c.getString(c.getColumnIndex("Spelling")));
                    vocabullary.setDescription(c.getString(c.getColumnIndex("Description")));
                    vocabullary.setLongDesc(c.getString(c.getColumnIndex("LongDesc")));
                    vocabullary.setId(c.getInt(0));
                    list.add(vocabullary);
                } while (c.moveToNext());
            }
            c.close();
        }
        return list;
    }

    /**
     * Same pattern for table GK: column 0, ID, becomes the id, and ans is kept as stored text
     * without being matched against A to D here.
     */
    public ArrayList<QuizQuestionlist> getQuizQuestionlists() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<QuizQuestionlist> list = new ArrayList<QuizQuestionlist>();
        // Select All Query
        String strSQL = "SELECT  ID, Que, A, B, C, D, ans  FROM GK";
        Cursor c = db.rawQuery(strSQL, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    QuizQuestionlist qq = new QuizQuestionlist();
                    qq.setStrQuestion(c.getString(c.getColumnIndex("Que")));
                    qq.setStrAns_A(c.getString(c.getColumnIndex("A")));
                    qq.setStrAns_B(c.getString(c.getColumnIndex("B")));
                    qq.setStrAns_C(c.getString(c.getColumnIndex("C")));
                    qq.setStrAns_D(c.getString(c.getColumnIndex("D")));
                    qq.setRightAns(c.getString(c.getColumnIndex("ans")));
                    qq.setId(c.getInt(0));
                    list.add(qq);

                } while (c.moveToNext());
            }
            c.close();
        }
        return list;
    }

}
