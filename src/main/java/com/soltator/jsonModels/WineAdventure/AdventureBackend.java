package com.soltator.jsonModels.WineAdventure;

import com.soltator.databasemanager.vivinomodels.Adventure;

import java.io.Serializable;

/** An adventure with its chapters as the server sends it. */
public class AdventureBackend extends Adventure implements Serializable {

}
