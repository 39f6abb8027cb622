package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class WineTypeBackend implements Serializable {

}
