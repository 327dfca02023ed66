// Stand-in for MobSDK (Mob's share platform host): no service is contacted, so the policy grant and
// init do nothing beyond answering the callback.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context context) {
    }
}
