package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class SegmentBackend implements Serializable {

}
