package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Corrections;
import java.io.Serializable;

/** The user's corrections of a scanned wine, as the server sends them: with the grape ids (the grapes field it inherits). */
public class CorrectionsBackend extends Corrections implements Serializable {
}
