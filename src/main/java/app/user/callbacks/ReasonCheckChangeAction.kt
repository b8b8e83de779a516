/*
 * Marks a newly chosen deletion reason: finds the rows of the old and new selections in the
 * adapter's list, stores the new one, redraws both rows, and then refreshes the activity's confirm
 * state.
 */
package app.user.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.ui.list.DeleteReasonItemAdapter
import com.garlavio.user.pages.AccountDeleteActivity

class ReasonCheckChangeAction(private val activity: AccountDeleteActivity) :
    (String) -> Unit {
    override fun invoke(checked: String) {
        var lastPosition = -1
        var lastSelection = -1
        val adapter = (activity.binding.verifyTypeText as RecyclerView).adapter as DeleteReasonItemAdapter

        for (item in adapter.reasons) {
            if (adapter.selectedReason == item) {
                // indexOf returns the first match, so duplicate reason strings always resolve to
                // the earliest row.
                lastPosition = adapter.reasons.indexOf(item)
            }
            if (checked == item) {
                lastSelection = adapter.reasons.indexOf(item)
            }
        }
        // This is stored before the notifications, so rows redrawn afterwards read the new
        // selection.
        adapter.selectedReason = checked

        adapter.notifyItemChanged(lastPosition, "checked_change")
        adapter.notifyItemChanged(lastSelection)
        activity.refreshConfirmState()
    }
}
