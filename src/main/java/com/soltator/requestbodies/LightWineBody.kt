/*
 * Mutable request body for a wine entry: name and winery are required, and every other field may
 * be null.
 */
package com.soltator.requestbodies

class LightWineBody (
        var name: String,
        var light_winery: String,
        var light_country: String?,
        var light_region: String?,
        var comments: String?,
        var type_id: Int?,
        var grapes: List<Long>?)
