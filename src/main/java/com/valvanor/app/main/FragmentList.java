/*
 * Shows a titled list of ModelForm rows taken from a ModelList passed in through newInstance.
 * onCreateView picks the model from saved state first, then from the arguments, and otherwise uses
 * a placeholder titled Test with no rows. It hands the model's items and this fragment's manager
 * to an AdapterList. onSaveInstanceState writes the current model back under the same key so it is
 * restored after recreation.
 */
package com.valvanor.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvanor.app.R;
import com.valvanor.app.databinding.FragmentListBinding;
import com.valvanor.app.model.ModelList;

import java.util.ArrayList;

public class FragmentList extends Fragment {

    /**
     * Assigned only in onCreateView. If state is saved before the view is created, null is
     * written.
     */
    ModelList model;
    private FragmentListBinding root;

    public static FragmentList newInstance(ModelList model) {
        FragmentList fragment = new FragmentList();

        Bundle args = new Bundle();
        args.putParcelable("model", model);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("model", model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        View view = root.getRoot();

        // Saved state takes precedence over the arguments; both store the parcelable under the key
        // model.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable("model");
        } else {
            if (getArguments() != null) {
                model = getArguments().getParcelable("model");
            } else {
                model = new ModelList("Test", new ArrayList<>());
            }
        }

        // getParcelable returns null when the key is absent, so the title falls back to null and
        // the items to an empty list.
        root.title.setText(model!=null?model.getTitle():null);

        root.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        AdapterList adapterList = new AdapterList(model!=null?model.getItems():new ArrayList<>());
        // Rows show their bottom sheets through this manager.
        adapterList.setFragmentManager(getFragmentManager());

        root.recycler.setAdapter(adapterList);

        return view;
    }
}
