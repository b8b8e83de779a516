/*
 * Drives an earbuds status page: battery levels, noise-mode tabs, noise-reduction presets, the
 * equalizer name and a gesture entry. Noise changes go to the device through JaltavikUtils, using
 * the handle of the server DeviceManager returns for quarolioDevice, with 0 sent when there is
 * none. onResume and onDeviceReset request the config, onConfigUpdate stores it in jaltavikConfig,
 * and updatePowerViews redraws from it, calls updateEqName and updateNoiseMode, then requests the
 * balancer. The balancer, the custom balancer list and selectedAncItem are shared fields that
 * these methods read and rewrite. quarolioDevice is set from the arguments in onViewCreated, and
 * every later callback depends on it.
 */
package jaltavik.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.garlavio.base.page.DonnerActivity
import com.garlavio.control.R
import com.garlavio.data.QuarolioDeviceInfo
import com.garlavio.main.viewmodels.MainViewModel
import app.grade.ProgressListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quarolio.nativelib.JaltavikBalancerT
import com.quarolio.nativelib.JaltavikConfigT
import com.quarolio.nativelib.JaltavikUtils
import com.quarolio.nativelib.Balancer
import com.quarolio.nativelib.CustomBalancer
import app.donner.viewbinding.JaltavikFragmentBinding
import app.donner.viewbinding.LayoutItemAncBinding
import app.clicks.UnusefulDialog
import app.clicks.ViewClickListener
import app.jaltavik.ui.ActivityDataObserver
import app.jaltavik.ui.ObserverDispatcher
import app.jaltavik.ui.ResultObserver
import androidx.lifecycle.Observer
import model.EarbudColor
import app.util.setCornerRadius
import app.logging.AppLog
import model.AncItem
import model.RantionDevice
import app.ble.BluetoothHelper
import app.ble.DeviceManager
import app.quarolio.bluetooth.QuarolioServer
import com.garlavio.jaltavik.pages.JaltavikSettingActivity
import android.content.Intent
import views.ViewFinder
import app.util.solidBackgroundColor
import app.util.userDefinedBackground

class JaltavikFragment : BaseFragment() {

    /**
     * Inflated once in onCreateView and reused when the view is recreated, so onViewCreated clears
     * the containers it fills before adding children.
     */
    lateinit var binding: JaltavikFragmentBinding
    /**
     * Latest device config; null hides all three battery views in updatePowerViews.
     */
    @JvmField var jaltavikConfig: JaltavikConfigT? = null
    lateinit var ancItemList: ArrayList<AncItem>
    /**
     * User equalizers, matched by updateEqName against the device balancer when its eqType is
     * above 5.
     */
    @JvmField var customBalancers: List<CustomBalancer>? = null
    /**
     * Holds either a CustomBalancer or a JaltavikBalancerT; updateEqName does nothing while it is
     * null.
     */
    @JvmField var balancer: Balancer? = null
    /**
     * Set by selectAncItem only while null, and set directly by updateNoiseMode when the manual
     * item takes a grade.
     */
    var selectedAncItem: AncItem? = null

    // Noise modes shown as tabs: 1 = ANC, 0 = normal, 2 = transparency
    val tabModes = arrayListOf(1, 0, 2)

    /**
     * Comes from the "device" argument and is the device that every config, balancer and reset
     * callback is compared against.
     */
    lateinit var quarolioDevice: RantionDevice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "device" parcelable makes the !! throw, so the fragment must always be created
        // with that argument.
        quarolioDevice = arguments!!.getParcelable<RantionDevice>("device")!!

        // A null or failed result is ignored and the previous list stays; a successful one
        // replaces the list and renames the equalizer.
        viewModel.balancersLiveData.observe(viewLifecycleOwner) { listResult ->
            if (listResult == null || !listResult.isSucceed()) {
                return@observe
            }
            customBalancers = listResult.data?.list
            updateEqName()
        }

