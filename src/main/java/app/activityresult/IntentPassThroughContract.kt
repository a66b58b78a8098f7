/*
 * Activity result contract that launches the caller's Intent unchanged and returns the raw result
 * code and data Intent together as an ActivityResult.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentPassThroughContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
