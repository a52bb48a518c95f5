/*
 * Binds a list of ModelForm entries to rows inflated from the form layout, each row wrapped in a
 * ListHolder that pushes its entry into the row's data binding. Each row has two click targets,
 * small and big. Both open a Form2 bottom sheet for that entry's nickname: small with the call
 * flag off, big with it on. setFragmentManager must be called before any row is tapped, because
 * both handlers show the sheet through that manager.
 */
package com.valvanor.app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanor.app.R;
import com.valvanor.app.databinding.FormBinding;
import com.valvanor.app.model.ModelForm;

import java.util.ArrayList;

public class AdapterList extends RecyclerView.Adapter<ListHolder> {

    /**
     * Held as passed rather than copied, so changes made through the caller's reference appear
     * here once the adapter is notified.
     */
    private ArrayList<ModelForm> items;
    private FragmentManager fragmentManager;

    public AdapterList(ArrayList<ModelForm> items) {
        this.items = items;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.form, parent, false));
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.model(items.get(position));
        // Listeners are set again on every bind. When a recycled holder is reused, they replace
        // the ones left from the row's previous entry.
        holder.getForm().small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from the list when the tap happens, using the position
                // captured at bind time.
                openDetails(items.get(position).getNickname());
            }
        });
        holder.getForm().big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(items.get(position).getNickname());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openDetails(String nickname) {

        // The nickname also serves as the fragment tag, so sheets for different entries get
        // different tags.
        new Form2(nickname, false).show(fragmentManager, nickname);

    }

    private void call(String nickname) {

        new Form2(nickname, true).show(fragmentManager, nickname);

    }
}
