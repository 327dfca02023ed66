// Stands in for update_app's UpdateCallback: parses the check's reply and says what follows
// (the update dialog, or no new version).
package com.vector.update_app;

public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
