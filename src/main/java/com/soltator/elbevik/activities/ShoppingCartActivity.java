/*
 * Concrete shopping-cart screen with no members of its own; all behaviour is inherited.
 */
package com.soltator.elbevik.activities;

import app.market.ShoppingCartBaseActivity;

public class ShoppingCartActivity extends ShoppingCartBaseActivity {}
