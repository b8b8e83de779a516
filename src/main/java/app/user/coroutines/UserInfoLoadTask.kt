/*
 * Loads user info, refreshes regions when asked to, and then always publishes the user info
 * result, even if it failed.
 */
package app.user.coroutines

import com.garlavio.user.viewmodels.ProfileViewModel

class UserInfoLoadTask(
    private val model: ProfileViewModel,
    private val checkRegions: Boolean,
) {
    suspend fun execute() {
        model.repository.getUserInfo().let { result ->
            if (result.isSucceed && checkRegions) {
                model.commonRepository.getRegions().let { regions ->
                    if (regions.isSucceed) {
                        model.regions.value = regions.data?.list ?: arrayListOf()
                    }
                }
            }
            // Set after regions, so observers of userInfo see regions already updated.
            model.userInfo.value = result
        }
    }
}
