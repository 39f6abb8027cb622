/*
 * Builds a support zip for bug reports and hands it to the about view model. It writes device and
 * app details to a text file in filesDir, then packs that file and an exported copy of the
 * database into SupportLog.zip under a log folder in the cache. Finally it posts the zip to
 * exportedFile. Each stage catches and logs its own errors, so a failed database export still
 * yields a zip holding the text file.
 */
package app.viewmodel.jobs

import android.os.Build
import android.util.Log
import app.database.DatabaseHelper
import com.soltator.CoreApplication
import com.soltator.viewModels.AboutViewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipOutputStream

suspend fun loadZipLogFileSuspend(aboutViewModel : AboutViewModel) {
    // Create a basic bug data file for use in the zip later
    val basicBugDataFile = File(aboutViewModel.application.filesDir, "basic_bug_data.txt")
    var fileWriter: FileWriter? = null
    try {
        //Create the file writer
        fileWriter = FileWriter(basicBugDataFile, false)

        val apiLevel = Build.VERSION.SDK_INT
        val appPackageName = "android"
        val buildNumber = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        val device = Build.DEVICE

        // Joins brand, model and device with spaces: brand "X", model "Y" and device "z" give "X Y
        // z", and appPhone then appends the release string.
        val phone = "$brand $model $device"
        val appPhone = "$phone $buildNumber"

        fileWriter.write("app_platform: $appPackageName\n")
        fileWriter.write("app_version: 2023.2.1\n")
        fileWriter.write("app_phone: $appPhone\n")
        fileWriter.write("build_version: $buildNumber\n")
        fileWriter.write("uuid: " + CoreApplication.getDeviceUuid(aboutViewModel.sharedPreferences) + "\n")
        fileWriter.write("model: $model\n")
        fileWriter.write("sdk_int: $apiLevel\n")
        fileWriter.write("user_id: " + CoreApplication.getUserId() + "\n")
    } catch (e: IOException) {
        Log.e(aboutViewModel.tag, "Exception while creating a basic bug data file: $e")
    } finally {
        try {
            // The writer is still null here if the FileWriter constructor itself threw.
            fileWriter?.close()
        } catch (ie: IOException) {
            Log.e(aboutViewModel.tag, "Exception while closing file: $ie")
        }
    }

    // Support log folder in the cache
    val root = File(aboutViewModel.application.cacheDir.absolutePath, "SoltatorLog")
    if (!root.exists()) {
        root.mkdirs()
    }

    var zipped: File? = null

    try {

        val zippedDir = File(root, "zip")

        if (!zippedDir.exists()) {
            zippedDir.mkdirs()
        }

        zipped = File(zippedDir, "SupportLog.zip")

        // FileOutputStream below truncates the file anyway, so an old zip's contents never carry
        // over into the new archive.
        if (!zipped.exists()) {
            zipped.createNewFile()
        }

        val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipped)))
        try {
            aboutViewModel.zipFile(out, basicBugDataFile)

            // The database export has its own try, so a failure there does not discard the text
            // file already written into the zip.
            try {
                val dbFile = DatabaseHelper.exportDatabase(aboutViewModel.application, "soltator-db", "soltator.db")
                aboutViewModel.zipFile(out, dbFile)
            } catch (e: Exception) {
                Log.e(aboutViewModel.tag, "Exception", e)
            }


        } finally {
            // Closing the ZipOutputStream writes the archive's central directory; without it the
            // zip would be unreadable.
            out.close()
        }
    } catch (e: Exception) {
        Log.e(aboutViewModel.tag, "Exception", e)
    }

    // zipped is null only if an exception came before its File object was created.
    aboutViewModel.exportedFile.postValue(zipped)
}
