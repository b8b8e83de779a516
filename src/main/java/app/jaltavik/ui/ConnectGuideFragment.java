/*
 * Shows one step of a connection guide. onCreateView inflates the layout and binds its image and
 * tip text by hand, and onViewCreated picks the picture and text from the "step" argument. The
 * binding is set in onCreateView and read in onViewCreated, so that order is required.
 */
package app.jaltavik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.donner.viewbinding.ConnectGuideBinding;
import com.garlavio.control.R;
import androidx.viewbinding.ViewBindings;

public final class ConnectGuideFragment extends HiltBaseFragment {
    public ConnectGuideBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(com.garlavio.control.R.layout.fragment_jaltavik_connect_guide, container, false);
        // id tracks the view being looked up, so the exception names whichever child is missing.
        int id=com.garlavio.control.R.id.image;
        AppCompatImageView image=( AppCompatImageView ) ViewBindings.findChildViewById(view, com.garlavio.control.R.id.image);
        if (image != null) {
            id = com.garlavio.control.R.id.tips;
            TextView textView=( TextView ) ViewBindings.findChildViewById(view, com.garlavio.control.R.id.tips);
            if (textView != null) {
                ConstraintLayout root = ( ConstraintLayout ) view;
                binding = new ConnectGuideBinding(root, image, textView);
                return root;
            }
        }
        // Reached only when the image or tips view is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle=getArguments();
        int step=0;
        if(bundle!=null){
            // With no arguments or no "step" key, step stays 0. A step of 0 shows the first tip
            // image and text, and any other value shows the second.
            step=bundle.getInt("step");
        }
        ((AppCompatImageView) binding.image).setImageResource(step==0?R.drawable.ic_jaltavik_add_tips1:R.drawable.ic_jaltavik_add_tips2);
        ((TextView) binding.tips).setText(step==0? getString(R.string.press_case_tips):getString(R.string.connect_system_bluetooth_tips));
    }
}
