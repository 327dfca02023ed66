/*
 * Runs in two stages. doInBackground takes up to three preset names from execute's arguments and
 * parses the asset into a Province list. onPostExecute, on the UI thread, builds three
 * side-by-side NumberPickers in a dialog, each level listing the children of the entry picked
 * above it. The callback and hideCounty are read only after the load, so setting them any time
 * before the result arrives takes effect.
 */
package com.brarania.app.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.brarania.app.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the bundled area data (assets/area.json) in the background, then lets the user pick a
 * province, city and county, opening on the names passed to execute.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private Activity mActivity;
    private Callback mCallback;
    /**
     * When true, the county picker is hidden and the picked county is null, though that picker is
     * still filled.
     */
    private boolean hideCounty;
    /**
     * Names to preselect, written in doInBackground and read in onPostExecute; a name that matches
     * nothing leaves that picker on its first entry.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.mActivity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Arguments are positional (province, city, county); extra ones are ignored and missing
        // ones keep the defaults.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        // The whole asset is gathered as bytes before decoding, so a multi-byte UTF-8 character
        // split across two 4096-byte reads still decodes correctly.
        try (InputStream in = mActivity.getAssets().open("area.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return JsonUtils.fromJson(out.toString("UTF-8"), new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure in opening, reading or parsing becomes a null result, which
            // onPostExecute reports through onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(final List<Province> provinces) {
        // An empty list is treated like a failed load, so the dialog never opens without
        // provinces.
        if (provinces == null || provinces.isEmpty()) {
            if (mCallback != null) {
                mCallback.onAddressInitFailed();
            }
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(mActivity);
        final NumberPicker cityPicker = new NumberPicker(mActivity);
        final NumberPicker countyPicker = new NumberPicker(mActivity);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives each picker an equal share of the row: thirds, or halves
        // when the county picker is gone.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, params);
        layout.addView(countyPicker, params);
        countyPicker.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        // Order matters because each fill reads the value the picker above has just taken; a
        // preset city is searched only among the preset province's cities.
        fill(provincePicker, provinces, selectedProvince);
        fill(cityPicker, provinces.get(provincePicker.getValue()).getCities(), selectedCity);
        fill(countyPicker, cities(provinces, provincePicker).get(cityPicker.getValue()).getCounties(), selectedCounty);
        // Changing a level refills the levels below it, starting at their first entry.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Runs before the county refill, which assumes cityPicker now shows the new
                // province's cities at index 0.
                fill(cityPicker, provinces.get(newVal).getCities(), "");
                fill(countyPicker, cities(provinces, provincePicker).get(0).getCounties(), "");
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyPicker, cities(provinces, provincePicker).get(newVal).getCounties(), "");
            }
        });

        new AlertDialog.Builder(mActivity)
                .setTitle("选择地区")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the pickers' values at confirm time rather than tracking each
                        // change, so the result matches what is on screen.
                        Province province = provinces.get(provincePicker.getValue());
                        City city = province.getCities().get(cityPicker.getValue());
                        County county = hideCounty ? null : city.getCounties().get(countyPicker.getValue());
                        if (mCallback != null) {
                            mCallback.onAddressPicked(province, city, county);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Gives the cities of whichever province the picker currently shows, so it is only meaningful
     * once the province picker is filled.
     */
    private static List<City> cities(List<Province> provinces, NumberPicker provincePicker) {
        return provinces.get(provincePicker.getValue()).getCities();
    }

    /**
     * Shows the areas' names and selects the one named name, or the first.
     */
    private static void fill(NumberPicker picker, List<? extends Area> areas, String name) {
        String[] names = new String[areas.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
            // Every match overwrites selected, so with duplicate names the last one wins: for
            // names A, B, A and name A, index 2 is chosen.
            if (names[i].equals(name)) {
                selected = i;
            }
        }
        // The old names must go before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        // Each level stops at its ends instead of cycling from the last entry back to the first.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * onAddressInitFailed fires when the asset gave no provinces; onAddressPicked fires only from
     * the confirm button, never on cancel.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
