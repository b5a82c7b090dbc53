package data

import app.asr.AsrEngineHolder
import app.asr.AsrEngineInitializer
import app.util.AppUtils
import com.belvotix.flashnote.PlApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the speech engine ahead of the first recording. */
object ModelPreloader {

    /** Builds the engine into AsrEngineHolder when the model is present; does nothing otherwise. */
    suspend fun preload() {
        val context = PlApp.instance ?: return
        if (AsrEngineHolder.instance != null || !AppUtils.hasModel(context)) return
        withContext(Dispatchers.IO) {
            runCatching { AsrEngineInitializer(AsrEngineHolder.INSTANCE, context, null).invokeSuspend(Unit) }
                .onFailure { AppUtils.logError(it) }
        }
    }
}
