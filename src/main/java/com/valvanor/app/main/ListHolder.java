/*
 * Holds one row's FormBinding, so the adapter can reach the row's views and hand it a ModelForm.
 */
package com.valvanor.app.main;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanor.app.databinding.FormBinding;
import com.valvanor.app.model.ModelForm;

public class ListHolder extends RecyclerView.ViewHolder {

    private FormBinding form;

    public FormBinding getForm() {
        return form;
    }

    public ListHolder(FormBinding form) {
        super(form.getRoot());
        this.form = form;
    }

    public void model(ModelForm modelForm) {
        form.setForm(modelForm);
        // Applies the binding immediately, so a rebound row shows its new entry before it is drawn
        // rather than a frame later.
        form.executePendingBindings();
    }

}
