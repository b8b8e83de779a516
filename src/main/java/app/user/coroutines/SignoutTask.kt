/*
 * Signs out, then sets isLoading and posts 0 on the "signout" bus, both only after the signout
 * call has returned.
 */
package app.user.coroutines

import app.repository.signout
import com.garlavio.user.viewmodels.ProfileViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SignoutTask(private val model: ProfileViewModel) {
    suspend fun execute() {
        model.repository.signout()
        // Nothing in this task sets isLoading back to false.
        model.isLoading.value = true
        LiveEventBus.get<Int>("signout").post(0)
    }
}
