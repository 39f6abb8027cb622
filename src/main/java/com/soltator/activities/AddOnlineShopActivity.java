package com.soltator.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The screen where the user names an online shop to add: a shop name and an address input, each
 * with a clear button, and a submit button enabled while the name has text. Its text watchers and
 * touch listeners (app/listeners2 AddOnlineShop*, OnlineShopTouchListener, ShopInputTouchListener)
 * act on these views.
 */
public class AddOnlineShopActivity extends BaseActivity {
    public EditText primaryInput;
    public EditText secondaryInput;
    public EditText searchInput;
    public View primaryClearButton;
    public View secondaryClearButton;
    public View clearButton;
    public View errorView;
    public View hint;
    public Button submitButton;
}
