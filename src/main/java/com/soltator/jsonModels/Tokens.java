package com.soltator.jsonModels;

import java.io.Serializable;

/** One-time tokens the server gives with an order, one per state change it allows (e.g. cancelling). */
public class Tokens implements Serializable {
    public String Cancelled;
}
