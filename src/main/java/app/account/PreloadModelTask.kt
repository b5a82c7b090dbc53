/*
 * Preloads model data by delegating to ModelPreloader inside a coroutine.
 */
package app.account

import data.ModelPreloader

class PreloadModelTask {
    suspend fun run() {
        ModelPreloader.preload()
    }
}
