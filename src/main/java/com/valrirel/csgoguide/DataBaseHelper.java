/*
 * Wraps one SQLite file named after an assets folder. createDataBase builds the file from that
 * folder's scripts, openDataBase opens it with the chosen flags, and the query methods return
 * cursors over it. Calls must come in that order, because query uses myDataBase, which stays null
 * until openDataBase runs. close releases the file. Subclasses pass their own folder and flags
 * through the protected constructor.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

/**
 * The guide's database. It is built once, the first time, from the SQL files in assets/guide/ and
 * then opened read-only.
 */
public class DataBaseHelper {

	private final Context context;
	private final String folder;
	private final int openFlags;
	/**
	 * Null until openDataBase, and every query method reads it.
	 */
	protected SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this(context, "guide", SQLiteDatabase.OPEN_READONLY);
	}

	protected DataBaseHelper(Context context, String folder, int openFlags) {
		this.context = context;
		this.folder = folder;
		this.openFlags = openFlags;
	}

	private File getFile() {
		return context.getDatabasePath(folder + ".db");
	}

	/**
	 * Runs every statement of assets/<folder>/*.sql, in name order, when the database file does
	 * not exist yet. Each statement ends with ';' at the end of a line.
	 */
	public void createDataBase() throws IOException {
		File file = getFile();
		// An existing file is kept as it is, so changed scripts do not reach a device that already
		// has the database.
		if (file.exists()) {
			return;
		}
		// Makes sure the databases directory exists before SQLite creates the file in it.
		file.getParentFile().mkdirs();
		String[] names = context.getAssets().list(folder);
		// Scripts run in name order, so a script that creates a table must sort before one that
		// fills it.
		Arrays.sort(names);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			// All scripts share one transaction. If a statement throws, endTransaction runs
			// without setTransactionSuccessful and rolls everything back.
			db.beginTransaction();
			for (String name : names) {
				InputStream in = context.getAssets().open(folder + "/" + name);
				// A delimiter is a semicolon, then optional whitespace, then a newline or the end
				// of input. So in "INSERT INTO t VALUES ('a;b');\n" only the final semicolon
				// splits, and the statement reaches execSQL without it.
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*(\\n|$)");
				while (scanner.hasNext()) {
					String statement = scanner.next().trim();
					// Blank pieces, such as trailing whitespace after the last delimiter, are
					// skipped.
					if (!statement.isEmpty()) {
						db.execSQL(statement);
					}
				}
				in.close();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(getFile().getPath(), null, openFlags);
	}

	public void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
	}

	/**
	 * rawQuery binds only strings, so each argument is passed through String.valueOf; an int id 5
	 * is bound as "5".
	 */
	protected Cursor query(String sql, Object... args) {
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = String.valueOf(args[i]);
		}
		return myDataBase.rawQuery(sql, values);
	}

	public Cursor getMaps() {
		return query("SELECT _id, name FROM maps ORDER BY _id");
	}

	public Cursor getSingleMap(int id) {
		return query("SELECT * FROM maps WHERE _id = ?", id);
	}

	/**
	 * which: 1 smokes, 2 flashbangs, 3 molotovs.
	 */
	public Cursor getSpots(int map, int which) {
		// Any value other than 1 or 2 selects molotovs. The table name goes into the SQL text
		// because table names cannot be bound as parameters.
		String table = which == 1 ? "smokes" : which == 2 ? "flashbangs" : "molotovs";
		return query("SELECT _id, name FROM " + table + " WHERE map = ? ORDER BY _id", map);
	}

	public Cursor getSingleSmoke(int map, int spot) {
		return query("SELECT * FROM smokes WHERE map = ? AND _id = ?", map, spot);
	}

	public Cursor getSingleFlashbang(int map, int spot) {
		return query("SELECT * FROM flashbangs WHERE map = ? AND _id = ?", map, spot);
	}

	public Cursor getSingleMolotov(int map, int spot) {
		return query("SELECT * FROM molotovs WHERE map = ? AND _id = ?", map, spot);
	}

	/**
	 * side: 2 CT, 3 T; rows with side 1 belong to both.
	 */
	public Cursor getWeapons(int side, int category) {
		// For side 3 this keeps rows whose side is 1 or 3, so shared weapons appear for both
		// sides.
		return query("SELECT _id, name FROM weapons WHERE side IN (1, ?) AND category = ? ORDER BY _id", side, category);
	}

	public Cursor getGear(int side) {
		return query("SELECT _id, name FROM gear WHERE side IN (1, ?) ORDER BY _id", side);
	}

	public Cursor getNades(int side) {
		return query("SELECT _id, name FROM nades WHERE side IN (1, ?) ORDER BY _id", side);
	}

	public Cursor getKnives(int gearId) {
		return query("SELECT _id, name FROM knives WHERE gear = ? ORDER BY _id", gearId);
	}

	public Cursor getWeaponId(int id) {
		return query("SELECT * FROM weapons WHERE _id = ?", id);
	}

	public Cursor getGearId(int id) {
		return query("SELECT * FROM gear WHERE _id = ?", id);
	}

	public Cursor getNadeId(int id) {
		return query("SELECT * FROM nades WHERE _id = ?", id);
	}

	public Cursor getRanks() {
		return query("SELECT name, path FROM ranks ORDER BY _id");
	}

	public Cursor getSecondaryRanks() {
		return query("SELECT name, rank, image FROM secondary_ranks ORDER BY _id");
	}

	public Cursor getSkins(int weaponId) {
		return query("SELECT SkinId, SkinName, Rarity FROM skins WHERE WeaponId = ? ORDER BY SkinId", weaponId);
	}
}
