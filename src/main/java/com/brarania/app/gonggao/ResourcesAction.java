/*
 * Gives any implementer resource, colour, drawable and system-service lookups once it supplies
 * getContext. Each default method forwards to that context, with ContextCompat used for drawables,
 * colours and services so they also work on older API levels.
 */
package com.brarania.app.gonggao;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(int resId) {
        return getContext().getString(resId);
    }

    default String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    default Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    default int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    default <S> S getSystemService(Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }

}
