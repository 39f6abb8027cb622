package com.soltator.models;

import java.io.Serializable;

/**
 * A takeover picture, in low and high resolution.
 */
public class Image implements Serializable {
    public String low_res;
    public String hi_res;
}
