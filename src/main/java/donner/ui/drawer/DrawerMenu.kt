/*
 * Builds the drawer rows from a template of item descriptors and replaces the single "device"
 * placeholder with rows for connected devices other than the current one. It then renders each
 * descriptor into binding.menuItems as a grey divider block, a thin inset line or an inflated
 * setting row. Row clicks go to the DrawerListener supplied by the owner. The header's user area
 * is filled by bindUser, which buildMenuItems calls itself only when nobody is logged in.
 */
package donner.ui.drawer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.toColorInt
import app.clicks.ViewClickRouter
import com.garlavio.control.R
import com.garlavio.data.User
import app.ble.DeviceManager
import model.RantionDevice
import views.ViewFinder.dp
import com.bumptech.glide.Glide
import app.session.AppSession
import app.donner.viewbinding.DrawerStartBinding

/**
 * Builds the drawer rows once, at construction, into binding.menuItems, from a fixed list plus one row
 * per connected remote device.
 */
class DrawerMenu(
    @JvmField val binding: DrawerStartBinding,
    private val listener: DrawerListener
) {

    /**
     * Descriptor for one drawer entry. The key is both the marker that the build and render steps
     * test and the tag of the rendered view. An icon id of 0 means no icon.
     */
    private open class MenuItem(
        val key: String? = null,
        val label: String? = null,
        @DrawableRes val leftIconRes: Int = 0,
        @DrawableRes val rightIconRes: Int = 0,
        val onClick: (() -> Unit)? = null
    )

    /**
     * Variant 1 marks the line under the Add devices row, which is drawn only when at least two
     * devices are connected; the default of -1 is always drawn.
     */
    private class SpacerItem(
        val variant: Int = -1,
    ) : MenuItem()

    /**
     * Rendered as a 12dp tall grey block that separates groups.
     */
    private class DividerItem() : MenuItem()

    /**
     * Device rows use the secondary colour and every other row uses the primary one.
     */
    private val primaryTextColor = "#1A1A1A".toColorInt()
    private val secondaryTextColor = "#666666".toColorInt()

    /**
     * Taken from the binding's root view, so inflation and resource lookups follow that view's
     * context.
     */
    @JvmField val context = binding.root.context

    /**
     * Rows are added as soon as the object exists; nothing clears binding.menuItems first, so each
     * later call to buildMenuItems appends another full set.
     */
    init {
        buildMenuItems()
    }

    @SuppressLint("MissingPermission")
    fun buildMenuItems() {
        // List order is the on-screen order; the "device" entry is only a position marker with an
        // empty label and a click that does nothing.
        val menuItems = mutableListOf<MenuItem>(
            DividerItem(),

            MenuItem(
                key = "addDevices",
                label = resolveString(R.string.add_devices),
                leftIconRes = R.drawable.ic_drawer_add_devices,
                rightIconRes = R.drawable.ic_tool_enter,
                onClick = { listener.onAddDevices() }
            ),
            SpacerItem(1),

            MenuItem(
                key = "connectedDevices",
                label = resolveString(R.string.connected_devices),
                leftIconRes = R.drawable.ic_drawer_connected_devices,
            ),

            MenuItem(
                key = "device",
                label = "",
                rightIconRes = R.drawable.ic_tool_enter,
                onClick = {

                }
            ),
            DividerItem(),

            MenuItem(
                key = "helperCenter",
                label = resolveString(R.string.help_center),
                leftIconRes = R.drawable.ic_drawer_helper_center,
                rightIconRes = R.drawable.ic_tool_enter,
                onClick = listener::onHelperCenter
            ),
            SpacerItem(),

            MenuItem(
                key = "info",
                label = resolveString(R.string.about),
                leftIconRes = R.drawable.ic_drawer_info,
                rightIconRes = R.drawable.ic_tool_enter,
                onClick = listener::onAbout
            ),
            SpacerItem()
        )

        // 处理已连接设备
        // 找到所有已连接的设备显示
        val connectedServers = DeviceManager.deviceMap
            .filterValues { it.connected.value == true }

        // 1. 找到ConnectedDevice
        var connectedDevice: Pair<Int, MenuItem>? = null

        // Only the first item keyed "device" is found, because the loop stops there.
        for ((index, item) in menuItems.withIndex()) {
            if (item.key == "device") {
                connectedDevice = Pair(index, item)
                break
            }
        }

        // 2. 移除ConnectedDevice，并插入已连接的设备
        if (connectedDevice != null) {
            // The placeholder itself is never shown, so when no other device is connected, no
            // device row appears at all.
            menuItems.removeAt(connectedDevice.first)

            // Excludes the current device, so when the current device is the only connected one,
            // the result is empty; the second connected filter repeats the one above.
            val addDevices = connectedServers
                .filterKeys { it != DeviceManager.currentDevice }
                .toMap()
                .filterValues { it.connected.value == true }


            // The label uses the stored deviceName and falls back to the Bluetooth device name
            // when that is null.
            addDevices.forEach { (device, server) ->
                val name = server.deviceName ?: device.bluetoothDevice.name
                val item = MenuItem(
                    key = "device",
                    label = name,
                    rightIconRes = R.drawable.ic_tool_enter,
                    onClick = {
                        listener.onDeviceSelected(device)
                    }
                )
                // Every row is inserted at the same index, which pushes earlier rows down, so rows
                // appear in reverse iteration order; devices A then B are shown as B above A.
                menuItems.add(connectedDevice.first, item)
            }
        }

        menuItems.forEach { menuItem ->
            when (menuItem) {
                is DividerItem -> {
                    // Full width and 12dp tall, in a fixed light grey.
                    val divider = View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dp(12)
                        )
                        setBackgroundColor("#F6F7F9".toColorInt())
                    }

                    binding.menuItems.addView(divider)
                }

                is SpacerItem -> {
                    // connectedServers also counts the current device: with one connected device
                    // the size is 1, so this line and the Connected devices header are skipped;
                    // with two, both show, plus one row for the other device.
                    if (menuItem.variant == 1 && connectedServers.size < 2) {

                    } else {
                        val spacer = View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dp(1),
                            )
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                marginStart = dp(52)
                            }
                            setBackgroundColor(context.getColor(R.color.line))
                        }

                        binding.menuItems.addView(spacer)
                    }
                }

                else -> {
                    // Same threshold as the variant-1 spacer, so the header and its underline
                    // appear or hide together.
                    if (menuItem.key == "connectedDevices" && connectedServers.size < 2) {

                    } else {
                        // Passing the container with attachToRoot false gives the row matching
                        // LayoutParams without adding it; addView below attaches it.
                        val dynamicRow = LayoutInflater.from(context)
                            .inflate(R.layout.layout_setting_item, binding.menuItems, false)

                        val textView =
                            dynamicRow.findViewById<TextView>(R.id.setting_item_text)!!.apply {
                                text = menuItem.label
                                setTextColor(if (menuItem.key == "device") secondaryTextColor else primaryTextColor)
                            }

                        dynamicRow.findViewById<ImageView>(R.id.setting_item_left_icon)!!.apply {
                            // INVISIBLE keeps the icon's space, so labels on rows without an icon
                            // stay aligned with rows that have one.
                            if (menuItem.leftIconRes != 0) {
                                setImageResource(menuItem.leftIconRes)
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.INVISIBLE
                            }
                        }

                        dynamicRow.findViewById<ImageView>(R.id.setting_item_right_icon)!!.apply {
                            if (menuItem.rightIconRes != 0) {
                                setImageResource(menuItem.rightIconRes)
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.INVISIBLE
                            }
                        }

                        // Rows without onClick, such as the Connected devices header, are made
                        // non-clickable.
                        menuItem.onClick?.let { onClick -> dynamicRow.setOnClickListener { onClick() } }
                            ?: run {
                                dynamicRow.isClickable = false
                            }
                        // All device rows share the tag "device", so the tag cannot tell them
                        // apart.
                        dynamicRow.tag = menuItem.key
                        binding.menuItems.addView(dynamicRow)
                    }

                }
            }
        }

        // Only the logged-out header is drawn here; a logged-in header is left for a later
        // bindUser call with a User.
        if (!AppSession.isLoggedIn()) {
            bindUser(null)
        }
    }

    fun bindUser(user: User?) {
        // The header click is routed through ViewClickRouter with this object and code 6, and is
        // set again on each call.
        binding.userInfoLayout.setOnClickListener(ViewClickRouter(this, 6))

        if (user != null && user.isSucceed) {
            // A successful user with no userInfo returns early, which leaves the header text and
            // avatar unchanged.
            val userInfo = user.data?.userInfo ?: return
            binding.userNameView.text = userInfo.nickName
            // The placeholder shows while the avatar loads, and the image is cropped to a circle.
            Glide.with(binding.root)
                .load(userInfo.avatarUrl)
                .placeholder(R.drawable.ic_profile_avatar)
                .circleCrop()
                .into(binding.avatar)
        } else {
            // A null user or a user that did not succeed both fall back to the sign-in prompt and
            // the default avatar.
            binding.userNameView.text = context.getString(R.string.sign_in)

            binding.avatar.setImageResource(R.drawable.ic_profile_avatar)
        }
    }

    private fun resolveString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Implemented by the owner; each method is the click target of one kind of row.
     */
    interface DrawerListener {
        fun onAddDevices()

        fun onDeviceSelected(device: RantionDevice)

        fun onHelperCenter()

        fun onAbout()
    }
}
