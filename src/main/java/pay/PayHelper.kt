package pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs an Alipay order on the IO dispatcher and passes true to the callback only when the returned
 * resultStatus equals "9000".
 */
object PayHelper {
    suspend fun pay(activity: Activity, orderInfo: String, callback: (Boolean) -> Unit) {
        val result = withContext(Dispatchers.IO) {
            val payTask = PayTask(activity)
            payTask.payV2(orderInfo, true)
        }
        val resultStatus = result?.get("resultStatus")
        val success = resultStatus == "9000"
        callback(success)
    }
}
