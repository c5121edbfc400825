/*
 * Downloads and parses one web page with Jsoup off the main thread, then passes the resulting
 * Document, or null, to a listener on the main thread.
 */
package sony.wena.models.wenawebsite.versioninfo;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

public class VersionInfoGetTask extends AsyncTask<String, String, String> {

    private Document mDocument = null;
    private VersionInfoGetListener mVerInfoGetListener;

    public VersionInfoGetTask(VersionInfoGetListener verInfoGetListener) {
        mVerInfoGetListener = verInfoGetListener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only a call with exactly one URL is fetched; otherwise, or after an IOException,
            // mDocument stays null and the listener receives null.
            if (params != null && params.length == 1) {
                mDocument = Jsoup.connect(params[0]).get();
            }
        } catch (IOException e) {
            Timber.d("doInBackground e = " + e.toString());
        }
        // The result is always null; the document reaches onPostExecute through the field instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mVerInfoGetListener != null) {
            mVerInfoGetListener.didVersionReadCompleted(mDocument);
        }
    }

    public interface VersionInfoGetListener {
        void didVersionReadCompleted(Document document);
    }
}
