// Stands in for AgentWeb's Action: what the file chooser fragment is asked to do (intent, uri)
// and the listener that gets its result.
package com.just.agentweb;

import android.content.Intent;
import android.net.Uri;

public class Action {

    private Intent mIntent;
    private Uri mUri;
    private ChooserListener mChooserListener;

    public Intent getIntent() {
        return mIntent;
    }

    public Action setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public Uri getUri() {
        return mUri;
    }

    public Action setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public ChooserListener getChooserListener() {
        return mChooserListener;
    }

    public Action setChooserListener(ChooserListener chooserListener) {
        mChooserListener = chooserListener;
        return this;
    }

    public interface ChooserListener {
        void onChoiceResult(int requestCode, int resultCode, Intent data);
    }
}
