package com.soltator.models;

import java.io.Serializable;

/**
 * Common base of the items an editorial chapter is made of (text, bands, vouchers, ...). Each
 * item carries the source it was loaded for, e.g. "Editorial-Article-42".
 */
public abstract class ChapterContentItemBase implements Serializable {
    public String source;
}
