/*
 * Abstract fragment that shows its own DataSource methods as a full-size vertical list with
 * dividers. onCreateView builds the RecyclerView in code and wires a DataAdapter to this fragment,
 * so subclasses only supply the data and the click handling.
 */
package com.garmerex.arc.lib.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fragment displaying a list of items
 */
public abstract class DataFragment<T> extends Fragment implements DataSource<T> {

    protected RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no activity, or one that is finishing, no view is built and recyclerView stays
        // null, so subclasses must check it before use.
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }

        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DataAdapter<>(this));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        return recyclerView;
    }
}
