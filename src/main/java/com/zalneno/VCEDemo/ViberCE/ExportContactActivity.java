package com.zalneno.VCEDemo.ViberCE;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalneno.VCEDemo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Export screen: asks for a file name and writes the Viber contacts as name,number lines into
 * "Viber Contact Export" on external storage, the folder DashBoard opens.
 */
public class ExportContactActivity extends AppCompatActivity {

    private EditText editFileName;
    private TextView textExportResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_contact);

        editFileName = findViewById(R.id.edit_file_name);
        textExportResult = findViewById(R.id.text_export_result);
        Button btnExport = findViewById(R.id.btn_export);
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    /**
     * An empty name is refused on the field and nothing is written. Otherwise the file
     * name.csv replaces any file of that name, and the result line gives its path and row count.
     */
    private void export() {
        String name = editFileName.getText().toString().trim();
        if (name.isEmpty()) {
            editFileName.setError(getString(R.string.export_empty_name));
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Viber Contact Export");
        dir.mkdirs();
        File file = new File(dir, name + ".csv");
        int count = 0;
        try (Cursor cursor = MainActivity.queryViberContacts(getContentResolver());
             Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // A null cursor (no contacts provider) writes an empty file.
            while (cursor != null && cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1));
                writer.write(csvField(displayName) + "," + csvField(number) + "\n");
                count++;
            }
            textExportResult.setText(getString(R.string.export_done, count, file.getAbsolutePath()));
        } catch (IOException e) {
            textExportResult.setText(getString(R.string.export_failed, e.getMessage()));
        }
    }

    /**
     * Null becomes empty; a field holding a comma or quote is quoted, with quotes doubled.
     */
    static String csvField(String s) {
        if (s == null) {
            return "";
        }
        return s.contains(",") || s.contains("\"") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }
}
