/*
 * Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity of
 * play-services-oss-licenses (not served): lists the libraries named in the app's
 * raw/third_party_license_metadata ("offset:length name" a line) and, on a tap, shows that
 * library's text from raw/third_party_licenses.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        final String licenses = readRaw("third_party_licenses");
        final List<String> names = new ArrayList<>();
        final List<int[]> spans = new ArrayList<>();
        for (String line : readRaw("third_party_license_metadata").split("\n")) {
            int colon = line.indexOf(':');
            int space = line.indexOf(' ');
            if (colon < 0 || space < colon) continue;
            spans.add(new int[]{Integer.parseInt(line.substring(0, colon)), Integer.parseInt(line.substring(colon + 1, space))});
            names.add(line.substring(space + 1).trim());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap swaps this screen's content in place, where the library opens a separate license
        // activity, so Back here leaves the list altogether.
        list.setOnItemClickListener((parent, view, position, id) -> {
            int[] span = spans.get(position);
            TextView text = new TextView(this);
            text.setText(licenses.substring(span[0], Math.min(licenses.length(), span[0] + span[1])));
            ScrollView scroll = new ScrollView(this);
            scroll.addView(text);
            setTitle(names.get(position));
            setContentView(scroll);
        });
        setContentView(list);
    }

    private String readRaw(String name) {
        int id = getResources().getIdentifier(name, "raw", getPackageName());
        if (id == 0) return "";
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
