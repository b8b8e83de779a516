/*
 * Applies a noise level chosen by the user. setProgress writes the value into the owner's fourth
 * AncItem (index 3, so the list needs at least four entries). It also copies the value into the
 * owner's config as a byte and sends it to the device through native setNoise, with 1 as the
 * middle argument. When animation ends, the owner's dialog is shown.
 */
package jaltavik.fragment;

import app.grade.ProgressListener;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikUtils;

import java.util.List;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import model.AncItem;

public final class NoiseListener implements ProgressListener {
    public final JaltavikFragment owner;

    @Override
    public final void setProgress(int progress) {
        List ancItemList = owner.ancItemList;
        ((AncItem) ancItemList.get(3)).setValue(progress);
        JaltavikConfigT jaltavikConfig = owner.jaltavikConfig;
        if (jaltavikConfig != null) {
            // The byte cast keeps the low 8 bits, so a progress of 200 is stored as -56.
            jaltavikConfig.noiseGrade = (byte) progress;
        }
        DeviceServer server = DeviceManager.getServer(owner.quarolioDevice);
        // When no server exists for the device, handle 0 is passed.
        JaltavikUtils.setNoise(server == null ? 0L : server.handle, 1, progress);
        JaltavikConfigT currentConfig = owner.jaltavikConfig;
        if (currentConfig != null) {
            currentConfig.noiseGrade = (byte) progress;
        }
    }

    public NoiseListener(JaltavikFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void setAnimating(boolean isAnimating) {
        if (!isAnimating) {
            owner.showDialog();
        }
    }

}
