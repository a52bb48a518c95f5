/*
 * Shows a bottom sheet for one nickname. It holds either a stack of four arc progress bars filled
 * from Analytics or, when the call flag is set, a second progress view that plays an animation
 * instead. The two-argument constructor puts the nickname and flag into the arguments bundle, and
 * onCreate reads them back. This lets the values survive when the system recreates the fragment
 * through the empty constructor. onCreateView then inflates the form2 binding, builds the four arc
 * models and picks which view to show.
 */
package com.valvanor.app.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.valvanor.app.R;
import com.valvanor.app.databinding.Form2Binding;
import com.valvanor.app.model.Analytics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;

public class Form2 extends BottomSheetDialogFragment {

    private Form2Binding root;
    private String nickname;
    private boolean call;

    /**
     * The system uses this empty constructor to recreate the fragment, and the restored arguments
     * bundle supplies the nickname and flag.
     */
    public Form2() {
    }

    public Form2(String nickname, boolean call) {
        Bundle arguments = new Bundle();
        arguments.putString("nickname", nickname);
        arguments.putBoolean("call", call);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set, which happens when the empty constructor
        // is called directly.
        nickname = requireArguments().getString("nickname");
        call = requireArguments().getBoolean("call");
        // The style must be set here in onCreate, before the dialog is created, for the bottom
        // sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MaterialComponents_Light_BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = DataBindingUtil.inflate(inflater, R.layout.form2, container, false);

        root.nickname.setText("@"+nickname);

        ArrayList<ArcProgressStackView.Model> list = new ArrayList<>();

        // Returns stored values for this nickname, or random ones saved on first use, so reopening
        // the sheet for the same nickname shows the same four numbers.
        Analytics analytics = Analytics.get(root.progress.getContext(), nickname);

        // Each model takes a label, a progress value and two colors; the second color of each pair
        // is a darker shade of the first.
        list.add(new ArcProgressStackView.Model(getString(R.string.analytics1),
                analytics.i1,
                Color.parseColor("#ee91bc"),
                Color.parseColor("#ba628c")));

        list.add(new ArcProgressStackView.Model(getString(R.string.analytics2),
                analytics.i2,
                Color.parseColor("#efb960"),
                Color.parseColor("#b98932")));

        list.add(new ArcProgressStackView.Model(getString(R.string.analytics3),
                analytics.i3,
                Color.parseColor("#edf492"),
                Color.parseColor("#b9c163")));

        list.add(new ArcProgressStackView.Model(getString(R.string.analytics4),
                analytics.i4,
                Color.parseColor("#a8df65"),
                Color.parseColor("#76ad35")));

        root.progress.setModels(list);

        // Only one of the two progress views is visible at a time, although progress receives its
        // models in both cases.
        if (call) {
            root.progress2.setVisibility(View.VISIBLE);
            root.progress.setVisibility(View.GONE);
            root.progress2.playAnimation();
        } else {
            root.progress2.setVisibility(View.GONE);
            root.progress.setVisibility(View.VISIBLE);
        }

        return root.getRoot();
    }



}
