package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class CompetitionBackend implements Serializable {

}
