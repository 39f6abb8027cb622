package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class StyleMedianPriceBackend implements Serializable {

}
