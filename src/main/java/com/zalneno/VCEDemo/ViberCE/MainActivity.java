package com.zalneno.VCEDemo.ViberCE;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.zalneno.VCEDemo.R;

/**
 * Lists the Viber contacts on the device, one row each with the name and the number.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The same selection and sort order DashBoard uses to count Viber contacts.
     */
    static final String[] PROJECTION = {ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1};
    static final String SELECTION = ContactsContract.Data.MIMETYPE + " = ?";
    static final String[] SELECTION_ARGS = {"vnd.android.cursor.item/vnd.com.viber.voip.viber_out_call_viber"};
    static final String SORT_ORDER = ContactsContract.Data.DATA2;

    private SimpleCursorAdapter adapter;

    /**
     * Queries the Viber contact rows. The result may be null when the provider is unavailable.
     */
    static Cursor queryViberContacts(ContentResolver resolver) {
        return resolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listContacts = findViewById(R.id.list_contacts);
        listContacts.setEmptyView(findViewById(R.id.text_contacts_empty));
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
                queryViberContacts(getContentResolver()),
                new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listContacts.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor closes the old cursor.
        adapter.changeCursor(null);
    }
}
