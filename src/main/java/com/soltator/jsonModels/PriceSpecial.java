package com.soltator.jsonModels;

import java.io.Serializable;

/** The price of a listing; nothing in the app reads its content. */
public class PriceSpecial implements Serializable {
}