        // The equalizer page's custom list is kept; the page then asks the device for its balancer, which names it.
        LiveEventBus.get<Any>("custom_balancers_update").observe(this, ObserverDispatcher(this, 2) as Observer<Any>)

        LiveEventBus.get<Any>("custom_eq_update").observe(this, ActivityDataObserver(this, 1) as Observer<Any>)

        // After sign-out the custom list is gone, so a custom eqType (above 5) finds no match and
        // the name becomes empty.
        LiveEventBus.get<Any>("signout").observe(this) {
            customBalancers = null
            updateEqName()
        }

        LiveEventBus.get<Any>("signin").observe(this, ResultObserver(this, 1) as Observer<Any>)

        binding.leftMenu.setOnClickListener(ViewClickListener(this, 10))
        // The settings page gets the same device parcel under the same "device" key this fragment
        // reads.
        binding.setting.setOnClickListener {
            startActivity(Intent(requireContext(), JaltavikSettingActivity::class.java).putExtras(Bundle().also { bundle ->
                bundle.putParcelable("device", quarolioDevice)
            }))
        }

        binding.eqInfoLayout.setOnClickListener(ClickHandler(this, 0))

        // The config, and the custom equalizers that name the device's one.
        (requireActivity() as? DonnerActivity)?.handler?.postDelayed(ConfigRunnable(this, 0), 100)

        // The when covers the four EarbudColor values; when there is no current device, the image
        // keeps its layout default.
        DeviceManager.currentDevice?.apply {
            binding.earphoneImage.setImageResource(
                when (color) {
                    EarbudColor.Black -> R.drawable.ic_earbuds_black
                    EarbudColor.Blue -> R.drawable.ic_earbuds_blue
                    EarbudColor.Cyan -> R.drawable.ic_earbuds_cyan
                    EarbudColor.White -> R.drawable.ic_earbuds_white
                }
            )
        }

        // The phone-name row is hidden, but its text is still filled from the secure
        // "bluetooth_name" setting.
        binding.connectedPhoneNameLayout.setVisibility(View.GONE)
        binding.connectedPhoneName.text =
            Settings.Secure.getString(requireContext().contentResolver, "bluetooth_name")

        binding.dotView.setRadius(ViewFinder.dp(6))
        binding.dotView.setColor(Color.parseColor("#16B361"))

