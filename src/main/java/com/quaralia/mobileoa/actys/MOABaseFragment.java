/*
 * Gives a fragment its own nav bar and content frame: onCreateView inflates the shell, setLayout
 * adds a content layout and binds views, and onResume recolours the bar with the saved theme.
 */
package com.quaralia.mobileoa.actys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NbBar;

/**
 * 基础Fragment：its own nav bar above a content area. The view exists after onCreateView;
 * subclasses call setLayout in onActivityCreated.
 */
public class MOABaseFragment extends Fragment implements NbBar.Owner {
    private View rootView;
    private NbBar nbBar;
    private FrameLayout baseContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_base_layout, container, false);
        nbBar = (NbBar) rootView.findViewById(R.id.nbBar);
        // Registers this fragment as the bar's owner, which supplies onNBBack and onNBRight.
        nbBar.setOwner(this);
        baseContent = (FrameLayout) rootView.findViewById(R.id.baseContent);
        return rootView;
    }

    public NbBar getNbBar() {
        return nbBar;
    }

    /**
     * 设置内容布局：inflates into the content area, then binds the annotated views.
     */
    public void setLayout(int layoutId) {
        LayoutInflater.from(getActivity()).inflate(layoutId, baseContent, true);
        // Injection runs against the root view after inflating, so views in the new content layout
        // can be bound; setLayout must follow onCreateView, when baseContent and rootView exist.
        ButterKnife.inject(this, rootView);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onNBBack() {
        // Back finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onNBRight() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recolouring on every resume picks up a theme changed elsewhere.
        nbBar.setBackgroundColor(MOABaseActivity.getThemeColor(getActivity()));
    }
}
