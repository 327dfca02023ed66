// Stand-in for the RFStar BLE library's BroadcastEvent: carries a GATT state or data Intent over EventBus.
package cn.fly2think.blelib;

import android.content.Intent;

public class BroadcastEvent {
    private final Intent intent;

    public BroadcastEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
