package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class MatchedVintage implements Serializable {

}
