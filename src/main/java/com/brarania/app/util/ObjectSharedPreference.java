/*
 * Stores one JSON copy per class name in a private preferences file and reads it back through
 * JsonUtils.
 */
package com.brarania.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按类保存对象，每个类一份（JSON）
 */
public class ObjectSharedPreference {

    private SharedPreferences mPreferences;

    public ObjectSharedPreference(Context context) {
        mPreferences = context.getSharedPreferences("object_preference", Context.MODE_PRIVATE);
    }

    public <T> T get(Class<T> clazz) {
        // Returns null when nothing was saved for this class or the stored text does not parse.
        return JsonUtils.fromJson(mPreferences.getString(clazz.getName(), null), clazz);
    }

    public void save(Object object) {
        // Keys on the runtime class, so a subclass instance saved here is not found by get with
        // the parent class.
        mPreferences.edit().putString(object.getClass().getName(), JsonUtils.toJson(object)).apply();
    }
}
