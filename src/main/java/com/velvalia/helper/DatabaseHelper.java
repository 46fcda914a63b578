/*
 * Gives the process a single shared SQLite helper, created on first use. Static methods reach it
 * through db(context) to insert, update, delete and query rows in camera and tabPara, while
 * instance methods read the PIN row and replace the database file from a backup. queryCameras
 * turns each selected row into a P2PDevParam by column position, and the single-camera lookups
 * take its first result. close() is overridden to do nothing, so the connection stays open;
 * importDB closes it through the superclass before overwriting the file. Lookups that find nothing
 * give 0, null, an empty list or an unfilled param, not an exception.
 */
package com.velvalia.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.velvalia.PinCodeParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The local store: one row per camera in table camera, and the PIN lock in the single row of
 * tabPara ("" or a flag digit followed by the PIN, "11234" = on). Rows come back in _id order, which
 * is the order of the camera list. All values go in as parameters.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The constructor opens the database under this name, and importDB uses the same name to find
     * the file to overwrite.
     */
    public static final String DATABASE_NAME = "camera.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CAMERA = "camera";
    private static final String TABLE_PARA = "tabPara";

    /**
     * The single helper; getInstance is synchronized so two threads cannot each create a helper on
     * the same file.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Holds only the application context, so the process-wide helper does not keep an activity
        // alive.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns that addCamera or the update methods leave out take these defaults: '' for the
        // admin password, model and mac, 0 for authorization, 1 for intercom_amp, and -1 for the
        // two index columns.
        db.execSQL("CREATE TABLE " + TABLE_CAMERA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cam_name TEXT, did TEXT,"
                + " view_pwd TEXT, admin_pwd TEXT DEFAULT '', model TEXT DEFAULT '', authorization INTEGER DEFAULT 0,"
                + " snapshot BLOB, intercom_amp REAL DEFAULT 1, mac TEXT DEFAULT '',"
                + " door_chime_unlock_index INTEGER DEFAULT -1, quad_view_index INTEGER DEFAULT -1)");
        db.execSQL("CREATE TABLE " + TABLE_PARA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pin_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Main calls this on the shared instance while workers may still write, so the connection is
     * left open: the helper reopens it on demand anyway.
     */
    @Override
    public synchronized void close() {
    }

    /** Copies a backup file over the database and reopens it. */
    public synchronized boolean importDB(Context context, String srcPath) {
        // A missing path or a directory returns false before the open database is touched.
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        // Calls the superclass because the overridden close() does nothing; this really closes the
        // connection before the file underneath it is replaced.
        super.close();
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(context.getDatabasePath(DATABASE_NAME))) {
            byte[] buffer = new byte[8192];
            int n;
            // read() returns -1 at end of file, which ends the copy.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Returns false with the connection still closed; the next access reopens whatever the
            // file holds then.
            return false;
        }
        // Reopens at once, so later calls see the imported data.
        return getWritableDatabase() != null;
    }

    private static SQLiteDatabase db(Context context) {
        // Static callers pass any context and reach the same shared connection as the instance
        // methods.
        return getInstance(context).getWritableDatabase();
    }

    // --- PIN ---

    public int getPinCodeCount() {
        // A count of 0 means there is no PIN row yet, so updatePinCode has nothing to change and
        // setPinCode's insert is needed.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_PARA, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public PinCodeParam getPinCode() {
        PinCodeParam param = new PinCodeParam();
        // Reads only the row with the lowest _id. With no row, the param keeps PinCodeParam's own
        // defaults; a stored NULL comes back as "".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT _id, pin_code FROM " + TABLE_PARA + " ORDER BY _id LIMIT 1", null)) {
            if (c.moveToFirst()) {
                param.setIndex(c.getLong(0));
                param.setPinCode(c.getString(1) == null ? "" : c.getString(1));
            }
        }
        return param;
    }

    public static long setPinCode(Context context, String pin) {
        ContentValues values = new ContentValues();
        values.put("pin_code", pin);
        // Returns the new row's id, or -1 on failure as SQLiteDatabase.insert does; updatePinCode
        // later takes that id.
        return db(context).insert(TABLE_PARA, null, values);
    }

    public static void updatePinCode(Context context, String pin, long id) {
        ContentValues values = new ContentValues();
        values.put("pin_code", pin);
        // An id with no row updates nothing and reports nothing.
        db(context).update(TABLE_PARA, values, "_id=?", new String[] {String.valueOf(id)});
    }

    // --- cameras ---

    public static long addCamera(Context context, String name, String did, String viewPwd) {
        // Short form: empty admin password and model, authorization 0 (not yet mapped at the push
        // server) and no snapshot.
        return addCamera(context, name, did, viewPwd, "", "", 0, null);
    }

    public static long addCamera(Context context, String name, String did, String viewPwd, String adminPwd,
                                 String model, int authorization, byte[] snapshotJpeg) {
        ContentValues values = new ContentValues();
        values.put("cam_name", name);
        values.put("did", did);
        values.put("view_pwd", viewPwd);
        // A null admin password or model is stored as '' to match the column defaults, while name,
        // DID and view password go in as given.
        values.put("admin_pwd", adminPwd == null ? "" : adminPwd);
        values.put("model", model == null ? "" : model);
        values.put("authorization", authorization);
        // A null array stores SQL NULL, which queryCameras reads back as a null blob.
        values.put("snapshot", snapshotJpeg);
        // AUTOINCREMENT gives the new row an _id above every earlier one, never reused, so a new
        // camera sorts last in the list.
        return db(context).insert(TABLE_CAMERA, null, values);
    }

    public static void updateCamera(Context context, String name, String did, String viewPwd, long id) {
        ContentValues values = new ContentValues();
        values.put("cam_name", name);
        values.put("did", did);
        values.put("view_pwd", viewPwd);
        // updateRow's count of changed rows is 0 when no camera has this id.
        updateRow(context, values, id);
    }

    public static void updateCameraViewPassword(Context context, String viewPwd, long id) {
        ContentValues values = new ContentValues();
        values.put("view_pwd", viewPwd);
        updateRow(context, values, id);
    }

    /** Returns the number of rows changed. */
    public static long updateCameraAdminPassword(Context context, String adminPwd, long id) {
        ContentValues values = new ContentValues();
        values.put("admin_pwd", adminPwd == null ? "" : adminPwd);
        return updateRow(context, values, id);
    }

    public static void updateModelName(Context context, String model, long id) {
        ContentValues values = new ContentValues();
        values.put("model", model);
        updateRow(context, values, id);
    }

    public static long updateOfflineSnapshot(Context context, Bitmap snapshot, long id) {
        ContentValues values = new ContentValues();
        values.put("snapshot", P2PDevParam.encodeSnapshot(snapshot));
        return updateRow(context, values, id);
    }

    /** status is 1 once the camera is mapped at the push server, else 0. */
    public static void updateFcmRegisterStatus(Context context, int status, long id) {
        ContentValues values = new ContentValues();
        values.put("authorization", status);
        updateRow(context, values, id);
    }

    private static int updateRow(Context context, ContentValues values, long id) {
        // The id is bound as a string parameter; SQLite compares it with the integer key by value.
        return db(context).update(TABLE_CAMERA, values, "_id=?", new String[] {String.valueOf(id)});
    }

    public static void delete(Context context, int id) {
        db(context).delete(TABLE_CAMERA, "_id=?", new String[] {String.valueOf(id)});
    }

    public static void deleteAllCameras(Context context) {
        // Removes every camera but keeps the AUTOINCREMENT counter, so cameras added later get ids
        // after the deleted ones.
        db(context).delete(TABLE_CAMERA, null, null);
    }

    public static int getDevicesCount(Context context) {
        try (Cursor c = db(context).rawQuery("SELECT COUNT(*) FROM " + TABLE_CAMERA, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static String getAdminPassword(Context context, String did) {
        // If a DID appears in more than one row, the one with the lowest _id wins; no match gives
        // null.
        try (Cursor c = db(context).rawQuery("SELECT admin_pwd FROM " + TABLE_CAMERA + " WHERE did=? ORDER BY _id LIMIT 1", new String[] {did})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static int getAuthorization(Context context, String did) {
        try (Cursor c = db(context).rawQuery("SELECT authorization FROM " + TABLE_CAMERA + " WHERE did=? ORDER BY _id LIMIT 1", new String[] {did})) {
            // No match gives 0, the same value as a camera not mapped at the push server.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static List<P2PDevParam> getCameraList(Context context) {
        return queryCameras(context, null, null, null);
    }

    public static P2PDevParam getCameraByDid(Context context, String did) {
        // The limit "1" with _id ascending returns the earliest row with this DID, or null.
        List<P2PDevParam> list = queryCameras(context, "did=?", new String[] {did}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static P2PDevParam getFirstCamera(Context context) {
        List<P2PDevParam> list = queryCameras(context, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<P2PDevParam> queryCameras(Context context, String selection, String[] args, String limit) {
        List<P2PDevParam> list = new ArrayList<>();
        // The getters below read by position in this column array, so a new column goes in both
        // places at the same index.
        try (Cursor c = db(context).query(TABLE_CAMERA, new String[] {"_id", "cam_name", "did", "view_pwd", "model",
                        "authorization", "snapshot", "intercom_amp", "mac", "door_chime_unlock_index", "quad_view_index"},
                selection, args, null, null, "_id ASC", limit)) {
            while (c.moveToNext()) {
                P2PDevParam param = new P2PDevParam();
                param.setIndex(c.getLong(0));
                param.setCamName(c.getString(1));
                param.setDID(c.getString(2));
                param.setViewPassword(c.getString(3));
                param.setModel(c.getString(4));
                param.setAuthorized(c.getInt(5));
                param.setSnapshot(c.getBlob(6));
                // A row that never had its amplification set reads the column default, 1.
                param.setIntercomAmplification(c.getFloat(7));
                param.setMacAddress(c.getString(8));
                // Both index columns read -1 until something writes them.
                param.setDoorChimeUnlockIndex(c.getInt(9));
                param.setFourQuadViewIndex(c.getInt(10));
                list.add(param);
            }
        }
        return list;
    }
}
