// Stand-in for com.example.dahe.listener.CustomLayoutListener (the app's local picker module, after Android-PickerView 3.x):
// handed the picker's custom top layout once it is inflated, to wire its own buttons.
package com.example.dahe.listener;

import android.view.View;

public interface CustomLayoutListener {
    void customLayout(View v);
}
