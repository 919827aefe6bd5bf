// Stand-in for the device's contacts provider (authority com.android.contacts): contact data
// rows kept in an in-memory SQLite database. Serves ContactsContract.Data (all rows) and
// ContactsContract.CommonDataKinds.Phone (the phone-number rows). Register it with
// Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts") and fill it
// through the ContentResolver.
package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

public class ContactsProvider extends ContentProvider {

    private static final String TABLE = "data";

    private static final int DATA = 1;
    private static final int PHONES = 2;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Applies the caller's projection, selection, arguments and sort order; on the phone URI the
     * selection is narrowed to the phone rows, their mimetype passed as the first argument.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (match(uri) == PHONES) {
            String scope = Data.MIMETYPE + " = ?";
            selection = TextUtils.isEmpty(selection) ? scope : scope + " AND (" + selection + ")";
            int extra = selectionArgs == null ? 0 : selectionArgs.length;
            String[] args = new String[1 + extra];
            args[0] = Phone.CONTENT_ITEM_TYPE;
            if (extra > 0) {
                System.arraycopy(selectionArgs, 0, args, 1, extra);
            }
            selectionArgs = args;
        }
        return databaseHelper.getReadableDatabase().query(TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == PHONES ? Phone.CONTENT_TYPE : Data.CONTENT_TYPE;
    }

    /** Adds a data row; only the Data URI takes inserts. Returns the new row's URI. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != DATA) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = databaseHelper.getWritableDatabase().insertOrThrow(TABLE, null, values);
        return ContentUris.withAppendedId(Data.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app does not update contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app does not delete contacts");
    }

    private static int match(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /** An in-memory database, so every provider instance starts empty. */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Data.RAW_CONTACT_ID + " INTEGER, "
                    + Data.CONTACT_ID + " INTEGER, "
                    + Data.MIMETYPE + " TEXT, "
                    + Data.DISPLAY_NAME + " TEXT, "
                    + Data.DATA1 + " TEXT, "
                    + Data.DATA2 + " TEXT, "
                    + Data.DATA3 + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
