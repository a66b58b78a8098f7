/*
 * Opens the system document picker from a ComponentActivity and reports the chosen document's Uri
 * together with its display name. The launcher is registered when the object is built, so the
 * object must be constructed before the activity reaches STARTED. selectFile fires the picker, and
 * handleFilePickerResult receives the result, looks up the name through queryDisplayName and calls
 * onFileSelected. Query errors never reach the caller: each failure becomes the name "unknown".
 */
package com.quavoto.smartlight

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class FileSelector(
    private val activity: ComponentActivity,
) {
    /**
     * Read when each result arrives, not at registration, so it can be set or replaced after
     * construction; while null, results are dropped without any name query.
     */
    var onFileSelected: ((uri: Uri, fileName: String) -> Unit)? = null

    private val filePickerLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.handleFilePickerResult(activity, onFileSelected)
    }

    fun selectFile(mimeType: String = "*/*") {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Limits choices to documents that can be opened as streams, which is what makes the
            // OpenableColumns query below meaningful.
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
        }

        filePickerLauncher.launch(intent)
    }

    companion object {
        private fun ActivityResult.handleFilePickerResult(
            activity: ComponentActivity,
            onFileSelected: ((Uri, String) -> Unit)?,
        ) {
            // A cancelled pick stops here without calling the listener.
            if (resultCode != Activity.RESULT_OK) return

            val selectedUri = data?.data ?: return

            val listener = onFileSelected ?: return

            val displayName = activity.contentResolver
                .queryDisplayName(selectedUri)

            listener(selectedUri, displayName)
        }

        private fun android.content.ContentResolver.queryDisplayName(uri: Uri): String {
            var cursor: Cursor? = null

            return try {
                cursor = query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )

                // A null cursor fails here and is logged like any other query failure
                if (!cursor!!.moveToFirst()) {
                    // An empty result set, a null column value or any exception all give
                    // "unknown"; the finally block still runs on this early return.
                    return "unknown"
                }

                if (!cursor.isNull(0)) {
                    cursor.getString(0)
                } else {
                    "unknown"
                }

            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                "unknown"
            } finally {
                // The safe call covers a query that threw before cursor was assigned.
                cursor?.closeQuietly()
            }
        }

        // Closes the resource, ignoring checked failures but letting runtime exceptions through
        private fun AutoCloseable.closeQuietly() {
            try {
                close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
    }
}
