/*
 * Collects worker input data and a work name from domain objects, then builds a one-time work
 * request with a network constraint, the collected input and the name as its tag. Each addInput
 * call matches one known type and writes its fields under fixed keys. For most types it also
 * appends an identifier to workName, so the tag differs per object. Calls chain because each adder
 * returns the builder, and build must come last since it reads networkType, the input and workName
 * at that moment. serialize turns Serializable objects into Java-serialized bytes for byte-array
 * inputs.
 */
package app.work

import android.net.Uri
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.soltator.databasemanager.othermodels.Challenge
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.Place
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.Story
import com.soltator.databasemanager.vivinomodels.UserAdventure
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.SignalInput
import com.soltator.requestbodies.AddPlaceBody
import com.soltator.requestbodies.LightWineBody
import com.soltator.workers.ConnectedWorker
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date

class WorkRequestBuilder(val workerClass: Class<out ListenableWorker>) {

    /**
     * Defaults to requiring any connection; set it before build to change the constraint.
     */
    var networkType: NetworkType = NetworkType.CONNECTED
    val inputBuilder: Data.Builder = Data.Builder()

    /**
     * Starts as the worker's simple class name and grows with each adder; e.g. a worker class
     * named Foo given a Review with local_id 7 yields Foo7.
     */
    var workName = workerClass.simpleName

    fun addInput(any: Any?): WorkRequestBuilder = apply {
        // Types not listed fall through silently, adding neither input nor name.
        when (any) {
            is Review -> {
                inputBuilder.putString("note", any.note)
                    .putFloat("rating", any.rating)
                    .putLong("local_review_id", any.local_id.toLong())
                workName += any.local_id
            }
            is UserVintage -> {
                inputBuilder.putLong("local_user_vintage_id", any.local_id.toLong())
                workName += any.local_id
            }
            is Challenge.Action -> {
                inputBuilder.putByteArray("action", ConnectedWorker.serialize(any))
                // Appends the action's toString, so the name depends on how that type renders
                // itself.
                workName += any
            }
            is Uri -> {
                inputBuilder.putString("uri", any.toString())
                workName += any
            }
            is UserAdventure -> {
                inputBuilder.putLong("adventure_id", any.adventure.id)
                    .putByteArray("adventure_progress", serialize(any.progress))
                workName += any.adventureId
            }
            is LightWineBody -> {
                inputBuilder.putString("light_wine_name", any.name)
                    .putString("light_wine_winery", any.light_winery)
                // Optional fields are written only when non-null, so the key is simply absent when
                // the value is null.
                any.type_id?.let { inputBuilder.putInt("light_wine_type", it.toInt()) }
                inputBuilder.putString("light_wine_country", any.light_country)
                    .putString("light_wine_comment", any.comments)
                    .putString("light_wine_region", any.light_region)
                any.grapes?.let { inputBuilder.putLongArray("light_wine_grapes", it.toLongArray()) }
            }
            is Place -> {
                // Place and place type leave workName unchanged, so requests differing only in
                // these share the same tag.
                inputBuilder.putLong("place_local_id", any.local_id.toLong())
            }
            is AddPlaceBody.Type -> {
                inputBuilder.putString("place_type", any.name)
            }
            is ActivityItem -> {
                inputBuilder.putLong("activity_item_id", any.id)
                workName += any.id
            }
            is Activity -> {
                inputBuilder.putLong("activity_id", any.id.toLong())
                workName += any.id
            }
            is Story -> {
                inputBuilder.putLong("story_id", any.id.toLong())
                workName += any.id
            }
            is SignalInput -> {
                inputBuilder.putByteArray("signal_input", serialize(any))
                // Combines type name and value so that different signals produce different names.
                workName += any.type_name.name + any.value
            }
            is Date -> {
                inputBuilder.putLong("date", any.time)
                workName += any
            }
            is LabelScan -> {
                inputBuilder.putLong("localLabelId", any.local_id.toLong())
                inputBuilder.putString("processingId", any.processing_id)
                workName += any.id
            }
        }
    }

    /**
     * The value comes first and the key second; the value, not the key, is appended to workName.
     */
    fun addStringInput(uuid: String, identifier: String): WorkRequestBuilder = apply {
        inputBuilder.putString(identifier, uuid)
        workName += uuid
    }

    fun build(): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .build()

        return OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setInputData(inputBuilder.build())
            .addTag(workName)
            .build()
    }

    companion object {

        @JvmStatic
        fun serialize(o: Serializable): ByteArray {
            val serialized = ByteArrayOutputStream()
            try {
                // use closes the stream, flushing buffered bytes into serialized before
                // toByteArray reads them.
                ObjectOutputStream(serialized).use { outputStream ->
                    outputStream.writeObject(o)
                }
            } catch (e: IOException) {
                Log.e("WorkRequestBuilder", "IOException", e)
            }
            return serialized.toByteArray()
        }
    }
}
