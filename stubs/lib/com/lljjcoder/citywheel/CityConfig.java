// Stand-in for com.lljjcoder.citywheel.CityConfig (citypicker 2.1.x): the look and levels of a CityPickerView,
// made with CityConfig.Builder. The platform wheels show three rows, so visibleItemsCount and itemPadding change nothing;
// the one wheel type here is province-city-district.
package com.lljjcoder.citywheel;

import android.content.Context;
import android.graphics.Color;

public class CityConfig {
    public enum WheelType {PRO_CITY_DIS}

    public enum CityInfoType {BASE}

    final Context context;
    final String title;
    final int titleBackgroundColor;
    final int textSize;
    final int titleTextColor;
    final int textColor;
    final int confirmTextColor;
    final int cancelTextColor;
    final boolean showBackground;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;

    private CityConfig(Builder builder) {
        context = builder.context;
        title = builder.title;
        titleBackgroundColor = builder.titleBackgroundColor;
        textSize = builder.textSize;
        titleTextColor = builder.titleTextColor;
        textColor = builder.textColor;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        showBackground = builder.showBackground;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int titleBackgroundColor = Color.WHITE;
        private int textSize = 18;
        private int titleTextColor = Color.BLACK;
        private int textColor = Color.BLACK;
        private int confirmTextColor = Color.BLUE;
        private int cancelTextColor = Color.BLACK;
        private boolean showBackground = true;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder textColor(String color) {
            textColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = Color.parseColor(color);
            return this;
        }

        /**
         * The wheel type is ignored and the picker always shows province, city and district
         * wheels, whereas the library's other wheel types show fewer levels.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder setCityInfoType(CityInfoType type) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
