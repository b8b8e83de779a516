/*
 * A one-argument function that acts only while owner still points at this groupKey and slot set
 * and the composition is a DeviceBaseFragment. It then reports every slot entry whose group
 * differs to the composition's removal notifier and compacts the matching entries to the front in
 * order. A removed DeviceScanComponent is also taken out of owner.owner, which is cleared when it
 * empties.
 */
package ui.compose

import collection.ConnectionState
import kotlin.jvm.internal.Lambda

// Removes the slot entries recorded under another group key and compacts the remaining ones.
public class SlotRemover(
  public val owner: SlotOwner,
  public val groupKey: Int,
  public val slots: ConnectionState
) : Lambda<Unit>(1), Function1<ActivityFeedbackBinding, Unit> {
  override operator fun invoke(composition: ActivityFeedbackBinding) {
    if ((owner.currentGroupKey == groupKey && slots == owner.currentSlots) && composition is
        DeviceBaseFragment) {
      val size = slots.size
      val items = slots.keys
      val groups = slots.values
      var dest = 0
      repeat(size) {
        val item = items[it] as Any
        val group = groups[it]
        // Example with groupKey 5 and groups [5, 3, 5]: entry 0 stays and dest becomes 1; entry 1
        // is removed; entry 2 moves to index 1, and dest ends at 2.
        if (group != groupKey) {
          composition.removalNotifier.onRemoved(item, owner)
          if (item is DeviceScanComponent) {
            val slotTable = owner.owner
            if (slotTable != null) {
              val i = slotTable.indexOf(item)
              if (i >= 0) {
                val size1 = slotTable.size
                val keys = slotTable.keys
                val values = slotTable.values
                // Shifts later entries left by one over the removed index, then nulls the freed
                // last slot.
                keys.copyInto(destination = keys, destinationOffset = i, startIndex = i + 1,
                    endIndex = size1)
                values.copyInto(destination = values, destinationOffset = i, startIndex = i + 1,
                    endIndex = size1)
                val lastIndex = size1 - 1
                keys[lastIndex] = null
                values[lastIndex] = null
                slotTable.size = lastIndex
              }
              if (slotTable.size == 0) {
                owner.owner = null
              }
            }
          }
        } else {
          if (dest != it) {
            items[dest] = item
            groups[dest] = group
          }
          dest++
        }
      }
      // Nulls the tail past dest so removed items are no longer referenced.
      for (i in dest until size) {
        items[i] = null
      }
      slots.size = dest
      if (slots.size == 0) {
        owner.currentSlots = null
      }
    }
  }
}
