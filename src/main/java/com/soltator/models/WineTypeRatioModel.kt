package com.soltator.models

import com.soltator.databasemanager.othermodels.WineType

/**
 * Share of one wine type among a user's wines; type says whether it was rated or declared.
 */
data class WineTypeRatioModel(val wineType: WineType, val ratio: Float, val type: String)