        val powerRadius = ViewFinder.dp(10).toFloat()
        binding.leftPowerLayout.apply {
            powerTypeView.text = getString(R.string.left_first_letter)
            powerTypeView.setCornerRadius(powerRadius)
            powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme1))
        }
        binding.rightPowerLayout.apply {
            powerTypeView.text = getString(R.string.right_first_letter)
            powerTypeView.setCornerRadius(powerRadius)
            powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme1_old))
        }
        binding.casePowerLayout.apply {
            powerTypeView.text = getString(R.string.case_1)
            powerTypeView.setCornerRadius(powerRadius)
            powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme3))
        }

        val padding = ViewFinder.dp(4)
        val cornerRadius = ViewFinder.dp(8)
        // Cleared first because the reused binding would otherwise gain a second set of tabs on
        // each onViewCreated.
        binding.ancTabLayout.removeAllViews()
        // With tabModes being 1, 0, 2, the ANC tab comes first; each tab's tag holds its mode so
        // that clicks and updateNoiseMode can find it.
        for (tabMode in tabModes) {
            val context = requireContext()
            val tab = TextView(context).also {
                it.tag = tabMode
                it.gravity = Gravity.CENTER
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val params = LinearLayout.LayoutParams(0, -1)
                params.weight = 1.0f
                params.setMargins(padding, padding, padding, padding)
                it.layoutParams = params
            }

            binding.ancTabLayout.addView(tab)
            tab.setCornerRadius(cornerRadius.toFloat())
            tab.setOnClickListener {
                val server = DeviceManager.getServer(quarolioDevice)
                val handle = server?.handle ?: 0L
                // A tab click sends only the mode with a grade of 0; the displayed selection
                // changes only when a new config arrives through updateNoiseMode.
                JaltavikUtils.setNoise(handle, it.tag as Int, 0)
            }
            tab.text = getString(
                when (tabMode) {
                    0 -> R.string.normal
                    1 -> R.string.anc
                    else -> R.string.trans
                }
            )
        }

        binding.ancGradeView.setOnAncGradeProgressViewListener(object : ProgressListener {
            // Starts at -1 so the first progress value is always sent; repeated equal values are
            // dropped and send nothing to the device.
            var value = -1
            override fun setProgress(value: Int) {
                if (this.value == value) return
                this.value = value
                val server = DeviceManager.getServer(quarolioDevice)
                // 1 is the ANC noise mode
                JaltavikUtils.setNoise(server?.handle ?: 0L, 1, value)
            }

            override fun setAnimating(isAnimating: Boolean) {
            }
        })


        binding.gesture.apply {
            (iconStart as ImageView).setImageResource(R.drawable.ic_setting_gesture)
            iconStart.setVisibility(View.VISIBLE)
            (icon as ImageView).setImageResource(R.drawable.ic_tool_enter)
            (text as TextView).text = getString(R.string.gesture)
            root.setOnClickListener(ClickHandler(this@JaltavikFragment, 1))
        }


        // The list survives view recreation, which keeps any grade that updateNoiseMode wrote into
        // the manual item.
        if (!::ancItemList.isInitialized) {
            val str1 = getString(R.string.commute)
            val str2 = getString(R.string.indoor)
            val str3 = getString(R.string.outdoor)
            val str4 = getString(R.string.manual_noise_reduction)
            ancItemList =
                arrayListOf(AncItem(str1, 10, 0), AncItem(str2, 4, 1), AncItem(str3, 7, 2), AncItem(str4, 1, 3))
        }

        binding.ancItemLayout.removeAllViews()
        val nameLayout = binding.ancItemLayout
        for (item in ancItemList) {
            val itemBinding = LayoutItemAncBinding.inflate(LayoutInflater.from(requireContext()))
            val layout = itemBinding.root
            itemBinding.name.text = item.name
            // Only the fourth entry, the manual item, shows its tips view.
            itemBinding.tips.visibility = if (item == ancItemList[3]) View.VISIBLE else View.GONE
            // The AncItem is stored as the row tag; selectAncItem and updatePowerViews compare
            // rows through it.
            layout.tag = item
            layout.setOnClickListener { selectAncItem(item) }
            nameLayout.addView(layout)
        }

        // The config here is read from DeviceManager.currentDevice's server, not from
        // quarolioDevice's; a server that is not a QuarolioServer leaves the config null.
        val device = DeviceManager.getServer(DeviceManager.currentDevice)
        if (device != null) {
            jaltavikConfig = (device as? QuarolioServer)?.config
            updatePowerViews()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reusing an existing binding keeps its views and their state when the fragment view is
        // created again.
        if (!::binding.isInitialized) {
            binding = JaltavikFragmentBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    val viewModel: MainViewModel by activityViewModels()

    override fun onConfigUpdate(device: RantionDevice?, t: JaltavikConfigT?) {
        // Configs for other devices are ignored; the balancer is requested only after this
        // device's config has been stored and drawn.
        if (quarolioDevice == device) {
            jaltavikConfig = t
            updatePowerViews()

            val server = DeviceManager.getServer(quarolioDevice)
            JaltavikUtils.getBalancer(server?.handle ?: 0L)
        }
    }

    override fun onResume() {
        super.onResume()

        val server = DeviceManager.getServer(quarolioDevice)
        val handle = server?.handle ?: 0L
        // A 0 handle means no server, so no config is requested.
        if (handle != 0L) {
            JaltavikUtils.getConfig(DeviceManager.getServer(quarolioDevice)?.handle ?: 0L)
        }
    }

    override fun onBalancerUpdate(device: RantionDevice?, t: JaltavikBalancerT?) {
        if (quarolioDevice == device && t != null) {
            balancer = t
            updateEqName()
        }
    }

    override fun onDeviceReset(device: RantionDevice?) {
        // Fires only while the fragment is added and resumed; the device passed in is not
        // compared, and the config is requested for quarolioDevice's server.
        if (device != null && isAdded && isResumed) {
            val server = DeviceManager.getServer(quarolioDevice)
            val handle = server?.handle ?: 0L

            if (handle != 0L) {
                val device = DeviceManager.getServer(quarolioDevice)
                JaltavikUtils.getConfig(device?.handle ?: 0L)
            }
        }
    }

    /**
     * Marks the chosen row, shows the grade slider only for the manual item, and applies the
     * item's grade.
     */
    fun selectAncItem(item: AncItem) {
        // Only the first selection is stored here; later calls leave selectedAncItem unchanged.
        if (selectedAncItem == null) selectedAncItem = item

        // statusTWS equal to 1 counts as connected; a null config counts as not connected, so the
        // other rows get the disabled icon.
        val connected = jaltavikConfig?.statusTWS?.toInt() == 1
        val children = binding.ancItemLayout.children
        for (childView in children) {
            val check = childView.findViewById<View>(R.id.check_view) as ImageView
            if (item == childView.tag) {
                check.setImageResource(R.drawable.ic_radio_button_checked)
            } else {
                check.setImageResource(
                    if (connected) R.drawable.ic_radio_button_uncheck else R.drawable.ic_radio_button_disable
                )
            }
        }
        // Captured before the visibility is changed. If the slider was already visible, the grade
        // goes to the slider; otherwise setNoise is posted with mode 1 and the item's value.
        val showAncGradleLayout = binding.ancGradleLayout.visibility == View.VISIBLE
        if (item.name == getString(R.string.manual_noise_reduction)) {
            binding.ancGradleLayout.visibility = View.VISIBLE
        } else {
            binding.ancGradleLayout.visibility = View.GONE
        }
        if (showAncGradleLayout) {
            binding.ancGradeView.setValue(item.value)
        } else {
            (requireActivity() as? DonnerActivity)?.handler?.post(Runnable {
                val server = DeviceManager.getServer(quarolioDevice)
                JaltavikUtils.setNoise(server?.handle ?: 0L, 1, item.value)
            })
        }
    }

    /**
     * Redraws the views that depend on the config and then reports the device info; it needs
     * quarolioDevice to be set.
     */
    fun updatePowerViews() {
        fun dismissPowerViews() {
            binding.rightPowerLayout.root.setVisibility(View.GONE)
            binding.leftPowerLayout.root.setVisibility(View.GONE)
            binding.casePowerLayout.root.setVisibility(View.GONE)
        }

        // With no config, all three battery views are hidden and nothing else is touched,
        // including the report.
        if (jaltavikConfig == null) {
            dismissPowerViews()
            return
        }

        binding.rightPowerLayout.root.setVisibility(View.VISIBLE)
        binding.leftPowerLayout.root.setVisibility(View.VISIBLE)
        binding.casePowerLayout.root.setVisibility(View.VISIBLE)

        val config = jaltavikConfig ?: return
        // bluetoothName is a byte array and is decoded as UTF-8 for the title.
        binding.deviceName.text = String(config.bluetoothName, Charsets.UTF_8)

        // A power of 0 or below shows "-" in theme3 instead of a percentage; for example, 85 shows
        // "85%".
        if (config.leftEarPower > 0) {
            binding.leftPowerLayout.apply {
                (powerValueView as TextView).text = "${config.leftEarPower.toInt()}%"
                (powerValueView as TextView).setTextColor(requireContext().getColor(R.color.theme2))
                powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme1))
            }
        } else {
            binding.leftPowerLayout.apply {
                (powerValueView as TextView).text = "-"
                (powerValueView as TextView).setTextColor(requireContext().getColor(R.color.theme3))
                powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme3))
            }
        }

        if (config.rightEarPower > 0) {
            binding.rightPowerLayout.apply {
                (powerValueView as TextView).text = "${config.rightEarPower.toInt()}%"
                powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme1_old))
                (powerValueView as TextView).setTextColor(requireContext().getColor(R.color.theme2))
            }
        } else {
            binding.rightPowerLayout.apply {
                (powerValueView as TextView).text = "-"
                (powerValueView as TextView).setTextColor(requireContext().getColor(R.color.theme3))
                powerTypeView.setBackgroundColor(requireContext().getColor(R.color.theme3))
            }
        }

        // The case view was just made visible but is hidden again when chargePower is not
        // positive.
        if (config.chargePower > 0) {
            (binding.casePowerLayout.powerValueView as TextView).text = "${config.chargePower.toInt()}%"
        } else {
            binding.casePowerLayout.root.setVisibility(View.GONE)
        }

        val connected = jaltavikConfig?.statusTWS?.toInt() == 1
        // The gesture row looks enabled only when connected; the ripple colour is set only in that
        // branch.
        if (connected) {
            binding.gesture.root.solidBackgroundColor = resources.getColor(R.color.white)
            val userDefinedBackground = binding.gesture.root.userDefinedBackground
            userDefinedBackground.rippleColor = resources.getColor(R.color.ripple_accent)
            ViewFinder.applyBackground(binding.gesture.root, binding.gesture.root.userDefinedBackground)
            (binding.gesture.iconStart as ImageView).setImageResource(R.drawable.ic_setting_gesture)
            (binding.gesture.text as TextView).setTextColor(requireContext().getColor(R.color.theme2))
        } else {
            binding.gesture.root.solidBackgroundColor = resources.getColor(R.color.theme6)
            (binding.gesture.iconStart as ImageView).setImageResource(R.drawable.ic_setting_gesture_disable)
            (binding.gesture.text as TextView).setTextColor(requireContext().getColor(R.color.theme3))
        }
        // The grade slider accepts input only while connected.
        binding.ancGradeView.setEnableControl(connected)

        // A row counts as selected only when both value and mode equal selectedAncItem's; it then
        // gets the checked icon and theme2. Other rows get theme2 and the unchecked icon when
        // connected, or theme3 and the disabled icon when not. With selectedAncItem null, no row
        // is checked.
        for (childView in binding.ancItemLayout.children) {
            val item = childView.tag as? AncItem
            val nameView = childView.findViewById<TextView>(R.id.name)!!
            nameView.setTextColor(
                if (item?.value == selectedAncItem?.value) {
                    if (item?.mode == selectedAncItem?.mode) {
                        requireContext().getColor(R.color.theme2)
                    } else {
                        requireContext().getColor(if (connected) R.color.theme2 else R.color.theme3)
                    }
                } else {
                    requireContext().getColor(if (connected) R.color.theme2 else R.color.theme3)
                }
            )

            val checkView = childView.findViewById<ImageView>(R.id.check_view)!!
            checkView.setImageResource(
                if (item?.value == selectedAncItem?.value) {
                    if (item?.mode == selectedAncItem?.mode) {
                        R.drawable.ic_radio_button_checked
                    } else {
                        if (connected) R.drawable.ic_radio_button_uncheck else R.drawable.ic_radio_button_disable
                    }
                } else {
                    if (connected) R.drawable.ic_radio_button_uncheck else R.drawable.ic_radio_button_disable
                }
            )
        }

        // Redraws the equalizer name and the noise section from the same config, so each config
        // update refreshes them together.
        updateEqName()
        updateNoiseMode(config.noiseMode.toInt(), config.noiseGrade)

        val deviceName = String(config.bluetoothName, Charsets.UTF_8)
        val time = System.currentTimeMillis()
        val address = quarolioDevice.bluetoothDevice.address
        val data = quarolioDevice.scanRecord.toList()
        val rssi = quarolioDevice.rssi

        // The whole config is serialized with Gson and reported, together with the name, time,
        // address, scan record and signal strength, each time a non-null config is drawn.
        val json = Gson().toJson(config)
        val deviceInfo = QuarolioDeviceInfo().apply {
            this.name = deviceName
            connectedTime = time
            this.address = address
            ads = data
            this.json = json
        }

        BluetoothHelper.report(deviceInfo)

    }

    /**
     * A CustomBalancer shows its own name. For a device balancer, eqType 5 or below uses
     * ViewFinder's built-in name. Above 5, the name comes from the first custom balancer whose
     * type and eight left-ear band values all match, and is empty if none matches or the list is
     * null.
     */
    fun updateEqName() {
        if (balancer == null) return
        binding.eqName.text = when (val eq = balancer) {
            is CustomBalancer -> {
                eq.eqName
            }
            is JaltavikBalancerT -> {
                when {
                    eq.eqType > 5 -> {
                        customBalancers?.firstOrNull {
                            eq.eqType == it.eqType.toByte() &&
                            eq.leftEar100 == it.ear100 &&
                            eq.leftEar200 == it.ear200 &&
                            eq.leftEar400 == it.ear400 &&
                            eq.leftEar800 == it.ear800 &&
                            eq.leftEar1600 == it.ear1600 &&
                            eq.leftEar3200 == it.ear3200 &&
                            eq.leftEar6400 == it.ear6400 &&
                            eq.leftEar12800 == it.ear12800
                        }?.eqName ?: ""
                    }
                    else -> {
                        ViewFinder.getEqTypeName(requireContext(), eq.eqType)
                    }
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Highlights the tab whose tag equals mode. Unselected tabs are transparent unless TWS is not
     * connected, in which case the ANC tab gets the line colour. The presets section is shown only
     * for mode 1.
     */
    fun updateNoiseMode(mode: Int, grade: Byte) {
        var statusTWS = false
        jaltavikConfig?.apply {
            statusTWS = this.statusTWS.toInt() == 1
        }
        for (childView in binding.ancTabLayout.children) {
            val tabView = childView as TextView
            if (tabView.tag == mode) {
                AppLog.facade.verbose("ancTabLayout--------:${tabView.tag}")
                tabView.setTextColor(requireContext().getColor(R.color.white))
                childView.setBackgroundColor(requireContext().getColor(R.color.theme1))
                tabView.setSelected(true)
            } else {
                tabView.setSelected(false)
                tabView.setTextColor(requireContext().getColor(R.color.theme3))
                val showHorizontalLine = statusTWS || tabView.tag != 1
                childView.setBackgroundColor(requireContext().getColor(if (showHorizontalLine) R.color.transparent else R.color.line))
            }
        }
        binding.ancTabLine.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.ancOpenLayout.visibility = if (mode == 1) View.VISIBLE else View.GONE

        if (mode == 1) {
            val item = selectedAncItem

            // The stored selection is kept if it already has this grade. Otherwise the first
            // preset with that value is chosen; for example, grade 4 picks the preset whose value
            // is 4.
            if (item != null && item.value == grade.toInt()) {
                selectAncItem(item)
            } else {
                val view = ancItemList.firstOrNull {
                    it.value == grade.toInt()
                }

                if (view != null) {
                    selectAncItem(view)
                } else {
                    // An unmatched grade is written into the manual item and back into the config,
                    // so the manual row and slider show that grade.
                    val manualItem = ancItemList[3]
                    manualItem.value = grade.toInt()
                    jaltavikConfig?.noiseGrade = grade
                    selectedAncItem = manualItem
                    selectAncItem(manualItem)
                }
            }
        }

        // The slider is seeded from the device grade only while its value is below 1, so a value
        // the user has set is not overwritten.
        if (binding.ancGradeView.getValue() < 1) {
            binding.ancGradeView.setValue(grade.toInt())
        }
    }

    fun showDialog() {
        val dialog = UnusefulDialog(requireActivity())
        dialog.show()
    }
}
