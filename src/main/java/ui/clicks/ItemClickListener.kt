/*
 * Routes clicks by type. Types 0, 1, 2 and every other value pass the row under the holder's
 * current bindingAdapterPosition to a callback on its adapter. Type 3 selects a noise-control mode
 * on a fragment: it sends the level to the device through a native call, then updates the
 * fragment's selected item, level panel and radio indicators. Every path reports the click to the
 * analytics helper exactly once.
 */
package ui.clicks

import jaltavik.fragment.JaltavikFragment
import app.bottomselect.BottomSelectAdapter
import com.garlavio.base.page.DonnerActivity
import com.garlavio.control.R
import com.quarolio.nativelib.JaltavikUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import android.view.View
import android.widget.ImageView
import app.ble.DeviceManager
import app.ui.list.MediaAdapter
import model.AncItem

/**
 * Shared click handler; [type] tells which pair of objects [first] and [second] hold.
 */
class ItemClickListener(val first: Any, val second: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = first as CustomBalancerAdapter.CustomBalancerViewHolder
                val adapter = second as CustomBalancerAdapter
                // bindingAdapterPosition is -1 while the holder is unbound or awaiting layout, and
                // the indices check also skips positions past the list's end.
                val pos = holder.bindingAdapterPosition
                if (pos in adapter.balancers.indices) {
                    adapter.onEditClick(adapter.balancers[pos])
                }
            }

            1 -> {
                val holder = first as GestureSetAdapter.GestureSetViewHolder
                val adapter = second as GestureSetAdapter
                val pos = holder.bindingAdapterPosition
                if (pos in adapter.items.indices) {
                    adapter.onItemClick(adapter.items[pos])
                }
            }

            2 -> {
                val holder = first as BottomSelectAdapter.ItemViewHolder
                val adapter = second as BottomSelectAdapter
                val pos = holder.bindingAdapterPosition
                // Only negative positions are rejected here, so the position must still lie within
                // items.
                if (pos >= 0) {
                    adapter.onItemClick(adapter.items[pos])
                }
            }

            3 -> {
                val pageThis = (first as JaltavikFragment)
                val clickItem = second as AncItem
                // When statusTWS is not 1, or the config is null, nothing is sent to the device.
                // Tapping any item other than the selected one opens the dialog.
                if (pageThis.jaltavikConfig?.statusTWS?.toInt() != 1) {
                    if (v.tag as? AncItem != pageThis.selectedAncItem) {
                        pageThis.showDialog()
                    }
                } else {
                    val item = v.tag as AncItem
                    // The index in ancItemList must match the child order in ancItemLayout. If the
                    // item is missing, index is -1 and no row gets the checked icon.
                    val index = pageThis.ancItemList.indexOf(clickItem)
                    // Marks the row at index as checked. Other rows get the unchecked icon, or the
                    // disabled icon if statusTWS reads other than 1 when re-checked.
                    fun clicked() {
                        pageThis.binding.ancItemLayout.run {
                            for (i in 0 until childCount) {
                                val checkView =
                                    getChildAt(i).findViewById<View>(R.id.check_view) as ImageView
                                if (index == i) {
                                    checkView.setImageResource(R.drawable.ic_radio_button_checked)
                                } else {
                                    checkView.setImageResource(
                                        if (pageThis.jaltavikConfig?.statusTWS?.toInt() == 1) R.drawable.ic_radio_button_uncheck
                                        else R.drawable.ic_radio_button_disable
                                    )
                                }
                            }
                        }
                    }
                    // Re-tapping the selected mode sends nothing and only refreshes the panel and
                    // radios. It records the click itself and returns, so the final tracking call
                    // does not run.
                    if (pageThis.selectedAncItem?.value == item.value && pageThis.selectedAncItem?.mode == item.mode) {
                        // This reads the panel's visibility before the change. If it was hidden,
                        // the power views are refreshed on a later handler pass; if it was shown,
                        // the grade view is set directly.
                        val showState = pageThis.binding.ancGradleLayout.visibility == View.VISIBLE
                        pageThis.binding.ancGradleLayout.visibility =
                            if (item.name == pageThis.getString(R.string.manual_noise_reduction)) View.VISIBLE else View.GONE
                        when (showState) {
                            false -> (pageThis.requireActivity() as? DonnerActivity)?.handler?.post { pageThis.updatePowerViews() }
                            true -> pageThis.binding.ancGradeView.setValue(item.value)
                        }
                        clicked()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // A level of 0 is raised to 1 on the tapped AncItem itself before sending, so
                    // value 0 goes out as 1.
                    if (item.value == 0) {
                        item.value = 1
                    }
                    // An unchanged level skips the native call and counts as success. Otherwise
                    // setNoise receives the server handle, or 0L when there is no server. A
                    // nonzero result leaves the selection and UI untouched.
                    val errorGrade =
                        if (pageThis.selectedAncItem?.value == item.value) 0 else JaltavikUtils.setNoise(
                            DeviceManager.getServer(pageThis.quarolioDevice)?.handle ?: 0L,
                            1,
                            item.value
                        )
                    if (errorGrade == 0) {
                        pageThis.selectedAncItem = item
                        // toByte keeps only the low 8 bits, so a value of 200 would be stored as
                        // -56.
                        pageThis.jaltavikConfig?.noiseGrade = item.value.toByte()
                        val showState = pageThis.binding.ancGradleLayout.visibility == View.VISIBLE
                        pageThis.binding.ancGradleLayout.visibility =
                            if (item.name == pageThis.getString(R.string.manual_noise_reduction)) View.VISIBLE else View.GONE
                        when (showState) {
                            false -> (pageThis.requireActivity() as? DonnerActivity)?.handler?.post { pageThis.updatePowerViews() }
                            true -> pageThis.binding.ancGradeView.setValue(item.value)
                        }
                        clicked()
                    }
                }
            }

            else -> {
                // Every type other than 0 to 3 is treated as a media row delete.
                val holder = first as MediaAdapter.MediaViewHolder
                val adapter = second as MediaAdapter
                val pos = holder.bindingAdapterPosition
                if (pos >= 0) {
                    adapter.onDeleteClick(adapter.mediaItems[pos])
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
