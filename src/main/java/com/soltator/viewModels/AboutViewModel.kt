package com.soltator.viewModels

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import viewstate.JobResult
import com.soltator.retrofit.SoltatorGoRestInterface
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AboutViewModel(@get:JvmName("application") val application: Application, val api : SoltatorGoRestInterface, val sharedPreferences: SharedPreferences) : AndroidViewModel(application) {
    val tag: String = "AboutViewModel"

    val exportedFile : MutableLiveData<File> = MutableLiveData()
    val exportState: MutableLiveData<JobResult> = MutableLiveData()

    /**
     * Writes one file as a single entry named by its file name. A null file or one that is not a
     * regular file is skipped. Errors are logged, never thrown.
     */
    fun zipFile(out: ZipOutputStream, file: File?) {
        var input: BufferedInputStream? = null
        val data = ByteArray(2048)
        try {
            if (file != null && file.isFile) {
                input =
                        BufferedInputStream(
                            FileInputStream(file),
                            2048
                        )
                val entry = ZipEntry(file.name)
                out.putNextEntry(entry)
                var count: Int
                // count holds the bytes actually read, so a partial last chunk is written exactly:
                // 5000 bytes go out as 2048 + 2048 + 904.
                while (input.read(data, 0, 2048).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            }

        } catch (e: Exception) {
            Log.e(tag, "Exception", e)
        } finally {
            try {
                // Only the input is closed; out stays open for the caller.
                input?.close()
            } catch (e: IOException) {
                Log.e(tag, "IOException", e)
            }
        }
    }
}
